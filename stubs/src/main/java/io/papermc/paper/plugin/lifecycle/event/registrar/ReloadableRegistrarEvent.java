// Stand-in for the Paper API (io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent), not the real thing.
package io.papermc.paper.plugin.lifecycle.event.registrar;

public record ReloadableRegistrarEvent<R>(R registrar) {
}
