/*
 * A magic projectile that flies without gravity at a fixed speed of 1.4 and ends on its first hit.
 * The superclass moves it and calls these hooks. On an entity hit, onHitEntity deals the
 * projectile's stored damage using a damage source from the SPIRIT_RAM spell. onHit then removes
 * the entity after any hit, so it can never strike twice.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModSpells;

/**
 * The invisible spirit ram of the Spirit Ram spell: it charges straight ahead, shown only by its
 * soul particles, and rams the first thing it meets.
 */
public class SpiritRamProjectile extends AbstractMagicProjectile {
	public SpiritRamProjectile(EntityType<? extends SpiritRamProjectile> entityType, Level level) {
		super(entityType, level);
		// Set in this constructor, which the shooter constructor also goes through, so an entity
		// rebuilt from its type alone also flies straight.
		this.setNoGravity(true);
	}

	public SpiritRamProjectile(Level level, LivingEntity shooter) {
		this(LanrariaModEntities.SPIRIT_RAM_PROJECTILE.get(), level);
		// The owner becomes the attacker in the damage source built on hit.
		this.setOwner(shooter);
	}

	@Override
	public void trailParticles() {
		// One motionless particle at mid-height per call; addParticle is a visual effect that
		// shows only on the client.
		this.level().addParticle(ParticleTypes.SOUL, this.getX(), this.getY() + this.getBbHeight() * 0.5, this.getZ(), 0, 0, 0);
	}

	@Override
	public void impactParticles(double x, double y, double z) {
		// Only the server sends, broadcasting 12 soul particles spread 0.3 blocks per axis at
		// speed 0.05 to nearby clients.
		if (this.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SOUL, x, y, z, 12, 0.3, 0.3, 0.3, 0.05);
		}
	}

	@Override
	public float getSpeed() {
		return 1.4f;
	}

	@Override
	public Optional<Holder<SoundEvent>> getImpactSound() {
		return Optional.empty();
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		DamageSources.applyDamage(result.getEntity(), this.getDamage(),
				LanrariaModSpells.SPIRIT_RAM.get().getDamageSource(this, this.getOwner()));
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		// Runs after super has dispatched the entity or block hit, so damage is applied before the
		// ram disappears.
		this.discard();
	}
}
