// Stand-in for Mojang's Brigadier (com.mojang.brigadier.StringReader), not the real thing: reads a typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Function;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /**
     * Accepts any Unicode letter or digit; Brigadier takes only ASCII ones.
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) skip();
        return string.substring(start, cursor);
    }

    private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && "0123456789.-".indexOf(peek()) >= 0) skip();
        String number = string.substring(start, cursor);
        try {
            return parser.apply(number);
        } catch (NumberFormatException e) {
            // Empty input is called invalid and the cursor is not rewound, unlike Brigadier.
            throw new SimpleCommandExceptionType(() -> "Invalid " + kind + " '" + number + "'").create();
        }
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    public float readFloat() throws CommandSyntaxException {
        return readNumber("float", Float::parseFloat);
    }

    public double readDouble() throws CommandSyntaxException {
        return readNumber("double", Double::parseDouble);
    }

    /**
     * No quoted form or Expected bool error here, unlike Brigadier.
     */
    public boolean readBoolean() throws CommandSyntaxException {
        String value = readUnquotedString();
        if (value.equals("true") || value.equals("false")) return Boolean.parseBoolean(value);
        throw new SimpleCommandExceptionType(() -> "Invalid bool, expected true or false but found '" + value + "'").create();
    }
}
