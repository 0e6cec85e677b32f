/*
 * Runs /textdisplay create <id>. It asks the shared chunk administration to create a display with
 * that id at the command source's location, then sends the sender one of two language messages
 * depending on the result.
 */
package me.garvevia.textDisplay.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.utility.ComponentUtilities;

public class Create implements Command<CommandSourceStack> {
    @Override
    public int run(final CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final CommandSourceStack source = context.getSource();
        String id = context.getArgument("id", String.class);
        // A false result leads to the message saying the id already exists. The position comes
        // from the command source, so a run through /execute positioned places the display there.
        boolean created = TextDisplay.chunkAdmin.create(source.getLocation(), id);
        if (created) {
            // setMessage receives the executor, not the sender; under /execute as the two can be
            // different entities.
            source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("create_display_success"), source.getExecutor()));
        } else {
            source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("create_exist_already"), source.getExecutor()));
        }
        // Returned in both branches, so Brigadier counts a taken id as a successful run.
        return Command.SINGLE_SUCCESS;
    }
}
