// Stand-in for Minecraft 1.21.1's AdvancementProgress (class_167): done when every criterion is granted.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_167 {
    private final Set<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public class_167(Set<String> criteria) {
        this.criteria = criteria;
    }

    public boolean method_740() {
        return granted.containsAll(criteria);
    }

    boolean grant(String criterion) {
        return criteria.contains(criterion) && granted.add(criterion);
    }
}
