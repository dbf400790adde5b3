/*
 * Covers the gym badge plaque in the world: hanging it by using the badge on a wall, where it
 * lands and when placement is refused. It also covers taking the plaque down, saving and loading
 * it, and the dropped badge's immunity to damage. Helpers build stone walls three blocks high, use
 * the one badge stack on a clicked face at a hit point, and list entities near the origin. A
 * successful placement consumes the badge; a refused one keeps it and tells the owner there is no
 * room.
 */
package alnorio.utils;

import static alnorio.utils.TestHost.join;
import static alnorio.utils.TestHost.messages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnorio.utils.entities.GymBadgePlaqueEntity;
import alnorio.utils.entities.ModEntities;
import alnorio.utils.items.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PlaqueTest {
    private static final String NO_ROOM = "There isn't enough room to display this badge.";

    private final MinecraftServer server = TestHost.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 owner = join(server, "Owner", 0);
    /**
     * One badge stack is shared by every use in a test; a successful placement empties it.
     */
    private final class_1799 badge = new class_1799(ModItems.BEDROCK_BADGE);

    /** A wall of solid blocks from x1 to x2, y 64 to 66, z1 to z2. */
    private void wall(int x1, int x2, int z1, int z2) {
        for (int x = x1; x <= x2; x++) {
            for (int y = 64; y <= 66; y++) {
                for (int z = z1; z <= z2; z++) {
                    world.method_8501(new class_2338(x, y, z), class_2680.STONE);
                }
            }
        }
    }

    private class_1269 use(class_2350 side, class_2338 clicked, double x, double y, double z) {
        // Builds the use context from the owner, the shared badge stack, the hit point, the
        // clicked face and the clicked block.
        return ModItems.BEDROCK_BADGE.method_7884(new class_1838(owner, world, badge, new class_243(x, y, z), side, clicked));
    }

    private List<class_1297> around(Class<?> type) {
        // Entities of the given class inside a box from -50 to 50 on x and z and from 0 to 100 on
        // y.
        return world.entitiesIn(new class_238(-50, 0, -50, 50, 100, 50)).stream().filter(type::isInstance).toList();
    }

    /** A plaque owned by Owner on the north side of the wall at z 10, centred at x 5. */
    private GymBadgePlaqueEntity placed() {
        wall(0, 9, 10, 10);
        // A hit at x 5.3 on the face at z 10 places the plaque at x 5.0, the whole-block line
        // nearest the click.
        use(class_2350.field_11043, new class_2338(5, 65, 10), 5.3, 65.2, 10.0);
        return (GymBadgePlaqueEntity) around(GymBadgePlaqueEntity.class).get(0);
    }

    private boolean holdsBadge(class_3222 player) {
        return player.method_31548().field_7547.stream().anyMatch(stack -> stack.method_31574(ModItems.BEDROCK_BADGE));
    }

    @Test
    void badgeUsedOnAWallHangsAPlaqueFacingOut() {
        GymBadgePlaqueEntity plaque = placed();
        assertEquals(owner.method_5667(), plaque.getOwnerUuid());
        assertEquals(class_2350.field_11043, plaque.method_58149());
        // The plaque sits on the wall surface at z 10, a quarter block above y 64.
        assertEquals(List.of(5.0, 64.25, 10.0), List.of(plaque.method_23317(), plaque.method_23318(), plaque.method_23321()));
        assertTrue(badge.method_7960());
        // Placement plays two sounds, in this order.
        assertEquals(List.of(class_3417.field_28976, class_3417.field_24063), world.playedSounds);

        // A client sent the plaque spawns it at its position, then takes its synced facing.
        GymBadgePlaqueEntity seen = ModEntities.GYM_BADGE_PLAQUE.method_5883(new class_1937(class_1937.field_25179, true) {
        });
        seen.method_5814(5.0, 64.25, 10.0);
        // Copying the synced data delivers the facing after the position is set; the box then
        // spans z 9.6875 to 10.0, which is 0.3125 deep out from the wall.
        seen.method_5841().method_12779(plaque.method_5841().method_46357());
        assertEquals(List.of(9.6875, 10.0), List.of(seen.method_5829().field_1321, seen.method_5829().field_1324));
    }

    @Test
    void plaqueSitsAtTheCornerNearestTheClickOnAnEastWall() {
        wall(10, 10, 0, 9);
        // Hit x 11.0 is the outer face of the wall at x 10, and hit z 5.7 gives a plaque centred
        // at z 6.0.
        assertEquals(class_1269.field_5812, use(class_2350.field_11034, new class_2338(10, 65, 5), 11.0, 64.6, 5.7));
        GymBadgePlaqueEntity plaque = (GymBadgePlaqueEntity) around(GymBadgePlaqueEntity.class).get(0);
        assertEquals(class_2350.field_11034, plaque.method_58149());
        assertEquals(List.of(11.0, 64.25, 6.0), List.of(plaque.method_23317(), plaque.method_23318(), plaque.method_23321()));
    }

    @Test
    void placementFailsOnAFloorAGapOrAnOccupiedSpotAndKeepsTheBadge() {
        wall(0, 9, 10, 10);
        // Using the badge on the top face is refused.
        assertEquals(class_1269.field_5814, use(class_2350.field_11036, new class_2338(5, 66, 10), 5.3, 67.0, 10.5));
        // With the block at x 4, y 64 removed, the wall behind the spot has a gap and placement is
        // refused.
        world.method_8501(new class_2338(4, 64, 10), class_2680.AIR);
        assertEquals(class_1269.field_5814, use(class_2350.field_11043, new class_2338(5, 65, 10), 5.3, 65.2, 10.0));
        world.method_8501(new class_2338(4, 64, 10), class_2680.STONE);
        // With the wall restored, this placement succeeds and consumes the badge, so the count is
        // set back to one for the last try.
        use(class_2350.field_11043, new class_2338(5, 65, 10), 5.3, 65.2, 10.0);
        badge.method_7939(1);
        // A hit at x 5.6 would centre a plaque at x 6.0, overlapping the one at x 5.0, so it is
        // refused.
        assertEquals(class_1269.field_5814, use(class_2350.field_11043, new class_2338(5, 65, 10), 5.6, 65.2, 10.0));

        assertEquals(1, badge.method_7947());
        assertEquals(1, around(GymBadgePlaqueEntity.class).size());
        // Three refusals give three messages; the successful placement sends none.
        assertEquals(List.of(NO_ROOM, NO_ROOM, NO_ROOM), messages(owner, true));
    }

    @Test
    void ownerTakesThePlaqueDownOnceWithSneakAndEmptyHands() {
        GymBadgePlaqueEntity plaque = placed();
        // While the owner is standing, interaction gives the pass result.
        assertEquals(class_1269.field_5811, plaque.method_5688(owner, class_1268.field_5808));
        owner.method_5660(true);
        owner.method_6122(class_1268.field_5810, new class_1799(ModItems.ESTROGEN));
        // Sneaking with something in the off hand is still a pass, so both hands must be empty.
        assertEquals(class_1269.field_5811, plaque.method_5688(owner, class_1268.field_5808));
        owner.method_6122(class_1268.field_5810, class_1799.field_8037);
        // Damage does not remove the plaque; only taking it down does.
        assertFalse(plaque.method_5643(new class_1282(), 100.0F));
        owner.method_31548().field_7545 = 8;

        assertEquals(class_1269.field_5812, plaque.method_5688(owner, class_1268.field_5808));
        // A second interaction fails because the plaque is already removed, and no second badge is
        // handed out.
        assertEquals(class_1269.field_5814, plaque.method_5688(owner, class_1268.field_5808));
        assertTrue(plaque.method_31481());
        assertEquals(1, owner.method_31548().field_7547.stream().filter(stack -> stack.method_31574(ModItems.BEDROCK_BADGE)).count());
    }

    @Test
    void anOperatorDropsTheBadgeAtThePlaqueAndAnyoneElseIsRefused() {
        GymBadgePlaqueEntity plaque = placed();
        class_3222 stranger = join(server, "Stranger", 0);
        stranger.method_5660(true);
        // A player who is neither the owner nor an operator is refused with a message, even while
        // sneaking.
        assertEquals(class_1269.field_5814, plaque.method_5688(stranger, class_1268.field_5808));
        assertEquals("This plaque belongs to another Trainer.", messages(stranger, true).get(0));

        class_3222 operator = join(server, "Operator", 2);
        operator.method_5660(true);
        assertEquals(class_1269.field_5812, plaque.method_5688(operator, class_1268.field_5808));
        class_1542 dropped = (class_1542) around(class_1542.class).get(0);
        assertTrue(dropped.method_6983().method_31574(ModItems.BEDROCK_BADGE));
        // The badge drops at the plaque's x, at y 65 and at z 9.65, which is 0.35 out from the
        // wall face at z 10.
        assertEquals(List.of(5.0, 65.0, 9.65), List.of(dropped.method_23317(), dropped.method_23318(), dropped.method_23321()));
        // The badge is dropped into the world rather than placed in the operator's inventory.
        assertFalse(holdsBadge(operator));
    }

    @Test
    void ownerAndFacingSurviveSaveAndLoadAndAVerticalFacingLoadsAsSouth() {
        GymBadgePlaqueEntity plaque = placed();
        class_2487 nbt = plaque.method_5647(new class_2487());
        GymBadgePlaqueEntity loaded = ModEntities.GYM_BADGE_PLAQUE.method_5883(world);
        loaded.method_5651(nbt);
        assertEquals(owner.method_5667(), loaded.getOwnerUuid());
        assertEquals(class_2350.field_11043, loaded.method_58149());

        // A stored facing of up is not kept and loads as south.
        nbt.method_10567("Facing", (byte) class_2350.field_11036.method_10146());
        loaded.method_5651(nbt);
        assertEquals(class_2350.field_11035, loaded.method_58149());
    }

    @Test
    void aDroppedBedrockBadgeTakesNoDamageWhileOtherDroppedItemsDo() {
        class_1542 droppedBadge = new class_1542(world, 0.0, 64.0, 0.0, new class_1799(ModItems.BEDROCK_BADGE));
        class_1542 droppedOther = new class_1542(world, 0.0, 64.0, 0.0, new class_1799(ModItems.ESTROGEN));
        // The badge entity refuses the damage and stays; the other item is removed by the same
        // hit.
        assertFalse(droppedBadge.method_5643(new class_1282(), 10.0F));
        assertTrue(droppedOther.method_5643(new class_1282(), 10.0F));
        assertFalse(droppedBadge.method_31481());
        assertTrue(droppedOther.method_31481());
    }
}
