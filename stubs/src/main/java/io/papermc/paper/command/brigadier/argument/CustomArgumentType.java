// Stand-in for the Paper API (io.papermc.paper.command.brigadier.argument.CustomArgumentType), not the real thing.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface CustomArgumentType<T, N> extends ArgumentType<T> {
    ArgumentType<N> getNativeType();

    interface Converted<T, N> extends CustomArgumentType<T, N> {
        T convert(N nativeType) throws CommandSyntaxException;

        @Override
        default T parse(StringReader reader) throws CommandSyntaxException {
            return convert(getNativeType().parse(reader));
        }
    }
}
