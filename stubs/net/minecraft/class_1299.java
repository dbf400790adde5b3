// Stand-in for Minecraft 1.21.1's EntityType (class_1299), its Builder (class_1300) and EntityFactory (class_4049).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = class_1300
            .<class_1542>method_5903(class_1542::new, class_1311.field_17715)
            .method_17687(0.25F, 0.25F)
            .method_5905("minecraft:item");
    public static final class_1299<class_1657> field_6097 = class_1300
            .<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
            .method_17687(0.6F, 1.8F)
            .method_5905("minecraft:player");

    private final class_4049<T> factory;
    final float width;
    final float height;
    final String translationKey;

    private class_1299(class_1300<T> builder, String id) {
        factory = builder.factory;
        width = builder.width;
        height = builder.height;
        translationKey = "entity." + id.replace(':', '.');
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;
        private boolean fireImmune;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            // The spawn group is dropped here, whereas Minecraft's builder keeps it and passes it
            // to the type.
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int maxTrackingRange) {
            this.maxTrackingRange = maxTrackingRange;
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            this.trackingTickInterval = trackingTickInterval;
            return this;
        }

        public class_1300<T> method_19947() {
            fireImmune = true;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            // Tracking range, tracking interval and fire immunity stay in the builder here;
            // Minecraft's type receives and exposes them.
            return new class_1299<>(this, id);
        }
    }
}
