// Stand-in for Mojang's Brigadier (com.mojang.brigadier.Message), not the real thing.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
