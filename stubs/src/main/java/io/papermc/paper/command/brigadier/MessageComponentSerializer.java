// Stand-in for the Paper API (io.papermc.paper.command.brigadier.MessageComponentSerializer), not the real thing.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.Message;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class MessageComponentSerializer {
    public static MessageComponentSerializer message() {
        return new MessageComponentSerializer();
    }

    public Message serialize(Component component) {
        // Flattens the component to plain text, dropping the styling that Paper keeps.
        String text = PlainTextComponentSerializer.plainText().serialize(component);
        return () -> text;
    }
}
