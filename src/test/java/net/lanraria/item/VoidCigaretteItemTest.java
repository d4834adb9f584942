/*
 * Checks the void cigarette. A held stack gets a one-slot spell container holding Ender Ember at
 * level 1, three main-hand attribute bonuses and a stack size of 1. Casting Ender Ember while
 * holding it gives a shorter cooldown and more damage than casting while holding a stick. It also
 * checks that container setup leaves a container already on the stack in place.
 */
package net.lanraria.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.init.LanrariaModSpells;

class VoidCigaretteItemTest {
    @Test
    void aHeldCigaretteCarriesEnderEmberAndTheMainHandBonuses() throws Exception {
        HostHarness host = new HostHarness();
        host.run("hold lanraria:void_cigarette");
        ItemStack stack = host.host().currentPlayer().getMainHandItem();

        ISpellContainer container = ISpellContainer.get(stack);
        assertEquals(1, container.getMaxSpellCount());
        // One spell at level 1, with the boolean flag set.
        assertEquals(List.of(new SpellData(LanrariaModSpells.ENDER_EMBER.get(), 1, true)), container.getActiveSpells());
        ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        // Order matters here: ender power, then cooldown reduction, then spell power. Each is
        // added as a multiple of the base value and applies only in the main hand.
        assertEquals(List.of(
                bonus(AttributeRegistry.ENDER_SPELL_POWER, "void_cigarette_ender_power", 0.15),
                bonus(AttributeRegistry.COOLDOWN_REDUCTION, "void_cigarette_cooldown", 0.10),
                bonus(AttributeRegistry.SPELL_POWER, "void_cigarette_spell_power", 0.05)), modifiers.modifiers());
        assertEquals(1, stack.getMaxStackSize());

        // A stack that already has a container keeps it.
        ItemStack other = new ItemStack(LanrariaModItems.VOID_CIGARETTE.get());
        ISpellContainer empty = ISpellContainer.create(3, false, true);
        ISpellContainer.set(other, empty);
        ((VoidCigaretteItem) other.getItem()).initializeSpellContainer(other);
        assertSame(empty, ISpellContainer.get(other));
    }

    @Test
    void aHeldCigaretteStrengthensEnderEmberUntilTheHandChanges() throws Exception {
        HostHarness host = new HostHarness();

        // A zombie five blocks south, in Dev's line of sight, is the spell's target; 30 ticks give
        // the cast time to land.
        List<String> held = HostHarness.plain(host.run("hold lanraria:void_cigarette", "spawn minecraft:zombie 0 64 5",
                "look 0 65 5", "cast lanraria:ender_ember 1", "tick 30"));
        // The 500 ticks outlast the 450-tick cooldown from the first cast, so the second cast is
        // allowed.
        List<String> stick = HostHarness.plain(host.run("hold minecraft:stick", "tick 500", "cast lanraria:ender_ember 1", "tick 30"));

        // The base cooldown of 500 ticks drops to 450 with the 10% cooldown bonus, and the hit
        // rises from 1.4 to 1.48 while the power bonuses apply.
        assertTrue(held.contains("[cast] cooldown lanraria:ender_ember 450 ticks"), held::toString);
        assertTrue(held.contains("[hurt] zombie 1.48"), held::toString);
        // Switching to a stick removes the bonuses, so both values return to their base.
        assertTrue(stick.contains("[cast] cooldown lanraria:ender_ember 500 ticks"), stick::toString);
        assertTrue(stick.contains("[hurt] zombie 1.4"), stick::toString);
    }

    /**
     * Builds the expected entry: a modifier id in the lanraria namespace, ADD_MULTIPLIED_BASE,
     * main hand only.
     */
    private static ItemAttributeModifiers.Entry bonus(Holder<Attribute> attribute, String id, double amount) {
        return new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("lanraria", id),
                amount, AttributeModifier.Operation.ADD_MULTIPLIED_BASE), EquipmentSlotGroup.MAINHAND);
    }
}
