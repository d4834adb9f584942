// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core.component;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;

/** A kind of data an item stack can carry; persistent ones have a codec and are saved with the stack. */
public interface DataComponentType<T> {
    @Nullable
    Codec<T> codec();

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() {
            Codec<T> codec = this.codec;
            return new DataComponentType<>() {
                @Override
                public Codec<T> codec() {
                    return codec;
                }

                @Override
                public String toString() {
                    return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
                }
            };
        }
    }
}
