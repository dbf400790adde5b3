// Stand-in for Minecraft 1.21.1's Entity (class_1297): position and box, yaw, age, id and UUID, tags,
// the data tracker, removal, NBT through the custom data methods, and the hooks entities override.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_9221, class_1275, class_5568, class_2165, class_9015 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    protected class_2945 field_6011;
    public int field_6012;
    private final int id = CURRENT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private boolean noGravity;
    private boolean sneaking;
    private boolean removed;
    private final Set<String> commandTags = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5814(0.0, 0.0, 0.0);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_2945 method_5841() {
        return field_6011;
    }

    @Override
    public void method_5674(class_2940<?> data) {
    }

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    /**
     * Only the UUID and the subclass's custom data are written here, whereas Minecraft's entity
     * also saves position, motion, rotation and other shared fields; reading mirrors this.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }

    public class_1299<?> method_5864() {
        return type;
    }

    protected class_238 method_33332() {
        double half = type.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public final void method_5857(class_238 box) {
        boundingBox = box;
    }

    @Override
    public final class_238 method_5829() {
        return boundingBox;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public final double method_23317() {
        return x;
    }

    public final double method_23318() {
        return y;
    }

    public final double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        method_5857(method_33332());
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_1937 method_37908() {
        return world;
    }

    protected void method_51502(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public class_2168 method_5671() {
        return new class_2168(this, method_5682(), this, method_5477().getString(), 0, false);
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5687(int level) {
        return level <= 0;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public class_2350 method_58149() {
        return class_2350.method_10150(yaw);
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5655() {
        return false;
    }

    public boolean method_5675() {
        return true;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public void method_5784(class_1313 movementType, class_243 movement) {
        // Moves by the whole vector with no block collision, whereas Minecraft's entity clips the
        // movement against blocks first.
        method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public int method_5628() {
        return id;
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    @Override
    public class_2561 method_5477() {
        // Always the type's translated name here; Minecraft's entity returns its custom name first
        // when one is set.
        return class_2561.method_43471(type.translationKey);
    }

    @Override
    public String method_5820() {
        return uuid.toString();
    }

    @Override
    public void method_43496(class_2561 message) {
    }
}
