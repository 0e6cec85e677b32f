// Stand-in for the Paper API (io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents), not the real thing.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;

public class LifecycleEvents {
    public static final LifecycleEventType<ReloadableRegistrarEvent<Commands>> COMMANDS = new LifecycleEventType<>();
}
