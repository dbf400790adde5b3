/*
 * On each join, ends a matching Gym 1 disconnect grace period, runs any pending Gym 1 recovery for
 * that player, runs the gym failsafe function from the player's command source and queues a
 * welcome message. The end-of-tick handler counts each queued entry down and sends the message
 * when it reaches zero.
 */
package alnorio.utils.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerJoinEvent {
    private static final Logger LOGGER = LoggerFactory.getLogger("alnorio-utils");

    /**
     * Maps a player UUID to the ticks left before their welcome message; a rejoin overwrites the
     * entry and restarts the delay.
     */
    private static final Map<UUID, Integer> pendingWelcomeMessages = new HashMap<>();

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            String playerName = handler.field_14140.method_5477().getString();
            UUID joiningPlayerUuid = handler.field_14140.method_5667();

            //Cancel the Gym 1 grace period if the disconnected Gym player has returned.
            boolean activeGymReturningPlayer = PlayerDisconnectEvent.isWaitingForPlayer(joiningPlayerUuid);

            // Checked before recovery so a player returning within the grace period resumes their
            // session rather than being recovered.
            if (activeGymReturningPlayer) {
                PlayerDisconnectEvent.cancelGracePeriod();
            }

            //Add new gym checks here as they're added. One for each.
            boolean isRecoveryRequired = GymRecoveryState.isRecoveryRequired(joiningPlayerUuid);

            // If any Gym 1 scoreboard cannot be repaired, the UUID stays marked and recovery is
            // tried again on the next join.
            if (isRecoveryRequired) {
                LOGGER.info("Gym 1 recovery required for player {}. Attempting recovery now.", playerName);
                GymRecoveryState.gym1Recovery(handler.field_14140);
            }

            //Gym Failsafe Clears in the case of an abandoned Gym session.
            server.method_3734().method_44252(handler.field_14140.method_5671().method_9206(2).method_9217(), "function alnorio_progress:gym_1/failsafe");

            //Ensure this entrypoint into the command system always remains last.
            server.method_3734().method_44252(handler.field_14140.method_5671().method_9206(2), "say I'm a SILLY GOOSE!");

            //Set the delay for the welcome message.
            pendingWelcomeMessages.put(joiningPlayerUuid, 100);
        });
        
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every entry is decremented first, so one stored at 100 reaches 0 on the 100th tick,
            // five seconds at 20 ticks per second, and is handled in that same tick's removeIf.
            pendingWelcomeMessages.replaceAll((playerUuid, ticksRemaining) -> ticksRemaining - 1);

            pendingWelcomeMessages.entrySet().removeIf(entry -> {
                if (entry.getValue() > 0) {
                    return false;
                }

                UUID playerUuid = entry.getKey();
                // Looked up by UUID because the player may have left during the delay.
                class_3222 player = server.method_3760().method_14602(playerUuid);

                if (player != null) {
                    class_2561 welcomeMessage = class_2561.method_43470("Welcome").method_27695(class_124.field_1060, class_124.field_1067)
                        .method_10852(class_2561.method_43470(" to the server, ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470("ya silly goose!").method_27695(class_124.field_1054, class_124.field_1067));

                    player.method_7353(welcomeMessage, true);
                }
                // Entries are removed whether or not the player was found, so a message for
                // someone who left is dropped, not retried.
                return true;
            });
        });
    }
}
