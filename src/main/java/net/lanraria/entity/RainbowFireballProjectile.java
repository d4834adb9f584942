/*
 * A gravity-free magic projectile that moves at speed 1.2 with a flame trail. When it hits an
 * entity, it deals its damage through the spell's damage source. On any hit, the server sends the
 * impact point in a particle packet to the players tracking the projectile, and then it is
 * discarded. The impact sound is the generic explosion.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModSpells;
import net.lanraria.network.RainbowExplosionParticlesPacket;

/**
 * The Rainbow Fireball: flies straight, hurts what it hits and bursts there. The burst is drawn
 * by the clients that track it, from RainbowExplosionParticlesPacket.
 */
public class RainbowFireballProjectile extends AbstractMagicProjectile {
	public RainbowFireballProjectile(EntityType<? extends RainbowFireballProjectile> entityType, Level level) {
		super(entityType, level);
		this.setNoGravity(true);
	}

	public RainbowFireballProjectile(Level level, LivingEntity shooter) {
		this(LanrariaModEntities.RAINBOW_FIREBALL.get(), level);
		this.setOwner(shooter);
	}

	@Override
	public void trailParticles() {
		// The trail particle is drawn at the middle of the bounding box's height.
		this.level().addParticle(ParticleTypes.FLAME, this.getX(), this.getY() + this.getBbHeight() * 0.5, this.getZ(), 0, 0, 0);
	}

	@Override
	public void impactParticles(double x, double y, double z) {
		// The burst comes from the packet sent in onHit.
	}

	@Override
	public float getSpeed() {
		return 1.2f;
	}

	@Override
	public Optional<Holder<SoundEvent>> getImpactSound() {
		return Optional.of(SoundEvents.GENERIC_EXPLODE);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// The amount comes from getDamage. The spell damage source takes this projectile as the
		// direct cause and its owner as the attacker.
		DamageSources.applyDamage(result.getEntity(), this.getDamage(),
				LanrariaModSpells.RAINBOW_FIREBALL.get().getDamageSource(this, this.getOwner()));
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		// The packet is sent only from the server; clients run onHit too, but they send nothing.
		if (!this.level().isClientSide) {
			Vec3 pos = result.getLocation();
			// Sent before discard, while players are still tracking the projectile.
			PacketDistributor.sendToPlayersTrackingEntity(this, new RainbowExplosionParticlesPacket(pos.x, pos.y, pos.z));
		}
		// Discarded on both sides after every hit, whether it struck an entity or a block.
		this.discard();
	}
}
