// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Iron's Spells sounds, registered in minecraft:sound_event when this class loads. */
public class SoundRegistry {
    public static final DeferredHolder<SoundEvent, SoundEvent> BLACK_HOLE_CHARGE = register("spell.black_hole.charge");
    public static final DeferredHolder<SoundEvent, SoundEvent> EARTHQUAKE_CAST = register("spell.earthquake.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> EARTHQUAKE_IMPACT = register("spell.earthquake.impact");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELDRITCH_BLAST = register("spell.eldritch_blast.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> LIGHTNING_LANCE_CAST = register("spell.lightning_lance.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHOCKWAVE_CAST = register("spell.shockwave.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHOCKWAVE_PREPARE = register("spell.shockwave.prepare");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        ResourceLocation id = IronsSpellbooks.id(name);
        // Registers the sound straight into the vanilla registry when this class loads, unlike
        // Iron's Spells, which registers its sounds through a DeferredRegister during
        // registration.
        Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
        return DeferredHolder.create(Registries.SOUND_EVENT, id);
    }
}
