// Stand-in for Mojang's Brigadier (com.mojang.brigadier.arguments.StringArgumentType), not the real thing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType {
    // Letters, digits and _ - . +
    public static ArgumentType<String> word() {
        return StringReader::readUnquotedString;
    }

    // The rest of the line
    public static ArgumentType<String> greedyString() {
        return reader -> {
            String text = reader.getRemaining();
            reader.setCursor(reader.getCursor() + text.length());
            return text;
        };
    }
}
