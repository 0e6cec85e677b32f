/*
 * Reloads the text display configuration, asks the shared chunk admin to rebuild, and confirms to
 * the sender with the rebuild_success language message.
 */
package me.garvevia.textDisplay.commands.reload;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.utility.ComponentUtilities;

public class Rebuild implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        // The reload comes first, so the rebuild runs after the display configuration has been
        // read again.
        TextDisplayConfig.reload();

        TextDisplay.chunkAdmin.rebuild();

        // The message is built with the executor, which under execute-as can be a different entity
        // from the sender who receives it.
        source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("rebuild_success"), source.getExecutor()));

        return Command.SINGLE_SUCCESS;
    }
}
