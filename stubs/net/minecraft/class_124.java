// Stand-in for Minecraft 1.21.1's Formatting (class_124): the colours and the bold modifier used here.
package net.minecraft;

public enum class_124 {
    field_1054(0xFFFF55), // YELLOW
    field_1060(0x55FF55), // GREEN
    field_1061(0xFF5555), // RED
    field_1063(0x555555), // DARK_GRAY
    field_1065(0xFFAA00), // GOLD
    field_1067(-1), // BOLD
    field_1068(0xFFFFFF), // WHITE
    field_1080(0xAAAAAA); // GRAY

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
