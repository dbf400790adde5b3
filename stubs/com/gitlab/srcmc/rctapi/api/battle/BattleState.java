// Stand-in for the RCT API's BattleState: a battle and the trainers on each side.
package com.gitlab.srcmc.rctapi.api.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.gitlab.srcmc.rctapi.api.trainer.Trainer;

import java.util.ArrayList;
import java.util.List;

public class BattleState {
    private final PokemonBattle battle;
    private final List<Trainer> participants1;
    private final List<Trainer> participants2;

    public BattleState(PokemonBattle battle, List<Trainer> participants1, List<Trainer> participants2) {
        this.battle = battle;
        this.participants1 = new ArrayList<>(participants1);
        this.participants2 = new ArrayList<>(participants2);
    }

    public PokemonBattle getBattle() {
        return battle;
    }

    public List<Trainer> getParticipants1() {
        return participants1;
    }

    public List<Trainer> getParticipants2() {
        return participants2;
    }
}
