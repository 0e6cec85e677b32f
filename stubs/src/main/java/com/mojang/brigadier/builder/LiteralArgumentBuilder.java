// Stand-in for Mojang's Brigadier (com.mojang.brigadier.builder.LiteralArgumentBuilder), not the real thing.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public LiteralCommandNode<S> build() {
        // The node's redirect is always null here, unlike Brigadier, which passes on the builder's
        // redirect.
        return withChildren(new LiteralCommandNode<>(literal, command, requirement, null));
    }
}
