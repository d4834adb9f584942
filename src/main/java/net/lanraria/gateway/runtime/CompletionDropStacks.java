/*
 * Builds a one-item ItemStack from a CompletionDrop. The components JSON is normalized, wrapped
 * with the item id and a count of 1, and decoded through the vanilla item codec with registry
 * context. Custom item data, a custom name and SNBT custom data are then layered on in that order.
 * Bad input ends in an exception: codec errors come from getOrThrow, and an empty stack, a wrong
 * base item, a non-positive capacity or invalid SNBT throws IllegalArgumentException.
 */
package net.lanraria.gateway.runtime;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.customitem.CustomItemData;
import net.lanraria.customitem.CustomItemProfile;
import net.lanraria.gateway.data.CompletionDrop;
import net.lanraria.init.LanrariaModDataComponents;
import net.lanraria.item.CustomItem;

public final class CompletionDropStacks {
	private CompletionDropStacks() {}
	public static ItemStack create(CompletionDrop drop, HolderLookup.Provider registries) {
		// getAsJsonObject throws if componentsJson is valid JSON but not an object.
		JsonObject components = JsonParser.parseString(drop.componentsJson()).getAsJsonObject();
		// Must run before decoding so that text fields given as JSON objects reach the codec as
		// JSON strings.
		normalizeTextComponents(components);
		JsonObject stackJson = new JsonObject();
		stackJson.addProperty("id", drop.item());
		stackJson.addProperty("count", 1);
		stackJson.add("components", components);
		// The registry-aware context lets registry-backed component values resolve; without it
		// they fail to decode.
		ItemStack stack = ItemStack.CODEC.parse(registries.createSerializationContext(JsonOps.INSTANCE), stackJson)
			.getOrThrow();
		// For example, an air id decodes to an empty stack and is rejected here.
		if (stack.isEmpty()) throw new IllegalArgumentException("Drop vazio");
		// A blank customItemJson skips all custom-item handling; a non-blank one requires the
		// lanraria:custom_item base item.
		if (!drop.customItemJson().isBlank()) {
			if (!drop.item().equals("lanraria:custom_item")) throw new IllegalArgumentException(
				"custom_item exige item lanraria:custom_item"
			);
			CustomItemData data = CustomItemData.CODEC.parse(
				JsonOps.INSTANCE,
				JsonParser.parseString(drop.customItemJson())
			).getOrThrow();
			// Stored before the profile checks below, so a rejected tool or battery has already
			// had the component set when the exception is thrown.
			stack.set(LanrariaModDataComponents.CUSTOM_ITEM.get(), data);
			if (
				data.profile() == CustomItemProfile.FOOD || data.profile() == CustomItemProfile.DRINK
			) stack.set(DataComponents.FOOD, CustomItem.createFood(data));
			if (data.profile() == CustomItemProfile.TOOL) {
				if (data.capacity() < 1) throw new IllegalArgumentException(
					"Ferramenta exige capacity positiva"
				);
				// A tool with capacity 64 becomes unstackable, has 64 durability and starts
				// undamaged.
				stack.set(DataComponents.MAX_STACK_SIZE, 1);
				stack.set(DataComponents.MAX_DAMAGE, data.capacity());
				stack.set(DataComponents.DAMAGE, 0);
			} else if (data.profile() == CustomItemProfile.BATTERY) {
				if (data.capacity() < 1) throw new IllegalArgumentException(
					"Bateria exige capacity positiva"
				);
				stack.set(DataComponents.MAX_STACK_SIZE, 1);
			}
		}
		// Applied after decoding, so it replaces any custom_name given in componentsJson.
		if (!drop.nameJson().isBlank()) stack.set(
			DataComponents.CUSTOM_NAME,
			ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(drop.nameJson()))
				.getOrThrow()
		);
		if (!drop.nbt().isBlank()) {
			try {
				// copyTag works on a copy of the custom data already on the stack, so keys from
				// components survive and keys in drop.nbt overwrite matching ones.
				CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
				tag.merge(TagParser.parseTag(drop.nbt()));
				stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			} catch (CommandSyntaxException exception) {
				// Only this message is kept; the parser's own error is not attached.
				throw new IllegalArgumentException("SNBT do drop invalido");
			}
		}
		return stack;
	}
	// Text components written as JSON objects are turned into their JSON string form.
	private static void normalizeTextComponents(JsonObject components) {
		normalizeComponent(components, "minecraft:custom_name");
		normalizeComponent(components, "minecraft:item_name");
		// String lore lines pass through unchanged, and any other element is replaced by its
		// compact JSON text, so {"text":"a"} becomes the string {"text":"a"}.
		if (components.has("minecraft:lore") && components.get("minecraft:lore").isJsonArray()) {
			JsonArray normalized = new JsonArray();
			for (JsonElement line : components.getAsJsonArray("minecraft:lore")) {
				normalized.add(
					line.isJsonPrimitive() && line.getAsJsonPrimitive().isString() ? line.getAsString()
					                                                             : line.toString()
				);
			}
			components.add("minecraft:lore", normalized);
		}
	}
	private static void normalizeComponent(JsonObject components, String key) {
		// Primitives are left alone, and objects or arrays are rewritten as their compact JSON
		// text.
		if (components.has(key) && !components.get(key).isJsonPrimitive()) components.addProperty(
			key,
			components.get(key).toString()
		);
	}
}
