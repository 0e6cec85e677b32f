// Stand-in for Mojang's Brigadier (com.mojang.brigadier.arguments.FloatArgumentType), not the real thing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class FloatArgumentType {
    public static ArgumentType<Float> floatArg() {
        return floatArg(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    public static ArgumentType<Float> floatArg(float min, float max) {
        return reader -> {
            float value = reader.readFloat();
            // One message for both bounds; Brigadier words too-low and too-high apart.
            if (value < min || value > max) throw new SimpleCommandExceptionType(() -> "Float must be between " + min + " and " + max + ", found " + value).create();
            return value;
        };
    }
}
