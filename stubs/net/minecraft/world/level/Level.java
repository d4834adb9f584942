// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Scoreboard;

import org.jetbrains.annotations.Nullable;

/**
 * A flat world: grass at y 63, dirt 60..62, stone down to -64, air above, unless a block was set. Holds the set
 * blocks, their block entities and the entities; the server level adds ticking and the server's services.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;
    private static final int NEIGHBOUR_UPDATE_DEPTH = 512;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    /** NeoForge: true while block snapshots are put back, so blocks skip their removal side effects. */
    public boolean restoringBlockSnapshots;
    private final ResourceKey<Level> dimension;
    private final WorldBorder worldBorder = new WorldBorder();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private DamageSources damageSources;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    @Nullable
    public abstract MinecraftServer getServer();

    public abstract Scoreboard getScoreboard();

    public DamageSources damageSources() {
        if (damageSources == null) {
            damageSources = new DamageSources(registryAccess());
        }
        return damageSources;
    }

    @Override
    public int getMinBuildHeight() {
        return MIN_Y;
    }

    @Override
    public int getMaxBuildHeight() {
        return MAX_Y;
    }

    /** Whether the player may change blocks there; nothing is protected in this world. */
    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.getY();
        // Outside the build height Minecraft gives void air, but this stub gives plain air both
        // below -64 and above 63, the top of the built layers.
        if (y < MIN_Y || y > 63) {
            return Blocks.AIR.defaultBlockState();
        }
        if (y == 63) {
            return Blocks.GRASS_BLOCK.defaultBlockState();
        }
        return y >= 60 ? Blocks.DIRT.defaultBlockState() : Blocks.STONE.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, NEIGHBOUR_UPDATE_DEPTH);
    }

    /**
     * Stores the state and prints {@code [block] x y z <state>}; the old block's onRemove runs, a block entity is
     * made for an entity block, the new block's onPlace runs, then neighbours and watchers are told.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        BlockPos key = pos.immutable();
        blocks.put(key, state);
        ExampleHost.show("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state);
        if (!isClientSide) {
            // Here onRemove, and onPlace below, always get false as their moving flag; Minecraft
            // passes whether the piston-move bit is set in flags.
            old.onRemove(this, key, state, false);
        }
        BlockEntity existing = blockEntities.get(key);
        if (existing != null && !state.is(old.getBlock())) {
            removeBlockEntity(key);
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock && getBlockState(key) == state) {
            BlockEntity created = entityBlock.newBlockEntity(key, state);
            if (created != null) {
                setBlockEntity(created);
            }
        }
        if (!isClientSide && getBlockState(key) == state) {
            state.onPlace(this, key, old, false);
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(key, old, state, flags);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            updateNeighborsAt(key, old.getBlock());
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            updateNeighbourShapes(key, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }

    /** Lets each neighbour reshape itself against the changed block (a plant without ground breaks). */
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Visits down, up, north, south, west, east; Minecraft visits west, east, north, south,
        // down, up.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = getBlockState(neighborPos);
            BlockState updated = neighbor.updateShape(direction.getOpposite(), state, this, neighborPos, pos);
            if (updated != neighbor) {
                // Here a neighbour that turns to air is broken on the client side too; Minecraft
                // breaks it only on the server and leaves a client neighbour as it was.
                if (updated.isAir() && !neighbor.isAir()) {
                    destroyBlock(neighborPos, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
                } else {
                    setBlock(neighborPos, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
                }
            }
        }
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Calls each neighbour at once, in down, up, north, south, west, east order; Minecraft
        // goes west, east, down, up, north, south and queues nested updates instead of recursing.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            getBlockState(neighborPos).handleNeighborChanged(this, neighborPos, block, pos, false);
        }
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // movedByPiston is ignored here; Minecraft adds the piston-move flag when it is true.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        return destroyBlock(pos, dropBlock, entity, NEIGHBOUR_UPDATE_DEPTH);
    }

    /** Breaks the block: drops what it drops (when asked) and leaves its fluid or air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        FluidState fluid = getFluidState(pos);
        if (dropBlock) {
            BlockEntity blockEntity = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, blockEntity, entity, ItemStack.EMPTY);
        }
        // No break particles, sound or game event follow, unlike Minecraft.
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /**
     * Drops the request, so the block's tick never runs; Minecraft queues it to run after delay
     * game ticks.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    /** Hands a changed block (and its block entity's update data) to the players' view; one world, so to itself. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Stores the block entity at any height and whatever block stands at its position; Minecraft
     * keeps it only when the block state there has a block entity.
     */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos().immutable();
        BlockEntity previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.setRemoved();
        }
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }

    protected List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        return false;
    }

    /** Puts the entity in this level's lists; false when its id or UUID is already there. */
    protected boolean addEntity(Entity entity) {
        if (entities.containsKey(entity.getId()) || entitiesByUuid.containsKey(entity.getUUID())) {
            return false;
        }
        entities.put(entity.getId(), entity);
        entitiesByUuid.put(entity.getUUID(), entity);
        return true;
    }

    protected void forgetEntity(Entity entity) {
        entities.remove(entity.getId(), entity);
        entitiesByUuid.remove(entity.getUUID(), entity);
    }

    @Nullable
    public Entity getEntity(int id) {
        return entities.get(id);
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    public abstract List<? extends Player> players();

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** A new list of the entities (not removed, not {@code except}) whose box meets the area. */
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> predicate) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    /** A new list of the entities of that class (not removed) whose box meets the area. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area)) {
                T typed = type.cast(entity);
                if (predicate.test(typed)) {
                    result.add(typed);
                }
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> !entity.isSpectator());
    }

    /** Whether no entity that blocks building (other than {@code except}) stands in the shape. */
    public boolean isUnobstructed(@Nullable Entity except, VoxelShape shape) {
        if (shape.isEmpty()) {
            return true;
        }
        for (Entity entity : entities.values()) {
            // Unlike Minecraft, an entity riding the same vehicle as except still counts as
            // blocking.
            if (entity.isRemoved() || !entity.blocksBuilding || entity == except) {
                continue;
            }
            for (AABB box : shape.toAabbs()) {
                if (box.intersects(entity.getBoundingBox())) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- effects the players would see or hear; nothing to show here ----

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source,
            float volume, float pitch) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }
}
