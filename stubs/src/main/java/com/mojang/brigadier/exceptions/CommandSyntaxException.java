// Stand-in for Mojang's Brigadier (com.mojang.brigadier.exceptions.CommandSyntaxException), not the real thing.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(SimpleCommandExceptionType type, Message message) {
        // The type is dropped, unlike Brigadier.
        super(message.getString());
    }
}
