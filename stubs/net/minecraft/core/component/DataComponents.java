// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;

/** The vanilla item stack components that the mod names, with the codecs that save them. */
public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", builder -> builder.persistent(CustomData.CODEC));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", builder -> builder.persistent(intRange(1, 99)));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", builder -> builder.persistent(intRange(1, Integer.MAX_VALUE)));
    public static final DataComponentType<Integer> DAMAGE = register("damage", builder -> builder.persistent(intRange(0, Integer.MAX_VALUE)));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", builder -> builder.persistent(flattenedText()));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", builder -> builder.persistent(flattenedText()));
    /**
     * There is no line limit here, while the game's lore codec accepts at most 256 lines.
     */
    public static final DataComponentType<ItemLore> LORE = register("lore", builder -> builder.persistent(flattenedText().listOf().xmap(ItemLore::new, ItemLore::lines)));
    public static final DataComponentType<Rarity> RARITY = register("rarity", builder -> builder.persistent(Rarity.CODEC));
    /**
     * With no codec, this component is dropped when a stack is saved here, while the game saves
     * attribute modifiers with a persistent codec.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", builder -> builder); // not saved here
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", builder -> builder.persistent(CustomModelData.CODEC));
    public static final DataComponentType<FoodProperties> FOOD = register("food", builder -> builder.persistent(RecordCodecBuilder.create(food -> food.group(
            intRange(0, Integer.MAX_VALUE).fieldOf("nutrition").forGetter(FoodProperties::nutrition),
            Codec.FLOAT.fieldOf("saturation").forGetter(FoodProperties::saturation),
            Codec.BOOL.optionalFieldOf("can_always_eat", false).forGetter(FoodProperties::canAlwaysEat),
            Codec.FLOAT.optionalFieldOf("eat_seconds", 1.6F).forGetter(FoodProperties::eatSeconds)).apply(food, FoodProperties::new))));
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = register("block_state", builder -> builder.persistent(BlockItemStateProperties.CODEC));
    public static final DataComponentType<DyeColor> BASE_COLOR = register("base_color", builder -> builder.persistent(DyeColor.CODEC));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), builder.apply(DataComponentType.builder()).build());
    }

    /** A text component written as its JSON text inside a string, as item names and lore are saved. */
    private static Codec<Component> flattenedText() {
        return Codec.STRING.comapFlatMap(json -> {
            try {
                return ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
            } catch (JsonParseException e) {
                return DataResult.error(() -> "Not a text component: " + json);
            }
        }, text -> ComponentSerialization.CODEC.encodeStart(JsonOps.INSTANCE, text).getOrThrow().toString());
    }

    private static Codec<Integer> intRange(int min, int max) {
        return Codec.INT.flatXmap(value -> check(value, min, max), value -> check(value, min, max));
    }

    private static DataResult<Integer> check(int value, int min, int max) {
        return value >= min && value <= max ? DataResult.success(value)
                : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value);
    }
}
