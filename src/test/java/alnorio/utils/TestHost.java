package alnorio.utils;

import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Loads the mod as the start does and drives the stand-in server. */
final class TestHost {
    private TestHost() {
    }

    static MinecraftServer server() {
        FabricLoaderImpl.INSTANCE.launch(false);
        return new MinecraftServer();
    }

    static class_3222 join(MinecraftServer server, String name, int level) {
        return server.method_3760().connect(name, UUID.randomUUID(), level, 0.0, 64.0, 0.0);
    }

    static void command(MinecraftServer server, class_3222 player, String command) {
        server.method_3734().method_44252(player == null ? server.method_3739() : player.method_5671(), command);
    }
}
