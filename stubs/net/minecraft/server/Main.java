// Stand-in for Minecraft 1.21.1's dedicated server main: loads the mods as Fabric's server launch does,
// starts the server, and runs each line of standard input as a console command until "stop" or the end.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.slf4j.LoggerFactory;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.INSTANCE.launch(false);
        MinecraftServer server = new MinecraftServer();
        Thread serverThread = server.startServerThread();
        LoggerFactory.getLogger("Minecraft").info("Done! Console commands are read from standard input; \"stop\" ends.");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            String command = line.trim();
            if (!command.isEmpty()) {
                server.execute(() -> server.method_3734().method_44252(server.method_3739(), command));
            }
        }
        server.execute(server::stop);
        serverThread.join();
    }
}
