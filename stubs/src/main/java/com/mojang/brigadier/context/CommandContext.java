// Stand-in for Mojang's Brigadier (com.mojang.brigadier.context.CommandContext), not the real thing.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private CommandContext<S> child;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public CommandContext<S> getChild() {
        return child;
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return nodes;
    }

    // int.class, float.class and boolean.class match their boxed values
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }

    /**
     * These with-methods change the context in place, unlike Brigadier, where CommandContext
     * cannot be changed and such methods belong to CommandContextBuilder.
     */
    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public void withNode(CommandNode<S> node) {
        nodes.add(new ParsedCommandNode<>(node));
    }

    public void withChild(CommandContext<S> child) {
        this.child = child;
    }
}
