/*
 * Builds item stacks from CompletionDrop records with CompletionDropStacks.create against the
 * built-in registries. Component JSON given as text becomes real components: lore entries become
 * text lines, and an explicit name overrides a custom_name component. The separate SNBT is merged
 * over the custom_data component. Unknown items or components raise IllegalStateException, while
 * bad SNBT, or a custom_item on another item, raises IllegalArgumentException with a fixed
 * message.
 */
package net.lanraria.gateway.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.ItemStack;
import net.lanraria.gateway.data.CompletionDrop;

class CompletionDropStacksTest {
    @BeforeAll
    static void boot() {
        Bootstrap.bootStrap();
    }

    private static ItemStack create(String item, String customItem, String name, String components, String nbt) {
        // The two numeric fields stay at 1 and 1.0, so only the string fields vary between cases.
        return CompletionDropStacks.create(new CompletionDrop(item, 1, 1.0, customItem, name, components, nbt), RegistryAccess.BUILTIN);
    }

    @Test
    void flattensTextComponentsLetsNameWinAndMergesSnbtIntoCustomData() {
        // custom_data is itself an SNBT string inside the component JSON. The lore mixes an object
        // with a JSON string literal, and both end up as plain text.
        ItemStack stack = create("minecraft:diamond", "", "{\"text\":\"Premio\"}", """
                {"minecraft:custom_name":{"text":"Velho"},"minecraft:lore":[{"text":"a"},"\\"b\\""],
                 "minecraft:custom_data":"{keep:1,over:1b}"}""", "{over:2b,added:\"x\"}");
        assertEquals("Premio", stack.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(List.of("a", "b"), stack.get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
        CompoundTag data = stack.get(DataComponents.CUSTOM_DATA).copyTag();
        // keep comes only from the component and added only from the nbt argument. over changes
        // from 1b to 2b, so the nbt wins where both set a key.
        assertEquals(List.of(1, 2, "x"), List.of(data.getInt("keep"), (int) data.getByte("over"), data.getString("added")));
    }

    @Test
    void refusesUnknownItemsBadSnbtAndCustomDataOnAnotherItem() {
        // An unknown item id, and next an unknown component key, fail with IllegalStateException
        // rather than IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> create("minecraft:nada", "", "", "{}", ""));
        assertThrows(IllegalStateException.class, () -> create("minecraft:diamond", "", "", "{\"minecraft:nada\":1}", ""));
        assertEquals("SNBT do drop invalido",
                assertThrows(IllegalArgumentException.class, () -> create("minecraft:diamond", "", "", "{}", "{oops")).getMessage());
        // A custom_item value on a diamond is refused, and the message asks for item
        // lanraria:custom_item.
        assertEquals("custom_item exige item lanraria:custom_item", assertThrows(IllegalArgumentException.class,
                () -> create("minecraft:diamond", "{\"profile\":\"FOOD\"}", "", "{}", "")).getMessage());
    }
}
