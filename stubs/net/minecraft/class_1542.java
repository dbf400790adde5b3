// Stand-in for Minecraft 1.21.1's ItemEntity (class_1542): a dropped stack with health that damage lowers.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private float health = 5.0F;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6988() {
        method_6982(10);
    }

    public void method_6982(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5655()) {
            return false;
        }
        // Any source lowers health here, whereas Minecraft first lets some sources pass
        // harmlessly, such as explosions on a nether star.
        health -= amount;
        if (health <= 0.0F) {
            method_31472();
        }
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10567("Health", (byte) health);
        nbt.method_10567("PickupDelay", (byte) pickupDelay);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        health = nbt.method_10571("Health");
        pickupDelay = nbt.method_10571("PickupDelay");
    }
}
