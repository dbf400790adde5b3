// Stand-in for Minecraft 1.21.1's DataTracker (class_2945), its Builder (class_9222) and SerializedEntry (class_7834):
// a set that changes a value, and each value a client is sent, tells the owner (method_5674).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_9221 trackedEntity;
    private final Map<class_2940<?>, Object> entries;
    private final Map<class_2940<?>, Object> defaults;

    private class_2945(class_9221 trackedEntity, Map<class_2940<?>, Object> entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
        this.defaults = new HashMap<>(entries);
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        // Ids here come from one counter shared by all classes, while Minecraft numbers each
        // entity class's values after those of its superclasses.
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) entry(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!Objects.equals(entry(data), value)) {
            entries.put(data, value);
            trackedEntity.method_5674(data);
        }
    }

    /** The values that differ from their defaults, as a spawned entity's first update carries them; null if none. */
    public List<class_7834<?>> method_46357() {
        List<class_7834<?>> changed = new ArrayList<>();
        entries.forEach((data, value) -> {
            if (!Objects.equals(defaults.get(data), value)) {
                changed.add(serialized(data, value));
            }
        });
        return changed.isEmpty() ? null : changed;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_7834<T> serialized(class_2940<T> data, Object value) {
        return new class_7834<>(data, (T) value);
    }

    /** A client taking the values it is sent. */
    public void method_12779(List<class_7834<?>> updated) {
        for (class_7834<?> entry : updated) {
            entry(entry.data());
            entries.put(entry.data(), entry.value());
            // Minecraft also hands the owner the whole list in one further callback after this
            // loop, which this stub does not.
            trackedEntity.method_5674(entry.data());
        }
    }

    private Object entry(class_2940<?> data) {
        if (!entries.containsKey(data)) {
            throw new IllegalArgumentException("Data value id not registered: " + data.id());
        }
        return entries.get(data);
    }

    public record class_7834<T>(class_2940<T> data, T value) {
    }

    public static class class_9222 {
        private final class_9221 entity;
        private final Map<class_2940<?>, Object> entries = new HashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            // A value added twice quietly replaces the first here, where Minecraft's builder
            // throws on a duplicate id.
            entries.put(data, value);
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(entity, entries);
        }
    }
}
