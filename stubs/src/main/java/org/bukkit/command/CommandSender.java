// Stand-in for the Paper API (org.bukkit.command.CommandSender), not the real thing: keeps the messages it receives.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class CommandSender {
    private final List<Component> messages = new CopyOnWriteArrayList<>();

    public void sendMessage(Component message) {
        messages.add(message);
    }

    public void sendMessage(String message) {
        sendMessage(Component.text(message));
    }

    // Host: what this sender received
    public List<Component> getMessages() {
        return messages;
    }

    public boolean isOp() {
        return false;
    }

    // A permission that defaults to OP is had by operators
    public boolean hasPermission(String name) {
        Permission permission = Bukkit.getPluginManager().getPermission(name);
        // Unregistered names give false here; Paper grants them to operators.
        return permission != null && permission.getDefault() == PermissionDefault.OP && isOp();
    }
}
