/*
 * Handles the display scale edit command. It reads the id and two float arguments and passes them,
 * width then height, to the builder of the display found in chunkAdmin.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.management.InteractableDisplay;

public class DisplayScale implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        // CommandContext.getArgument maps float.class to Float. These names must be registered as
        // float arguments, or the call throws IllegalArgumentException.
        float width = context.getArgument("width", float.class);
        float height = context.getArgument("height", float.class);
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        // An unknown id returns success and changes nothing.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;
        interactableDisplay.builder().changeDisplayScale(width, height);
        return Command.SINGLE_SUCCESS;
    }
}
