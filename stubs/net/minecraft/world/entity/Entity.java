// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import org.jetbrains.annotations.Nullable;

/**
 * Position, rotation, motion, box, riding, removal, tags, persistent data, attachments and save data of one
 * entity. Drawing and sounds do nothing.
 */
public abstract class Entity extends AttachmentHolder implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    /** Seeded from the id (the game seeds at random), so a replayed session behaves the same. */
    protected final RandomSource random = RandomSource.create(id);
    protected final SynchedEntityData entityData;
    public boolean noPhysics;
    public boolean hasImpulse;
    /** Whether the entity keeps blocks from being placed where it stands. */
    public boolean blocksBuilding;
    public int tickCount;
    public int invulnerableTime;
    /** The rotation at the start of the tick, for drawing between ticks. */
    public float yRotO;
    public float xRotO;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private Pose pose = Pose.STANDING;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();
    @Nullable
    private CompoundTag persistentData;
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;
    private EntityInLevelCallback levelCallback = EntityInLevelCallback.NULL;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(0.0, 0.0, 0.0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Level level() {
        return level;
    }

    @Nullable
    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /** The level sets this when the entity joins; removal reports through it. */
    public void setLevelCallback(EntityInLevelCallback levelCallback) {
        this.levelCallback = levelCallback;
    }

    /** NeoForge hook: called by the level once the entity has joined it. */
    public void onAddedToLevel() {
    }

    // ---- ticking ----

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        yRotO = yRot;
        xRotO = xRot;
        if (vehicle != null && vehicle.isRemoved()) {
            stopRiding();
        }
        tickCount++;
        if (remainingFireTicks > 0 && !level.isClientSide) {
            if (type.fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (getY() < level.getMinBuildHeight() - 64) {
            discard();
        }
    }

    /** A passenger's tick: it does not move by itself and then follows its vehicle. */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    public void checkDespawn() {
    }

    // ---- position and movement ----

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public final void setPosRaw(double x, double y, double z) {
        if (position.x != x || position.y != y || position.z != z) {
            position = new Vec3(x, y, z);
            blockPosition = BlockPos.containing(x, y, z);
        }
    }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(makeBoundingBox());
    }

    public final void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** Moves by the vector, stopped by solid blocks unless noPhysics is set. */
    public void move(MoverType moverType, Vec3 movement) {
        if (noPhysics) {
            setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
            return;
        }
        Vec3 allowed = collide(movement);
        setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
        checkInsideBlocks();
        boolean horizontalCollision = allowed.x != movement.x || allowed.z != movement.z;
        boolean verticalCollision = allowed.y != movement.y;
        // No fall distance or fall damage is tracked in this stub, unlike Minecraft's move, which
        // adds up fall distance and calls checkFallDamage.
        onGround = verticalCollision && movement.y < 0.0;
        if (horizontalCollision || verticalCollision) {
            setDeltaMovement(allowed.x != movement.x ? 0.0 : deltaMovement.x,
                    allowed.y != movement.y ? 0.0 : deltaMovement.y,
                    allowed.z != movement.z ? 0.0 : deltaMovement.z);
        }
    }

    /** Lets every block the box is inside act on the entity (a liquid's effect, ...). */
    protected void checkInsideBlocks() {
        AABB box = getBoundingBox();
        for (int x = Mth.floor(box.minX + 1.0E-7); x <= Mth.floor(box.maxX - 1.0E-7); x++) {
            for (int y = Mth.floor(box.minY + 1.0E-7); y <= Mth.floor(box.maxY - 1.0E-7); y++) {
                for (int z = Mth.floor(box.minZ + 1.0E-7); z <= Mth.floor(box.maxZ - 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    level.getBlockState(pos).entityInside(level, pos, this);
                }
            }
        }
    }

    /** Whole-block collision: any block with a collision shape stops the box at its faces. */
    private Vec3 collide(Vec3 movement) {
        // There is no step-up here, unlike Minecraft, which lets the box climb obstacles up to the
        // entity's step height.
        AABB box = getBoundingBox();
        double dy = clipAxis(box, 1, movement.y);
        box = box.move(0.0, dy, 0.0);
        double dx = clipAxis(box, 0, movement.x);
        box = box.move(dx, 0.0, 0.0);
        double dz = clipAxis(box, 2, movement.z);
        return new Vec3(dx, dy, dz);
    }

    private double clipAxis(AABB box, int axis, double distance) {
        if (distance == 0.0) {
            return 0.0;
        }
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double edge = distance > 0.0 ? max[axis] : min[axis];
        int from = Mth.floor(distance > 0.0 ? edge : edge - 1.0E-7);
        int to = Mth.floor(edge + distance);
        int step = distance > 0.0 ? 1 : -1;
        for (int layer = from; step > 0 ? layer <= to : layer >= to; layer += step) {
            if (blockedLayer(min, max, axis, layer)) {
                double face = distance > 0.0 ? layer : layer + 1.0;
                double allowed = face - edge;
                return distance > 0.0 ? Math.max(0.0, Math.min(distance, allowed)) : Math.min(0.0, Math.max(distance, allowed));
            }
        }
        return distance;
    }

    private boolean blockedLayer(double[] min, double[] max, int axis, int layer) {
        int[] lo = new int[3];
        int[] hi = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = i == axis ? layer : Mth.floor(min[i] + 1.0E-7);
            hi[i] = i == axis ? layer : Mth.floor(max[i] - 1.0E-7);
        }
        for (int x = lo[0]; x <= hi[0]; x++) {
            for (int y = lo[1]; y <= hi[1]; y++) {
                for (int z = lo[2]; z <= hi[2]; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return noGravity ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double gravity = getGravity();
        if (gravity != 0.0) {
            setDeltaMovement(deltaMovement.add(0.0, -gravity, 0.0));
        }
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.position());
    }

    public double distanceToSqr(Vec3 vec) {
        return position.distanceToSqr(vec);
    }

    // ---- rotation and eyes ----

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
        }
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    /** The horizontal direction the entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(getYRot());
    }

    public float getViewYRot(float partialTick) {
        // partialTick is ignored here and in getViewXRot, unlike Minecraft, which interpolates
        // from yRotO and xRotO for any value other than 1.
        return getYRot();
    }

    public float getViewXRot(float partialTick) {
        return getXRot();
    }

    /** The unit vector the entity looks along: yaw 0 faces +Z, yaw 90 faces -X, pitch 90 looks down. */
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180.0F);
        float yaw = -yRot * ((float) Math.PI / 180.0F);
        float cosYaw = Mth.cos(yaw);
        float sinYaw = Mth.sin(yaw);
        float cosPitch = Mth.cos(pitch);
        float sinPitch = Mth.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getViewXRot(partialTick), getViewYRot(partialTick));
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public final double getEyeY() {
        return position.y + getEyeHeight();
    }

    public final Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    // ---- size ----

    public final AABB getBoundingBox() {
        return bb;
    }

    public final void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    protected AABB makeBoundingBox() {
        return dimensions.makeBoundingBox(position);
    }

    public AABB getBoundingBoxForCulling() {
        return getBoundingBox();
    }

    public boolean shouldRender(double x, double y, double z) {
        // Always true in this stub, unlike Minecraft, which compares the distance with the box
        // size and the view scale.
        return true;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    /** Re-reads getDimensions for the current pose and rebuilds the box around the position. */
    public void refreshDimensions() {
        dimensions = getDimensions(getPose());
        setBoundingBox(makeBoundingBox());
    }

    public final float getBbWidth() {
        return dimensions.width();
    }

    public final float getBbHeight() {
        return dimensions.height();
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    // ---- state flags ----

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /** The host sets this for a player's sneak key. */
    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** No invisibility is simulated. */
    public boolean isInvisible() {
        return false;
    }

    public boolean isInvulnerable() {
        // Always false in this stub, unlike Minecraft, which returns the entity's Invulnerable
        // flag.
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Only removal protects here; Minecraft also counts the Invulnerable flag and a
        // fire-immune type against fire damage.
        return isRemoved();
    }

    public boolean isSpectator() {
        return false;
    }

    /** Burning: every 20th tick of fire hurts by 1 (fire-immune types just burn out). */
    public void igniteForSeconds(float seconds) {
        igniteForTicks(Mth.floor(seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    /** No fluids are simulated. */
    public boolean isInWater() {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return isAlive() && isPickable();
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isAttackable() {
        return true;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    /** Entities other than living ones ignore damage. */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    // ---- names and teams ----

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public void setCustomName(@Nullable Component customName) {
        this.customName = customName;
    }

    /** Name tags are not drawn here. */
    public void setCustomNameVisible(boolean visible) {
    }

    public String getScoreboardName() {
        return getStringUUID();
    }

    @Nullable
    public PlayerTeam getTeam() {
        return level.getScoreboard().getPlayersTeam(getScoreboardName());
    }

    public boolean isAlliedTo(Entity entity) {
        return isAlliedTo(entity.getTeam());
    }

    public boolean isAlliedTo(@Nullable Team team) {
        return getTeam() != null && getTeam().isAlliedTo(team);
    }

    public void sendSystemMessage(Component message) {
    }

    // ---- tags and persistent data ----

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    /** NeoForge's free-form data, saved with the entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- riding ----

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        for (Entity entity = vehicle; entity != null; entity = entity.vehicle) {
            if (entity.vehicle == this) {
                return false;
            }
        }
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canRide(Entity vehicle) {
        // No boarding cooldown here, unlike Minecraft, which also refuses while the cooldown set
        // on dismounting is above zero.
        return !isShiftKeyDown();
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void addPassenger(Entity passenger) {
        if (passenger.getVehicle() != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    public void stopRiding() {
        removeVehicle();
    }

    public void removeVehicle() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : List.copyOf(passengers)) {
            passenger.stopRiding();
        }
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassengerOfSameVehicle(Entity entity) {
        return getRootVehicle() == entity.getRootVehicle();
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public final List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    @Nullable
    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    protected void positionRider(Entity passenger, MoveFunction callback) {
        if (hasPassenger(passenger)) {
            // Simpler than Minecraft, which subtracts the passenger's own vehicle attachment point
            // and turns the seat with this entity's yaw.
            Vec3 point = position().add(getPassengerAttachmentPoint(passenger, dimensions, 1.0F));
            callback.accept(passenger, point.x, point.y, point.z);
        }
    }

    /** Where a passenger sits, relative to this entity's position: on top by default. */
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        return new Vec3(0.0, dimensions.height(), 0.0);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    // ---- removal ----

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public final boolean isRemoved() {
        return removalReason != null;
    }

    /** Marks the entity removed and tells its level (which prints the removal) once. */
    public final void setRemoved(RemovalReason reason) {
        if (removalReason != null) {
            return;
        }
        removalReason = reason;
        if (reason.shouldDestroy()) {
            stopRiding();
        }
        ejectPassengers();
        levelCallback.onRemove(reason);
        levelCallback = EntityInLevelCallback.NULL;
    }

    /**
     * Only three reasons and no save flag in this stub; Minecraft also has UNLOADED_TO_CHUNK and
     * CHANGED_DIMENSION and lets each reason say whether the entity is saved.
     */
    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_WITH_PLAYER(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean shouldDestroy() {
            return destroy;
        }
    }

    // ---- saving ----

    /** False keeps the entity out of saved data. */
    public boolean shouldBeSaved() {
        // Here a removed entity whose reason does not destroy it, such as UNLOADED_WITH_PLAYER,
        // still counts as saved, unlike Minecraft, where that reason's save flag keeps it out.
        return (removalReason == null || !removalReason.shouldDestroy()) && !isPassenger() && type.canSerialize();
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Fewer fields than Minecraft, which also saves the custom name, air, fall distance,
        // Invulnerable, Silent, Glowing and more, so the custom name is lost on a save and load
        // here.
        ListTag pos = new ListTag();
        pos.add(DoubleTag.valueOf(getX()));
        pos.add(DoubleTag.valueOf(getY()));
        pos.add(DoubleTag.valueOf(getZ()));
        tag.put("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.valueOf(deltaMovement.x));
        motion.add(DoubleTag.valueOf(deltaMovement.y));
        motion.add(DoubleTag.valueOf(deltaMovement.z));
        tag.put("Motion", motion);
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.put("Rotation", rotation);
        tag.putBoolean("OnGround", onGround);
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.putUUID("UUID", uuid);
        if (noGravity) {
            tag.putBoolean("NoGravity", true);
        }
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String entry : tags) {
                list.add(StringTag.valueOf(entry));
            }
            tag.put("Tags", list);
        }
        if (persistentData != null) {
            tag.put("NeoForgeData", persistentData.copy());
        }
        CompoundTag attachments = serializeAttachments(level.registryAccess());
        if (attachments != null) {
            tag.put(ATTACHMENTS_NBT_KEY, attachments);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        ListTag motion = tag.getList("Motion", Tag.TAG_DOUBLE);
        ListTag rotation = tag.getList("Rotation", Tag.TAG_FLOAT);
        // Values are taken as read in this stub, unlike Minecraft, which zeroes motion above 10 on
        // an axis and rejects a non-finite position or rotation.
        if (motion.size() == 3) {
            setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        }
        if (rotation.size() == 2) {
            setYRot(rotation.getFloat(0));
            setXRot(rotation.getFloat(1));
        }
        if (pos.size() == 3) {
            moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        }
        onGround = tag.getBoolean("OnGround");
        remainingFireTicks = tag.getShort("Fire");
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        noGravity = tag.getBoolean("NoGravity");
        tags.clear();
        ListTag list = tag.getList("Tags", Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            tags.add(list.getString(i));
        }
        if (tag.contains("NeoForgeData", Tag.TAG_COMPOUND)) {
            persistentData = tag.getCompound("NeoForgeData").copy();
        }
        if (tag.contains(ATTACHMENTS_NBT_KEY, Tag.TAG_COMPOUND)) {
            deserializeAttachments(level.registryAccess(), tag.getCompound(ATTACHMENTS_NBT_KEY));
        }
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        var key = EntityType.getKey(type);
        return (key == null ? "unregistered" : key.getPath()) + "#" + id;
    }
}
