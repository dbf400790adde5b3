// Stand-in for the RCT API's Trainer: a battle participant, with its entity when it has one.
package com.gitlab.srcmc.rctapi.api.trainer;

import net.minecraft.class_1297;

public class Trainer {
    private final class_1297 entity;

    public Trainer(class_1297 entity) {
        this.entity = entity;
    }

    public class_1297 getEntity() {
        return entity;
    }
}
