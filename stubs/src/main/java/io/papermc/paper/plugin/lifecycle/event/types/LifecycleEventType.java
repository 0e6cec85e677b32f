// Stand-in for the Paper API (io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType), not the real thing.
package io.papermc.paper.plugin.lifecycle.event.types;

public final class LifecycleEventType<E> {
}
