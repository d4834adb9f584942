// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import host.ExampleHost;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Health, damage and death, effects, attributes (from the type's supplier), equipment, item use and simple
 * walking physics (gravity, whole-block collision, drag).
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack lastMainHand = ItemStack.EMPTY;
    private float health;
    public float yBodyRot;
    public float yHeadRot;
    protected boolean dead;
    protected float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    protected int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.blocksBuilding = true;
        this.health = getMaxHealth();
        this.yHeadRot = getYRot();
        this.yBodyRot = getYRot();
    }

    /**
     * Empty in this stub, while Minecraft's LivingEntity defines its synched data here, health
     * among it; in this stub health lives in a plain field instead.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Adds fewer attributes than Minecraft's version, which also registers others such as armour
     * toughness and max absorption. An attribute not listed here has no instance, so getAttribute
     * returns null for it.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.GRAVITY)
                .add(Attributes.JUMP_STRENGTH);
    }

    // ---- ticking ----

    @Override
    public void tick() {
        super.tick();
        detectEquipmentUpdates();
        updatingUsingItem();
        if (!isRemoved()) {
            aiStep();
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        } else {
            lastHurtByPlayer = null;
        }
        tickEffects();
    }

    /** One step of the entity's own movement: its AI (mobs), then the physics of travel. */
    public void aiStep() {
        if (isEffectiveAi()) {
            serverAiStep();
        }
        travel(Vec3.ZERO);
    }

    protected boolean isEffectiveAi() {
        return !level().isClientSide && !isDeadOrDying();
    }

    protected void serverAiStep() {
    }

    /** Moves by the motion, then gravity and drag (ground friction 0.546, air 0.91, vertical 0.98). */
    public void travel(Vec3 input) {
        // The input vector is ignored and ground friction is a fixed number, unlike Minecraft,
        // which steers by the input and takes friction from the block below and handles fluids.
        // For example, x motion 0.5 on the ground becomes 0.273.
        boolean wasOnGround = onGround();
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double y = motion.y - getGravity();
        float friction = wasOnGround ? 0.546F : 0.91F;
        double x = Math.abs(motion.x * friction) < 0.003 ? 0.0 : motion.x * friction;
        double z = Math.abs(motion.z * friction) < 0.003 ? 0.0 : motion.z * friction;
        setDeltaMovement(x, Math.abs(y * 0.98) < 0.003 ? 0.0 : y * 0.98, z);
    }

    @Override
    protected double getDefaultGravity() {
        return attributes.hasAttribute(Attributes.GRAVITY) ? getAttributeValue(Attributes.GRAVITY) : 0.08;
    }

    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = entity.getEyePosition();
        if (to.distanceTo(from) > 64.0) {
            return false;
        }
        return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    // ---- attributes ----

    public AttributeMap getAttributes() {
        return attributes;
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    // ---- health, damage and death ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public final float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    /** Posts LivingHealEvent (which may change the amount) and adds the rest to the health. */
    public void heal(float amount) {
        LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        float healed = event.isCanceled() ? 0.0F : event.getAmount();
        if (healed > 0.0F && health > 0.0F) {
            setHealth(health + healed);
        }
    }

    /**
     * After a hit the entity is invulnerable for 10 ticks to hits no stronger than the last one (a stronger
     * hit deals only the difference); at 0 health it dies. Resistance counts; armour, knockback and absorption
     * do not.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = 100;
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Resistance takes 20% per level off (not for /kill). */
    protected void actuallyHurt(DamageSource source, float amount) {
        MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
        if (resistance != null && !source.is(DamageTypes.GENERIC_KILL)) {
            amount = Math.max(amount * (25 - (resistance.getAmplifier() + 1) * 5) / 25.0F, 0.0F);
        }
        ExampleHost.show("[hurt] " + this + " " + amountText(amount));
        setHealth(health - amount);
    }

    private static String amountText(float amount) {
        return new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable() && isAlive() && !isSpectator();
    }

    @Override
    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    /**
     * Posts LivingDeathEvent (cancelling it keeps the entity alive), prints the death, drops (LivingDropsEvent,
     * LivingExperienceDropEvent) and removes every entity but a player.
     */
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        ExampleHost.show("[death] " + this);
        setPose(Pose.DYING);
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
        }
        // Non-players are removed in the same tick, whereas Minecraft keeps a dying entity for a
        // death animation of about 20 ticks before removing it.
        if (!(this instanceof Player)) {
            remove(RemovalReason.KILLED);
        }
    }

    /** There are no loot tables, so the drops start empty; listeners may add to them. */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByPlayerTime > 0)).isCanceled()) {
            drops.forEach(level::addFreshEntity);
        }
        if (!(this instanceof Player)) {
            // Only the event is posted. No experience orbs appear, unlike Minecraft, which spawns
            // orbs for the amount the event leaves.
            NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, lastHurtByPlayer, getExperienceReward(level, source.getEntity())));
        }
    }

    public int getExperienceReward(ServerLevel level, @Nullable Entity killer) {
        return 0;
    }

    // ---- effects ----

    /** Ticks every effect; those that run out are removed. */
    protected void tickEffects() {
        if (level().isClientSide) {
            return;
        }
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect().value()) == instance && !instance.tick(this)) {
                activeEffects.remove(instance.getEffect().value());
                onEffectRemoved(instance);
            }
        }
    }

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /** Adds a new effect, or updates the one there (stronger amplifier, or longer at the same amplifier). */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        // There is no check on whether the entity can be affected and no effect-added event, both
        // of which Minecraft has before an effect is applied.
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, instance);
            showEffect(instance);
            onEffectAdded(instance, source);
            return true;
        }
        int oldAmplifier = old.getAmplifier();
        if (old.update(instance)) {
            if (old.getAmplifier() != oldAmplifier) {
                showEffect(old);
                effect.removeAttributeModifiers(attributes);
                effect.addAttributeModifiers(attributes, old.getAmplifier());
            }
            return true;
        }
        return false;
    }

    private void showEffect(MobEffectInstance instance) {
        ExampleHost.show("[effect] " + this + " + " + BuiltInRegistries.MOB_EFFECT.getKey(instance.getEffect().value())
                + " " + instance.getAmplifier() + " " + instance.getDuration());
    }

    protected void onEffectAdded(MobEffectInstance instance, @Nullable Entity source) {
        MobEffect effect = instance.getEffect().value();
        effect.addAttributeModifiers(attributes, instance.getAmplifier());
        effect.onEffectAdded(this, instance.getAmplifier());
        instance.onEffectStarted(this);
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        effect.removeAttributeModifiers(attributes);
        ExampleHost.show("[effect] " + this + " - " + BuiltInRegistries.MOB_EFFECT.getKey(effect));
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed == null) {
            return false;
        }
        onEffectRemoved(removed);
        return true;
    }

    // ---- equipment and item use ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
        detectEquipmentUpdates();
    }

    /** When the main-hand stack changed, takes the old stack's MAINHAND attribute modifiers off and puts the new one's on. */
    private void detectEquipmentUpdates() {
        // Only the main hand is compared, whereas Minecraft compares every equipment slot each
        // tick and applies each slot's modifiers.
        ItemStack held = getMainHandItem();
        if (ItemStack.matches(held, lastMainHand)) {
            return;
        }
        forEachMainHandModifier(lastMainHand, (attribute, modifier) -> attribute.removeModifier(modifier.id()));
        forEachMainHandModifier(held, AttributeInstance::addTransientModifier);
        lastMainHand = held.copy();
    }

    private void forEachMainHandModifier(ItemStack stack, BiConsumer<AttributeInstance, AttributeModifier> action) {
        ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers == null) {
            return;
        }
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            AttributeInstance instance = getAttribute(entry.attribute());
            if (entry.slot() == EquipmentSlotGroup.MAINHAND && instance != null) {
                action.accept(instance, entry.modifier());
            }
        }
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** The arm swing is an animation only; nothing to do here. */
    public void swing(InteractionHand hand) {
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    /** Starts using the item in the hand; it finishes (finishUsingItem) after its use duration in ticks. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedItemHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    private void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (getItemInHand(usedItemHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0 && !level().isClientSide) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) {
                setItemInHand(usedItemHand, result);
            }
            stopUsingItem();
        }
    }

    /** Eating: one item is used up (not in creative). */
    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        // Only shrinks the stack. Minecraft also feeds a player's hunger and saturation and plays
        // the eating sound.
        if (!(this instanceof Player player && player.getAbilities().instabuild)) {
            stack.shrink(1);
        }
        return stack;
    }

    // ---- saving ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only health is saved, whereas Minecraft also saves effects, attributes, hurt and death
        // timers and more.
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }
}
