// Stand-in for Minecraft 1.21.1's PlayerAdvancementTracker (class_2985): one player's progress per advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.comp_1919(),
                id -> new class_167(advancement.comp_1920().comp_1915().keySet()));
    }

    public boolean method_12878(class_8779 advancement, String criterion) {
        // Minecraft also gives rewards and announces a completed advancement, but this only
        // records the criterion.
        return method_12882(advancement).grant(criterion);
    }
}
