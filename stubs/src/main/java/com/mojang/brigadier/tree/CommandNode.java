// Stand-in for Mojang's Brigadier (com.mojang.brigadier.tree.CommandNode), not the real thing: a literal when it
// has no argument type, else an argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * A concrete class, unlike Brigadier's abstract CommandNode, whose literal and argument kinds are
 * separate subclasses.
 */
public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> customSuggestions;
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> customSuggestions, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        this.name = name;
        this.type = type;
        this.customSuggestions = customSuggestions;
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    // A child whose name already stands here merges into it
    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = children.get(node.getName());
        if (child == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null) child.command = node.getCommand();
        node.getChildren().forEach(child::addChild);
    }

    /**
     * Returns the parsed value, where Brigadier's parse takes a CommandContextBuilder and records
     * the argument in it.
     */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        return type.parse(reader);
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        return customSuggestions != null ? customSuggestions.getSuggestions(context, builder) : type.listSuggestions(context, builder);
    }
}
