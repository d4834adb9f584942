/*
 * A gravity-free magic projectile that moves at speed 2 and trails spore blossom particles. When
 * it hits an entity, it deals its damage through the spell's damage source. On any hit, the server
 * spawns a circular poison cloud of radius 2.5 lasting 100 ticks at the impact point, and then the
 * projectile discards itself.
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
 * The Magnolia Poison Arrow: flies straight, hurts what it hits and leaves a MagnoliaPoisonCloud
 * where it lands.
 */
public class MagnoliaPoisonArrowProjectile extends AbstractMagicProjectile {
	/**
	 * The cloud is 2.5 blocks in radius and lasts 100 ticks, which is 5 seconds at 20 ticks per
	 * second.
	 */
	private static final float CLOUD_RADIUS = 2.5f;
	private static final int CLOUD_DURATION_TICKS = 100;

	public MagnoliaPoisonArrowProjectile(EntityType<? extends MagnoliaPoisonArrowProjectile> entityType, Level level) {
		super(entityType, level);
		// Without gravity it flies in a straight line.
		this.setNoGravity(true);
	}

	public MagnoliaPoisonArrowProjectile(Level level, LivingEntity shooter) {
		this(LanrariaModEntities.MAGNOLIA_POISON_ARROW.get(), level);
		// The shooter later becomes both the cloud's owner and the attacker in the damage source.
		this.setOwner(shooter);
	}

	@Override
	public void trailParticles() {
		this.level().addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + this.getBbHeight() * 0.5, this.getZ(), 0, 0, 0);
	}

	@Override
	public void impactParticles(double x, double y, double z) {
		// sendParticles exists only on ServerLevel, so on the client this method draws nothing.
		if (this.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, x, y, z, 15, 0.4, 0.4, 0.4, 0.05);
		}
	}

	@Override
	public float getSpeed() {
		return 2.0f;
	}

	@Override
	public Optional<Holder<SoundEvent>> getImpactSound() {
		return Optional.empty();
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// The amount comes from getDamage. The damage source takes this projectile as the direct
		// cause and its owner as the attacker.
		DamageSources.applyDamage(result.getEntity(), this.getDamage(),
				LanrariaModSpells.MAGNOLIA_POISON_ARROW.get().getDamageSource(this, this.getOwner()));
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		// The cloud is built only on the server, which sends the new entity to clients.
		if (!this.level().isClientSide) {
			MagnoliaPoisonCloud cloud = new MagnoliaPoisonCloud(this.level());
			cloud.setOwner(this.getOwner());
			cloud.setRadius(CLOUD_RADIUS);
			cloud.setDuration(CLOUD_DURATION_TICKS);
			cloud.setCircular();
			// The cloud is placed at the exact impact point, which works for both block and entity
			// hits.
			cloud.moveTo(result.getLocation());
			this.level().addFreshEntity(cloud);
		}
		// Runs on every hit, after super.onHit and the cloud spawn.
		this.discard();
	}
}
