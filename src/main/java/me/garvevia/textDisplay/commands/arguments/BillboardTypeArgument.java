/*
 * Turns a single typed word into a Display.Billboard for Paper's custom argument system. Brigadier
 * parses a plain word, convert maps it to the enum, and the billboard edit command reads that enum
 * with getArgument. Suggestions list each billboard constant in lower case.
 */
package me.garvevia.textDisplay.commands.arguments;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.papermc.paper.command.brigadier.MessageComponentSerializer;
import io.papermc.paper.command.brigadier.argument.CustomArgumentType;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Display;
import org.jetbrains.annotations.NotNull;

public class BillboardTypeArgument implements CustomArgumentType.Converted<Display.Billboard, String> {
    @Override
    public Display.@NotNull Billboard convert(String nativeType) throws CommandSyntaxException {
        try {
            // Upper-casing lets vertical or Vertical resolve to VERTICAL. Any word that names no
            // constant makes valueOf throw, and that is handled below.
            return Display.Billboard.valueOf(nativeType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException ignored) {
            // Rethrown as a CommandSyntaxException carrying a red message that quotes the rejected
            // word, so Brigadier reports it as an argument error.
            Message message = MessageComponentSerializer.message().serialize(Component.text("Invalid billboard type: %s!".formatted(nativeType), NamedTextColor.RED));
            throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
        }
    }

    /**
     * Stateless, so a new instance per call is interchangeable with any other.
     */
    public static @NotNull BillboardTypeArgument billboardArg() {
        return new BillboardTypeArgument();
    }

    @Override
    public @NotNull ArgumentType<String> getNativeType() {
        return StringArgumentType.word();
    }

    @Override
    public <S> @NotNull CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        for (Display.Billboard billboardType : Display.Billboard.values()) {
            // Lower-case names are suggested, and convert accepts them because it upper-cases
            // before the lookup.
            builder.suggest(billboardType.name().toLowerCase(Locale.ROOT));
        }
        return builder.buildFuture();
    }
}
