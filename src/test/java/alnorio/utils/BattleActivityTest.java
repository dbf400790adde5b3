/*
 * Drives the gym-1 inactivity timer with posted battle events and checks when those events reset
 * it. Each test starts the timer with the activity command, advances server ticks and posts
 * BATTLE_STARTED and BATTLE_ENDED for hand-built battles. A countdown line of 3:00 first appears
 * 14400 ticks after the last reset. The number of those lines therefore shows whether a reset
 * happened, and when.
 */
package alnorio.utils;

import static alnorio.utils.TestHost.command;
import static alnorio.utils.TestHost.join;
import static alnorio.utils.TestHost.messages;
import static alnorio.utils.TestHost.timeouts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.gitlab.srcmc.rctapi.api.RCTApi;
import com.gitlab.srcmc.rctapi.api.battle.BattleState;
import com.gitlab.srcmc.rctapi.api.events.EventContext;
import com.gitlab.srcmc.rctapi.api.events.Events;
import com.gitlab.srcmc.rctapi.api.trainer.Trainer;
import com.gitlab.srcmc.tbcs.api.TBCS;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BattleActivityTest {
    private static final String RESET = "Inactivity timer reset!";
    /**
     * Trainer with no player, registered in the static block under the id that these tests treat
     * as a gym-1 trainer; a fresh Trainer(null) is the unregistered counterpart.
     */
    private static final Trainer BETSIE = new Trainer(null);

    static {
        TBCS.getInstance().getTrainerRegistry().register("tbcs:dtc_betsie", BETSIE);
    }

    private final MinecraftServer server = TestHost.server();
    private final EventContext events = RCTApi.getInstance("tbcs").getEventContext();
    private final class_3222 holder = join(server, "Holder", 2);

    /**
     * Wraps an empty PokemonBattle with one trainer on each side.
     */
    private static BattleState battle(Trainer side1, Trainer side2) {
        return new BattleState(new PokemonBattle(), List.of(side1), List.of(side2));
    }

    @Test
    void aBattleWithAGym1TrainerResetsTheHolderTimerAtItsStartAndEnd() {
        command(server, holder, "alnorio gym1 activity start");
        BattleState battle = battle(new Trainer(holder), BETSIE);
        // 5000 ticks pass first so a reset at the start can be seen: without one, the 3:00 line
        // would come 5000 ticks sooner than the check below expects.
        server.runTicks(5000);
        events.post(Events.BATTLE_STARTED, battle);
        // 14399 ticks after the start plus the single tick that follows make exactly 14400, the
        // first tick on which the countdown shows, which proves the start reset the clock.
        server.runTicks(14399);
        assertTrue(timeouts(holder).isEmpty());
        server.runTicks(1);
        events.post(Events.BATTLE_ENDED, battle);
        // The reset notice must be the newest entry in the list read with true at the moment the
        // battle ends.
        assertEquals(RESET, messages(holder, true).get(messages(holder, true).size() - 1));
        server.runTicks(14400);
        // One 3:00 comes from the first countdown and one comes 14400 ticks after the end reset;
        // an end that did not reset would have left the first countdown running and produced more
        // lines.
        assertEquals(List.of("Gym inactivity timeout: 3:00", "Gym inactivity timeout: 3:00"), timeouts(holder));
    }

    @Test
    void battlesWithoutAGym1TrainerOrTheHolderOrATimerChangeNothing() {
        BattleState beforeStart = battle(new Trainer(holder), BETSIE);
        // Started while no timer runs, so ending it later must not reset the timer that is started
        // afterwards.
        events.post(Events.BATTLE_STARTED, beforeStart);
        command(server, holder, "alnorio gym1 activity start");
        BattleState noGymTrainer = battle(new Trainer(holder), new Trainer(null));
        BattleState noHolder = battle(new Trainer(join(server, "Other", 0)), BETSIE);
        server.runTicks(5000);
        // A battle without a gym-1 trainer and a battle without the holder are each started and
        // ended at tick 5000.
        for (BattleState battle : List.of(noGymTrainer, noHolder)) {
            events.post(Events.BATTLE_STARTED, battle);
            events.post(Events.BATTLE_ENDED, battle);
        }
        events.post(Events.BATTLE_ENDED, beforeStart);
        server.runTicks(9400);
        // 5000 + 9400 = 14400 ticks after the start give exactly one 3:00; any reset at tick 5000
        // would have held the countdown back past this point.
        assertEquals(List.of("Gym inactivity timeout: 3:00"), timeouts(holder));
        assertFalse(messages(holder, true).contains(RESET));
    }

    @Test
    void aBattleTrackedBeforeTheHolderChangedDoesNotResetTheNewHolder() {
        command(server, holder, "alnorio gym1 activity start");
        BattleState battle = battle(new Trainer(holder), BETSIE);
        // The battle is tracked for the first holder; Next then starts the activity and becomes
        // the holder.
        events.post(Events.BATTLE_STARTED, battle);
        class_3222 next = join(server, "Next", 2);
        command(server, next, "alnorio gym1 activity start");
        server.runTicks(5000);
        events.post(Events.BATTLE_ENDED, battle);
        server.runTicks(9400);
        // Next's countdown reaches 3:00 exactly 14400 ticks after its own start, so the ended
        // battle did not touch its timer.
        assertEquals(List.of("Gym inactivity timeout: 3:00"), timeouts(next));
        assertFalse(messages(holder, true).contains(RESET) || messages(next, true).contains(RESET));
    }
}
