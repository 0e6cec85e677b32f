// Stand-in for the Paper API (org.bukkit.NamespacedKey), not the real thing.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) {
        // Unlike Bukkit, validates nothing.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}
