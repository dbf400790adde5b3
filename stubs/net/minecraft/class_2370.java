// Stand-in for Minecraft 1.21.1's SimpleRegistry (class_2370): entries by id, each id once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public void add(class_2960 id, T entry) {
        if (entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
    }

    @Override
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
