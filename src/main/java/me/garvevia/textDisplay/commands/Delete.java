/*
 * Runs /textdisplay delete <id>. It checks that the display config has an entry for the id, asks
 * the shared chunk administration to delete it, and sends the matching language message to the
 * sender.
 */
package me.garvevia.textDisplay.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.utility.ComponentUtilities;

public class Delete implements Command<CommandSourceStack> {
    @Override
    public int run(final CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final CommandSourceStack source = context.getSource();
        String id = context.getArgument("id", String.class);
        // Existence is checked against the display config file, not against chunkAdmin. delete is
        // therefore called for any id stored on disk, whether or not a live display is currently
        // held for it.
        if (TextDisplayConfig.get().contains(id)) {
            TextDisplay.chunkAdmin.delete(id);
            // The message is built with the executor, which under /execute as can differ from the
            // sender who receives it.
            source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("delete_display_success"), source.getExecutor()));
        } else {
            source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("delete_id_doesnt_exist"), source.getExecutor()));
        }
        // Returned in both branches, so an unknown id is reported through the language message
        // rather than as a command failure.
        return Command.SINGLE_SUCCESS;
    }
}
