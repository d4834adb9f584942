// Stand-in for Brigadier: only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType extends BoundedArgument<Double> {
    private DoubleArgumentType(double minimum, double maximum) {
        super("Double", minimum, maximum);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    Double read(StringReader reader) throws CommandSyntaxException {
        return reader.readDouble();
    }
}
