/*
 * Registers six lanraria sound events. Each is a variable-range event whose id repeats its
 * registry name. Code plays them through the holders after registration, and the audio is resolved
 * from resources keyed by the same path.
 */
package net.lanraria.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events for the "lanraria" namespace. Each path must match a key in the namespace's
 * sounds.json to play.
 */
public class LanrariaModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "lanraria");
	/**
	 * createVariableRangeEvent scales hearing distance with playback volume: 16 blocks at volume
	 * 1.0 or below, 32 blocks at 2.0. The path inside fromNamespaceAndPath repeats the register
	 * name, so a rename must change both.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> GATEWAY_OPEN = REGISTRY.register("gateway_open", 
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "gateway_open")));
	public static final DeferredHolder<SoundEvent, SoundEvent> GATEWAY_WAVE = REGISTRY.register("gateway_wave", 
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "gateway_wave")));
	public static final DeferredHolder<SoundEvent, SoundEvent> GATEWAY_COMPLETE = REGISTRY.register("gateway_complete", 
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "gateway_complete")));
	/**
	 * The disc entries use the same variable-range form as the gateway sounds.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> LEITE_QUENTE_DISC = REGISTRY.register("leite_quente_disc",
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "leite_quente_disc")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JACK_AMBITION_DISC = REGISTRY.register("jack_ambition_disc", 
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "jack_ambition_disc")));
	/**
	 * Built the same way, so a louder bite carries farther.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> VAMPIRE_BITE = REGISTRY.register("vampire_bite", 
		() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bite")));
}
