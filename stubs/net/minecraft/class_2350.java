// Stand-in for Minecraft 1.21.1's Direction (class_2350) and Direction.Axis (class_2351).
package net.minecraft;

public enum class_2350 {
    /**
     * Entries keep only X and Z offsets, with no Y offset, opposite or name as Minecraft's
     * Direction has.
     */
    field_11033(0, 0, 0, -1, class_2351.field_11052), // DOWN
    field_11036(1, 0, 0, -1, class_2351.field_11052), // UP
    field_11043(2, 0, -1, 2, class_2351.field_11051), // NORTH
    field_11035(3, 0, 1, 0, class_2351.field_11051), // SOUTH
    field_11039(4, -1, 0, 1, class_2351.field_11048), // WEST
    field_11034(5, 1, 0, 3, class_2351.field_11048); // EAST

    private final int id;
    private final int offsetX;
    private final int offsetZ;
    private final int horizontalIndex;
    private final class_2351 axis;

    class_2350(int id, int offsetX, int offsetZ, int horizontalIndex, class_2351 axis) {
        this.id = id;
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
    }

    public int method_10146() {
        return id;
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.abs(id % values().length)];
    }

    /** The horizontal direction closest to a yaw, as an entity faces it. */
    public static class_2350 method_10150(double yaw) {
        int index = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        for (class_2350 direction : values()) {
            if (direction.horizontalIndex == index) {
                return direction;
            }
        }
        throw new IllegalStateException();
    }

    public float method_10144() {
        return (horizontalIndex & 3) * 90;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10165() {
        return offsetZ;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public enum class_2351 {
        field_11048, // X
        field_11052, // Y
        field_11051; // Z

        public boolean method_10179() {
            return this != field_11052;
        }
    }
}
