/*
 * Handles the rotation edit command. It reads the id, the axis parsed by RotationTypeArgument and
 * a float angle, then sends the angle to the builder method for that axis on the display found in
 * chunkAdmin.
 */
package me.garvevia.textDisplay.commands.edit;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.commands.arguments.RotationTypeArgument;
import me.garvevia.textDisplay.management.InteractableDisplay;

public class Rotation implements Command<CommandSourceStack> {
    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = context.getArgument("id", String.class);
        RotationTypeArgument.RotationType rotation = context.getArgument("type", RotationTypeArgument.RotationType.class);
        // The angle goes to the builder exactly as typed, with no conversion or wrapping here.
        float degree = context.getArgument("degree", float.class);
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        // An unknown id returns success without rotating anything.
        if(interactableDisplay == null) return Command.SINGLE_SUCCESS;
        // Each RotationType constant selects exactly one builder method, so a single call changes
        // one axis only.
        switch(rotation) {
            case YAW -> interactableDisplay.builder().changeYaw(degree);
            case ROLL -> interactableDisplay.builder().changeRoll(degree);
            case PITCH -> interactableDisplay.builder().changePitch(degree);
            // Reached only by a constant without a case, and then it changes nothing.
            default -> {
                return Command.SINGLE_SUCCESS;
            }
        }
        return Command.SINGLE_SUCCESS;
    }
}
