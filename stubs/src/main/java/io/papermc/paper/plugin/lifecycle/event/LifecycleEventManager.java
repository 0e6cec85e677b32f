// Stand-in for the Paper API (io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager), not the real thing.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class LifecycleEventManager<O> {
    private final Map<LifecycleEventType<?>, List<Consumer<Object>>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> void registerEventHandler(LifecycleEventType<E> type, Consumer<? super E> handler) {
        // Handlers run in registration order, without the priority and monitor settings Paper
        // offers.
        handlers.computeIfAbsent(type, key -> new ArrayList<>()).add((Consumer<Object>) handler);
    }

    // Host: runs the handlers of that type
    public <E> void fire(LifecycleEventType<E> type, E event) {
        handlers.getOrDefault(type, List.of()).forEach(handler -> handler.accept(event));
    }
}
