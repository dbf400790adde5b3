/*
 * Runs a grace period for a Gym 1 player who disconnects while tagged active. The disconnect
 * handler records one UUID and starts a tick countdown, and the end-of-tick handler counts it
 * down. If the player rejoins in time, PlayerJoinEvent calls isWaitingForPlayer and
 * cancelGracePeriod, which resumes the inactivity timer. If the countdown reaches zero, the gym
 * reset function runs, the player is marked for recovery on next join and the busy flag is
 * repaired; only when that repair succeeds are waiting players released and everyone told the gym
 * is available. The three static fields describe the single tracked session and are reset
 * together.
 */
package alnorio.utils.events;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5251;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerDisconnectEvent {
    private static final Logger LOGGER = LoggerFactory.getLogger("alnorio-utils");

    /**
     * Only one disconnected player is tracked; a later active-player disconnect replaces this
     * value and restarts the countdown.
     */
    private static UUID disconnectedPlayerUuid;

    public static boolean isWaitingForPlayer(UUID joiningPlayerUuid) {
        // Once the countdown expires the flag is false, so a player returning late is not matched
        // here and goes through the recovery path instead.
        return disconnectGraceActive && disconnectedPlayerUuid != null && disconnectedPlayerUuid.equals(joiningPlayerUuid);
    }

    public static void cancelGracePeriod() {
        // Logged before the fields are cleared so the UUID still appears in the message.
        LOGGER.info("Active Gym 1 player returned. Grace period cancelled for UUID {}.", disconnectedPlayerUuid);

        if (disconnectedPlayerUuid != null) {
            Gym1ActivityEvent.resumeInactivityTimer(disconnectedPlayerUuid);
        }

        disconnectGraceActive = false;
        disconnectedPlayerUuid = null;
        disconnectGraceTicksRemaining = 0;
    }

    /*
        Stops the disconnect grace period when the Gym 1 session ends normally.
    */
    public static void stopGracePeriod() {
        // Returns early when no grace period is running, so nothing is logged; unlike
        // cancelGracePeriod this does not resume the inactivity timer.
        if (!disconnectGraceActive) {
            return;
        }

        LOGGER.info(
            "Gym 1 disconnect grace period stopped because the Gym session ended normally for UUID {}.",
            disconnectedPlayerUuid
        );

        disconnectGraceActive = false;
        disconnectedPlayerUuid = null;
        disconnectGraceTicksRemaining = 0;
    }

    private static boolean disconnectGraceActive = false;
    private static final int DISCONNECT_GRACE_DURATION_TICKS = 12000; // 10 minutes
    private static int disconnectGraceTicksRemaining = 0; 

    public static void register() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {

            String playerName = handler.field_14140.method_5477().getString();
            UUID playerUuid = handler.field_14140.method_5667();
            // The tag, name and UUID are read inside the callback while the player object is at
            // hand and copied into locals for the deferred task.
            boolean isActiveGym1Player = handler.field_14140.method_5752().contains("alnorio.gym1.active");

            // Schedule work to run after the player finishes disconnecting
            if (isActiveGym1Player) {
                // The state change is queued on the server thread, the same thread on which the
                // tick handler reads these fields.
                server.execute(() -> {
                    disconnectedPlayerUuid = playerUuid;
                    disconnectGraceActive = true;
                    disconnectGraceTicksRemaining = DISCONNECT_GRACE_DURATION_TICKS;
                    Gym1ActivityEvent.pauseInactivityTimer(playerUuid);
                    LOGGER.info("Active Gym 1 player {} UUID {} disconnected. Starting grace period with {} ticks remaining.", playerName, disconnectedPlayerUuid, disconnectGraceTicksRemaining);
                }); 
            }

        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (disconnectGraceActive) {
                // Decremented once per server tick, so starting from 12000 it reaches zero on the
                // 12000th tick after the task runs, and the equality check fires once.
                disconnectGraceTicksRemaining--;

                if (disconnectGraceTicksRemaining == 0) {
                    // Cleared first so later ticks neither decrement further nor re-enter this
                    // block.
                    disconnectGraceActive = false;

                    LOGGER.info("Gym 1 disconnect grace period expired for UUID {}.", disconnectedPlayerUuid);

                    server.method_3734().method_44252(server.method_3739(), "function alnorio_progress:gym_1/reset");
                    // Marked before the busy repair, so the player is queued for gym1Recovery on
                    // next join even if the repair fails.
                    GymRecoveryState.markRecoveryNeeded(disconnectedPlayerUuid);
                    boolean repairGym1 = GymRecoveryState.gymStateRepair(server, "gym1_busy"); //Scoreboard to check for defunct BUSY value

                    if (!repairGym1) {
                        LOGGER.info("Gym 1 abandonment detected but gym1_busy repair failed. Player UUID remains marked for recovery: {}", disconnectedPlayerUuid);
                    } else {
                        // Reached only when gym1_busy read 0 or was reset from 1 to 0.
                        GymRecoveryState.releaseGym1Players(server); //Moves online players' Gym 1 scores from 2 to 3

                        class_2561 gymReleaseMessage = class_2561.method_43470("[").method_27692(class_124.field_1063)
                            .method_10852(class_2561.method_43470("Rock").method_27695(class_124.field_1080, class_124.field_1067))
                            .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1063))
                            .method_10852(class_2561.method_43470("Ground").method_10862(class_2583.field_24360
                                    .method_27703(class_5251.method_27717(0xB87333))
                                    .method_10982(true)))
                            .method_10852(class_2561.method_43470(" ").method_27692(class_124.field_1063))
                            .method_10852(class_2561.method_43470("Gym").method_27695(class_124.field_1068, class_124.field_1067))
                            .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                            .method_10852(class_2561.method_43470("The Gym has been reset and is now ").method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470("AVAILABLE!").method_27695(class_124.field_1060, class_124.field_1067));

                        server.method_3760().method_43514(gymReleaseMessage, false);
                    }

                    // Runs whether or not the repair succeeded; the UUID is cleared only after
                    // every call above has used it.
                    Gym1ActivityEvent.cancelInactivityTimer(disconnectedPlayerUuid);
                    disconnectedPlayerUuid = null;
                }
            }
        });
    }
}
