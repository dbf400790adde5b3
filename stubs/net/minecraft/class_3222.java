// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222): a connected player with an operator level,
// advancements, and the messages and packets it receives (kept in order and logged).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_3222 extends class_1657 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    public final class_3244 field_13987 = new class_3244(this);
    public final List<Message> messages = new ArrayList<>();
    public final List<Object> packets = new ArrayList<>();
    private final MinecraftServer server;
    private final int permissionLevel;
    private final class_2985 advancementTracker = new class_2985();

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid, int permissionLevel) {
        super(world, name, uuid);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message.getString(), overlay));
        LOGGER.info("[{} {}] {}", method_5820(), overlay ? "action bar" : "chat", message.getString());
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }

    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        method_51502(targetWorld);
        // This only sets world, position and angles, while Minecraft also stops riding and sends
        // the move to the client, or moves the player across worlds.
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    @Override
    public boolean method_5687(int level) {
        // The level is fixed when the player is made, while Minecraft reads it from the server's
        // operator list on each check.
        return permissionLevel >= level;
    }

    @Override
    public class_2168 method_5671() {
        return new class_2168(this, server, this, method_5820(), permissionLevel, false);
    }

    public void packet(Object packet) {
        packets.add(packet);
        LOGGER.info("[{} packet] {}", method_5820(), packet);
    }

    public record Message(String text, boolean actionBar) {
    }
}
