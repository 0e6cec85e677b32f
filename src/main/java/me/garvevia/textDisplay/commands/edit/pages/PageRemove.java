/*
 * Deletes one page from an interactable display, then refreshes player pages. Page numbers of zero
 * or below are rejected before the display is looked up. Both that rejection and a successful
 * removal reply to the sender with a language-file message.
 */
package me.garvevia.textDisplay.commands.edit.pages;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.management.InteractableDisplay;
import me.garvevia.textDisplay.utility.ComponentUtilities;

public class PageRemove implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        String id = context.getArgument("id", String.class);

        int page = context.getArgument("page_number", int.class);

        // For example, page_number 0 or -1 sends the page_zero_delete message and stops, while 2
        // goes on to removePage(2).
        if(page <= 0) {
            source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("page_zero_delete"), source.getExecutor()));
            return Command.SINGLE_SUCCESS;
        }

        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        // An unknown id ends silently: no message, and success is returned.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;

        interactableDisplay.builder().removePage(page);
        // The refresh is called after removePage, so it runs once the page is already gone.
        interactableDisplay.refreshPlayerPages();

        source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("page_remove"), source.getExecutor()));

        return Command.SINGLE_SUCCESS;
    }
}
