// Stand-in for the Paper API (org.bukkit.event.Event), not the real thing.
package org.bukkit.event;

public abstract class Event {
}
