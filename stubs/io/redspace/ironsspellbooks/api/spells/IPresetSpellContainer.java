// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.world.item.ItemStack;

/** An item whose stacks come with spells already in them. */
public interface IPresetSpellContainer {
    void initializeSpellContainer(ItemStack itemStack);
}
