package alnorio.utils;

import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_9013;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

/** Loads the mod as the start does and drives the stand-in server. */
final class TestHost {
    static final List<String> GYM1_OBJECTIVES = List.of("gymp1", "gymp2", "gymp3", "gymp4", "gymp5",
            "gymc1", "gymc2", "gymc3", "gymc4", "gymc5");

    private TestHost() {
    }

    /** A new server with the mod loaded and no Gym 1 session left over from another test. */
    static MinecraftServer server() {
        FabricLoaderImpl.INSTANCE.launch(false);
        MinecraftServer server = new MinecraftServer();
        command(server, null, "alnorio gym1 activity stop");
        return server;
    }

    /** Joins outside the Gym 1 box. */
    static class_3222 join(MinecraftServer server, String name, int level) {
        return join(server, name, UUID.randomUUID(), level, 100.0, 64.0, 100.0);
    }

    static class_3222 join(MinecraftServer server, String name, UUID uuid, int level, double x, double y, double z) {
        return server.method_3760().connect(name, uuid, level, x, y, z);
    }

    /** Runs a command as the player types it, or from the console when player is null. */
    static void command(MinecraftServer server, class_3222 player, String command) {
        server.method_3734().method_44252(player == null ? server.method_3739() : player.method_5671(), command);
    }

    static void score(MinecraftServer server, String holder, String objective, int value) {
        class_269 scoreboard = server.method_3845();
        scoreboard.method_1180(class_9015.method_55422(holder), scoreboard.addObjective(objective)).method_55410(value);
    }

    static Integer score(MinecraftServer server, String holder, String objective) {
        class_269 scoreboard = server.method_3845();
        class_266 found = scoreboard.method_1170(objective);
        class_9013 score = found == null ? null : scoreboard.method_55430(class_9015.method_55422(holder), found);
        return score == null ? null : score.method_55397();
    }

    static List<String> messages(class_3222 player, boolean actionBar) {
        return player.messages.stream().filter(message -> message.actionBar() == actionBar)
                .map(class_3222.Message::text).toList();
    }

    static List<String> timeouts(class_3222 player) {
        return messages(player, true).stream().filter(text -> text.startsWith("Gym inactivity timeout")).toList();
    }
}
