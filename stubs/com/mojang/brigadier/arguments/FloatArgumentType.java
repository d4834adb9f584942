// Stand-in for Brigadier: only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType extends BoundedArgument<Float> {
    private FloatArgumentType(float minimum, float maximum) {
        super("Float", minimum, maximum);
    }

    public static FloatArgumentType floatArg() {
        return new FloatArgumentType(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    Float read(StringReader reader) throws CommandSyntaxException {
        return reader.readFloat();
    }
}
