// Stand-in for Cobblemon's Species: a name and its male ratio (-1 genderless, 0 only female, 1 only male).
package com.cobblemon.mod.common.pokemon;

import java.util.EnumSet;
import java.util.Set;

public class Species {
    private final String name;
    private final float maleRatio;

    public Species(String name, float maleRatio) {
        this.name = name;
        this.maleRatio = maleRatio;
    }

    public String getName() {
        return name;
    }

    public Set<Gender> getPossibleGenders() {
        if (maleRatio < 0) {
            return EnumSet.of(Gender.GENDERLESS);
        }
        Set<Gender> genders = EnumSet.noneOf(Gender.class);
        if (maleRatio > 0) {
            genders.add(Gender.MALE);
        }
        if (maleRatio < 1) {
            genders.add(Gender.FEMALE);
        }
        return genders;
    }
}
