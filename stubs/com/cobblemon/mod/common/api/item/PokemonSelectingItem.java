// Stand-in for Cobblemon's PokemonSelectingItem. use stands in for the party selection screen: it offers the
// player's party filtered by canUseOnPokemon and takes the first one offered.
package com.cobblemon.mod.common.api.item;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface PokemonSelectingItem {
    BagItem getBagItem();

    boolean canUseOnPokemon(class_1799 stack, Pokemon pokemon);

    class_1271<class_1799> applyToPokemon(class_3222 player, class_1799 stack, Pokemon pokemon);

    default class_1271<class_1799> use(class_3222 player, class_1799 stack) {
        for (Pokemon pokemon : PlayerPartyStore.of(player.method_5667())) {
            if (canUseOnPokemon(stack, pokemon)) {
                return applyToPokemon(player, stack, pokemon);
            }
        }
        return class_1271.method_22430(stack);
    }
}
