// Stand-in for Minecraft 1.21.1's DataComponentTypes (class_9334): the item name and lore components.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_50239 = new class_9331<>() {
    };
    public static final class_9331<class_9290> field_49632 = new class_9331<>() {
    };

    private class_9334() {
    }
}
