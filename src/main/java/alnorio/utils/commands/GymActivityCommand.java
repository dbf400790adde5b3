/*
 * Adds alnorio gym1 activity start and stop to the server dispatcher, behind the same requirement
 * check as the badge command. start hands a player from the command source to the gym1 inactivity
 * timer. stop ends that timer and then the disconnect grace period without naming any player.
 */
package alnorio.utils.commands;

import alnorio.utils.events.Gym1ActivityEvent;
import alnorio.utils.events.PlayerDisconnectEvent;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

/**
 * Registers the gym1 activity subcommands under the same "alnorio" root as the badge command.
 */
public class GymActivityCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Brigadier merges literal nodes that share a name, so these children join the
            // existing "alnorio" node. Both registrations use the same requirement.
            dispatcher.register(
                    class_2170.method_9247("alnorio")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("gym1")
                                    .then(class_2170.method_9247("activity")
                                            .then(class_2170.method_9247("start")
                                                    .executes(context -> {
                                                        // start takes no argument; its target is the
                                                        // class_3222 that method_44023 returns from the
                                                        // command source.
                                                        class_3222 player = context.getSource().method_44023();
                                                        Gym1ActivityEvent.startInactivityTimer(player);
                                                        return 1;
                                                    })
                                            )
                                            .then(class_2170.method_9247("stop")
                                                    .executes(context -> {
                                                        // Both calls are static and take no player, so stop
                                                        // acts the same no matter who runs it, ending the
                                                        // timer first and then the grace period.
                                                        Gym1ActivityEvent.stopInactivityTimer();
                                                        PlayerDisconnectEvent.stopGracePeriod();
                                                        // Both branches return 1 unconditionally, so
                                                        // Brigadier always records the run as successful.
                                                        return 1;
                                                    })
                                            )
                                    )
                            )
            );
        });
    }
}
