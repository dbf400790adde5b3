/*
 * Watches one Gym 1 session holder at a time, using a 15-minute inactivity countdown kept in
 * static fields. Battles between the holder and a listed Gym 1 trainer are recorded when they
 * start, and both the start and the end of such a battle refill the countdown. Every server tick
 * first pushes players with a gymc1 score of 2 away from the entrance, then counts down, showing
 * the time left for the last three minutes. At zero the session is either stopped quietly or
 * reset: the gym function runs, recovery is marked, gym1_busy is repaired, the server is told the
 * gym is free and the holder is recovered. The public start, stop, pause, resume and cancel
 * methods change the same fields the tick reads.
 */
package alnorio.utils.events;

import com.gitlab.srcmc.rctapi.api.RCTApi;
import com.gitlab.srcmc.rctapi.api.battle.BattleState;
import com.gitlab.srcmc.rctapi.api.events.Events;
import com.gitlab.srcmc.rctapi.api.trainer.Trainer;
import com.gitlab.srcmc.tbcs.api.TBCS;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_5251;
import net.minecraft.class_9013;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Gym1ActivityEvent {
    private static final Logger LOGGER = LoggerFactory.getLogger("alnorio-utils");

	/**
	 * Null whenever no session is running; the participant searches compare against it, so with no
	 * holder they never match.
	 */
	private static UUID inactivityPlayerUUID;
   
   	// Inactivity timer for the current Gym 1 session holder.
    private static boolean inactivityTimeoutActive = false;
    private static boolean inactivityTimerPaused = false;
    /**
     * 18000 ticks, which is 15 minutes at 20 ticks per second.
     */
    private static final int INACTIVE_TIMER_DURATION_TICKS = 20 * 60 * 15; // 15 mins
    /**
     * Counts down only while a session is active and the timer is not paused.
     */
    private static int inactivityTimerTicksRemaining = 0;

	public static void startInactivityTimer(class_3222 player) {
	    UUID playerUuid = player.method_5667();
	    String playerName = player.method_5477().getString();
	    
	    // Battles from an earlier holder are forgotten, so their end events find no entry and
	    // reset nothing.
	    gym1Battles.clear(); // Drop battles tracked for any previous session holder.
	    inactivityPlayerUUID = playerUuid;
	    inactivityTimeoutActive = true;
	    inactivityTimerPaused = false;
	    inactivityTimerTicksRemaining = INACTIVE_TIMER_DURATION_TICKS;

	    LOGGER.info("Player {} with UUID {} has become Gym1 Session Holder, Beginning Inactivity timer now {}",
	        playerName,
	        playerUuid,
	        inactivityTimerTicksRemaining);
	}

	/**
	 * Unlike cancelInactivityTimer, this does not check which player is ending the session; it
	 * clears whatever session is current.
	 */
	public static void stopInactivityTimer() {
	    UUID stoppedPlayerUuid = inactivityPlayerUUID;

	    inactivityTimeoutActive = false;
	    inactivityTimerPaused = false;
	    inactivityTimerTicksRemaining = 0;
	    inactivityPlayerUUID = null;
	    gym1Battles.clear();

	    LOGGER.info(
	        "Gym 1 inactivity timer stopped because the Gym session ended normally for UUID {}.",
	        stoppedPlayerUuid
	    );
	}

	private static void enforceGym1EntranceBoundary(MinecraftServer server) {
	    class_269 scoreboard = server.method_3845();
	    class_266 gymc1 = scoreboard.method_1170("gymc1");
	    // Without a gymc1 objective on the scoreboard, no one is pushed back.
	    if (gymc1 == null) {
	        return;
	    }

	    for (class_3222 player : server.method_3760().method_14571()) {
	        class_9013 playerScore = scoreboard.method_55430(player, gymc1);
	        if (playerScore == null || playerScore.method_55397() != 2) {
	            continue;
	        }

	        // Players with a gymc1 score of 2 are pushed back from the Gym 1 entrance.
	        double distanceSquared = player.method_5649(-33.0, 72.0, 59.0);
	        if (distanceSquared <= 3.5 * 3.5) {
	            player.method_14251(
	                player.method_51469(),
	                -25.0,
	                72.0,
	                64.0,
	                player.method_36454(),
	                player.method_36455()
	            );
	        }
	    }
	}

	// Trainers whose battles with the session holder count as Gym 1 activity.
    private static final Set<String> GYM_1_TRAINER_IDS = Set.of(
        "tbcs:dtc_betsie",
        "tbcs:dtc_sheila",
        "tbcs:caveenthusiest",
        "tbcs:fossilexpert",
        "tbcs:explorer",
		"tbcs:throckmortan"
    );

    /**
     * Maps a battle id to the holder UUID recorded at battle start; the end handler removes the
     * entry, and every session change clears the map.
     */
    private static final Map<UUID, UUID> gym1Battles = new HashMap<>();

    // Simple Reset for The Gym Inactivity Timer.
    private static void resetInactivityTimer(UUID playerUuid) {
        if (!inactivityTimeoutActive) {
            return;
        }

        // A battle that ends after the holder has changed does not refill the new holder's timer.
        if (!playerUuid.equals(inactivityPlayerUUID)) {
            return;
        }

        inactivityTimerTicksRemaining = INACTIVE_TIMER_DURATION_TICKS;

        LOGGER.info(
            "Qualifying Gym 1 battle activity detected for UUID {}. Inactivity timer reset to {}",
            playerUuid,
            inactivityTimerTicksRemaining
        );
    }
    // Pauses the timer for the session holder.
    public static void pauseInactivityTimer(UUID playerUuid) {
        if (!inactivityTimeoutActive || inactivityPlayerUUID == null) {
            return;
        }

        if (!playerUuid.equals(inactivityPlayerUUID)) {
            return;
        }

        // The remaining ticks are kept as they are; the tick handler simply stops taking from them
        // until resumeInactivityTimer.
        inactivityTimerPaused = true;

        LOGGER.info(
            "Gym 1 inactivity timer paused for UUID {} with {} ticks remaining.",
            playerUuid,
            inactivityTimerTicksRemaining
        );
    }
    // Resumes the timer for the session holder.
    public static void resumeInactivityTimer(UUID playerUuid) {
        if (!inactivityTimeoutActive || inactivityPlayerUUID == null) {
            return;
        }

        if (!playerUuid.equals(inactivityPlayerUUID)) {
            return;
        }

        inactivityTimerPaused = false;

        LOGGER.info(
            "Gym 1 inactivity timer resumed for UUID {} with {} ticks remaining.",
            playerUuid,
            inactivityTimerTicksRemaining
        );
    }
    // Cancels the timer and clears the session holder.
    public static void cancelInactivityTimer(UUID playerUuid) {
        // Unlike pause and resume, this works even when the countdown is already inactive, for
        // example after the watchdog has fired but before the UUID is cleared.
        if (inactivityPlayerUUID == null) {
            return;
        }

        if (!playerUuid.equals(inactivityPlayerUUID)) {
            return;
        }

        inactivityTimeoutActive = false;
        inactivityTimerPaused = false;
        inactivityTimerTicksRemaining = 0;
        inactivityPlayerUUID = null;
        gym1Battles.clear();

        LOGGER.info(
            "Gym 1 inactivity timer cancelled for UUID {} because the session ended through disconnect grace expiry.",
            playerUuid
        );
    }

    // Whether the session holder takes part in the battle.
    private static boolean containsTrackedGymPlayer(BattleState state) {
        // Only player entities are matched; both sides are searched because the holder may be on
        // either one.
        for (Trainer trainer : state.getParticipants1()) {
            if (trainer.getEntity() instanceof class_3222 player
                && player.method_5667().equals(inactivityPlayerUUID)) {
                return true;
            }
        }

        for (Trainer trainer : state.getParticipants2()) {
            if (trainer.getEntity() instanceof class_3222 player
                && player.method_5667().equals(inactivityPlayerUUID)) {
                return true;
            }
        }

        return false;
    }

	// Whether any Gym 1 trainer takes part in the battle.
    private static boolean containsGym1Trainer(BattleState state) {
        for (String trainerId : GYM_1_TRAINER_IDS) {
            // Each listed id is looked up in the TBCS registry, and the battle counts if that
            // trainer object is on either side.
            Trainer gymTrainer = TBCS.getInstance().getTrainerRegistry().getById(trainerId);

            if (
                state.getParticipants1().contains(gymTrainer)
                || state.getParticipants2().contains(gymTrainer)
            ) {
                return true;
            }
        }

        return false;
    }

	// Finds the session holder among the battle's participants.
    private static class_3222 getTrackedGymPlayer(BattleState state) {
        for (Trainer trainer : state.getParticipants1()) {
            if (trainer.getEntity() instanceof class_3222 player
                && player.method_5667().equals(inactivityPlayerUUID)) {
                return player;
            }
        }

        for (Trainer trainer : state.getParticipants2()) {
            if (trainer.getEntity() instanceof class_3222 player
                && player.method_5667().equals(inactivityPlayerUUID)) {
                return player;
            }
        }

        return null;
    }

    // Registers the battle listeners that reset the timer and the server tick that counts it down.
	public static void register() {
	
	    TBCS.getInstance();
	    // The TBCS instance is fetched first; the event listeners are then attached to the RCT API
	    // registered under "tbcs".
	    RCTApi tbcsApi = RCTApi.getInstance("tbcs");

	    LOGGER.info("Registered Gym 1 inactivity listeners against TBCS RCT event context");

	    tbcsApi.getEventContext().register(Events.BATTLE_STARTED, event -> {
	        BattleState state = (BattleState) event.getValue();

	        // Battles that start while no countdown is running are not recorded, so their end
	        // events are ignored too.
	        if (!inactivityTimeoutActive || inactivityPlayerUUID == null) {
	            return;
	        }

	        if (!containsTrackedGymPlayer(state)) {
	            return;
	        }

	        if (!containsGym1Trainer(state)) {
	            return;
	        }

	        UUID battleId = state.getBattle().getBattleId();
	        // Keying by battle id lets the end handler tell Gym 1 battles apart from any other
	        // battle the holder fights.
	        gym1Battles.put(battleId, inactivityPlayerUUID);
	        resetInactivityTimer(inactivityPlayerUUID);
	    });

	    tbcsApi.getEventContext().register(Events.BATTLE_ENDED, event -> {
	        BattleState state = (BattleState) event.getValue();

	        UUID battleId = state.getBattle().getBattleId();
	        // Removal returns null for battles never recorded, or for ones dropped by a clear when
	        // the session changed.
	        UUID playerUuid = gym1Battles.remove(battleId);

	        if (playerUuid == null) {
	            return;
	        }

	        resetInactivityTimer(playerUuid);

	        // The notice goes only to the holder, found again among the battle's participants, and
	        // only when they are still there as a player.
	        class_3222 player = getTrackedGymPlayer(state);
	        if (player != null) {
	            player.method_7353(
	                class_2561.method_43470("Inactivity timer reset!")
	                    .method_27695(class_124.field_1060, class_124.field_1067),
	                true
	            );
	        }
	    });

    	ServerTickEvents.END_SERVER_TICK.register(server -> {
        	// The entrance check runs every tick, even when no countdown is active.
        	enforceGym1EntranceBoundary(server);

		    if (inactivityTimeoutActive && !inactivityTimerPaused) {
		        inactivityTimerTicksRemaining--;

				// Show a countdown on the action bar during the last three minutes.
		        if (inactivityTimerTicksRemaining <= 20 * 60 * 3
		            && inactivityTimerTicksRemaining > 0
		            && inactivityTimerTicksRemaining % 20 == 0
		            && inactivityPlayerUUID != null) {
		            
	                class_3222 inactivityPlayer =
	                    server.method_3760().method_14602(inactivityPlayerUUID);

	                if (inactivityPlayer != null) {
	                    int totalSeconds = inactivityTimerTicksRemaining / 20;
	                    int minutes = totalSeconds / 60;
	                    int seconds = totalSeconds % 60;

	                    class_2561 actionBarMessage = class_2561.method_43470("Gym inactivity timeout")
	                        .method_27692(class_124.field_1065)
	                        .method_10852(
	                            class_2561.method_43470(": ")
	                                .method_27692(class_124.field_1068)
	                        )
	                        .method_10852(
	                            class_2561.method_43470(
	                                String.format("%d:%02d", minutes, seconds)
	                            ).method_27695(
	                                totalSeconds <= 60
	                                    ? class_124.field_1061
	                                    : class_124.field_1054,
	                                class_124.field_1067
	                            )
	                        );

	                    inactivityPlayer.method_7353(actionBarMessage, true);
	                }
	            }

	            // Zero is reached only once per session, because both branches below turn
	            // inactivityTimeoutActive off and stop the count.
	            if (inactivityTimerTicksRemaining == 0) {
	                // Captured first because stopInactivityTimer and the cleanup at the end both
	                // null inactivityPlayerUUID.
	                UUID expiredPlayerUuid = inactivityPlayerUUID;

	                class_3222 expiredPlayer =
	                    server.method_3760().method_14602(expiredPlayerUuid);

	                // An online holder without the active Gym 1 tag has already ended the
	                // session normally, so the timer is simply stopped.
	                if (
	                    expiredPlayer != null
	                    && !expiredPlayer.method_5752()
	                        .contains("alnorio.gym1.active")
	                ) {
	                    stopInactivityTimer();
	                    LOGGER.info(
	                        "Gym 1 inactivity watchdog ignored because the session had already ended normally for UUID {}.",
	                        expiredPlayerUuid
	                    );
	                    // Ends this tick's handling, skipping the reset, the recovery and the
	                    // announcement.
	                    return;
	                }

	                // Turned off before the reset work so later ticks no longer count down; the
	                // holder UUID is kept until the cleanup below.
	                inactivityTimeoutActive = false;

	                LOGGER.info(
	                    "Active Gym Holder has become inactive, Recovering state for UUID {} And Resetting Gym AVAILABILITY",
	                    expiredPlayerUuid
	                );

	                // Runs the gym reset function with the server's own command source.
	                server.method_3734().method_44252(
	                    server.method_3739(),
	                    "function alnorio_progress:gym_1/reset"
	                );
	                
	                // The holder is marked for recovery before the repair whether or not they are
	                // online, so an offline holder can still be dealt with later.
	                GymRecoveryState.markRecoveryNeeded(expiredPlayerUuid);
	                boolean repairGym1 = GymRecoveryState.gymStateRepair(
	                    server,
	                    "gym1_busy"
	                );
	                
	                // If the repair fails, nobody is released and nothing is announced, but holder
	                // recovery and the cleanup below still run.
	                if (!repairGym1) {
	                	LOGGER.info("Gym Session Holder Inactivity Detected but gym1_busy Repair failed.");
	                } else {
	                	
						GymRecoveryState.releaseGym1Players(server);
						
	                    // Builds the bracketed gym tag, with "Ground" in a fixed custom RGB
	                    // colour, followed by the notice that the gym is available again.
	                    class_2561 availableMessage = class_2561.method_43470("[")
	                    	.method_27692(class_124.field_1063)
	    					.method_10852(
					            class_2561.method_43470("Rock")
					                .method_27695(
					                    class_124.field_1080,
					                    class_124.field_1067
					            		)
	           				)
					        .method_10852(
					            class_2561.method_43470("/")
					            .method_27692(class_124.field_1063)
					        )
					        .method_10852(
					            class_2561.method_43470("Ground")
					                .method_10862(
					                    class_2583.field_24360
					                    	.method_27703(class_5251.method_27717(0xB87333))
					                    	.method_10982(true)
					                )
					        )
					        .method_10852(
					            class_2561.method_43470(" ")
					            	.method_27692(class_124.field_1063)
					        )
					        .method_10852(
					            class_2561.method_43470("Gym")
					        
					                .method_27695(
					                    class_124.field_1068, 
					                    class_124.field_1067
					                )
					        )
					        .method_10852(
					        	class_2561.method_43470("] ")
					        	.method_27692(class_124.field_1063)
					        )
					        .method_10852(
					            class_2561.method_43470("The Gym has been reset and is now ")
					                .method_27692(class_124.field_1054)
					        )
					        .method_10852(
					            class_2561.method_43470("AVAILABLE!")
					                .method_27695(class_124.field_1060, class_124.field_1067)
					        );
					       
		    			// Sent to every online player as a chat message rather than an action-bar
		    			// message.
		    			server.method_3760().method_43514(availableMessage, false);
					}

	                if (expiredPlayer != null) {
	                    // An online holder is recovered straight away; an offline holder keeps
	                    // only the recovery mark set above.
	                    GymRecoveryState.gym1Recovery(expiredPlayer);
						
	                    LOGGER.info(
	                        "Immediate Recovery attempted for Player {} with UUID {}.",
	                        expiredPlayer.method_5477().getString(),
	                        expiredPlayerUuid
	                    );
	                } else {
	                    LOGGER.info(
	                        "Player UUID {} is no longer online. Retaining UUID for recovery on next join.",
	                        expiredPlayerUuid
	                    );
	                }

	                // Cleared last, so end events from the expired session's battles no longer
	                // match and cannot refill a later holder's timer.
	                gym1Battles.clear();
	                inactivityPlayerUUID = null;
	            }
	        }			
	    });
	}


}
