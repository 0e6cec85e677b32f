/*
 * Turns a single typed word into a TextDisplay.TextAlignment through Paper's custom argument
 * support. The client only sees the plain word type from getNativeType; Paper passes that word to
 * convert, and the alignment edit command reads the resulting enum back with getArgument. Tab
 * completion offers each enum constant in lower case.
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

import org.bukkit.entity.TextDisplay;
import org.jetbrains.annotations.NotNull;

public class AlignmentTypeArgument implements CustomArgumentType.Converted<TextDisplay.TextAlignment, String> {
    @Override
    public TextDisplay.@NotNull TextAlignment convert(String nativeType) throws CommandSyntaxException {
        try {
            // Upper-casing makes the match case-insensitive, so left, Left and LEFT all resolve to
            // LEFT. The fixed English locale keeps the result from depending on the server's
            // default locale.
            return TextDisplay.TextAlignment.valueOf(nativeType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException ignored) {
            // valueOf throws IllegalArgumentException for an unknown name, such as middle. It
            // becomes a syntax error, so the player sees a red message that quotes the bad word.
            Message message = MessageComponentSerializer.message().serialize(Component.text("Invalid alignment type: %s!".formatted(nativeType), NamedTextColor.RED));
            throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
        }
    }

    @Override
    public @NotNull ArgumentType<String> getNativeType() {
        return StringArgumentType.word();
    }

    /**
     * The class holds no state, so each call's fresh instance behaves the same.
     */
    public static @NotNull AlignmentTypeArgument alignmentArg() {
        return new AlignmentTypeArgument();
    }

    @Override
    public <S> @NotNull CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        for (TextDisplay.TextAlignment alignmentType : TextDisplay.TextAlignment.values()) {
            builder.suggest(alignmentType.name().toLowerCase(Locale.ROOT));
        }
        return builder.buildFuture();
    }
}
