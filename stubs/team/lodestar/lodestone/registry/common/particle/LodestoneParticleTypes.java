// Stand-in for Lodestone: only the members this mod calls.
package team.lodestar.lodestone.registry.common.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Lodestone's particle types; they are only handed to WorldParticleBuilder, which draws nothing, so none is registered. */
public class LodestoneParticleTypes {
    public static final DeferredHolder<ParticleType<?>, ParticleType<?>> WISP_PARTICLE = id("wisp");
    public static final DeferredHolder<ParticleType<?>, ParticleType<?>> SPARKLE_PARTICLE = id("sparkle");
    public static final DeferredHolder<ParticleType<?>, ParticleType<?>> TWINKLE_PARTICLE = id("twinkle");
    public static final DeferredHolder<ParticleType<?>, ParticleType<?>> EXTRUDING_SPARK_PARTICLE = id("extruding_spark");

    /**
     * These holders only name ids, so get() fails because no type is bound.
     */
    private static DeferredHolder<ParticleType<?>, ParticleType<?>> id(String name) {
        return DeferredHolder.create(Registries.PARTICLE_TYPE, ResourceLocation.fromNamespaceAndPath("lodestone", name));
    }
}
