// Stand-in for the Paper API (org.bukkit.plugin.java.JavaPlugin), not the real thing.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
