// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.item.weapons;

import net.minecraft.world.item.Item;

/** A staff: a melee weapon that spellcasters hold. */
public class StaffItem extends Item {
    public StaffItem(Item.Properties properties) {
        super(properties);
    }
}
