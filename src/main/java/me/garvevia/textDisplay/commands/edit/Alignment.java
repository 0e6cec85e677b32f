/*
 * Handles the alignment edit command. It reads the display id and the parsed alignment, finds the
 * live display through chunkAdmin, and passes that alignment on to the display's builder.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.management.InteractableDisplay;

import org.bukkit.entity.TextDisplay;

public class Alignment implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        TextDisplay.TextAlignment alignment = context.getArgument("type", TextDisplay.TextAlignment.class);
        // The full name is needed because the imported Bukkit TextDisplay shadows the plugin class
        // that has the same simple name.
        InteractableDisplay interactableDisplay = me.garvevia.textDisplay.TextDisplay.chunkAdmin.get(id);
        // An id that passed IdArgument may still have no entry here. In that case nothing changes,
        // yet the command still reports success.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;
        switch(alignment) {
            case LEFT -> interactableDisplay.builder().changeAlignment(TextDisplay.TextAlignment.LEFT);
            case RIGHT -> interactableDisplay.builder().changeAlignment(TextDisplay.TextAlignment.RIGHT);
            case CENTER -> interactableDisplay.builder().changeAlignment(TextDisplay.TextAlignment.CENTER);
            // Any constant without a case of its own leaves the display unchanged.
            default -> {
                return Command.SINGLE_SUCCESS;
            }
        }
        return Command.SINGLE_SUCCESS;
    }
}
