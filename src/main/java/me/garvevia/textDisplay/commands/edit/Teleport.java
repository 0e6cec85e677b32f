/*
 * Moves an interactable display, found by the id argument in the shared chunk admin, to the
 * coordinates given in the xyz argument. The position is resolved against the command source, and
 * the move itself is handed to changeLocation.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.argument.resolvers.FinePositionResolver;
import io.papermc.paper.math.FinePosition;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.management.InteractableDisplay;

import org.bukkit.Location;

public class Teleport implements Command<CommandSourceStack> {

    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        String id = context.getArgument("id", String.class);

        FinePositionResolver location = context.getArgument("xyz", FinePositionResolver.class);

        // Resolving against the source lets relative coordinates use the source's position. A
        // failed resolve throws CommandSyntaxException out of run.
        double x = location.resolve(source).x();
        double y = location.resolve(source).y();
        double z = location.resolve(source).z();

        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);

        // An unknown id only logs a console warning. The sender gets no reply, and the command
        // still returns success.
        if(interactableDisplay == null) {
            TextDisplay.plugin().getLogger().warning("INTERACTABLE DISPLAY IS NULL");
            return Command.SINGLE_SUCCESS;
        }

        // The world is taken from the command source, not from the display's current location.
        Location teleportTo = new Location(source.getLocation().getWorld(), x, y, z);

        TextDisplay.chunkAdmin.changeLocation(teleportTo, interactableDisplay);

        return Command.SINGLE_SUCCESS;
    }

}
