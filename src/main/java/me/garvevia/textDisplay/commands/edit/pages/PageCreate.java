/*
 * Appends a new page to an existing interactable display and tells the sender it was created. The
 * display is fetched from the shared chunk admin by the id argument, and the new page is handed to
 * its builder.
 */
package me.garvevia.textDisplay.commands.edit.pages;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.ArrayList;
import java.util.List;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.LangConfig;
import me.garvevia.textDisplay.management.InteractableDisplay;
import me.garvevia.textDisplay.utility.ComponentUtilities;

public class PageCreate implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        String id = context.getArgument("id", String.class);

        int page = context.getArgument("page_number", int.class);

        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        // An unknown id returns quietly with no message to the sender.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;

        // The page starts with one placeholder line. The line is wrapped in an ArrayList so the
        // list can be changed, which the one List.of returns cannot.
        interactableDisplay.builder().createPage(new ArrayList<>(List.of("Blank Page")));

        source.getSender().sendMessage(ComponentUtilities.setMessage(LangConfig.get().getString("page_create"), source.getExecutor()));

        return Command.SINGLE_SUCCESS;
    }
}
