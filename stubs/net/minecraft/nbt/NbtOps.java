// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * Codecs over NBT. Booleans are bytes; a list whose elements have different types keeps each one
 * in a compound under the empty key, and reading unwraps them again.
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    /**
     * The tag type follows the number's class here, while the game's NbtOps turns any number given
     * to createNumeric into a DoubleTag and keeps the narrower types for createByte, createInt and
     * the like.
     */
    @Override
    public Tag createNumeric(Number value) {
        if (value instanceof Byte b) {
            return ByteTag.valueOf(b);
        }
        if (value instanceof Short s) {
            return ShortTag.valueOf(s);
        }
        if (value instanceof Integer i) {
            return IntTag.valueOf(i);
        }
        if (value instanceof Long l) {
            return LongTag.valueOf(l);
        }
        if (value instanceof Float f) {
            return FloatTag.valueOf(f);
        }
        return DoubleTag.valueOf(value.doubleValue());
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        List<Tag> items = values.toList();
        // This always builds a ListTag, while the game gives a byte, int or long array tag when
        // every element is that number type, and in a mixed list it adds ordinary compounds
        // unwrapped, wrapping only other tags and compounds shaped like a wrapper.
        boolean mixed = items.stream().map(Tag::getId).distinct().count() > 1;
        ListTag list = new ListTag();
        for (Tag item : items) {
            if (mixed) {
                CompoundTag wrapper = new CompoundTag();
                wrapper.put("", item);
                list.add(wrapper);
            } else {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach((key, value) -> {
            if (value.getId() != Tag.TAG_END) {
                tag.put(key, value);
            }
        });
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag number ? DataResult.success(number.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag string ? DataResult.success(string.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag number ? DataResult.success(number.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list) {
            return DataResult.success(list.stream().map(item -> item instanceof CompoundTag wrapper && wrapper.size() == 1
                    && wrapper.contains("") ? wrapper.get("") : item));
        }
        if (input instanceof ByteArrayTag array) {
            byte[] bytes = array.getAsByteArray();
            return DataResult.success(IntStream.range(0, bytes.length).mapToObj(i -> ByteTag.valueOf(bytes[i])));
        }
        if (input instanceof IntArrayTag array) {
            return DataResult.success(IntStream.of(array.getAsIntArray()).mapToObj(IntTag::valueOf));
        }
        if (input instanceof LongArrayTag array) {
            return DataResult.success(LongStream.of(array.getAsLongArray()).mapToObj(LongTag::valueOf));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Tag> entries = new LinkedHashMap<>();
            compound.getAllKeys().forEach(key -> entries.put(key, compound.get(key)));
            return DataResult.success(entries);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, U> entries = new LinkedHashMap<>();
            compound.getAllKeys().forEach(key -> entries.put(key, convertTo(outOps, compound.get(key))));
            return outOps.createMap(entries);
        }
        if (input instanceof StringTag string) {
            return outOps.createString(string.getAsString());
        }
        if (input instanceof NumericTag number) {
            return outOps.createNumeric(number.getAsNumber());
        }
        DataResult<Stream<Tag>> items = getStream(input);
        if (items.isSuccess()) {
            return outOps.createList(items.getOrThrow().map(item -> convertTo(outOps, item)));
        }
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
