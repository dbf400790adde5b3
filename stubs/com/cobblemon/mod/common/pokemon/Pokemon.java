// Stand-in for Cobblemon's Pokemon: species, gender, nickname, and the entity while it is sent out.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Pokemon {
    private final Species species;
    private Gender gender;
    private String nickname;
    private PokemonEntity entity;

    public Pokemon(Species species, Gender gender) {
        this.species = species;
        this.gender = gender;
    }

    public Species getSpecies() {
        return species;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public class_5250 getDisplayName(boolean showTitle) {
        return class_2561.method_43470(nickname != null ? nickname : species.getName());
    }

    /** The entity while it is sent out; none once it is recalled. */
    public PokemonEntity getEntity() {
        return entity == null || entity.method_31481() ? null : entity;
    }

    public void setEntity(PokemonEntity entity) {
        this.entity = entity;
    }
}
