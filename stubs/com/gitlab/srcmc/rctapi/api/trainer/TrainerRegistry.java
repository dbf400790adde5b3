// Stand-in for the RCT API's TrainerRegistry: trainers under their ids.
package com.gitlab.srcmc.rctapi.api.trainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrainerRegistry {
    private final Map<String, Trainer> trainers = new ConcurrentHashMap<>();

    public void register(String id, Trainer trainer) {
        trainers.put(id, trainer);
    }

    public Trainer getById(String id) {
        return trainers.get(id);
    }
}
