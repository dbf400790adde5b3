// Stand-in for Minecraft 1.21.1's ItemUsageContext (class_1838): what a right-click on a block hands the item.
package net.minecraft;

/**
 * Takes the stack, hit position, side and block directly, with no hand, unlike Minecraft's
 * constructor from player, hand and block hit result.
 */
public class class_1838 {
    private final class_1657 player;
    private final class_1937 world;
    private final class_1799 stack;
    private final class_243 hitPos;
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_1838(class_1657 player, class_1937 world, class_1799 stack, class_243 hitPos, class_2350 side,
            class_2338 blockPos) {
        this.player = player;
        this.world = world;
        this.stack = stack;
        this.hitPos = hitPos;
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1799 method_8041() {
        return stack;
    }

    public class_243 method_17698() {
        return hitPos;
    }

    public class_2350 method_8038() {
        return side;
    }

    public class_2338 method_8037() {
        return blockPos;
    }
}
