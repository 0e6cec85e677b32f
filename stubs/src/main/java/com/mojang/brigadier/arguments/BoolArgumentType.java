// Stand-in for Mojang's Brigadier (com.mojang.brigadier.arguments.BoolArgumentType), not the real thing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return StringReader::readBoolean;
    }
}
