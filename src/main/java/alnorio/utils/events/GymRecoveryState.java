package alnorio.utils.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_9013;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks which player UUIDs still need Gym 1 clean-up on their next join.
 */
public class GymRecoveryState {
    private static final Logger LOGGER = LoggerFactory.getLogger("alnorio-utils");

    //The list of players who need their Gym scoreboard repaired.
    private static final Set<UUID> recoveryUuids = new HashSet<>();

    //Marks a player as needing to be cleared from any Gym on next join.
    public static void markRecoveryNeeded(UUID needsRecovery) {
        // Adding a UUID that is already present changes nothing, so repeated marks need only one
        // successful recovery.
        recoveryUuids.add(needsRecovery);
    }

    //The flag to check if another action needs to occur if the server was left in an incomplete state from a Gym's previous run.
    public static boolean isRecoveryRequired(UUID needsRecovery) {
        return recoveryUuids.contains(needsRecovery);
    }

    //If a player needs a Gym remediation
    public static void gym1Recovery(class_3222 player) {
        UUID playerUuid = player.method_5667();
        MinecraftServer server = player.method_5682();

        if (server != null) {
            // The bounds are inclusive: x -61 to 3, y 38 to 77, z -39 to 89. A player outside them
            // skips the teleport but still gets the score repair below.
            if (player.method_51469() == server.method_30002()
                    && player.method_23317() >= -61.0
                    && player.method_23317() <= 3.0
                    && player.method_23318() >= 38.0
                    && player.method_23318() <= 77.0
                    && player.method_23321() >= -39.0
                    && player.method_23321() <= 89.0) {

                // The exit point is (-25, 72, 64), and the player's own method_36454 and
                // method_36455 values are passed through unchanged.
                player.method_14251(
                        player.method_51469(),
                        -25.0,
                        72.0,
                        64.0,
                        player.method_36454(),
                        player.method_36455()
                );

                LOGGER.info("Recovering Gym 1 player UUID {} was still inside the Gym and has been teleported to the safe exit.", playerUuid);
            } 

            String[] gym1Scoreboards = {"gymp1", "gymp2", "gymp3", "gymp4", "gymp5", "gymc1", "gymc2", "gymc3", "gymc4", "gymc5"};
            boolean allScoresRepaired = true;
            // Every objective is attempted even after one fails, so valid ones are fixed in this
            // pass while the failed one keeps the UUID pending.
            for (String objective : gym1Scoreboards) {
                boolean scoreRepaired = repairGymScoreboard(player, objective);
                if (!scoreRepaired) { 
                    allScoresRepaired = false;
                }
            }

            // On any failure the tag stays, no item is given and the UUID remains marked, so the
            // whole recovery runs again on the next join.
            if (!allScoresRepaired) {
                LOGGER.info("Encounted Error Repairing Scoreboards for player {} Retaining UUID {} as Needing Recovery", player, playerUuid);
                return;
            }

            // These three steps run only after all ten scores are repaired. The UUID is removed
            // last, so the item is given once per completed recovery.
            player.method_5752().remove("alnorio.gym1.active");
            server.method_3734().method_44252(player.method_5671().method_9206(2).method_9217(), "give @s legendarymonuments:arc_phone 1");
            recoveryUuids.remove(playerUuid);
        } else {
            // The UUID stays marked, so the next join retries the recovery.
            LOGGER.info("Error, Recovery could not be completed for: {} because the server was unavailable", playerUuid);
        }
    }

    //Use this when the server timer runs out, the gym is force reset, but the players are yet to be released.
    public static void releaseGym1Players(MinecraftServer server) {
        String[] gym1Scoreboards = {"gymp1", "gymp2", "gymp3", "gymp4", "gymp5", "gymc1", "gymc2", "gymc3", "gymc4", "gymc5"};
        class_269 scoreboard = server.method_3845();

        // Only scores of exactly 2 become 3. Players with no score are skipped, and a missing
        // objective is logged once per online player.
        for (class_3222 player : server.method_3760().method_14571()) {
            for (String objectiveName : gym1Scoreboards) {
                class_266 objective = scoreboard.method_1170(objectiveName);

                if (objective == null) {
                    LOGGER.info("Gym 1 player release failed - objective {} was not found.", objectiveName);
                } else {
                    class_9013 scoreValue = scoreboard.method_55430(player, objective);

                    if (scoreValue == null) {
                        continue;
                    }

                    if (scoreValue.method_55397() == 2) {
                        class_9014 repairer = scoreboard.method_1180(player, objective);
                        repairer.method_55410(3);
                    }
                }
            }
        }
    }

    //Repair any Gyms that are stuck with a gymx_busy state on abnormal disconnects.
    public static boolean gymStateRepair(MinecraftServer server, String busyObjectiveName) {
        // The busy flag is held by the fixed score holder "Gym1", not by a player.
        class_9015 gym1State = class_9015.method_55422("Gym1");
        class_269 scoreboard = server.method_3845();
        
        class_266 busy = scoreboard.method_1170(busyObjectiveName);

        if (busy != null) {
            class_9013 scoreValue = scoreboard.method_55430(gym1State, busy);

            if (scoreValue == null) {
                LOGGER.info("Gym state repair failed - Gym1 has no score for objective {}.", busyObjectiveName);
                return false;
            } else {
                int score = scoreValue.method_55397();
                // A score of 0 is already available and 1 is reset to 0. Any other value, a
                // missing score or a missing objective returns false, and the caller then skips
                // the release and the announcement.
                if (score == 0) {
                    return true;
                } else if (score == 1) {
                    class_9014 repairer = scoreboard.method_1180(gym1State, busy);
                    repairer.method_55410(0);

                    LOGGER.info("Gym left in busy state, repaired state, Gym marked as AVAILABLE");
                    return true;
                } else {
                    LOGGER.info("Illegal Gym State {} Detected Unable to Repair State.", score);
                    return false;
                }
            }
        } else {
            LOGGER.info("Gym state repair failed - objective {} was not found.", busyObjectiveName);
            return false;
        }
    }


    /* Repair helper for a player left in the wrong state.
       Scores of 0 or 1 are set to 3, scores of 2 or 3 are kept, any other value is an illegal state and fails the repair.
    */ 
    private static boolean repairGymScoreboard(class_3222 player, String objectiveName) {
        class_269 scoreboard = player.method_7327();
        class_266 objective = scoreboard.method_1170(objectiveName);
        UUID playerUuid = player.method_5667();
        
        if (objective != null) {
            // A missing score counts as a failure rather than as 0, so the player stays marked for
            // recovery.
            class_9013 scoreValue = scoreboard.method_55430(player, objective);
            
            //If there is no score.
            if (scoreValue == null) {
                LOGGER.info("Scoreboard Repair Failed - Player UUID {} has no score for objective {}", playerUuid, objectiveName);
                return false;
            } else {
                //Return true if score is 2 or 3, the scores are left as they are.
                // Return false if there is an illegal value
                int score = scoreValue.method_55397();
                if (score == 0 || score == 1) {
                    class_9014 repairer = scoreboard.method_1180(player, objective);
                    repairer.method_55410(3);
                    return true;
                } else if (score == 2 || score == 3) {
                    return true;
                } else {
                    LOGGER.info("Scoreboard Repair Failed - Objective {} has invalid score {} for UUID {}", objectiveName, score, playerUuid);
                    return false;
                }
            }
        } else {
            LOGGER.info("Scoreboard Repair Failed - Objective {} was not found for UUID {}", objectiveName, playerUuid);
            return false;
        }
    }    
}
