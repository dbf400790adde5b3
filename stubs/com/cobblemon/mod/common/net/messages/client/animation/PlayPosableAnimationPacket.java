// Stand-in for Cobblemon's PlayPosableAnimationPacket: plays animations on an entity for the players around it.
package com.cobblemon.mod.common.net.messages.client.animation;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public record PlayPosableAnimationPacket(int entityId, Set<String> animation, List<String> expressions) {
    /** Sends this to each player in the world within the distance of the point whom exclude does not match. */
    public void sendToPlayersAround(double x, double y, double z, double distance, class_5321<class_1937> worldKey,
            Predicate<class_3222> exclude) {
        for (class_3222 player : MinecraftServer.current().method_3760().method_14571()) {
            if (player.method_37908().method_27983().equals(worldKey)
                    && player.method_5649(x, y, z) <= distance * distance
                    && !exclude.test(player)) {
                player.packet(this);
            }
        }
    }
}
