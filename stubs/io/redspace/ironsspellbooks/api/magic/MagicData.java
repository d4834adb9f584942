// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ICastData;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * The casting state of one living entity: the spell being cast, the data its pre-cast check
 * stored, and its cooldowns. Mana is not modelled.
 */
public class MagicData {
    private static final Map<LivingEntity, MagicData> BY_ENTITY = new WeakHashMap<>();

    private final PlayerCooldowns playerCooldowns = new PlayerCooldowns();
    private ICastData additionalCastData;
    private AbstractSpell castingSpell;
    private int castingSpellLevel;
    private int castDurationRemaining;

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return BY_ENTITY.computeIfAbsent(entity, e -> new MagicData());
    }

    public ICastData getAdditionalCastData() {
        return additionalCastData;
    }

    public void setAdditionalCastData(ICastData additionalCastData) {
        this.additionalCastData = additionalCastData;
    }

    public void resetAdditionalCastData() {
        if (additionalCastData != null) {
            additionalCastData.reset();
            additionalCastData = null;
        }
    }

    public PlayerCooldowns getPlayerCooldowns() {
        return playerCooldowns;
    }

    /** Starts a LONG cast that completes after castDuration ticks. */
    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration, CastSource castSource) {
        this.castingSpell = spell;
        this.castingSpellLevel = spellLevel;
        this.castDurationRemaining = castDuration;
    }

    public boolean isCasting() {
        return castingSpell != null;
    }

    public AbstractSpell getCastingSpell() {
        return castingSpell;
    }

    public int getCastingSpellLevel() {
        return castingSpellLevel;
    }

    public int getCastDurationRemaining() {
        return castDurationRemaining;
    }

    /** One tick of a LONG cast. */
    public void handleCastDuration() {
        castDurationRemaining--;
    }

    /** Ends the cast (finished or cancelled) and drops its cast data. */
    public void resetCastingState() {
        castingSpell = null;
        castingSpellLevel = 0;
        castDurationRemaining = 0;
        resetAdditionalCastData();
    }
}
