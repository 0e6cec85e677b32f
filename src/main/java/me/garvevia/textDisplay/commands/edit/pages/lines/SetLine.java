/*
 * Sets the text of a line on a page of an interactable display through its builder, then refreshes
 * player pages.
 */
package me.garvevia.textDisplay.commands.edit.pages.lines;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.management.InteractableDisplay;

public class SetLine implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        int page = context.getArgument("page_number", int.class);
        int lineNumber = context.getArgument("line_number", int.class);
        // These argument names must match the ones registered for this command node, or
        // getArgument throws IllegalArgumentException.
        String text = context.getArgument("text", String.class);

        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;

        // There are no range checks here. Page and line numbers reach setLine as typed, and the
        // sender gets no confirmation.
        interactableDisplay.builder().setLine(page, lineNumber, text);
        interactableDisplay.refreshPlayerPages();

        return Command.SINGLE_SUCCESS;
    }
}
