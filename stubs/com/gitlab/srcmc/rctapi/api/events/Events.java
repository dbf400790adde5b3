// Stand-in for the RCT API's Events: the battle events it posts.
package com.gitlab.srcmc.rctapi.api.events;

import com.gitlab.srcmc.rctapi.api.battle.BattleState;

public final class Events {
    public static final Type<BattleState> BATTLE_STARTED = new Type<>("battle_started");
    public static final Type<BattleState> BATTLE_ENDED = new Type<>("battle_ended");

    private Events() {
    }

    public record Type<T>(String name) {
    }
}
