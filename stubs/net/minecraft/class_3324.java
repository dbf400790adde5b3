// Stand-in for Minecraft 1.21.1's PlayerManager (class_3324): the online players; the host connects and
// disconnects them, firing Fabric's JOIN and DISCONNECT as Fabric does.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_3324 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_3222 method_14566(String name) {
        // Names must match exactly here, while Minecraft compares player names ignoring case.
        return players.stream().filter(player -> player.method_5820().equals(name)).findFirst().orElse(null);
    }

    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        players.forEach(player -> player.method_7353(message, overlay));
    }

    /** Connects a player in the overworld at a position, with an operator level. */
    public class_3222 connect(String name, UUID uuid, int permissionLevel, double x, double y, double z) {
        class_3222 player = new class_3222(server, server.method_30002(), name, uuid, permissionLevel);
        player.method_5814(x, y, z);
        players.add(player);
        // The join is only logged here, while Minecraft also shows each online player a
        // joined-the-game chat message.
        LOGGER.info("{} joined the game", name);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        LOGGER.info("{} left the game", player.method_5820());
    }
}
