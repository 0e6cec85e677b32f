// Stand-in for Mojang's Brigadier (com.mojang.brigadier.tree.LiteralCommandNode), not the real thing.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        super(literal, null, null, command, requirement, redirect);
    }
}
