// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainerMutable;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

/** Up to maxSpells spells in slot order. An instance stored on a stack is never changed. */
public class SpellContainer implements ISpellContainerMutable {
    /**
     * Built with no codec, so unlike the library's component, the stored container is not saved
     * with the stack.
     */
    public static final DataComponentType<ISpellContainer> COMPONENT = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            IronsSpellbooks.id("spell_container"), DataComponentType.<ISpellContainer>builder().build());

    private final int maxSpells;
    private final boolean spellWheel;
    private final boolean mustEquip;
    private final List<SpellData> spells;

    public SpellContainer(int maxSpells, boolean spellWheel, boolean mustEquip, List<SpellData> spells) {
        this.maxSpells = maxSpells;
        this.spellWheel = spellWheel;
        this.mustEquip = mustEquip;
        this.spells = spells;
    }

    @Override
    public int getMaxSpellCount() {
        return maxSpells;
    }

    @Override
    public List<SpellData> getActiveSpells() {
        return List.copyOf(spells);
    }

    @Override
    public ISpellContainerMutable mutableCopy() {
        return new SpellContainer(maxSpells, spellWheel, mustEquip, new ArrayList<>(spells));
    }

    @Override
    public boolean addSpell(AbstractSpell spell, int level, boolean locked) {
        if (spells.size() >= maxSpells || spells.stream().anyMatch(data -> data.spell() == spell)) {
            return false;
        }
        spells.add(new SpellData(spell, level, locked));
        return true;
    }

    @Override
    public ISpellContainer toImmutable() {
        return new SpellContainer(maxSpells, spellWheel, mustEquip, List.copyOf(spells));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpellContainer container && container.maxSpells == maxSpells
                && container.spellWheel == spellWheel && container.mustEquip == mustEquip && container.spells.equals(spells);
    }

    @Override
    public int hashCode() {
        return ((maxSpells * 31 + Boolean.hashCode(spellWheel)) * 31 + Boolean.hashCode(mustEquip)) * 31 + spells.hashCode();
    }
}
