// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * A count of one item with data components: the item's own components, changed by this stack's patch.
 * Prints as {@code <count> <item id>}.
 */
public final class ItemStack {
    /** {"id": item id, "count": 1..99 (default 1), "components": {component id: value, "!component id": {} removes}}. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> read(ops, map));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            return stack.isEmpty() ? DataResult.error(() -> "Cannot encode an empty ItemStack") : write(ops, stack);
        }
    };
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    /** Changes to the item's components: a value, or empty where the component is removed. */
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    /** Uses up amount items, unless a creative player uses them. */
    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) {
            shrink(amount);
        }
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isStackable() {
        // Damage is ignored in this stub; in Minecraft a damageable stack that has taken damage is
        // never stackable, whatever its maximum stack size.
        return getMaxStackSize() > 1;
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) {
            return false;
        }
        return a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    // Data components

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        if (changed != null) {
            return (T) changed.orElse(null);
        }
        // A stack whose count has fallen to zero gives null for its item's own components in this
        // stub, while in Minecraft they stay readable whatever the count.
        return isEmpty() ? null : (T) item.components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /** Sets the component (null removes it) and returns the previous value. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        T previous = (T) get(type);
        if (value == null) {
            unset(type);
        } else if (item != null && Objects.equals(item.components.get(type), value)) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.of(value));
        }
        return previous;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        unset(type);
        return previous;
    }

    private void unset(DataComponentType<?> type) {
        if (item != null && item.components.containsKey(type)) {
            patch.put(type, Optional.empty());
        } else {
            patch.remove(type);
        }
    }

    // Names

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        if (name == null) {
            name = get(DataComponents.ITEM_NAME);
        }
        return name != null ? name : getItem().getName(this);
    }

    // Use

    /** NeoForge: the food this stack is for that entity, null when it is not food for it. */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return getItem().getFoodProperties(this, entity);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        // Only hands on to the item in this stub; Minecraft first turns away adventure-mode
        // players whose stack may not be placed on that block, and awards the item-used statistic
        // when the use counts.
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    // Saving

    /** This stack as a compound: id, count and the changed components. Empty stacks cannot be saved. */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), this).getOrThrow();
    }

    /** Writes this stack into the given compound, next to what it holds already. */
    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        CompoundTag saved = (CompoundTag) save(registries);
        return ((CompoundTag) prefix).merge(saved);
    }

    /** The stack in the tag, or empty when it cannot be read. */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        // A stack that cannot be read is dropped silently in this stub; Minecraft logs the error
        // before giving empty.
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).result();
    }

    /** As {@link #parse}, with an empty compound or an unreadable one giving EMPTY. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    private static <T> DataResult<ItemStack> read(DynamicOps<T> ops, Map<String, T> map) {
        T idValue = map.get("id");
        if (idValue == null) {
            return DataResult.error(() -> "No key id in " + map);
        }
        DataResult<String> idText = ops.getStringValue(idValue);
        if (idText.isError()) {
            return DataResult.error(() -> "Not an item id: " + idValue);
        }
        ResourceLocation id = ResourceLocation.tryParse(idText.getOrThrow());
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        if (item == null || item == Items.AIR) {
            return DataResult.error(() -> "Unknown item id: " + idText.getOrThrow());
        }
        int count = 1;
        if (map.containsKey("count")) {
            DataResult<Number> number = ops.getNumberValue(map.get("count"));
            if (number.isError() || number.getOrThrow().intValue() < 1 || number.getOrThrow().intValue() > 99) {
                return DataResult.error(() -> "Count must be within range [1;99]: " + map.get("count"));
            }
            count = number.getOrThrow().intValue();
        }
        ItemStack stack = new ItemStack(item, count);
        T components = map.get("components");
        if (components == null) {
            return DataResult.success(stack);
        }
        DataResult<Map<String, T>> entries = ops.getMap(components);
        if (entries.isError()) {
            return DataResult.error(() -> "Not a map of components: " + components);
        }
        for (Map.Entry<String, T> entry : entries.getOrThrow().entrySet()) {
            boolean removal = entry.getKey().startsWith("!");
            String name = removal ? entry.getKey().substring(1) : entry.getKey();
            ResourceLocation typeId = ResourceLocation.tryParse(name);
            DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
            if (type == null || type.codec() == null) {
                return DataResult.error(() -> "Unknown or not persistent component: " + name);
            }
            if (removal) {
                stack.remove(type);
                continue;
            }
            DataResult<String> failure = readComponent(ops, stack, type, entry.getValue());
            if (failure != null) {
                return DataResult.error(() -> "Component " + name + ": " + failure.error().orElseThrow().message());
            }
        }
        return DataResult.success(stack);
    }

    /** Sets the component read from the value; returns the error, or null when it was read. */
    @Nullable
    private static <T, C> DataResult<String> readComponent(DynamicOps<T> ops, ItemStack stack, DataComponentType<C> type, T value) {
        DataResult<C> result = type.codec().parse(ops, value);
        if (result.isError()) {
            return DataResult.error(() -> result.error().orElseThrow().message());
        }
        stack.set(type, result.getOrThrow());
        return null;
    }

    private static <T> DataResult<T> write(DynamicOps<T> ops, ItemStack stack) {
        Map<String, T> map = new LinkedHashMap<>();
        map.put("id", ops.createString(BuiltInRegistries.ITEM.getKey(stack.item).toString()));
        map.put("count", ops.createNumeric(stack.count));
        Map<String, T> components = new LinkedHashMap<>();
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : stack.patch.entrySet()) {
            DataComponentType<?> type = entry.getKey();
            if (type.codec() == null) {
                continue;
            }
            String name = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString();
            if (entry.getValue().isEmpty()) {
                components.put("!" + name, ops.createMap(Map.of()));
            } else {
                DataResult<T> value = writeComponent(ops, type, entry.getValue().get());
                if (value.isError()) {
                    return value;
                }
                components.put(name, value.getOrThrow());
            }
        }
        if (!components.isEmpty()) {
            map.put("components", ops.createMap(components));
        }
        return DataResult.success(ops.createMap(map));
    }

    @SuppressWarnings("unchecked")
    private static <T, C> DataResult<T> writeComponent(DynamicOps<T> ops, DataComponentType<C> type, Object value) {
        return type.codec().encodeStart(ops, (C) value);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
