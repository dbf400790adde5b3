// Stand-in for Cobblemon's PokemonBattle: a battle and its id.
package com.cobblemon.mod.common.api.battles.model;

import java.util.UUID;

public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();

    public UUID getBattleId() {
        return battleId;
    }
}
