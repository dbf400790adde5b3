// Stand-in for Minecraft 1.21.1's WorldRenderer (class_761): packs a position's sky and block light.
package net.minecraft;

public final class class_761 {
    private class_761() {
    }

    public static int method_23794(class_1920 world, class_2338 pos) {
        return world.method_8314(class_1944.field_9284, pos) << 20 | world.method_8314(class_1944.field_9282, pos) << 4;
    }
}
