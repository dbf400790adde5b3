// Stand-in for Minecraft 1.21.1's AbstractBlock (class_4970) and AbstractBlockState (class_4971).
package net.minecraft;

public abstract class class_4970 {
    public abstract static class class_4971 {
        final boolean solid;

        protected class_4971(boolean solid) {
            this.solid = solid;
        }

        /** A full solid block has a full solid square on every side; air has none. */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
            return solid;
        }
    }
}
