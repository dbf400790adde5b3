// Stand-in for Minecraft 1.21.1's SoundEvents (class_3417): the four sounds the plaque plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_28976 = of("block.deepslate.place");
    public static final class_3414 field_24063 = of("block.chain.place");
    public static final class_3414 field_24065 = of("block.chain.break");
    public static final class_3414 field_28973 = of("block.deepslate.break");

    private class_3417() {
    }

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
