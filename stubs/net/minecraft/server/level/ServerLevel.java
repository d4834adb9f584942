// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * The server's level of one dimension. {@link #tick()} runs one game tick: time, due block ticks, entities, then
 * block entity tickers. Entities join through {@link #addFreshEntity} ({@code [entity +]}) and players through
 * {@link #addNewPlayer}; a removed entity leaves at once through its level callback ({@code [entity -]}).
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickOrder;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    // ---- entities ----

    /**
     * Adds a new entity unless an EntityJoinLevelEvent listener cancels it or it is already there; prints
     * {@code [entity +] <type id> at x y z} (item entities print their own {@code [drop]} line).
     */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || getEntity(entity.getUUID()) != null) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled() || entity.isRemoved()) {
            return false;
        }
        if (!addEntity(entity)) {
            return false;
        }
        boolean announce = !(entity instanceof ItemEntity);
        entity.setLevelCallback(new Callback(entity, announce));
        if (announce) {
            ExampleHost.show(String.format(Locale.ROOT, "[entity +] %s at %.1f %.1f %.1f", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()),
                    entity.getX(), entity.getY(), entity.getZ()));
        }
        entity.onAddedToLevel();
        return true;
    }

    /** A new list of every entity of that kind (not removed) in this level. */
    public <T extends Entity> List<? extends T> getEntities(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : entities.values()) {
            T typed = test.tryCast(entity);
            if (typed != null && !entity.isRemoved() && predicate.test(typed)) {
                result.add(typed);
            }
        }
        return result;
    }

    /** A player who logs in joins the level (no {@code [entity +]} line; the host prints the join). */
    public void addNewPlayer(ServerPlayer player) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this)).isCanceled() || !addEntity(player)) {
            return;
        }
        players.add(player);
        player.setLevelCallback(new Callback(player, false));
        player.onAddedToLevel();
    }

    /** A player who logs out leaves the level at once. */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
    }

    /** Takes a removed entity out of the level's lists, and prints {@code [entity -]} for announced ones. */
    private final class Callback implements EntityInLevelCallback {
        private final Entity entity;
        private final boolean announce;

        private Callback(Entity entity, boolean announce) {
            this.entity = entity;
            this.announce = announce;
        }

        @Override
        public void onRemove(Entity.RemovalReason reason) {
            forgetEntity(entity);
            if (entity instanceof ServerPlayer player) {
                players.remove(player);
            }
            if (announce) {
                ExampleHost.show(String.format(Locale.ROOT, "[entity -] %s at %.1f %.1f %.1f", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()),
                        entity.getX(), entity.getY(), entity.getZ()));
            }
        }
    }

    // ---- ticking ----

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        BlockPos key = pos.immutable();
        for (ScheduledTick waiting : scheduledTicks) {
            if (waiting.pos.equals(key) && waiting.block == block) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(key, block, gameTime + delay, tickOrder++));
    }

    /** One game tick of this level. */
    public void tick() {
        gameTime++;
        runBlockTicks();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.tick();
                tickPassengers(entity);
            }
        }
        tickBlockEntities();
    }

    private void runBlockTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick waiting : scheduledTicks) {
            if (waiting.time <= gameTime) {
                due.add(waiting);
            }
        }
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong((ScheduledTick tick) -> tick.time).thenComparingLong(tick -> tick.order));
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos);
            if (state.is(tick.block)) {
                state.tick(this, tick.pos, random);
            }
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.getPassengers())) {
            if (!passenger.isRemoved() && passenger.getVehicle() == vehicle) {
                passenger.rideTick();
                tickPassengers(passenger);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity blockEntity : blockEntities()) {
            if (blockEntity.isRemoved() || getBlockEntity(blockEntity.getBlockPos()) != blockEntity) {
                continue;
            }
            BlockState state = blockEntity.getBlockState();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }

    private record ScheduledTick(BlockPos pos, Block block, long time, long order) {
    }

    // ---- what players see ----

    /**
     * The players' view of the block is this very level, so a block entity's update packet goes straight back to
     * the same object through onDataPacket, as the client's packet listener does; its tag is printed.
     */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket data) {
            ExampleHost.show("[block entity] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + data.getTag());
            blockEntity.onDataPacket(null, data, registryAccess());
        }
    }

    /** Particles are not drawn here; returns how many players would have been sent them. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xOffset,
            double yOffset, double zOffset, double speed) {
        // Only the player count is returned here and nothing is sent. Minecraft returns how many
        // players it sent the particles to, which counts only those near enough.
        return players.size();
    }
}
