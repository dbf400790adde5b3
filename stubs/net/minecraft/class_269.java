// Stand-in for Minecraft 1.21.1's Scoreboard (class_269): objectives by name, scores per holder name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_266, Map<String, Integer>> scores = new HashMap<>();

    public class_266 addObjective(String name) {
        return objectives.computeIfAbsent(name, class_266::new);
    }

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    public class_9013 method_55430(class_9015 holder, class_266 objective) {
        Integer score = scores.computeIfAbsent(objective, key -> new HashMap<>()).get(holder.method_5820());
        // The result keeps the value read now, while Minecraft returns the live score, which shows
        // later changes.
        return score == null ? null : () -> score;
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        Map<String, Integer> objectiveScores = scores.computeIfAbsent(objective, key -> new HashMap<>());
        objectiveScores.putIfAbsent(holder.method_5820(), 0);
        return score -> objectiveScores.put(holder.method_5820(), score);
    }
}
