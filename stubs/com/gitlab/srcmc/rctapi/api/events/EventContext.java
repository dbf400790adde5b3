// Stand-in for the RCT API's EventContext: listeners per event, called in order when the event is posted.
package com.gitlab.srcmc.rctapi.api.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventContext {
    private final Map<Events.Type<?>, List<Listener<?>>> listeners = new ConcurrentHashMap<>();

    public <T> void register(Events.Type<T> type, Listener<T> listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> void post(Events.Type<T> type, T value) {
        Event<T> event = new Event<>(value);
        listeners.getOrDefault(type, List.of()).forEach(listener -> ((Listener<T>) listener).handle(event));
    }

    @FunctionalInterface
    public interface Listener<T> {
        void handle(Event<T> event);
    }

    public record Event<T>(T value) {
        public T getValue() {
            return value;
        }
    }
}
