/*
 * Accepts a display id as one word and rejects any word the plugin's display configuration does
 * not contain. Command handlers therefore receive only ids that existed when the command was
 * parsed. Suggestions come from the configuration's top-level keys, so players can complete
 * existing ids.
 */
package me.garvevia.textDisplay.commands.arguments;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.papermc.paper.command.brigadier.MessageComponentSerializer;
import io.papermc.paper.command.brigadier.argument.CustomArgumentType;

import java.util.concurrent.CompletableFuture;

import me.garvevia.textDisplay.configuration.TextDisplayConfig;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.jetbrains.annotations.NotNull;

public class IdArgument implements CustomArgumentType.Converted<String, String> {
    @Override
    public @NotNull String convert(@NotNull String nativeType) throws CommandSyntaxException {
        try {
            // A missing id throws IllegalArgumentException on purpose, so it reaches the same
            // catch branch and message as any other failure. A known id is returned unchanged.
            if (!TextDisplayConfig.get().contains(nativeType)) throw new IllegalArgumentException();
            return nativeType;
        } catch (IllegalArgumentException ignored) {
            // The red message repeats the rejected id back to the player.
            Message message = MessageComponentSerializer.message().serialize(Component.text("Invalid id %s!".formatted(nativeType), NamedTextColor.RED));
            throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
        }
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Delegates to the interface default, which reads a word through getNativeType and then
        // runs convert above.
        return CustomArgumentType.Converted.super.parse(reader);
    }

    public static @NotNull IdArgument id() {
        return new IdArgument();
    }

    @Override
    public @NotNull ArgumentType<String> getNativeType() {
        // A word argument stops at whitespace, so ids containing spaces cannot be typed here.
        return StringArgumentType.word();
    }

    @Override
    public <S> @NotNull CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // getKeys(false) lists only top-level keys, so nested entries are never offered as
        // suggestions.
        TextDisplayConfig.get().getKeys(false).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
