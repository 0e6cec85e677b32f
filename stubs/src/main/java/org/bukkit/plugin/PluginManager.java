// Stand-in for the Paper API (org.bukkit.plugin.PluginManager), not the real thing: plugins, permissions, and
// events passed to each @EventHandler method whose one parameter is the event's class.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public class PluginManager {
    private record Handler(Listener listener, Method method, Plugin plugin) {}

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Permission> permissions = new HashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    public void disablePlugins() {
        // These run in enable order; Bukkit disables plugins in reverse order.
        plugins.values().forEach(Plugin::onDisable);
    }

    public void addPermission(Permission permission) {
        permissions.put(permission.getName(), permission);
    }

    public Permission getPermission(String name) {
        return permissions.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Paper also finds a listener's non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Handler(listener, method, plugin));
        }
    }

    // An exception in a handler is logged, as a server does, and the other handlers still run
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            // Only an event of exactly the parameter's class matches, and handlers run in
            // registration order with no priorities.
            if (handler.method().getParameterTypes()[0] != event.getClass()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                handler.plugin().getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
            }
        }
    }
}
