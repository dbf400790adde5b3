/*
 * Places a badge as a wall plaque. method_7884 reads the clicked face and hit point and snaps the
 * hit to a block corner. hasFourValidSupports then checks the 2x2 blocks around that corner in the
 * clicked block's layer. Only after that is a GymBadgePlaqueEntity built, positioned and spawned.
 * Refusals for the face, the supports, collision or spawning all go through fail. The stack's
 * method_7934(1) and the two sounds run only after method_8649 succeeds.
 */
package alnorio.utils.items;

import alnorio.utils.entities.GymBadgePlaqueEntity;
import alnorio.utils.entities.ModEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class BedrockBadgeItem extends class_1792 {
    public BedrockBadgeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2350 facing = context.method_8038();

        // This check comes before the class_3218 test, so it applies on every world, and fail's
        // own field_9236 test decides whether any message appears.
        if (!facing.method_10166().method_10179()) {
            return fail(context);
        }

        class_1937 rawWorld = context.method_8045();

        // Any world other than a class_3218 gets field_5812 with nothing placed, so all placement
        // work happens on class_3218 worlds alone.
        if (!(rawWorld instanceof class_3218 world)) {
            return class_1269.field_5812;
        }

        class_1657 player = context.method_8036();

        if (player == null) {
            return class_1269.field_5814;
        }

        class_243 hit = context.method_17698();

        // Snap the hit to the nearest block edges; the 2x2 plaque is centered there.
        int centerY = (int) Math.round(hit.field_1351);
        // On the field_11051 axis the horizontal center comes from hit.field_1352, otherwise from
        // hit.field_1350. Example: a hit at 10.6 rounds to 11 and a height of 64.4 to 64, so the
        // supports span 10–11 and 63–64.
        double centerHorizontal;

        if (facing.method_10166() == class_2350.class_2351.field_11051) {
            centerHorizontal = Math.round(hit.field_1352);
        } else {
            centerHorizontal = Math.round(hit.field_1350);
        }

        if (!hasFourValidSupports(world, context.method_8037(), facing, centerHorizontal, centerY)) {
            return fail(context);
        }

        GymBadgePlaqueEntity plaque = new GymBadgePlaqueEntity(ModEntities.GYM_BADGE_PLAQUE, world);

        class_2338 clicked = context.method_8037();
        double wallX;
        double wallZ;

        // The wall plane is the clicked block's coordinate, plus 1.0 for field_11035 or
        // field_11034, which puts the plaque on that block's far face. Example: clicked z 5 with
        // field_11035 gives wallZ 6.0.
        if (facing.method_10166() == class_2350.class_2351.field_11051) {
            wallX = centerHorizontal;
            wallZ = facing == class_2350.field_11035
                    ? clicked.method_10260() + 1.0
                    : clicked.method_10260();
        } else {
            wallX = facing == class_2350.field_11034
                    ? clicked.method_10263() + 1.0
                    : clicked.method_10263();
            wallZ = centerHorizontal;
        }

        // The entity sits 0.75 below the snapped corner, so centerY 64 gives y 63.25.
        plaque.method_5814(
                wallX,
                centerY - 0.75,
                wallZ
        );
        plaque.initialize(player.method_5667(), facing);

        if (!world.method_8587(plaque, plaque.method_5829())) {
            return fail(context);
        }

        if (!world.method_8649(plaque)) {
            return fail(context);
        }

        // Nothing is taken from the stack on any earlier refusal.
        context.method_8041().method_7934(1);

        world.method_8396(
                null,
                plaque.method_24515(),
                class_3417.field_28976,
                class_3419.field_15245,
                0.75f,
                0.85f
        );

        world.method_8396(
                null,
                plaque.method_24515(),
                class_3417.field_24063,
                class_3419.field_15245,
                0.55f,
                1.25f
        );

        return class_1269.field_5812;
    }

    /**
     * Tests the blocks at offsets -1 and 0 on both axes around (centerHorizontal, centerY); for
     * corner 11/64 that is 10 and 11 at heights 63 and 64. Each must pass method_26206 for
     * outwardFace, and the first failure returns false.
     */
    private static boolean hasFourValidSupports(
            class_3218 world,
            class_2338 clicked,
            class_2350 outwardFace,
            double centerHorizontal,
            int centerY
    ) {
        int horizontal = (int) centerHorizontal;

        for (int verticalOffset = -1; verticalOffset <= 0; verticalOffset++) {
            for (int horizontalOffset = -1; horizontalOffset <= 0; horizontalOffset++) {
                class_2338 support;

                if (outwardFace.method_10166() == class_2350.class_2351.field_11051) {
                    support = new class_2338(
                            horizontal + horizontalOffset,
                            centerY + verticalOffset,
                            clicked.method_10260()
                    );
                } else {
                    support = new class_2338(
                            clicked.method_10263(),
                            centerY + verticalOffset,
                            horizontal + horizontalOffset
                    );
                }

                class_2680 state = world.method_8320(support);

                if (!state.method_26206(world, support, outwardFace)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Every refusal shows the same room message, even a wrong face. The message is sent only with
     * a player present and field_9236 false, and the result is field_5814 either way.
     */
    private static class_1269 fail(class_1838 context) {
        if (context.method_8036() != null && !context.method_8045().field_9236) {
            context.method_8036().method_7353(
                    class_2561.method_43470("There isn't enough room to display this badge."),
                    true
            );
        }

        return class_1269.field_5814;
    }
}
