// Stand-in for Cobblemon's PlayerPartyStore: each player's party, in order.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike Cobblemon's six-slot party, add here never fails: the list has no limit.
 */
public class PlayerPartyStore implements Iterable<Pokemon> {
    private static final Map<UUID, PlayerPartyStore> PARTIES = new ConcurrentHashMap<>();

    private final List<Pokemon> pokemon = new ArrayList<>();

    public static PlayerPartyStore of(UUID playerUuid) {
        return PARTIES.computeIfAbsent(playerUuid, uuid -> new PlayerPartyStore());
    }

    public boolean add(Pokemon member) {
        return pokemon.add(member);
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return pokemon.iterator();
    }
}
