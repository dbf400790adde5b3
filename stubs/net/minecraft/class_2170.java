// Stand-in for Minecraft 1.21.1's CommandManager (class_2170): builds the command tree, firing Fabric's
// CommandRegistrationCallback as Fabric does, and runs commands, reporting errors to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2170 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /** Every command run, as "source: command". */
    public final List<String> executed = new ArrayList<>();

    public class_2170(class_5364 environment) {
        // Fabric's callback receives null as the registry access here, where Minecraft passes a
        // real CommandRegistryAccess.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        executed.add(source.method_9214() + ": " + line);
        LOGGER.info("{} issued server command: /{}", source.method_9214(), line);
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException exception) {
            // Only the exception's message is sent, without the quoted input and "here" marker
            // Minecraft adds to show where parsing stopped.
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        } catch (RuntimeException exception) {
            LOGGER.error("Command exception: /{}", line, exception);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    public enum class_5364 {
        field_25419, // ALL
        field_25420 // DEDICATED
    }
}
