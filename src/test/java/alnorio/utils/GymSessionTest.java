/*
 * Covers the gym-1 session lifecycle: badge awarding, the inactivity timer and its expiry, and the
 * grace period after the holder disconnects. It also covers recovery on rejoin, the entrance
 * boundary and repair of the busy state. Tests drive everything through commands, scoreboard
 * scores, joins, disconnects and counted server ticks. They then check executed commands, scores,
 * positions, tags, messages and GymRecoveryState marks. At 20 ticks per second, expiry falls at
 * 18000 ticks (15 minutes), the 3:00 countdown starts at 14400 and the grace period lasts 12000
 * ticks.
 */
package alnorio.utils;

import static alnorio.utils.TestHost.GYM1_OBJECTIVES;
import static alnorio.utils.TestHost.command;
import static alnorio.utils.TestHost.join;
import static alnorio.utils.TestHost.messages;
import static alnorio.utils.TestHost.score;
import static alnorio.utils.TestHost.timeouts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnorio.utils.events.GymRecoveryState;
import alnorio.utils.items.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class GymSessionTest {
    private static final String AVAILABLE = "[Rock/Ground Gym] The Gym has been reset and is now AVAILABLE!";
    private static final String RESET = "Server: function alnorio_progress:gym_1/reset";

    private final MinecraftServer server = TestHost.server();

    /**
     * True if any main-inventory stack is the Bedrock Badge item.
     */
    private boolean hasBadge(class_3222 player) {
        return player.method_31548().field_7547.stream().anyMatch(stack -> stack.method_31574(ModItems.BEDROCK_BADGE));
    }

    private static String lastChat(class_3222 player) {
        List<String> chat = messages(player, false);
        return chat.get(chat.size() - 1);
    }

    /**
     * Sets every gym-1 objective for that score holder to the same value.
     */
    private void scores(String holder, int value) {
        GYM1_OBJECTIVES.forEach(objective -> score(server, holder, objective, value));
    }

    /**
     * Joins at level 2 and adds the gym-1 active tag before starting the timer, the setup that the
     * grace-period and stop tests rely on.
     */
    private class_3222 holderWithTag(String name) {
        class_3222 holder = join(server, name, 2);
        holder.method_5752().add("alnorio.gym1.active");
        command(server, holder, "alnorio gym1 activity start");
        return holder;
    }

    @Test
    void awardGivesTheBadgeAndAdvancementOnce() {
        class_3222 admin = join(server, "Admin", 2);
        class_3222 alex = join(server, "Alex", 0);
        command(server, admin, "alnorio badge award Alex bedrock");
        assertTrue(hasBadge(alex));
        // The award also completes this advancement; its done flag is read from the player's
        // progress.
        assertTrue(alex.method_14236().method_12882(server.method_3851().method_12896(
                class_2960.method_60655("alnorio-utils", "gym1/between_a_rock_and_a_hard_place"))).method_740());

        // The inventory is cleared so that a second badge would be visible if the repeat award
        // handed one out; the advancement already earned blocks it.
        alex.method_31548().field_7547.clear();
        command(server, admin, "alnorio badge award Alex bedrock");
        // An unknown target name gives the standard no-player error.
        command(server, admin, "alnorio badge award Nobody bedrock");
        assertFalse(hasBadge(alex));
        assertTrue(messages(admin, false).containsAll(List.of(
                "Alex has already earned The Bedrock Badge.", "No player was found")));
    }

    @Test
    void awardIsRefusedBelowLevelTwoAndWithoutTheAdvancement() {
        class_3222 alex = join(server, "Alex", 1);
        // Exactly one new chat line appears: for a level-1 player the command is rejected as
        // unknown rather than run.
        int seen = alex.messages.size();
        command(server, alex, "alnorio badge award Alex bedrock");
        assertFalse(hasBadge(alex));
        assertEquals(seen + 1, alex.messages.size());
        assertEquals("Unknown or incomplete command, see below for error", lastChat(alex));

        // With the advancements cleared, even an operator is refused, because the award needs the
        // advancement to be loaded.
        server.method_3851().advancements.clear();
        class_3222 admin = join(server, "Admin", 2);
        command(server, admin, "alnorio badge award Alex bedrock");
        assertFalse(hasBadge(alex));
        assertEquals("The Bedrock Badge advancement is not loaded.", lastChat(admin));
    }

    @Test
    void startRunsAnInactivityTimerThatCountsDownOnTheActionBar() {
        class_3222 holder = join(server, "Holder", 2);
        command(server, holder, "alnorio gym1 activity start");
        // 18000 - 3600 - 1 = 14399 ticks, one tick before the countdown, which covers the last
        // three minutes, first shows.
        server.runTicks(18000 - 3 * 60 * 20 - 1);
        assertTrue(timeouts(holder).isEmpty());
        server.runTicks(1);
        assertEquals("Gym inactivity timeout: 3:00", timeouts(holder).get(0));
        // 3580 more ticks add 179 lines, one every 20 ticks, so index 179 shows 180 - 179 = 1
        // second.
        server.runTicks(3 * 60 * 20 - 20);
        assertEquals("Gym inactivity timeout: 0:01", timeouts(holder).get(179));
    }

    @Test
    void expiryWithAnOnlineHolderWithoutTheTagOnlyEndsTheSession() {
        class_3222 holder = join(server, "Holder", 2);
        // The gym is marked busy first so the test can see that an expiry without the tag leaves
        // it alone.
        score(server, "Gym1", "gym1_busy", 1);
        command(server, holder, "alnorio gym1 activity start");
        server.runTicks(18000);
        assertFalse(server.method_3734().executed.contains(RESET));
        assertEquals(1, score(server, "Gym1", "gym1_busy"));
        assertFalse(GymRecoveryState.isRecoveryRequired(holder.method_5667()));
    }

    @Test
    void expiryWithTheTagResetsReleasesAnnouncesAndRecoversTheHolder() {
        // Joined at x -30 so that the move to x -25 on expiry can be seen.
        class_3222 holder = join(server, "Holder", UUID.randomUUID(), 2, -30.0, 60.0, 50.0);
        holder.method_5752().add("alnorio.gym1.active");
        class_3222 challenger = join(server, "Challenger", 0);
        scores("Holder", 1);
        // On expiry, the challenger's gymc2 of 2 becomes 3, alongside the reset and the clearing
        // of the busy flag.
        score(server, "Challenger", "gymc2", 2);
        score(server, "Gym1", "gym1_busy", 1);
        command(server, holder, "alnorio gym1 activity start");
        // After 17999 ticks the reset has not run; the 18000th tick triggers it.
        server.runTicks(17999);
        assertFalse(server.method_3734().executed.contains(RESET));
        server.runTicks(1);

        assertTrue(server.method_3734().executed.contains(RESET));
        assertEquals(0, score(server, "Gym1", "gym1_busy"));
        assertEquals(3, score(server, "Challenger", "gymc2"));
        assertTrue(messages(challenger, false).contains(AVAILABLE));
        assertEquals(-25.0, holder.method_23317());
        // All of the holder's gym-1 objectives go from 1 to 3.
        GYM1_OBJECTIVES.forEach(objective -> assertEquals(3, score(server, "Holder", objective)));
        assertFalse(holder.method_5752().contains("alnorio.gym1.active"));
        assertTrue(server.method_3734().executed.contains("Holder: give @s legendarymonuments:arc_phone 1"));
        assertFalse(GymRecoveryState.isRecoveryRequired(holder.method_5667()));
    }

    @Test
    void expiryWithTheHolderOfflineMarksThemForRecovery() {
        class_3222 holder = join(server, "Holder", 2);
        command(server, holder, "alnorio gym1 activity start");
        // Offline at expiry: the gym still resets, and the holder is marked so the next join
        // recovers them.
        server.method_3760().disconnect(holder);
        server.runTicks(18000);
        assertTrue(server.method_3734().executed.contains(RESET));
        assertTrue(GymRecoveryState.isRecoveryRequired(holder.method_5667()));
    }

    @Test
    void stopEndsTheTimerAndTheGracePeriod() {
        class_3222 holder = holderWithTag("Holder");
        server.method_3760().disconnect(holder);
        // Stopped with no source after the disconnect; no reset runs by tick 18000, so both the
        // timer and the 12000-tick grace period have ended.
        command(server, null, "alnorio gym1 activity stop");
        server.runTicks(18000);
        assertFalse(server.method_3734().executed.contains(RESET));
    }

    @Test
    void entranceBoundaryMovesOnlyPlayersWithGymc1ScoreTwo() {
        // Both players start at z 60; one tick later only the player with gymc1 2 has been moved
        // to z 64, while gymc1 3 passes.
        class_3222 blocked = join(server, "Blocked", UUID.randomUUID(), 0, -31.0, 72.0, 60.0);
        class_3222 allowed = join(server, "Allowed", UUID.randomUUID(), 0, -31.0, 72.0, 60.0);
        score(server, "Blocked", "gymc1", 2);
        score(server, "Allowed", "gymc1", 3);
        server.tick();
        assertEquals(64.0, blocked.method_23321());
        assertEquals(60.0, allowed.method_23321());
    }

    @Test
    void joinRecoversAMarkedPlayerRunsTheFailsafeAndWelcomesLater() {
        UUID uuid = UUID.randomUUID();
        // Marked before joining, with all gym-1 scores at 0, as a holder who was offline at expiry
        // would be.
        GymRecoveryState.markRecoveryNeeded(uuid);
        scores("Returner", 0);
        class_3222 player = join(server, "Returner", uuid, 0, -30.0, 60.0, 50.0);

        assertEquals(-25.0, player.method_23317());
        assertEquals(3, score(server, "Returner", "gymc5"));
        assertFalse(GymRecoveryState.isRecoveryRequired(uuid));
        assertTrue(server.method_3734().executed.containsAll(List.of(
                "Returner: give @s legendarymonuments:arc_phone 1",
                "Returner: function alnorio_progress:gym_1/failsafe",
                "Returner: say I'm a SILLY GOOSE!")));
        // The welcome comes exactly 100 ticks after the join: none has arrived at 99.
        server.runTicks(99);
        assertTrue(messages(player, true).isEmpty());
        server.runTicks(1);
        assertEquals("Welcome to the server, ya silly goose!", messages(player, true).get(0));
    }

    @Test
    void recoveryWithAnIllegalOrMissingScoreKeepsTheMark() {
        // 7 is a value the recovery refuses and null means gymp3 is never set; in both cases the
        // mark stays, yet gymp1 still ends at 3.
        for (Integer gymp3 : new Integer[] {7, null}) {
            UUID uuid = UUID.randomUUID();
            String name = "Player" + gymp3;
            GymRecoveryState.markRecoveryNeeded(uuid);
            // Every objective is set to 1 except gymp3, which gets the case value or is left
            // unset.
            GYM1_OBJECTIVES.stream().filter(objective -> gymp3 != null || !objective.equals("gymp3"))
                    .forEach(objective -> score(server, name, objective, objective.equals("gymp3") ? gymp3 : 1));
            join(server, name, uuid, 0, 100.0, 64.0, 100.0);
            assertTrue(GymRecoveryState.isRecoveryRequired(uuid));
            assertEquals(3, score(server, name, "gymp1"));
        }
    }

    @Test
    void disconnectWithTheTagStartsAGracePeriodThatResetsTheGymAtExpiry() {
        class_3222 holder = holderWithTag("Holder");
        class_3222 watcher = join(server, "Watcher", 0);
        score(server, "Gym1", "gym1_busy", 1);
        server.method_3760().disconnect(holder);
        // 12000 ticks after the disconnect the grace period ends and the gym resets, which marks
        // the absent holder for recovery.
        server.runTicks(11999);
        assertFalse(server.method_3734().executed.contains(RESET));
        server.runTicks(1);
        assertTrue(server.method_3734().executed.contains(RESET));
        assertTrue(GymRecoveryState.isRecoveryRequired(holder.method_5667()));
        assertEquals(0, score(server, "Gym1", "gym1_busy"));
        // Announced once at grace expiry; another 18000 ticks add no second announcement, so the
        // inactivity timer ended with the grace period.
        assertEquals(1, messages(watcher, false).stream().filter(AVAILABLE::equals).count());
        server.runTicks(18000);
        assertEquals(1, messages(watcher, false).stream().filter(AVAILABLE::equals).count());
    }

    @Test
    void holderBackInsideTheGracePeriodCancelsItAndResumesTheTimer() {
        class_3222 holder = holderWithTag("Holder");
        server.method_3760().disconnect(holder);
        server.runTicks(100);
        // Rejoins with the same UUID 100 ticks into the grace period.
        class_3222 back = join(server, "Holder", holder.method_5667(), 2, 100.0, 64.0, 100.0);
        server.runTicks(18000 - 3 * 60 * 20);
        assertFalse(server.method_3734().executed.contains(RESET));
        // Exactly one 3:00 line after 14400 further ticks means the 100 offline ticks were not
        // counted; counting from the first start would have given six lines by now.
        assertEquals(List.of("Gym inactivity timeout: 3:00"), timeouts(back));
    }

    @Test
    void gymStateRepairFreesABusyGymAndRefusesOtherStates() {
        // Returns false when the objective is missing and again when Gym1 has no score.
        assertFalse(GymRecoveryState.gymStateRepair(server, "gym1_busy"));
        server.method_3845().addObjective("gym1_busy");
        assertFalse(GymRecoveryState.gymStateRepair(server, "gym1_busy"));
        // Each row is {gym1_busy before, 1 if repair returns true, gym1_busy after}: 0 and 1
        // report true and leave 0, while 2 reports false and stays 2.
        int[][] cases = {{0, 1, 0}, {1, 1, 0}, {2, 0, 2}};
        for (int[] busy : cases) {
            score(server, "Gym1", "gym1_busy", busy[0]);
            assertEquals(busy[1] == 1, GymRecoveryState.gymStateRepair(server, "gym1_busy"));
            assertEquals(busy[2], score(server, "Gym1", "gym1_busy"));
        }
    }
}
