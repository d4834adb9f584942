package net.lanraria.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Particle types for the "lanraria" namespace. The client must register a provider for each one
 * before it can render.
 */
public class LanrariaModParticles {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "lanraria");
	/**
	 * Passing false means the particle is not forced to show when the client's particle setting is
	 * reduced.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DARK_ANIM = REGISTRY.register("dark_anim", () -> new SimpleParticleType(false));
}
