// Stand-in for Minecraft 1.21.1's VertexConsumer (class_4588): the entry forms transform by its matrices.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int overlay);

    class_4588 method_60803(int light);

    class_4588 method_22914(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f position = entry.method_23761().transformPosition(x, y, z, new Vector3f());
        return method_22912(position.x, position.y, position.z);
    }

    /**
     * Always normalises, where Minecraft skips that when the entry marks its normal matrix as
     * needing none.
     */
    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f normal = entry.method_23762().transform(x, y, z, new Vector3f()).normalize();
        return method_22914(normal.x, normal.y, normal.z);
    }
}
