/*
 * Adds the path alnorio badge award <player> bedrock to the server dispatcher, guarded by a
 * requirement check on the source with argument 2. A run looks up one advancement by id and
 * returns 0 if it is missing or already complete for the target. Otherwise it gives the badge
 * item, then grants each of the advancement's criteria and reports success with 1.
 */
package alnorio.utils.commands;

import alnorio.utils.items.ModItems;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Server-side command for awarding gym badges.
 *
 * /alnorio badge award <player> bedrock
 */
public final class BadgeAwardCommand {
    /**
     * Combined with the "alnorio-utils" namespace to form the advancement id looked up below.
     */
    private static final String BEDROCK_ADVANCEMENT = "gym1/between_a_rock_and_a_hard_place";

    private BadgeAwardCommand() {
    }

    public static void register() {
        // Only the dispatcher is used; the registry and environment arguments are ignored.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                registerCommand(dispatcher));
    }

    private static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        // Because every node nests through then, only the full five-token path reaches executes. A
        // prefix such as alnorio badge has no executor and is rejected as incomplete.
        dispatcher.register(
                class_2170.method_9247("alnorio")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("badge")
                                .then(class_2170.method_9247("award")
                                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                                .then(class_2170.method_9247("bedrock")
                                                        .executes(context -> awardBedrockBadge(
                                                                context.getSource(),
                                                                class_2186.method_9315(context, "player"))))))));
    }

    private static int awardBedrockBadge(class_2168 source, class_3222 player) {
        // For example, the id built here is alnorio-utils:gym1/between_a_rock_and_a_hard_place.
        class_8779 advancement = source.method_9211().method_3851()
                .method_12896(class_2960.method_60655("alnorio-utils", BEDROCK_ADVANCEMENT));

        // Returning 0 tells Brigadier the run did nothing, and no item is given.
        if (advancement == null) {
            source.method_9213(class_2561.method_43470("The Bedrock Badge advancement is not loaded."));
            return 0;
        }

        class_2985 tracker = player.method_14236();
        // This early return is the only guard against handing out a second badge item. Its
        // feedback passes false, while the success message passes true.
        if (tracker.method_12882(advancement).method_740()) {
            source.method_9226(() -> class_2561.method_43470(
                            player.method_5477().getString() + " has already earned The Bedrock Badge."),
                    false);
            return 0;
        }

        class_1799 badge = new class_1799(ModItems.BEDROCK_BADGE);
        // If the first call reports false, the same stack is passed to method_7328 instead.
        if (!player.method_7270(badge))
            player.method_7328(badge, false);

        // Criteria are granted after the item, one call for each key in the advancement's criteria
        // map. An advancement with an empty map gets nothing granted here.
        advancement.comp_1920().comp_1915().keySet().forEach(criterion ->
                tracker.method_12878(advancement, criterion));

        source.method_9226(() -> class_2561.method_43470(
                        "Awarded The Bedrock Badge to " + player.method_5477().getString() + "."),
                true);
        // 1 counts as one successful award.
        return 1;
    }
}
