// Stand-in for the Paper API (io.papermc.paper.command.brigadier.Commands), not the real thing: registers a
// plugin's command as Paper 1.21 does, as "<plugin>:<literal>" and a plain "<literal>" that redirects to it.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public class Commands {
    private final Plugin plugin;
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    public Commands(Plugin plugin, CommandDispatcher<CommandSourceStack> dispatcher) {
        this.plugin = plugin;
        this.dispatcher = dispatcher;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> argumentType) {
        return new RequiredArgumentBuilder<>(name, argumentType);
    }

    /**
     * Returns nothing, unlike Paper's register, which returns the set of labels it registered.
     */
    public void register(LiteralCommandNode<CommandSourceStack> node) {
        String namespace = plugin.getName().toLowerCase(Locale.ROOT);
        CommandNode<CommandSourceStack> copy = new LiteralCommandNode<>(namespace + ":" + node.getName(), node.getCommand(), node.getRequirement(), null);
        node.getChildren().forEach(copy::addChild);
        dispatcher.getRoot().addChild(copy);
        dispatcher.getRoot().addChild(new LiteralCommandNode<>(node.getName(), node.getCommand(), node.getRequirement(), copy));
    }
}
