// Stand-in for the Paper API (org.bukkit.event.Listener), not the real thing.
package org.bukkit.event;

public interface Listener {
}
