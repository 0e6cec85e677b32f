// Stand-in for Mojang's Brigadier (com.mojang.brigadier.CommandDispatcher), not the real thing: parses, runs and
// completes a typed line against the command tree. A literal child matching the next word wins, else the argument
// child; a redirect goes on parsing in a child context from its target.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true, null);

    private record Parse<S>(CommandContext<S> context, CommandNode<S> node) {}

    public CommandNode<S> getRoot() {
        return root;
    }

    private Parse<S> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new SimpleCommandExceptionType(() -> "Expected whitespace to end one argument").create();
                reader.skip();
                if (node.getRedirect() != null) {
                    CommandContext<S> child = new CommandContext<>(context.getSource());
                    context.withChild(child);
                    context = child;
                    node = node.getRedirect();
                }
                if (!reader.canRead()) break;
            }
            S source = context.getSource();
            String word = reader.getRemaining().split(" ", 2)[0];
            CommandNode<S> next = node.getChild(word);
            if (next != null && next.isLiteral() && next.canUse(source)) {
                reader.setCursor(reader.getCursor() + word.length());
            } else {
                // Only the first usable argument child is tried. Brigadier tries every child.
                next = node.getChildren().stream().filter(child -> !child.isLiteral() && child.canUse(source)).findFirst()
                        .orElseThrow(UNKNOWN_COMMAND::create);
                context.withArgument(next.getName(), next.parse(reader));
            }
            context.withNode(next);
            node = next;
        }
        return new Parse<>(context, node);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(new StringReader(input), new CommandContext<>(source));
        // An incomplete line gives the same error as an unknown word. Brigadier words these apart.
        if (parse.node().getCommand() == null) throw UNKNOWN_COMMAND.create();
        return parse.node().getCommand().run(parse.context());
    }

    // Suggestions for the last word: the literal children it starts, and the argument child's suggestions,
    // which get the root context; none when the words before it do not parse
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node;
        try {
            node = parse(new StringReader(input.substring(0, start)), context).node();
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        List<String> suggestions = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (!child.isLiteral()) suggestions.addAll(child.listSuggestions(context, new SuggestionsBuilder()).join().getList());
            else if (child.getName().startsWith(input.substring(start))) suggestions.add(child.getName());
        }
        return suggestions;
    }
}
