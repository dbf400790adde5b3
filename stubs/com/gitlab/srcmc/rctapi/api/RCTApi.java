// Stand-in for the RCT API's RCTApi: one instance per mod id, each with its event context.
package com.gitlab.srcmc.rctapi.api;

import com.gitlab.srcmc.rctapi.api.events.EventContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RCTApi {
    private static final Map<String, RCTApi> INSTANCES = new ConcurrentHashMap<>();

    private final EventContext eventContext = new EventContext();

    public static RCTApi getInstance(String id) {
        return INSTANCES.computeIfAbsent(id, key -> new RCTApi());
    }

    public EventContext getEventContext() {
        return eventContext;
    }
}
