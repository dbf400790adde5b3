// Stand-in for the TBCS mod's TBCS: its trainer registry, empty until trainers are registered.
package com.gitlab.srcmc.tbcs.api;

import com.gitlab.srcmc.rctapi.api.trainer.TrainerRegistry;

public class TBCS {
    private static final TBCS INSTANCE = new TBCS();

    private final TrainerRegistry trainerRegistry = new TrainerRegistry();

    public static TBCS getInstance() {
        return INSTANCE;
    }

    public TrainerRegistry getTrainerRegistry() {
        return trainerRegistry;
    }
}
