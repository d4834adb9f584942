/*
 * Declares the lanraria entity types as deferred holders, each built by its supplier only when the
 * registry event fires. Every entry follows one pattern: a factory for the entity class, a spawn
 * category, a bounding box from sized(width, height) in blocks, a client tracking range in chunks
 * and, where given, an update interval in ticks. The four mobs use CREATURE or MONSTER and leave
 * the update interval at the builder's default. Every other entry uses MISC and sets its own
 * interval. Other code reaches each type through get() on its field once registration has run.
 */
package net.lanraria.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.entity.CurseOfDarkWitchSigilEntity;
import net.lanraria.entity.DarkEnsnareAoeEntity;
import net.lanraria.entity.DarkRootEntity;
import net.lanraria.entity.EnderEmberEntity;
import net.lanraria.entity.HornedOwlEntity;
import net.lanraria.entity.LoboHelsingEntity;
import net.lanraria.entity.MagnoliaPoisonArrowProjectile;
import net.lanraria.entity.MagnoliaPoisonCloud;
import net.lanraria.entity.MaxDogEntity;
import net.lanraria.entity.MolotovProjectile;
import net.lanraria.entity.PlasmaLaserVisualEntity;
import net.lanraria.entity.RainbowFireballProjectile;
import net.lanraria.entity.SacredPhoenixBlessingControllerEntity;
import net.lanraria.entity.LanrariaGhostEntity;
import net.lanraria.entity.SpiritBarrierVisualEntity;
import net.lanraria.entity.SpiritRamProjectile;
import net.lanraria.gateway.entity.PortalVisualEntity;

/**
 * Holds every entity type of the "lanraria" namespace. Each holder stays empty until REGISTRY is
 * attached to the mod event bus and the registry event runs, so get() on any field here before
 * that point fails.
 */
public class LanrariaModEntities {
    /**
     * The registry name passed to each register call becomes the path under "lanraria". The string
     * given to build() repeats it as "lanraria:<name>", and the two must stay in step when an entry
     * is renamed.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "lanraria");

    /**
     * The 1.8 by 2.8 box is taller and wider than a player. updateInterval(1) syncs every tick,
     * and 64 chunks is 1024 blocks, though the server's view distance caps tracking well below
     * that in practice.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PortalVisualEntity>> GATEWAY_PORTAL =
            REGISTRY.register("gateway_portal", () -> EntityType.Builder.of(PortalVisualEntity::new, MobCategory.MISC)
                    .sized(1.8f, 2.8f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:gateway_portal"));

    /**
     * CREATURE puts natural owl spawns under the passive-mob cap. A range of 10 chunks means
     * clients track it within 160 blocks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HornedOwlEntity>> HORNED_OWL =
            REGISTRY.register("horned_owl", () -> EntityType.Builder.of(HornedOwlEntity::new, MobCategory.CREATURE)
                    .sized(0.7f, 1.1f)
                    .clientTrackingRange(10)
                    .build("lanraria:horned_owl"));

    /**
     * The only MONSTER entry, so its natural spawns fall under hostile spawn rules and the monster
     * cap. A range of 8 chunks is 128 blocks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LanrariaGhostEntity>> LANRARIA_GHOST =
            REGISTRY.register("lanraria_ghost", () -> EntityType.Builder.of(LanrariaGhostEntity::new, MobCategory.MONSTER)
                    .sized(0.9f, 1.9f)
                    .clientTrackingRange(8)
                    .build("lanraria:lanraria_ghost"));

    /**
     * Same category and range as the owl, with a 0.9 by 1.4 box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LoboHelsingEntity>> LOBO_HELSING =
            REGISTRY.register("lobo_helsing", () -> EntityType.Builder.of(LoboHelsingEntity::new, MobCategory.CREATURE)
                    .sized(0.9f, 1.4f)
                    .clientTrackingRange(10)
                    .build("lanraria:lobo_helsing"));

    /**
     * The registry name is "max" while the class is MaxDogEntity. Saved entities and commands
     * refer to "lanraria:max", so renaming it orphans existing mobs.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MaxDogEntity>> MAX =
            REGISTRY.register("max", () -> EntityType.Builder.of(MaxDogEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 0.85F)
                    .clientTrackingRange(10)
                    .build("lanraria:max"));

    /**
     * The explicit lambda with a type witness builds the same factory a constructor reference
     * would. updateInterval(10) sends position twice a second, and clients interpolate in between.
     * A range of 4 chunks hides the bottle from players beyond 64 blocks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MolotovProjectile>> MOLOTOV =
            REGISTRY.register("molotov", () -> EntityType.Builder.<MolotovProjectile>of((type, level) -> new MolotovProjectile(type, level), MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("lanraria:molotov"));

    /**
     * A 0.5 cube synced every tick, so fast movement stays smooth on clients.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SpiritRamProjectile>> SPIRIT_RAM_PROJECTILE =
            REGISTRY.register("spirit_ram_projectile", () -> EntityType.Builder.<SpiritRamProjectile>of(SpiritRamProjectile::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build("lanraria:spirit_ram_projectile"));

    /**
     * noSave keeps this entity out of chunk saves, so it vanishes when its chunk unloads or the
     * world reloads. The 3.4 by 3.0 box sets its collision and culling bounds.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SpiritBarrierVisualEntity>> SPIRIT_BARRIER_VISUAL =
            REGISTRY.register("spirit_barrier_visual", () -> EntityType.Builder.<SpiritBarrierVisualEntity>of(SpiritBarrierVisualEntity::new, MobCategory.MISC)
                    .sized(3.4f, 3.0f)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .noSave()
                    .build("lanraria:spirit_barrier_visual"));

    /**
     * Same 0.5 cube as the spirit ram, but tracked out to 64 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MagnoliaPoisonArrowProjectile>> MAGNOLIA_POISON_ARROW =
            REGISTRY.register("magnolia_poison_arrow", () -> EntityType.Builder.<MagnoliaPoisonArrowProjectile>of(MagnoliaPoisonArrowProjectile::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:magnolia_poison_arrow"));

    /**
     * Like the molotov, it syncs only every 10 ticks, half a second, unlike the other MISC entries
     * here.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MagnoliaPoisonCloud>> MAGNOLIA_POISON_CLOUD =
            REGISTRY.register("magnolia_poison_cloud", () -> EntityType.Builder.<MagnoliaPoisonCloud>of(MagnoliaPoisonCloud::new, MobCategory.MISC)
                    .sized(1.0f, 1.0f)
                    .clientTrackingRange(64)
                    .updateInterval(10)
                    .build("lanraria:magnolia_poison_cloud"));

    /**
     * A 1.0 cube synced every tick, the same settings as the next two entries.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RainbowFireballProjectile>> RAINBOW_FIREBALL =
            REGISTRY.register("rainbow_fireball", () -> EntityType.Builder.<RainbowFireballProjectile>of(RainbowFireballProjectile::new, MobCategory.MISC)
                    .sized(1.0f, 1.0f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:rainbow_fireball"));

    /**
     * Identical size, range and interval to the rainbow fireball.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PlasmaLaserVisualEntity>> PLASMA_LASER =
            REGISTRY.register("plasma_laser", () -> EntityType.Builder.<PlasmaLaserVisualEntity>of(PlasmaLaserVisualEntity::new, MobCategory.MISC)
                    .sized(1.0f, 1.0f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:plasma_laser"));

    /**
     * Also a 1.0 cube at range 64 and interval 1.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DarkEnsnareAoeEntity>> DARK_ENSNARE =
            REGISTRY.register("dark_ensnare", () -> EntityType.Builder.<DarkEnsnareAoeEntity>of(DarkEnsnareAoeEntity::new, MobCategory.MISC)
                    .sized(1.0f, 1.0f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:dark_ensnare"));

    /**
     * The 0.6 by 0.8 box is the smallest of the spell entities apart from the blessing controller.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DarkRootEntity>> DARK_ROOT =
            REGISTRY.register("dark_root", () -> EntityType.Builder.<DarkRootEntity>of(DarkRootEntity::new, MobCategory.MISC)
                    .sized(0.6f, 0.8f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:dark_root"));

    /**
     * The 8 by 8 box is the largest here and spans 8 blocks on each axis. It also has the widest
     * range, 96 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EnderEmberEntity>> ENDER_EMBER =
            REGISTRY.register("ender_ember", () -> EntityType.Builder.<EnderEmberEntity>of(EnderEmberEntity::new, MobCategory.MISC)
                    .sized(8.0f, 8.0f)
                    .clientTrackingRange(96)
                    .updateInterval(1)
                    .build("lanraria:ender_ember"));

    /**
     * The 0.1 cube gives it almost no collision or culling volume.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SacredPhoenixBlessingControllerEntity>> SACRED_PHOENIX_BLESSING_CONTROLLER =
            REGISTRY.register("sacred_phoenix_blessing_controller", () -> EntityType.Builder.<SacredPhoenixBlessingControllerEntity>of(SacredPhoenixBlessingControllerEntity::new, MobCategory.MISC)
                    .sized(0.1f, 0.1f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lanraria:sacred_phoenix_blessing_controller"));

    /**
     * A flat 3.0 by 0.5 box. Along with the spirit barrier, it is one of only two entries with
     * noSave, so it is never written to disk.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CurseOfDarkWitchSigilEntity>> CURSE_OF_DARK_WITCH_SIGIL =
            REGISTRY.register("curse_of_dark_witch_sigil", () -> EntityType.Builder.<CurseOfDarkWitchSigilEntity>of(CurseOfDarkWitchSigilEntity::new, MobCategory.MISC)
                    .sized(3.0f, 0.5f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .noSave()
                    .build("lanraria:curse_of_dark_witch_sigil"));
}
