// Stand-in for the Paper API (org.bukkit.Color), not the real thing.
package org.bukkit;

/**
 * No equals or hashCode, so equal colours compare unequal, unlike Bukkit.
 */
public class Color {
    private final int alpha, red, green, blue;

    private Color(int alpha, int red, int green, int blue) {
        for (int component : new int[]{alpha, red, green, blue}) {
            if (component < 0 || component > 255) throw new IllegalArgumentException("Colour component " + component + " is not between 0 and 255");
        }
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromARGB(int alpha, int red, int green, int blue) {
        return new Color(alpha, red, green, blue);
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(255, red, green, blue);
    }

    public int getAlpha() {
        return alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    @Override
    public String toString() {
        // Decimal, unlike Bukkit's hexadecimal form.
        return "ARGB(" + alpha + ", " + red + ", " + green + ", " + blue + ")";
    }
}
