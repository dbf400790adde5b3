// Stand-in for Cobblemon's PokemonEntity: a Pokémon sent out into a world.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;

public class PokemonEntity extends class_1297 {
    /** Pokémon entities are made from their Pokémon, never by the type alone. */
    public static final class_1299<PokemonEntity> TYPE = class_1299.class_1300
            .<PokemonEntity>method_5903((type, world) -> null, class_1311.field_17715)
            .method_5905("cobblemon:pokemon");

    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(TYPE, world);
        this.pokemon = pokemon;
        pokemon.setEntity(this);
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
