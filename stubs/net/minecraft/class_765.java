// Stand-in for Minecraft 1.21.1's LightmapTextureManager (class_765): the full-brightness lightmap coordinate.
package net.minecraft;

public final class class_765 {
    public static final int field_32767 = 15 << 20 | 15 << 4;

    private class_765() {
    }
}
