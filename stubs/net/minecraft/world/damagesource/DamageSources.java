// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/** Makes damage sources of the vanilla damage types (the game reads these from data; here they are built in). */
public class DamageSources {
    static {
        bootstrap();
    }

    private final Registry<DamageType> damageTypes;
    private final DamageSource generic;
    private final DamageSource magic;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
        this.generic = source(DamageTypes.GENERIC);
        this.magic = source(DamageTypes.MAGIC);
    }

    private static void bootstrap() {
        MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        register(registry, DamageTypes.GENERIC, "generic", 0.0F);
        register(registry, DamageTypes.GENERIC_KILL, "genericKill", 0.0F);
        register(registry, DamageTypes.MAGIC, "magic", 0.0F);
        register(registry, DamageTypes.MOB_ATTACK, "mob", 0.1F);
        register(registry, DamageTypes.ON_FIRE, "onFire", 0.0F);
    }

    private static void register(MappedRegistry<DamageType> registry, ResourceKey<DamageType> key, String msgId, float exhaustion) {
        // Types here hold only a message id and exhaustion, unlike Minecraft's DamageType, which
        // also carries scaling, effects and a death message type.
        Registry.registerForHolder(registry, key.location(), new DamageType(msgId, exhaustion));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(damageTypes.getHolderOrThrow(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
        return new DamageSource(damageTypes.getHolderOrThrow(key), entity);
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource genericKill() {
        return source(DamageTypes.GENERIC_KILL);
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

}
