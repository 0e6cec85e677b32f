// Stand-in for the Paper API (io.papermc.paper.math.FinePosition), not the real thing.
package io.papermc.paper.math;

public record FinePosition(double x, double y, double z) {
}
