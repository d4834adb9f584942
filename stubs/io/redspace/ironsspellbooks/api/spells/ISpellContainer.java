// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The spells an item stack holds, kept on the stack as the irons_spellbooks:spell_container component. */
public interface ISpellContainer {
    int getMaxSpellCount();

    List<SpellData> getActiveSpells();

    ISpellContainerMutable mutableCopy();

    static ISpellContainer create(int maxSpells, boolean spellWheel, boolean mustEquip) {
        return new SpellContainer(maxSpells, spellWheel, mustEquip, List.of());
    }

    static boolean isSpellContainer(ItemStack stack) {
        return stack != null && stack.has(SpellContainer.COMPONENT);
    }

    /** The stack's container, or an empty one holding no spells. */
    static ISpellContainer get(ItemStack stack) {
        ISpellContainer container = stack.get(SpellContainer.COMPONENT);
        return container != null ? container : create(0, false, false);
    }

    static void set(ItemStack stack, ISpellContainer container) {
        stack.set(SpellContainer.COMPONENT, container);
    }
}
