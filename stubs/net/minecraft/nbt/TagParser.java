// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads SNBT, e.g. {name:"x",count:3b,list:[1,2],ids:[I;1,2]}. */
public class TagParser {
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    private TagParser(StringReader reader) {
        this.reader = reader;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        CompoundTag tag = parser.readStruct();
        parser.reader.skipWhitespace();
        if (parser.reader.canRead()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    private Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw error("Expected value");
        }
        char c = reader.peek();
        if (c == '{') {
            return readStruct();
        }
        if (c == '[') {
            return readList();
        }
        if (StringReader.isQuotedStringStart(c)) {
            return StringTag.valueOf(reader.readQuotedString());
        }
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            reader.setCursor(start);
            throw error("Expected value");
        }
        return typed(text);
    }

    private static Tag typed(String text) {
        try {
            String body = text.substring(0, text.length() - 1);
            if (FLOAT.matcher(text).matches()) {
                return FloatTag.valueOf(Float.parseFloat(body));
            }
            if (BYTE.matcher(text).matches()) {
                return ByteTag.valueOf(Byte.parseByte(body));
            }
            if (LONG.matcher(text).matches()) {
                return LongTag.valueOf(Long.parseLong(body));
            }
            if (SHORT.matcher(text).matches()) {
                return ShortTag.valueOf(Short.parseShort(body));
            }
            if (INT.matcher(text).matches()) {
                return IntTag.valueOf(Integer.parseInt(text));
            }
            if (DOUBLE.matcher(text).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(body));
            }
            if (DOUBLE_NO_SUFFIX.matcher(text).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(text));
            }
            if (text.equalsIgnoreCase("true")) {
                return ByteTag.valueOf((byte) 1);
            }
            if (text.equalsIgnoreCase("false")) {
                return ByteTag.valueOf((byte) 0);
            }
        } catch (NumberFormatException ignored) {
            // out of range: kept as text, like the game
        }
        return StringTag.valueOf(text);
    }

    private CompoundTag readStruct() throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = reader.readString();
            // An empty key is rejected here, quoted ones too, as in {"":1}; the game only checks
            // that input remains and accepts the empty key.
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw error("Expected key");
            }
            reader.skipWhitespace();
            reader.expect(':');
            tag.put(key, readValue());
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw error("Expected key");
            }
        }
        reader.skipWhitespace();
        reader.expect('}');
        return tag;
    }

    private boolean hasElementSeparator() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private Tag readList() throws CommandSyntaxException {
        if (reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';') {
            return readArray();
        }
        reader.expect('[');
        // Unlike the game, there is no check here that input remains, so "[" at the end fails on
        // the missing ']' instead of with "Expected value".
        reader.skipWhitespace();
        ListTag list = new ListTag();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            Tag value = readValue();
            if (!list.isEmpty() && value.getId() != list.getElementType()) {
                reader.setCursor(start);
                throw error("Can't insert " + typeName(value.getId()) + " into list of " + typeName(list.getElementType()));
            }
            list.add(value);
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw error("Expected value");
            }
        }
        reader.skipWhitespace();
        reader.expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        reader.expect('[');
        int start = reader.getCursor();
        char type = reader.read();
        reader.read();
        // Unlike the game, this does not check that input remains, so "[I;" at the end fails on
        // the missing ']' instead of with "Expected value".
        reader.skipWhitespace();
        int element = switch (type) {
            case 'B' -> Tag.TAG_BYTE;
            case 'I' -> Tag.TAG_INT;
            case 'L' -> Tag.TAG_LONG;
            default -> {
                reader.setCursor(start);
                throw error("Invalid array type '" + type + "'");
            }
        };
        List<Number> values = new ArrayList<>();
        while (reader.canRead() && reader.peek() != ']') {
            int valueStart = reader.getCursor();
            Tag value = readValue();
            if (value.getId() != element) {
                reader.setCursor(valueStart);
                throw error("Can't insert " + typeName(value.getId()) + " into " + typeName(element) + " array");
            }
            values.add(((NumericTag) value).getAsNumber());
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw error("Expected value");
            }
        }
        reader.expect(']');
        return switch (element) {
            case Tag.TAG_BYTE -> {
                byte[] bytes = new byte[values.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i).byteValue();
                }
                yield new ByteArrayTag(bytes);
            }
            case Tag.TAG_INT -> new IntArrayTag(values.stream().mapToInt(Number::intValue).toArray());
            default -> new LongArrayTag(values.stream().mapToLong(Number::longValue).toArray());
        };
    }

    private static String typeName(int id) {
        return switch (id) {
            case Tag.TAG_BYTE -> "TAG_Byte";
            case Tag.TAG_SHORT -> "TAG_Short";
            case Tag.TAG_INT -> "TAG_Int";
            case Tag.TAG_LONG -> "TAG_Long";
            case Tag.TAG_FLOAT -> "TAG_Float";
            case Tag.TAG_DOUBLE -> "TAG_Double";
            case Tag.TAG_STRING -> "TAG_String";
            case Tag.TAG_LIST -> "TAG_List";
            case Tag.TAG_COMPOUND -> "TAG_Compound";
            // An array or other id comes out as TAG_ and its number, e.g. TAG_11, where the game
            // names it, as in TAG_Int_Array.
            default -> "TAG_" + id;
        };
    }
}
