/*
 * Declares the lanraria spells in the Iron's Spells 'n Spellbooks spell registry, one deferred
 * holder per spell class. Each spell is created through its constructor reference when the
 * registry event fires. Each holder is typed with its concrete class, so get() returns that class
 * without a cast. REGISTRY must be attached to the mod event bus before registration runs.
 */
package net.lanraria.init;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.spell.AgniBladeSpell;
import net.lanraria.spell.CurseOfDarkWitchSpell;
import net.lanraria.spell.DarkEnsnareSpell;
import net.lanraria.spell.DarkEruptionSpell;
import net.lanraria.spell.EnderEmberSpell;
import net.lanraria.spell.MagnoliaPoisonArrowSpell;
import net.lanraria.spell.PlasmaLaserSpell;
import net.lanraria.spell.RainbowFireballSpell;
import net.lanraria.spell.SacredPhoenixBlessingSpell;
import net.lanraria.spell.SpiritBarrierSpell;
import net.lanraria.spell.SpiritRamSpell;

/**
 * Registers Iron's Spells 'n Spellbooks entries for Lanraria.
 */
public final class LanrariaModSpells {
    /**
     * Adds spells to the Iron's Spells 'n Spellbooks registry under "lanraria". Ids take the form
     * "lanraria:<name>" and are stored in spellbook and scroll data, so renaming an entry breaks
     * saved items.
     */
    public static final DeferredRegister<AbstractSpell> REGISTRY =
            DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "lanraria");

    /**
     * The entity this spell name echoes is registered as spirit_ram_projectile, so the two ids
     * differ.
     */
    public static final DeferredHolder<AbstractSpell, SpiritRamSpell> SPIRIT_RAM =
            REGISTRY.register("spirit_ram", SpiritRamSpell::new);

    /**
     * Its similarly named entity is spirit_barrier_visual, a different path.
     */
    public static final DeferredHolder<AbstractSpell, SpiritBarrierSpell> SPIRIT_BARRIER =
            REGISTRY.register("spirit_barrier", SpiritBarrierSpell::new);

    /**
     * Shares the path magnolia_poison_arrow with an entity type, which is allowed because the
     * registries are separate.
     */
    public static final DeferredHolder<AbstractSpell, MagnoliaPoisonArrowSpell> MAGNOLIA_POISON_ARROW =
            REGISTRY.register("magnolia_poison_arrow", MagnoliaPoisonArrowSpell::new);

    public static final DeferredHolder<AbstractSpell, RainbowFireballSpell> RAINBOW_FIREBALL =
            REGISTRY.register("rainbow_fireball", RainbowFireballSpell::new);

	/**
	 * Typed as AgniBladeSpell, so get() returns that class without a cast.
	 */
	public static final DeferredHolder<AbstractSpell, AgniBladeSpell> AGNI_BLADE =
		REGISTRY.register("agni_blade", AgniBladeSpell::new);

    public static final DeferredHolder<AbstractSpell, PlasmaLaserSpell> PLASMA_LASER =
            REGISTRY.register("plasma_laser", PlasmaLaserSpell::new);

    public static final DeferredHolder<AbstractSpell, DarkEnsnareSpell> DARK_ENSNARE =
            REGISTRY.register("dark_ensnare", DarkEnsnareSpell::new);

    /**
     * Same path as the mob effect curse_of_dark_witch, kept in a separate registry.
     */
    public static final DeferredHolder<AbstractSpell, CurseOfDarkWitchSpell> CURSE_OF_DARK_WITCH =
            REGISTRY.register("curse_of_dark_witch", CurseOfDarkWitchSpell::new);

    /**
     * Unlike the other dark spells, DARK_ERUPTION has no matching entity type in
     * LanrariaModEntities.
     */
    public static final DeferredHolder<AbstractSpell, DarkEruptionSpell> DARK_ERUPTION =
        REGISTRY.register("dark_eruption", DarkEruptionSpell::new);

    /**
     * Shares its path with the ender_ember entity type without conflict.
     */
    public static final DeferredHolder<AbstractSpell, EnderEmberSpell> ENDER_EMBER =
        REGISTRY.register("ender_ember", EnderEmberSpell::new);

	/**
	 * The similarly named entity is sacred_phoenix_blessing_controller, not this id.
	 */
	public static final DeferredHolder<AbstractSpell, SacredPhoenixBlessingSpell> SACRED_PHOENIX_BLESSING =
		REGISTRY.register("sacred_phoenix_blessing", SacredPhoenixBlessingSpell::new);

    /**
     * The class holds only static holders, so it is never instantiated.
     */
    private LanrariaModSpells() {}
}
