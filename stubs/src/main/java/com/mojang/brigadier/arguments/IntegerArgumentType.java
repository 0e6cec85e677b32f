// Stand-in for Mojang's Brigadier (com.mojang.brigadier.arguments.IntegerArgumentType), not the real thing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static ArgumentType<Integer> integer(int min, int max) {
        return reader -> {
            int value = reader.readInt();
            // One message for both bounds; Brigadier words too-low and too-high apart.
            if (value < min || value > max) throw new SimpleCommandExceptionType(() -> "Integer must be between " + min + " and " + max + ", found " + value).create();
            return value;
        };
    }
}
