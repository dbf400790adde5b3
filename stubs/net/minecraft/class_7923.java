// Stand-in for Minecraft 1.21.1's Registries (class_7923): the item and entity type registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2370<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>();

    private class_7923() {
    }
}
