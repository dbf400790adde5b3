// Stand-in for Minecraft 1.21.1's MinecraftServer: the overworld and the nether, the scoreboard, players,
// commands and advancements; ticks that fire Fabric's END_SERVER_TICK, and tasks run on the server thread.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer implements Executor, class_2165 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static volatile MinecraftServer current;

    private final class_2995 scoreboard = new class_2995();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_2170 commandManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread serverThread = Thread.currentThread();
    private volatile boolean running = true;

    public MinecraftServer() {
        commandManager = new class_2170(class_2170.class_5364.field_25420);
        method_3735();
        current = this;
    }

    /** The server that started last, as mods that reach the running server see it. */
    public static MinecraftServer current() {
        return current;
    }

    protected void method_3735() {
        LOGGER.info("Preparing level \"world\"");
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_2995 method_3845() {
        return scoreboard;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public class_2168 method_3739() {
        return new class_2168(this, this, null, "Server", 4, false);
    }

    @Override
    public void method_43496(class_2561 message) {
        LOGGER.info(message.getString());
    }

    /** Runs the task now on the server thread; from any other thread, before the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /**
     * Unlike the real server tick, no world, entity or player is ticked and Fabric's
     * START_SERVER_TICK never fires; only the queued tasks run, then END_SERVER_TICK.
     */
    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void runTicks(int count) {
        for (int tick = 0; tick < count; tick++) {
            tick();
        }
    }

    /** Ticks 20 times a second on a new server thread until stop runs. */
    public Thread startServerThread() {
        Thread thread = new Thread(() -> {
            long next = System.nanoTime();
            while (running) {
                tick();
                next += TimeUnit.MILLISECONDS.toNanos(50);
                LockSupport.parkNanos(next - System.nanoTime());
            }
            LOGGER.info("Stopping server");
        }, "Server thread");
        serverThread = thread;
        thread.start();
        return thread;
    }

    /**
     * Unlike the real shutdown, nothing is saved and no player is disconnected; clearing the flag
     * only ends the tick loop after its current tick and sleep.
     */
    public void stop() {
        running = false;
    }
}
