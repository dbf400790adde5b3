// Stand-in for Minecraft 1.21.1's DataTracker (class_2945) and its Builder (class_9222).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) entry(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        entry(data);
        entries.put(data, value);
    }

    private Object entry(class_2940<?> data) {
        if (!entries.containsKey(data)) {
            throw new IllegalArgumentException("Data value id not registered: " + data.id());
        }
        return entries.get(data);
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new HashMap<>();

        public class_9222(class_9221 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            entries.put(data, value);
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(entries);
        }
    }
}
