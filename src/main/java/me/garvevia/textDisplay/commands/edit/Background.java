/*
 * Sets a display's background colour from one of several literal branches of the command. The
 * literal is taken from a fixed position in the parsed node path. Each branch reads only the
 * integer arguments it needs and passes the resulting Bukkit Color to the display's builder.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.management.InteractableDisplay;

import org.bukkit.Color;

public class Background implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        // The fourth parsed node, at index 3, must be the colour literal. Adding or removing a
        // node before it in the command tree would shift this index and select the wrong branch.
        String colorType = context.getNodes().get(3).getNode().getName();
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;
        switch(colorType.toLowerCase()) {
            case "argb" -> {
                // Bukkit's Color factories throw IllegalArgumentException for any channel outside
                // 0 to 255.
                int alpha = context.getArgument("alpha", Integer.class);
                int red = context.getArgument("red", Integer.class);
                int green = context.getArgument("green", Integer.class);
                int blue = context.getArgument("blue", Integer.class);
                interactableDisplay.builder().backgroundColor(Color.fromARGB(alpha, red, green, blue));
            }
            case "rgb" -> {
                int red = context.getArgument("red", Integer.class);
                int green = context.getArgument("green", Integer.class);
                int blue = context.getArgument("blue", Integer.class);
                interactableDisplay.builder().backgroundColor(Color.fromRGB(red, green, blue));
            }
            // invisible sets fixed black with alpha 25. Any other literal falls to black with
            // alpha 63. Neither branch reads colour arguments.
            case "invisible" -> interactableDisplay.builder().backgroundColor(Color.fromARGB(25, 0, 0 ,0));
            default -> interactableDisplay.builder().backgroundColor(Color.fromARGB(63, 0, 0, 0));
        }

        return Command.SINGLE_SUCCESS;
    }
}
