// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;

/** Ticks left before each spell can be cast again by one caster. */
public class PlayerCooldowns {
    private final Map<AbstractSpell, Integer> remaining = new HashMap<>();

    public void addCooldown(AbstractSpell spell, int ticks) {
        if (ticks > 0) {
            remaining.put(spell, ticks);
        }
    }

    public boolean isOnCooldown(AbstractSpell spell) {
        return getCooldownRemaining(spell) > 0;
    }

    public int getCooldownRemaining(AbstractSpell spell) {
        return remaining.getOrDefault(spell, 0);
    }

    /** Called once per server tick for each caster. */
    public void tick(int ticks) {
        remaining.replaceAll((spell, left) -> left - ticks);
        remaining.values().removeIf(left -> left <= 0);
    }
}
