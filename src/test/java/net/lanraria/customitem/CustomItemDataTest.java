/*
 * Tests the CustomItemData component in two ways. A gateway completion drop naming
 * `lanraria:custom_item` must build a stack that carries both the parsed component and food
 * properties. The codec must round-trip through JSON, fill in 0 for a missing capacity, and refuse
 * a profile name that is not written in lowercase.
 */
package net.lanraria.customitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import host.HostHarness;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.lanraria.gateway.data.CompletionDrop;
import net.lanraria.gateway.runtime.CompletionDropStacks;
import net.lanraria.init.LanrariaModDataComponents;

class CustomItemDataTest {
    @Test
    void aGatewayDropWithCustomItemBuildsTheStackWithItsComponentAndFood() throws Exception {
        HostHarness host = new HostHarness();
        // The fourth argument holds the component as JSON text; the other text arguments are empty
        // or "{}".
        CompletionDrop drop = new CompletionDrop("lanraria:custom_item", 1, 1.0, "{\"profile\":\"drink\",\"capacity\":5}", "", "{}", "");

        // The server's registry access is needed to resolve the item and its components.
        ItemStack stack = CompletionDropStacks.create(drop, host.host().server().registryAccess());

        assertEquals("lanraria:custom_item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        assertEquals(new CustomItemData(CustomItemProfile.DRINK, 5), stack.get(LanrariaModDataComponents.CUSTOM_ITEM.get()));
        FoodProperties food = stack.get(DataComponents.FOOD);
        // For the drink profile, nutrition matches the capacity of 5; saturation is a float, so it
        // is compared within 1e-5.
        assertEquals(5, food.nutrition());
        assertEquals(6.0F, food.saturation(), 1e-5);
    }

    @Test
    void theCodecRoundTripsAndRejectsAnUnknownProfile() {
        CustomItemData battery = new CustomItemData(CustomItemProfile.BATTERY, 250);
        JsonElement json = CustomItemData.CODEC.encodeStart(JsonOps.INSTANCE, battery).getOrThrow();

        // The profile is written as its lowercase name and the capacity as a number.
        assertEquals(JsonParser.parseString("{\"profile\":\"battery\",\"capacity\":250}"), json);
        assertEquals(battery, CustomItemData.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
        // Without a capacity, decoding gives 0.
        assertEquals(new CustomItemData(CustomItemProfile.TOOL, 0),
                CustomItemData.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"profile\":\"tool\"}")).getOrThrow());
        // Profile names are case-sensitive: "TOOL" gives a DataResult error rather than an
        // exception.
        assertTrue(CustomItemData.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"profile\":\"TOOL\"}")).error().isPresent());
    }
}
