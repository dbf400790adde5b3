// Stand-in for Minecraft 1.21.1's BlockState (class_2680): air or a full solid block.
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    public static final class_2680 AIR = new class_2680(false);
    public static final class_2680 STONE = new class_2680(true);

    private class_2680(boolean solid) {
        super(solid);
    }
}
