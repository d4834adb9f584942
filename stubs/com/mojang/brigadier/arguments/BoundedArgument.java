// Stand-in for Brigadier: only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The bounds check shared by the number argument types. */
abstract class BoundedArgument<T extends Comparable<T>> implements ArgumentType<T> {
    private final String kind;
    private final T minimum;
    private final T maximum;

    BoundedArgument(String kind, T minimum, T maximum) {
        this.kind = kind;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    abstract T read(StringReader reader) throws CommandSyntaxException;

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        T value = read(reader);
        if (value.compareTo(minimum) < 0) {
            reader.setCursor(start);
            throw new CommandSyntaxException(kind + " must not be less than " + minimum + ", found " + value, reader.getString(), start);
        }
        if (value.compareTo(maximum) > 0) {
            reader.setCursor(start);
            throw new CommandSyntaxException(kind + " must not be more than " + maximum + ", found " + value, reader.getString(), start);
        }
        return value;
    }
}
