/*
 * Drives a horned owl's ranged spell combat while it has a living target that is not allied to its
 * owner. Each tick the owl circles the target in the air at a randomized radius and height. Once
 * it has held line of sight for five ticks and the shared pacing delay has run out, it casts one
 * ready spell. start() seeds the orbit from the owl's current bearing and turns gravity off, and
 * stop() turns gravity back on. Per-spell cooldowns live in a map keyed by spell instance, and
 * that map is not cleared by stop().
 */
package net.lanraria.entity.ai;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.lanraria.compat.ironsspellbooks.IronsSpellsCompat;
import net.lanraria.entity.HornedOwlEntity;

public class HornedOwlBloodSpellAttackGoal extends Goal {
    /**
     * Namespace of the four preferred spells. They are resolved on every cast attempt, so when
     * none of them resolve, the built-in fallback set is used instead.
     */
    private static final String LANRARIA_SPELLS_MODID = "somakespells";

    private static final ResourceLocation SPELL_WITHERED_ROSE_VORTEX = ResourceLocation.fromNamespaceAndPath(LANRARIA_SPELLS_MODID, "withered_rose_vortex");
    private static final ResourceLocation SPELL_FUNERAL_BLOOM = ResourceLocation.fromNamespaceAndPath(LANRARIA_SPELLS_MODID, "funeral_bloom");
    private static final ResourceLocation SPELL_WITHERED_HEART = ResourceLocation.fromNamespaceAndPath(LANRARIA_SPELLS_MODID, "withered_heart");
    private static final ResourceLocation SPELL_ROSE_SECRET = ResourceLocation.fromNamespaceAndPath(LANRARIA_SPELLS_MODID, "rose_secret");

    private final HornedOwlEntity owl;
    /**
     * Remaining ticks per spell, where a missing entry counts as ready. Entries only count down
     * inside tick(), so cooldowns stay frozen while the goal is inactive.
     */
    private final Map<AbstractSpell, Integer> spellCooldowns = new HashMap<>();
    
    /**
     * Ticks before any spell may be cast, shared by all spells. It is set to 15 in start() so the
     * first cast waits while the owl climbs.
     */
    private int globalPacingDelay;
    /**
     * Consecutive ticks with line of sight to the target; any tick without sight resets it to 0.
     */
    private int seeTime;
    
    /**
     * Orbit bearing in radians around the target in the XZ plane.
     */
    private double orbitAngle;
    private double orbitRadius;
    private double orbitHeight;
    private boolean strafeClockwise;
    /**
     * Ticks left until the strafe direction flips, reset each time to 60 to 119.
     */
    private int directionChangeTimer;

    public HornedOwlBloodSpellAttackGoal(HornedOwlEntity owl) {
        this.owl = owl;
        // Claims movement and looking, so other goals that need these flags cannot run alongside
        // this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!IronsSpellsCompat.isLoaded()) {
            return false;
        }

        if (this.owl.isOrderedToSit() || this.owl.isInSittingPose()) {
            return false;
        }

        LivingEntity target = this.owl.getTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }

        // A tame owl will not attack anything allied to its owner.
        if (this.owl.isTame() && this.owl.getOwner() != null && target.isAlliedTo(this.owl.getOwner())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Uses the same checks every tick, so the goal ends as soon as the target dies, the owl
        // sits or the target becomes allied.
        return this.canUse();
    }

    @Override
    public void start() {
        LivingEntity target = this.owl.getTarget();
        if (target != null) {
            Vec3 diff = this.owl.position().subtract(target.position());
            // atan2(dz, dx) of owl minus target gives the bearing from the target to the owl, so
            // the orbit starts on the side where the owl already is.
            this.orbitAngle = Math.atan2(diff.z, diff.x);
        } else {
            this.orbitAngle = this.owl.getRandom().nextDouble() * Math.PI * 2.0D;
        }
        
        // Radius is 7 to 10 blocks and height is 3.5 to 5.5 above the target's feet; both stay
        // fixed until the next start().
        this.orbitRadius = 7.0D + this.owl.getRandom().nextDouble() * 3.0D;
        this.orbitHeight = 3.5D + this.owl.getRandom().nextDouble() * 2.0D;
        this.strafeClockwise = this.owl.getRandom().nextBoolean();
        this.directionChangeTimer = 60 + this.owl.getRandom().nextInt(60);
        
        this.globalPacingDelay = 15;
        this.seeTime = 0;
        this.owl.setNoGravity(true);
        
        // A grounded owl gets a 0.5 upward kick so it leaves the ground at once.
        if (this.owl.onGround()) {
            this.owl.setDeltaMovement(this.owl.getDeltaMovement().add(0.0D, 0.50D, 0.0D));
            this.owl.hasImpulse = true;
        }
    }

    @Override
    public void stop() {
        this.seeTime = 0;
        this.globalPacingDelay = 0;
        this.owl.setNoGravity(false);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Ticked on every game tick, so the cooldowns and the pacing delay count game ticks.
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.owl.getTarget();
        if (target == null) {
            return;
        }

        // Applied again every tick rather than only in start(), so gravity stays off for as long
        // as the goal runs.
        this.owl.setNoGravity(true);

        // Squared distance measured before moving; it is later compared with 36, which is 6
        // blocks, to prefer blood slash.
        double distSqr = this.owl.distanceToSqr(target);
        boolean canSee = this.owl.getSensing().hasLineOfSight(target);
        
        if (canSee) {
            this.seeTime++;
        } else {
            this.seeTime = 0;
        }

        this.owl.getLookControl().setLookAt(target, 50.0F, 50.0F);

        // Aerial orbit around the target, switching direction now and then
        if (--this.directionChangeTimer <= 0) {
            this.strafeClockwise = !this.strafeClockwise;
            this.directionChangeTimer = 60 + this.owl.getRandom().nextInt(60);
        }

        // Smooth perimeter rotation
        this.orbitAngle += this.strafeClockwise ? 0.035D : -0.035D;
        // At 0.035 rad per tick a full circle takes about 180 ticks. For example, angle 0 with
        // radius 8 places the point 8 blocks toward +X from the target.
        double targetX = target.getX() + Math.cos(this.orbitAngle) * this.orbitRadius;
        double targetZ = target.getZ() + Math.sin(this.orbitAngle) * this.orbitRadius;
        double targetY = target.getY() + this.orbitHeight;

        // Lower the orbit point out of solid blocks, but not below 1.5 above the target
        BlockPos checkPos = BlockPos.containing(targetX, targetY, targetZ);
        // Steps the point down by 0.5 while it sits in a non-empty block, but stops at 1.5 above
        // the target, so the point can still be inside a block. From height 4 it can drop at most
        // five steps: 3.5, 3, 2.5, 2, 1.5.
        while (targetY > target.getY() + 1.5D && !this.owl.level().isEmptyBlock(checkPos)) {
            targetY -= 0.5D;
            checkPos = BlockPos.containing(targetX, targetY, targetZ);
        }

        // Fly to the orbit position
        this.owl.getNavigation().moveTo(targetX, targetY, targetZ, 1.35D);

        // Lift off if on the ground or flying too low
        if (this.owl.onGround() || this.owl.getY() < target.getY() + 1.5D) {
            // The extra lift is added before the vertical smoothing below, which then keeps 75% of
            // it.
            this.owl.setDeltaMovement(this.owl.getDeltaMovement().add(0.0D, 0.08D, 0.0D));
        }

        // Smooth vertical movement towards the orbit height
        double yDiff = targetY - this.owl.getY();
        Vec3 motion = this.owl.getDeltaMovement();
        // Each tick keeps 75% of the previous vertical speed and adds 8% of the height error. For
        // example, with zero speed and the owl 4 below the point, this gives 0.32; a 10-block
        // error gives 0.8, which the clamp cuts to 0.40.
        double newY = motion.y * 0.75D + yDiff * 0.08D; // Smooth interpolation to avoid vibration
        newY = Mth.clamp(newY, -0.35D, 0.40D); // Keep descent soft and controlled

        this.owl.setDeltaMovement(motion.x, newY, motion.z);

        // Tick down spell cooldowns and pacing delay
        for (Map.Entry<AbstractSpell, Integer> entry : this.spellCooldowns.entrySet()) {
            // Cooldowns stop at zero instead of going negative.
            if (entry.getValue() > 0) {
                entry.setValue(entry.getValue() - 1);
            }
        }
        if (this.globalPacingDelay > 0) {
            this.globalPacingDelay--;
        }

        // Cast logic trigger
        if (this.globalPacingDelay <= 0 && this.seeTime >= 5 && canSee) {
            this.tryCastReadyBloodSpell(target, distSqr);
        }
    }

    private void tryCastReadyBloodSpell(LivingEntity target, double distSqr) {
        // Casting only happens on the server side.
        if (!(this.owl.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        AbstractSpell roseSecret = this.getValidSpell(SPELL_ROSE_SECRET);
        AbstractSpell witheredHeart = this.getValidSpell(SPELL_WITHERED_HEART);
        AbstractSpell funeralBloom = this.getValidSpell(SPELL_FUNERAL_BLOOM);
        AbstractSpell witheredVortex = this.getValidSpell(SPELL_WITHERED_ROSE_VORTEX);

        // If even one preferred spell resolves, only preferred spells are considered, and the
        // built-in set is never mixed in.
        boolean hasLanrariaSpells = roseSecret != null || witheredHeart != null || funeralBloom != null || witheredVortex != null;
        List<AbstractSpell> readySpells = new ArrayList<>();

        if (hasLanrariaSpells) {
            if (roseSecret != null && this.isSpellReady(roseSecret)) readySpells.add(roseSecret);
            if (witheredHeart != null && this.isSpellReady(witheredHeart)) readySpells.add(witheredHeart);
            if (funeralBloom != null && this.isSpellReady(funeralBloom)) readySpells.add(funeralBloom);
            if (witheredVortex != null && this.isSpellReady(witheredVortex)) readySpells.add(witheredVortex);
        } else {
            AbstractSpell acupuncture = SpellRegistry.ACUPUNCTURE_SPELL.get();
            AbstractSpell needles = SpellRegistry.BLOOD_NEEDLES_SPELL.get();
            AbstractSpell slash = SpellRegistry.BLOOD_SLASH_SPELL.get();
            AbstractSpell witherSkull = SpellRegistry.WITHER_SKULL_SPELL.get();

            if (this.isSpellReady(acupuncture)) readySpells.add(acupuncture);
            if (this.isSpellReady(needles)) readySpells.add(needles);
            if (this.isSpellReady(slash)) readySpells.add(slash);
            if (this.isSpellReady(witherSkull)) readySpells.add(witherSkull);
        }

        if (readySpells.isEmpty()) {
            return;
        }

        AbstractSpell chosenSpell;
        if (hasLanrariaSpells) {
            // The rolls chain in order. With all four ready, rose secret wins 85% of the time,
            // funeral bloom 9% (0.15 × 0.6), withered heart 4.2% and the vortex the remaining
            // 1.8%. The final random pick is only reached when the vortex is not ready.
            if (readySpells.contains(roseSecret) && this.owl.getRandom().nextFloat() < 0.85F) {
                chosenSpell = roseSecret;
            } else if (readySpells.contains(funeralBloom) && this.owl.getRandom().nextFloat() < 0.60F) {
                chosenSpell = funeralBloom;
            } else if (readySpells.contains(witheredHeart) && this.owl.getRandom().nextFloat() < 0.70F) {
                chosenSpell = witheredHeart;
            } else if (readySpells.contains(witheredVortex)) {
                chosenSpell = witheredVortex;
            } else {
                chosenSpell = readySpells.get(this.owl.getRandom().nextInt(readySpells.size()));
            }
        } else {
            AbstractSpell acupuncture = SpellRegistry.ACUPUNCTURE_SPELL.get();
            AbstractSpell slash = SpellRegistry.BLOOD_SLASH_SPELL.get();
            // Acupuncture wins 65% of the time when ready, then blood slash if the target is
            // within 6 blocks. Otherwise a uniform pick is made, which may still land on either of
            // those two.
            if (readySpells.contains(acupuncture) && this.owl.getRandom().nextFloat() < 0.65F) {
                chosenSpell = acupuncture;
            } else if (distSqr < 36.0D && readySpells.contains(slash)) {
                chosenSpell = slash;
            } else {
                chosenSpell = readySpells.get(this.owl.getRandom().nextInt(readySpells.size()));
            }
        }

        // Calculate custom aerial aiming rotations
        Vec3 diff = target.getEyePosition().subtract(this.owl.getEyePosition()).normalize();
        // Horizontal length of the unit direction, used as the base for the pitch angle.
        double horizontalDistance = Math.sqrt(diff.x * diff.x + diff.z * diff.z);
        // RAD_TO_DEG converts radians to degrees. The minus 90 changes the atan2 frame so that 0
        // degrees faces +Z, which is the yaw convention here.
        float yRot = (float) (Mth.atan2(diff.z, diff.x) * Mth.RAD_TO_DEG) - 90.0F;
        // The pitch is negated so that aiming upward gives a negative value; a target straight
        // above gives -90.
        float xRot = (float) -(Mth.atan2(diff.y, horizontalDistance) * Mth.RAD_TO_DEG);

        // Entity, head and body yaw are all set to the same value before the cast, so any facing
        // the spell reads matches the aim.
        this.owl.setYRot(yRot);
        this.owl.setXRot(xRot);
        this.owl.setYHeadRot(yRot);
        this.owl.yBodyRot = yRot;

        MagicData magicData = MagicData.getPlayerMagicData(this.owl);
        // Only withered heart and acupuncture receive the target entity as cast data. In fallback
        // mode witheredHeart is null and chosenSpell never is, so that first comparison is false
        // there.
        if (chosenSpell == witheredHeart || chosenSpell == SpellRegistry.ACUPUNCTURE_SPELL.get()) {
            magicData.setAdditionalCastData(new TargetEntityCastData(target));
        }

        // Tame/Wild scaling logic
        int max = chosenSpell.getMaxLevel();
        // Tame owls cast at level 4 or 5 and wild owls at level 2, both capped at the spell's
        // maximum. For example, a tame owl with a max-3 spell casts at level 3.
        int spellLevel = this.owl.isTame() ? Math.min(max, 4 + this.owl.getRandom().nextInt(2)) : Math.min(max, 2);

        // Trigger the ground or air attack animation on the action_controller
        if (!this.owl.isFlying() && this.owl.onGround()) {
            this.owl.triggerAnim("action_controller", "attack");
        } else {
            this.owl.triggerAnim("action_controller", "air_attack");
        }

        // Play the spell's cast finish sound, if it has one
        chosenSpell.getCastFinishSound().ifPresent(sound ->
                this.owl.playSound(sound, 1.25F, (this.owl.getRandom().nextFloat() - this.owl.getRandom().nextFloat()) * 0.2F + 1.0F));

        // Cast the spell directly on the server
        chosenSpell.onCast(serverLevel, spellLevel, this.owl, CastSource.MOB, magicData);

        // Register spell specific timeout
        int cdTicks = chosenSpell.getSpellCooldown();
        // A cooldown of zero or less becomes 200, and then a floor of 40 applies. For example, a
        // spell cooldown of 20 is stored as 40. The pacing delay that follows adds another 25 to
        // 34 ticks before any spell.
        if (cdTicks <= 0) {
            cdTicks = 200;
        }
        this.spellCooldowns.put(chosenSpell, Math.max(40, cdTicks));

        // Spell alternation delay
        this.globalPacingDelay = 25 + this.owl.getRandom().nextInt(10);
    }

    /**
     * Returns null when the id is unregistered, maps to the registry's empty spell, or the spell
     * is disabled.
     */
    private AbstractSpell getValidSpell(ResourceLocation id) {
        AbstractSpell spell = SpellRegistry.getSpell(id);
        if (spell != null && spell != SpellRegistry.none() && spell.isEnabled()) {
            return spell;
        }
        return null;
    }

    private boolean isSpellReady(AbstractSpell spell) {
        // A spell that has never been cast has no entry, so it defaults to 0 and counts as ready.
        return this.spellCooldowns.getOrDefault(spell, 0) <= 0;
    }
}
