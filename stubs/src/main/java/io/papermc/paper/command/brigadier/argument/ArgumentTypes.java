// Stand-in for the Paper API (io.papermc.paper.command.brigadier.argument.ArgumentTypes), not the real thing.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import io.papermc.paper.command.brigadier.argument.resolvers.FinePositionResolver;
import io.papermc.paper.math.FinePosition;

import net.kyori.adventure.key.InvalidKeyException;
import net.kyori.adventure.key.Key;

import org.bukkit.Location;

public class ArgumentTypes {
    // Three numbers, each may be ~ or ~n: relative to the source's location
    public static ArgumentType<FinePositionResolver> finePosition() {
        return reader -> {
            double[] value = new double[3];
            boolean[] relative = new boolean[3];
            for (int i = 0; i < 3; i++) {
                if (i > 0) {
                    if (!reader.canRead() || reader.peek() != ' ') throw new SimpleCommandExceptionType(() -> "Incomplete (expected 3 coordinates)").create();
                    reader.skip();
                }
                // Only ~ is read as a prefix here, and the vanilla position argument also reads
                // local ^ coordinates.
                relative[i] = reader.canRead() && reader.peek() == '~';
                if (relative[i]) reader.skip();
                if (!relative[i] || reader.canRead() && reader.peek() != ' ') value[i] = reader.readDouble();
            }
            return source -> {
                Location location = source.getLocation();
                return new FinePosition((relative[0] ? location.x() : 0) + value[0], (relative[1] ? location.y() : 0) + value[1], (relative[2] ? location.z() : 0) + value[2]);
            };
        };
    }

    // A namespaced key, in the minecraft namespace when it names none
    public static ArgumentType<Key> key() {
        return reader -> {
            String text = reader.getRemaining().split(" ", 2)[0];
            reader.setCursor(reader.getCursor() + text.length());
            try {
                return Key.key(text);
            } catch (InvalidKeyException e) {
                throw new SimpleCommandExceptionType(() -> "Invalid key " + text).create();
            }
        };
    }
}
