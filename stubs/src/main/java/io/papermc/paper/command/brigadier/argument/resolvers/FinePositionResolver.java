// Stand-in for the Paper API (io.papermc.paper.command.brigadier.argument.resolvers.FinePositionResolver), not the real thing.
package io.papermc.paper.command.brigadier.argument.resolvers;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.math.FinePosition;

public interface FinePositionResolver {
    FinePosition resolve(CommandSourceStack source);
}
