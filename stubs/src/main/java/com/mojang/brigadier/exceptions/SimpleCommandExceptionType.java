// Stand-in for Mojang's Brigadier (com.mojang.brigadier.exceptions.SimpleCommandExceptionType), not the real thing.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(this, message);
    }
}
