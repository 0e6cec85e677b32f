/*
 * Handles the billboard edit command. It reads the id and the parsed billboard mode, finds the
 * display through chunkAdmin, and applies the mode with the builder's changeBillboard.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.management.InteractableDisplay;

import org.bukkit.entity.Display;

public class Billboard implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        Display.Billboard billboard = context.getArgument("type", Display.Billboard.class);
        // Here TextDisplay is the plugin class, since the Bukkit Display type is imported instead
        // of Bukkit TextDisplay.
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        // A missing display ends the command quietly and still returns success.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;
        // Each case passes its own constant, so in effect the parsed value is forwarded unchanged.
        switch(billboard) {
            case FIXED -> interactableDisplay.builder().changeBillboard(Display.Billboard.FIXED);
            case VERTICAL -> interactableDisplay.builder().changeBillboard(Display.Billboard.VERTICAL);
            case HORIZONTAL -> interactableDisplay.builder().changeBillboard(Display.Billboard.HORIZONTAL);
            case CENTER -> interactableDisplay.builder().changeBillboard(Display.Billboard.CENTER);
            // A constant without a case here leaves the billboard as it was.
            default -> {
                return Command.SINGLE_SUCCESS;
            }
        }
        return Command.SINGLE_SUCCESS;
    }
}
