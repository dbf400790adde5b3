// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (class_4597). Its Immediate (class_4598) records each
// vertex under its render layer instead of drawing it. As for the real one's layers without a fixed buffer, asking
// for another layer draws (ends) the pending buffer, and a vertex written to an ended buffer throws.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        public final Map<class_1921, List<Vertex>> vertices = new LinkedHashMap<>();
        private class_1921 pendingLayer;
        private boolean[] pendingBuilding;

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<Vertex> recorded = vertices.computeIfAbsent(layer, key -> new ArrayList<>());
            if (!layer.equals(pendingLayer)) {
                if (pendingBuilding != null) {
                    pendingBuilding[0] = false;
                }
                pendingLayer = layer;
                pendingBuilding = new boolean[] {true};
            }
            boolean[] building = pendingBuilding;
            return new class_4588() {
                private Vertex last() {
                    return recorded.get(recorded.size() - 1);
                }

                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    if (!building[0]) {
                        throw new IllegalStateException("Not building!");
                    }
                    recorded.add(new Vertex(x, y, z));
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    last().color = red << 24 | green << 16 | blue << 8 | alpha;
                    return this;
                }

                @Override
                public class_4588 method_22913(float u, float v) {
                    last().u = u;
                    last().v = v;
                    return this;
                }

                @Override
                public class_4588 method_22922(int overlay) {
                    last().overlay = overlay;
                    return this;
                }

                @Override
                public class_4588 method_60803(int light) {
                    last().light = light;
                    return this;
                }

                @Override
                public class_4588 method_22914(float x, float y, float z) {
                    last().normal = new float[] {x, y, z};
                    return this;
                }
            };
        }
    }

    /** One recorded vertex: position after the matrices, colour as RGBA, texture, overlay, light and normal. */
    final class Vertex {
        public final float x;
        public final float y;
        public final float z;
        public int color;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public float[] normal;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
