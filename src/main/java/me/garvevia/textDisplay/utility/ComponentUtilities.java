/*
 * Turns strings into Adventure components, either by parsing MiniMessage tags with italics
 * switched off or as literal text, and turns components back into plain text. The placeholder
 * helpers apply PlaceholderAPI only when that plugin is installed and otherwise leave the text as
 * it is. setMessage combines both steps for player entities.
 */
package me.garvevia.textDisplay.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ComponentUtilities {
    public static Component color(String str) {
        // Without this, a null string would be joined as "null" and rendered as that word.
        if (str == null) str = "";
        // The leading <!italic> tag switches italic off for the whole parsed string.
        return MiniMessage.miniMessage().deserialize("<!italic>" + str);
    }

    public static List<Component> color(@NotNull List<String> list) {
        return list.stream().map(s -> MiniMessage.miniMessage().deserialize("<!italic>" + s)).toList();
    }

    public static List<Component> toComponent(List<String> list) {
        // No tags are parsed here, so any markup shows up literally.
        return list.stream().map(s -> Component.text(s).asComponent()).toList();
    }

    public static Component toComponent(String str) {
        return Component.text(str);
    }

    public static Component toColoredComponent(List<String> list) {
        // Joining with newlines gives one multi-line component; for example, [a, b] becomes "a\nb"
        // before it is parsed.
        String str = String.join("\n", list);
        return color(str);
    }

    public static String toString(Component c) {
        return PlainTextComponentSerializer.plainText().serialize(c);
    }

    public static List<String> addToList(String... str) {
        List<String> list = new ArrayList<>();
        // Unlike the toList results elsewhere in this class, the returned ArrayList can be
        // modified.
        Collections.addAll(list, str);
        return list;
    }

    public static String setPlaceholders(String str, Player player) {
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) str = PlaceholderAPI.setPlaceholders(player, str);
        return str;
    }

    public static List<String> setPlaceholders(List<String> lines, Player player) {
        // Returns the same list when PlaceholderAPI is absent, and otherwise returns a new
        // unmodifiable list.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return lines;
        return lines.stream().map(string -> PlaceholderAPI.setPlaceholders(player, string)).toList();
    }

    public static Component setMessage(String str, Entity entity) {
        // Only players get placeholders resolved, while text for other entities is only colored.
        if(entity.getType() == EntityType.PLAYER) str = setPlaceholders(str, (Player) entity);
        return color(str);
    }
}
