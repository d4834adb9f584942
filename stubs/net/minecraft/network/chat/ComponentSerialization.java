// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.ResourceLocation;

/**
 * Text components as data: a string (literal text), a non-empty list (the first element with the
 * others appended), or an object with "text" or "translate" (+ "with", "fallback"), the style keys
 * (color, bold, italic, underlined, strikethrough, obfuscated, font) and "extra". Anything else is
 * an error.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            return read(ops, input).map(component -> component);
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) {
            return DataResult.success(write(ops, input));
        }
    };

    private ComponentSerialization() {
    }

    private static <T> DataResult<MutableComponent> read(DynamicOps<T> ops, T input) {
        DataResult<String> text = ops.getStringValue(input);
        if (text.isSuccess()) {
            return DataResult.success(Component.literal(text.getOrThrow()));
        }
        DataResult<List<MutableComponent>> list = ops.getStream(input).flatMap(stream -> readList(ops, stream.toList()));
        if (list.isSuccess()) {
            List<MutableComponent> parts = list.getOrThrow();
            MutableComponent first = parts.get(0).copy();
            parts.subList(1, parts.size()).forEach(first::append);
            return DataResult.success(first);
        }
        if (list.isError() && ops.getStream(input).isSuccess()) {
            return DataResult.error(() -> list.error().orElseThrow().message());
        }
        return ops.getMap(input).flatMap(map -> readObject(ops, map));
    }

    private static <T> DataResult<List<MutableComponent>> readList(DynamicOps<T> ops, List<T> items) {
        if (items.isEmpty()) {
            return DataResult.error(() -> "List must have contents");
        }
        List<MutableComponent> parts = new ArrayList<>();
        for (T item : items) {
            DataResult<MutableComponent> part = read(ops, item);
            if (part.isError()) {
                return DataResult.error(() -> part.error().orElseThrow().message());
            }
            parts.add(part.getOrThrow());
        }
        return DataResult.success(parts);
    }

    private static <T> DataResult<MutableComponent> readObject(DynamicOps<T> ops, Map<String, T> map) {
        MutableComponent component;
        if (map.containsKey("text")) {
            DataResult<String> text = ops.getStringValue(map.get("text"));
            if (text.isError()) {
                return DataResult.error(() -> text.error().orElseThrow().message());
            }
            component = Component.literal(text.getOrThrow());
        } else if (map.containsKey("translate")) {
            DataResult<String> key = ops.getStringValue(map.get("translate"));
            if (key.isError()) {
                return DataResult.error(() -> key.error().orElseThrow().message());
            }
            List<Object> args = new ArrayList<>();
            if (map.containsKey("with")) {
                DataResult<List<T>> with = ops.getStream(map.get("with")).map(stream -> stream.toList());
                if (with.isError()) {
                    return DataResult.error(() -> with.error().orElseThrow().message());
                }
                // A string argument becomes a literal component here, while the game keeps plain
                // strings, numbers and booleans as they are, so equals can differ.
                for (T item : with.getOrThrow()) {
                    DataResult<Number> number = ops.getNumberValue(item);
                    DataResult<MutableComponent> arg = read(ops, item);
                    if (arg.isSuccess()) {
                        args.add(arg.getOrThrow());
                    } else if (number.isSuccess()) {
                        args.add(number.getOrThrow());
                    } else {
                        return DataResult.error(() -> arg.error().orElseThrow().message());
                    }
                }
            }
            // The "fallback" key is neither read nor written here; the game keeps it and shows it
            // when the key has no translation.
            component = Component.translatable(key.getOrThrow(), args.toArray());
        } else {
            // Objects with only score, selector, keybind or nbt contents fail here; the game reads
            // those kinds of components as well.
            return DataResult.error(() -> "No text or translate key in " + map.keySet());
        }
        DataResult<Style> style = readStyle(ops, map);
        if (style.isError()) {
            return DataResult.error(() -> style.error().orElseThrow().message());
        }
        component.setStyle(style.getOrThrow());
        if (map.containsKey("extra")) {
            DataResult<List<MutableComponent>> extra = ops.getStream(map.get("extra")).flatMap(stream -> readList(ops, stream.toList()));
            if (extra.isError()) {
                return DataResult.error(() -> extra.error().orElseThrow().message());
            }
            extra.getOrThrow().forEach(component::append);
        }
        return DataResult.success(component);
    }

    /**
     * Only color, the five flags and font are read; other style keys such as insertion or click
     * and hover events are skipped silently, where the game reads them into the style.
     */
    private static <T> DataResult<Style> readStyle(DynamicOps<T> ops, Map<String, T> map) {
        Style style = Style.EMPTY;
        if (map.containsKey("color")) {
            DataResult<TextColor> color = ops.getStringValue(map.get("color")).flatMap(TextColor::parseColor);
            if (color.isError()) {
                return DataResult.error(() -> color.error().orElseThrow().message());
            }
            style = style.withColor(color.getOrThrow());
        }
        String[] flags = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};
        for (String flag : flags) {
            if (!map.containsKey(flag)) {
                continue;
            }
            DataResult<Boolean> value = ops.getBooleanValue(map.get(flag));
            if (value.isError()) {
                return DataResult.error(() -> value.error().orElseThrow().message());
            }
            boolean on = value.getOrThrow();
            style = switch (flag) {
                case "bold" -> style.withBold(on);
                case "italic" -> style.withItalic(on);
                case "underlined" -> style.withUnderlined(on);
                case "strikethrough" -> style.withStrikethrough(on);
                default -> style.withObfuscated(on);
            };
        }
        if (map.containsKey("font")) {
            Optional<ResourceLocation> font = ops.getStringValue(map.get("font")).result().map(ResourceLocation::tryParse);
            if (font.isEmpty()) {
                return DataResult.error(() -> "Not a valid font id: " + map.get("font"));
            }
            style = style.withFont(font.get());
        }
        return DataResult.success(style);
    }

    /** A plain literal is written as a string, everything else as an object. */
    private static <T> T write(DynamicOps<T> ops, Component component) {
        MutableComponent mutable = component instanceof MutableComponent m ? m : component.copy();
        Style style = component.getStyle();
        if (mutable.getText() != null && style.isEmpty() && component.getSiblings().isEmpty()) {
            return ops.createString(mutable.getText());
        }
        Map<String, T> map = new LinkedHashMap<>();
        if (mutable.getText() != null) {
            map.put("text", ops.createString(mutable.getText()));
        } else {
            map.put("translate", ops.createString(mutable.getKey()));
            if (mutable.getArgs().length > 0) {
                List<T> args = new ArrayList<>();
                for (Object arg : mutable.getArgs()) {
                    args.add(arg instanceof Component c ? write(ops, c)
                            : arg instanceof Number n ? ops.createNumeric(n) : ops.createString(String.valueOf(arg)));
                }
                map.put("with", ops.createList(args.stream()));
            }
        }
        if (style.getColor() != null) {
            map.put("color", ops.createString(style.getColor().serialize()));
        }
        // Only true flags are written; the game also writes a flag explicitly set to false.
        if (style.isBold()) {
            map.put("bold", ops.createBoolean(true));
        }
        if (style.isItalic()) {
            map.put("italic", ops.createBoolean(true));
        }
        if (style.isUnderlined()) {
            map.put("underlined", ops.createBoolean(true));
        }
        if (style.isStrikethrough()) {
            map.put("strikethrough", ops.createBoolean(true));
        }
        if (style.isObfuscated()) {
            map.put("obfuscated", ops.createBoolean(true));
        }
        if (style.getFont() != null) {
            map.put("font", ops.createString(style.getFont().toString()));
        }
        if (!component.getSiblings().isEmpty()) {
            map.put("extra", ops.createList(component.getSiblings().stream().map(sibling -> write(ops, sibling))));
        }
        return ops.createMap(map);
    }
}
