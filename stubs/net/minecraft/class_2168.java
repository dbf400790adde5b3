// Stand-in for Minecraft 1.21.1's ServerCommandSource (class_2168): who runs a command, at what level, and
// where its feedback and errors go.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_2165 output;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final String name;
    private final int level;
    private final boolean silent;

    public class_2168(class_2165 output, MinecraftServer server, class_1297 entity, String name, int level,
            boolean silent) {
        this.output = output;
        this.server = server;
        this.entity = entity;
        this.name = name;
        this.level = level;
        this.silent = silent;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(output, server, entity, name, level, silent);
    }

    public class_2168 method_9217() {
        return new class_2168(output, server, entity, name, level, true);
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public String method_9214() {
        return name;
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public void method_9213(class_2561 message) {
        if (!silent) {
            output.method_43496(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
        }
    }

    /**
     * broadcastToOps is ignored here, while Minecraft also sends the feedback to other online
     * operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        if (!silent) {
            output.method_43496(feedbackSupplier.get());
        }
    }
}
