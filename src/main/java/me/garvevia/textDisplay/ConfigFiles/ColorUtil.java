/*
 * Turns MiniMessage-formatted strings, such as "<#f51432>text", into Adventure components that can
 * be sent or displayed.
 */
package me.garvevia.textdisplay.ConfigFiles;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.jetbrains.annotations.NotNull;

public class ColorUtil {

    public static Component colored(@NotNull String text) {
        return MiniMessage.miniMessage().deserialize(text);
    }
}
