package net.lanraria.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.potion.AgniBladeEffect;
import net.lanraria.potion.AnemiaMobEffect;
import net.lanraria.potion.ConcussiveRootEffect;
import net.lanraria.potion.CurseOfDarkWitchMobEffect;
import net.lanraria.potion.LodoEffectMobEffect;
import net.lanraria.potion.SacredPhoenixExhaustionEffect;

/**
 * Mob effects registered under the "lanraria" namespace. Each holder resolves only after REGISTRY is
 * attached to the mod bus.
 */
public class LanrariaModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "lanraria");
    /**
     * The id "lodo_effect" is stored in saved entity data and used by commands, so renaming it
     * drops active effects from saves.
     */
    public static final DeferredHolder<MobEffect, MobEffect> LODO_EFFECT = REGISTRY.register("lodo_effect", LodoEffectMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> ANEMIA = REGISTRY.register("anemia", AnemiaMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> CONCUSSIVE_ROOT = REGISTRY.register("concussive_root", ConcussiveRootEffect::new);
    /**
     * "agni_blade" is also a spell id in LanrariaModSpells. The two live in separate registries, so
     * the shared path does not clash.
     */
    public static final DeferredHolder<MobEffect, MobEffect> AGNI_BLADE = REGISTRY.register("agni_blade", AgniBladeEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SACRED_PHOENIX_EXHAUSTION = REGISTRY.register("sacred_phoenix_exhaustion", SacredPhoenixExhaustionEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> CURSE_OF_DARK_WITCH = REGISTRY.register("curse_of_dark_witch", CurseOfDarkWitchMobEffect::new);
}
