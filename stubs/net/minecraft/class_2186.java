// Stand-in for Minecraft 1.21.1's EntityArgumentType (class_2186), player form: a player name or @s,
// resolved among the online players when the command runs.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    private class_2186() {
    }

    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        class_3222 player = target.equals("@s")
                ? source.method_44023()
                : source.method_9211().method_3760().method_14566(target);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
