// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;

/** Free-form NBT on a stack (the "custom_data" component). Immutable: changes make a new one. */
public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    /** A compound, or its SNBT text. */
    public static final Codec<CustomData> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<CustomData> parse(DynamicOps<T> ops, T input) {
            DataResult<String> text = ops.getStringValue(input);
            if (text.isSuccess()) {
                try {
                    return DataResult.success(new CustomData(TagParser.parseTag(text.getOrThrow())));
                } catch (CommandSyntaxException e) {
                    return DataResult.error(e::getMessage);
                }
            }
            Tag tag = ops.convertTo(NbtOps.INSTANCE, input);
            return tag instanceof CompoundTag compound ? DataResult.success(new CustomData(compound))
                    : DataResult.error(() -> "Not a compound tag: " + tag);
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CustomData input) {
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input.tag));
        }
    };

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    public static CustomData of(CompoundTag tag) {
        return new CustomData(tag.copy());
    }

    /** Applies the change to a copy of the stack's data and stores it; data left empty removes the component. */
    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData data = stack.getOrDefault(type, EMPTY).update(updater);
        if (data.tag.isEmpty()) {
            stack.remove(type);
        } else {
            stack.set(type, data);
        }
    }

    public CustomData update(Consumer<CompoundTag> updater) {
        CompoundTag copy = tag.copy();
        updater.accept(copy);
        return new CustomData(copy);
    }

    public CompoundTag copyTag() {
        return tag.copy();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CustomData data && data.tag.equals(tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return tag.toString();
    }
}
