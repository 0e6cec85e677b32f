// Stand-in for Mojang's Brigadier (com.mojang.brigadier.builder.ArgumentBuilder), not the real thing.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    // Holds the children, so that a second then() of the same literal merges into the first
    private final CommandNode<S> arguments = new CommandNode<>("", null, null, null, null, null);
    protected Command<S> command;
    protected Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.addChild(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    protected <N extends CommandNode<S>> N withChildren(N node) {
        arguments.getChildren().forEach(node::addChild);
        return node;
    }
}
