/*
 * Runs gateway encounters: it creates portal instances from loaded definitions, advances their
 * waves on each server tick, tracks the mobs each wave spawns and queues templated server commands
 * at lifecycle points. Portal state is kept in PortalSavedData, and every tick re-parses the
 * definition snapshot stored on the portal when it was created, so a running portal keeps the
 * definition it started with. A wave moves from COUNTDOWN to SPAWNING to ACTIVE, then ends
 * COMPLETED or FAILED; a cursor spreads its spawning over several ticks. Entity death, conversion
 * and join events keep each wave's UUID sets current, recover and processRecovery pause waves
 * until their required mobs load again, and admin operations abort, force-complete, replay or
 * clean up portals.
 */
package net.lanraria.gateway.runtime;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanraria.LanrariaMod;
import net.lanraria.gateway.config.GatewayLimits;
import net.lanraria.gateway.data.CompletionDrop;
import net.lanraria.gateway.data.EncounterDefinition;
import net.lanraria.gateway.data.GatewayIds;
import net.lanraria.gateway.data.GatewayPlaceholders;
import net.lanraria.gateway.data.MobDefinition;
import net.lanraria.gateway.data.WaveDefinition;
import net.lanraria.gateway.data.WaveState;
import net.lanraria.gateway.entity.PortalVisualEntity;
import net.lanraria.gateway.persistence.PortalSavedData;
import net.lanraria.gateway.reload.PortalDefinitionRepository;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModSounds;

/**
 * Static-only holder. Its two static collections live only in memory: recovery deadlines are not
 * written to PortalSavedData, and each insertion guard is added and removed within a single
 * spawnOne call.
 */
public final class PortalEngine {
    // Portal id -> wall-clock deadline for tracked entities to reappear after a reload.
    private static final Map<String, Long> RECOVERY = new HashMap<>();
    // Entities being added by spawnOne right now; onJoin must not discard them.
    private static final Set<UUID> INSERTING_ENTITIES = new HashSet<>();

    private PortalEngine() {
    }

    /**
     * Creates a portal and is idempotent per portal id. A repeated request with the same
     * definition, world and origin returns EXISTING, and a different request under a taken id
     * returns CONFLICT. Only non-terminal portals count toward the active limit.
     */
    public static SpawnResult spawn(MinecraftServer server, String definitionId, String portalId, ResourceKey<Level> world,
                                    BlockPos origin) {
        GatewayIds.require("portal_id", portalId, GatewayIds.MAX_PORTAL_ID);
        PortalSavedData data = PortalSavedData.get(server);
        PortalInstance existing = data.get(portalId);
        String normalized = PortalDefinitionRepository.normalize(definitionId);
        if (existing != null) {
            // The lookup by id comes before the limit and definition checks, so re-sending a
            // request for a portal that already exists never reports LIMIT or REJECTED.
            return existing.sameRequest(normalized, world, origin) ? SpawnResult.EXISTING : SpawnResult.CONFLICT;
        }
        if (data.all().stream().filter(portal -> !portal.state().terminal()).count() >= GatewayLimits.MAX_ACTIVE_PORTALS) {
            return SpawnResult.LIMIT;
        }
        var loaded = PortalDefinitionRepository.INSTANCE.get(normalized);
        if (loaded == null || server.getLevel(world) == null) {
            return SpawnResult.REJECTED;
        }
        EncounterDefinition definition = loaded.definition();
        List<WaveRuntime> waves = new ArrayList<>();
        for (int i = 0; i < definition.waves().size(); i++) {
            // Wave indices are 1-based (i + 1). These are the numbers written into entity bindings
            // and shown by the wave_index placeholder, while activeWaveIndex stays 0-based.
            waves.add(new WaveRuntime(definition.waves().get(i).id(), i + 1));
        }
        // The snapshot JSON is stored on the instance, and every later tick parses that copy
        // instead of looking the definition up again.
        PortalInstance portal = new PortalInstance(portalId, normalized, loaded.snapshotJson(), definition.version(), world, origin, waves);
        data.add(portal);
        portal.state(PortalState.COUNTDOWN);
        portal.activeWaveIndex(0);
        WaveRuntime current = portal.activeWave();
        // The first countdown adds the portal's activation delay to wave 0's own delay. With
        // activationDelayTicks 40 and delayTicks 20 it ends 60 × 50 = 3000 ms from now.
        current.transition(WaveState.COUNTDOWN);
        // Ticks are converted to milliseconds at 50 ms per tick.
        current.setCountdownEndsAt(System.currentTimeMillis()
                + (definition.activationDelayTicks() + definition.waves().get(0).delayTicks()) * 50L);
        enqueue(portal, null, "none", definition.commandsOnCreate());
        data.changed();
        ensureVisual(server, portal, definition);
        playSound(server, portal, LanrariaModSounds.GATEWAY_OPEN.get());
        return SpawnResult.CREATED;
    }

    /**
     * Per tick, recovery deadlines are checked first. Then, for every stored portal, due commands
     * are dispatched and the visual is kept in sync before terminal portals are skipped. This lets
     * failed or completed portals still deliver queued commands and lose their visual.
     */
    public static void tick(MinecraftServer server) {
        PortalSavedData data = PortalSavedData.get(server);
        long now = System.currentTimeMillis();
        processRecovery(server, data, now);
        for (PortalInstance portal : data.all()) {
            dispatch(server, data, portal, now);
            ensureVisual(server, portal, null);
            if (portal.state().terminal()) continue;
            EncounterDefinition definition;
            try {
                // A snapshot that no longer parses fails the portal instead of throwing out of the
                // server tick.
                definition = PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot());
            } catch (RuntimeException error) {
                fail(server, data, portal, "invalid_definition");
                continue;
            }
            WaveRuntime wave = portal.activeWave();
            if (wave == null) {
                fail(server, data, portal, "invalid_wave");
                continue;
            }
            WaveDefinition waveDefinition = definition.waves().get(portal.activeWaveIndex());
            if (definition.failWhenNoPlayers()) {
                ServerLevel level = server.getLevel(portal.world());
                boolean present = level != null && level.players().stream().anyMatch(player ->
                        player.distanceToSqr(portal.origin().getCenter()) <= (double) definition.arenaRadius() * definition.arenaRadius());
                // The counter counts consecutive ticks, not milliseconds, and resets to 0 when any
                // player is within arenaRadius of the origin's centre (squared distances are
                // compared). With noPlayersGraceTicks 100 the portal fails on the 100th empty tick
                // in a row.
                portal.noPlayersTicks(present ? 0 : portal.noPlayersTicks() + 1);
                if (portal.noPlayersTicks() >= definition.noPlayersGraceTicks()) {
                    fail(server, data, portal, "no_players");
                    continue;
                }
            }
            // countdownEndsAt holds a wall-clock time in milliseconds, compared against now.
            if (wave.state() == WaveState.COUNTDOWN && now >= wave.countdownEndsAt()) {
                wave.transition(WaveState.SPAWNING);
                wave.setStartedAt(now);
                // Only mobs marked required count here. For a zombie entry with count 3 (required)
                // and a skeleton entry with count 2 (optional), the expected required count is 3.
                wave.setExpectedRequiredCount(waveDefinition.mobs().stream().filter(MobDefinition::required)
                        .mapToInt(MobDefinition::count).sum());
                if (portal.activeWaveIndex() == 0) {
                    // Encounter-level start commands run only when the first wave starts spawning.
                    // Later waves queue only their own start commands once spawning finishes.
                    enqueue(portal, null, "none", definition.commandsOnStart());
                }
                data.changed();
            }
            // A failed batch rolls back this wave's mobs before fail runs. fail then rolls back
            // all waves and queues the fail commands with reason spawn_failed.
            if (wave.state() == WaveState.SPAWNING && !spawnBatch(server, portal, wave, waveDefinition)) {
                data.changed();
                rollback(server, wave);
                wave.transition(WaveState.FAILED);
                fail(server, data, portal, "spawn_failed");
                continue;
            }
            // The wave is still spawning, so the cursor advanced this tick is marked for saving.
            if (wave.state() == WaveState.SPAWNING) {
                data.changed();
            }
            // Spawning is done once the cursor reaches the total count of every mob entry, both
            // required and optional. COUNTDOWN, SPAWNING and ACTIVE can all be passed in a single
            // tick when the whole wave fits in one batch.
            if (wave.state() == WaveState.SPAWNING && wave.spawnCursor() >= waveDefinition.mobs().stream().mapToInt(MobDefinition::count).sum()) {
                wave.transition(WaveState.ACTIVE);
                playSound(server, portal, LanrariaModSounds.GATEWAY_WAVE.get());
                enqueue(portal, wave, "none", waveDefinition.commandsOnStart());
                data.changed();
            }
            if (wave.state() == WaveState.ACTIVE) {
                // The timeout is measured from startedAt, which is set when spawning begins, so
                // spawning time counts against it. A timeoutTicks of 1200 allows 60000 ms, and 0
                // or less disables the timeout.
                if (waveDefinition.timeoutTicks() > 0 && now - wave.startedAt() >= waveDefinition.timeoutTicks() * 50L) {
                    wave.transition(WaveState.FAILED);
                    fail(server, data, portal, "timeout");
                    continue;
                }
                if (wave.isComplete()) completeWave(server, data, portal, definition, wave, now);
            }
        }
        // Boss bars refresh every fifth server tick, not on every call.
        if (server.getTickCount() % 5 == 0) PortalBossBars.update(server, data.all());
    }

    /**
     * Returns true while spawning may continue, even when this tick's budget ran out before the
     * wave was done. Returns false when the world is missing, the portal's tracked-entity cap is
     * reached, or a required mob fails to spawn.
     */
    private static boolean spawnBatch(MinecraftServer server, PortalInstance portal, WaveRuntime wave, WaveDefinition definition) {
        ServerLevel level = server.getLevel(portal.world());
        if (level == null) return false;
        double radius = PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot()).spawnRadius();
        // ordinal numbers every slot across all mob entries in order. With entries of count 3 and
        // 2, the second entry's slots are ordinals 3 and 4.
        int ordinal = 0;
        int budget = GatewayLimits.SPAWNS_PER_TICK;
        // The cap counts entities tracked by all of the portal's waves, not only the current one.
        int totalTracked = portal.waves().stream().mapToInt(value -> value.allEntities().size()).sum();
        for (MobDefinition mob : definition.mobs()) {
            for (int index = 0; index < mob.count(); index++, ordinal++) {
                // Skip mobs already spawned in earlier ticks.
                if (ordinal < wave.spawnCursor()) continue;
                // Only slots that will actually be attempted use up budget. With a budget of 4 and
                // 10 slots, one tick spawns ordinals 0–3 and returns on the fifth check; the next
                // tick skips 0–3 and resumes at 4.
                if (budget-- <= 0) return true;
                if (totalTracked >= GatewayLimits.MAX_TRACKED_ENTITIES_PER_PORTAL) return false;
                // Uniform random point inside the spawn disc.
                double angle = level.random.nextDouble() * Math.PI * 2.0;
                // Taking the square root of the random value spreads points evenly over the disc's
                // area instead of bunching them near the centre. The y coordinate stays at the
                // origin block's bottom, and x and z are offset from the block centre.
                double distance = Math.sqrt(level.random.nextDouble()) * radius;
                Vec3 position = new Vec3(portal.origin().getX() + 0.5 + Math.cos(angle) * distance, portal.origin().getY(), portal.origin().getZ() + 0.5 + Math.sin(angle) * distance);
                boolean spawned = spawnOne(level, portal, wave, mob, position);
                // The cursor advances even when the spawn fails. A failed optional mob is
                // therefore skipped for good rather than retried.
                wave.advanceSpawnCursor();
                if (spawned) totalTracked++;
                else if (mob.required()) return false;
            }
        }
        return true;
    }

    /**
     * Builds a single mob and adds it to the world. Any rejection logs the reason and returns
     * false before the wave tracks the mob.
     */
    private static boolean spawnOne(ServerLevel level, PortalInstance portal, WaveRuntime wave, MobDefinition definition, Vec3 position) {
        ResourceLocation entityId = ResourceLocation.tryParse(definition.entity());
        if (entityId == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(entityId)) {
            LanrariaMod.LOGGER.error("[Gateways] portal={} wave={} spawn_failed=invalid_entity entity={}", portal.portalId(), wave.waveId(), definition.entity());
            return false;
        }
        Entity created = BuiltInRegistries.ENTITY_TYPE.get(entityId).create(level);
        if (!(created instanceof LivingEntity living)) {
            LanrariaMod.LOGGER.error("[Gateways] portal={} wave={} spawn_failed=not_living entity={}", portal.portalId(), wave.waveId(), entityId);
            return false;
        }
        BlockPos blockPosition = BlockPos.containing(position);
        // The spawn point must be inside the world border and within the build height, with the
        // lower bound inclusive and the upper bound exclusive.
        if (!level.getWorldBorder().isWithinBounds(blockPosition)
                || position.y < level.getMinBuildHeight()
                || position.y >= level.getMaxBuildHeight()) {
            LanrariaMod.LOGGER.error("[Gateways] portal={} wave={} spawn_failed=outside_world position={}", portal.portalId(), wave.waveId(), position);
            return false;
        }
        living.moveTo(position.x, position.y, position.z, 0.0F, 0.0F);
        // An attribute id that does not parse, is not registered, or that this entity does not
        // have fails the whole spawn instead of being ignored.
        for (var entry : definition.attributes().entrySet()) {
            ResourceLocation attributeId = ResourceLocation.tryParse(entry.getKey());
            Optional<Holder.Reference<Attribute>> attribute = attributeId == null ? Optional.empty()
                    : BuiltInRegistries.ATTRIBUTE.getHolder(attributeId);
            var instance = attribute.isEmpty() ? null : living.getAttribute(attribute.get());
            if (instance == null) {
                LanrariaMod.LOGGER.error("[Gateways] portal={} entity={} spawn_failed=unsupported_attribute attribute={}", portal.portalId(), entityId, entry.getKey());
                return false;
            }
            instance.setBaseValue(entry.getValue());
        }
        // Health is set after the attribute overrides, so a changed max health also gives the mob
        // full health at the new maximum.
        living.setHealth(living.getMaxHealth());
        if (!definition.nameJson().isBlank()) {
            // The custom name is stored as component JSON and decoded with the vanilla component
            // codec. getOrThrow throws if the JSON does not decode.
            living.setCustomName(ComponentSerialization.CODEC.parse(JsonOps.INSTANCE,
                    JsonParser.parseString(definition.nameJson())).getOrThrow());
            living.setCustomNameVisible(definition.nameVisible());
        }
        // Persistence keeps portal mobs from despawning when players move away.
        if (living instanceof Mob mob) mob.setPersistenceRequired();
        // The binding is written before the entity is added, so join and death handlers can trace
        // the entity back to its portal and wave.
        new PortalEntityBinding(portal.portalId(), wave.waveId(), wave.waveIndex(), definition.required()).write(living);
        // The wave only tracks the UUID after the add succeeds. Without this guard, onJoin would
        // see a bound entity that its wave does not know and discard it during addFreshEntity.
        INSERTING_ENTITIES.add(living.getUUID());
        boolean inserted;
        try {
            // The isRemoved check also rejects an entity that was removed while it was being
            // added, even though addFreshEntity reported success.
            inserted = level.addFreshEntity(living) && !living.isRemoved();
        } finally {
            INSERTING_ENTITIES.remove(living.getUUID());
        }
        if (!inserted) {
            LanrariaMod.LOGGER.error("[Gateways] portal={} wave={} spawn_failed=add_rejected entity={} position={}", portal.portalId(), wave.waveId(), entityId, position);
            return false;
        }
        wave.addEntity(living.getUUID(), definition.required());
        return true;
    }

    private static void completeWave(MinecraftServer server, PortalSavedData data, PortalInstance portal,
                                     EncounterDefinition definition, WaveRuntime wave, long now) {
        // Optional mobs still alive are removed when the wave completes, so only tracked required
        // mobs could have been blocking completion.
        discardTracked(server, wave.drainOptionalEntities());
        wave.transition(WaveState.COMPLETED);
        enqueue(portal, wave, "none", definition.waves().get(portal.activeWaveIndex()).commandsOnComplete());
        int next = portal.activeWaveIndex() + 1;
        if (next < portal.waves().size()) {
            portal.activeWaveIndex(next);
            WaveRuntime nextWave = portal.activeWave();
            nextWave.transition(WaveState.COUNTDOWN);
            // Later waves count their delay from the moment the previous wave completes and get no
            // activation delay.
            nextWave.setCountdownEndsAt(now + definition.waves().get(next).delayTicks() * 50L);
        } else {
            portal.state(PortalState.COMPLETED);
            data.changed();
            playSound(server, portal, LanrariaModSounds.GATEWAY_COMPLETE.get());
            // Drops and the encounter completion commands come only from this path. forceComplete
            // sets COMPLETED without spawning drops.
            spawnCompletionDrops(server, portal, definition);
            enqueue(portal, wave, "none", definition.commandsOnComplete());
        }
        data.changed();
    }

    private static void spawnCompletionDrops(MinecraftServer server, PortalInstance portal, EncounterDefinition definition) {
        ServerLevel level = server.getLevel(portal.world());
        if (level == null) {
            return;
        }
        for (CompletionDrop drop : definition.completionDrops()) {
            // nextDouble returns a value in [0, 1), so a chance of 1.0 always drops and 0 never
            // does.
            if (level.random.nextDouble() >= drop.chance()) {
                continue;
            }
            ItemStack prototype = CompletionDropStacks.create(drop, level.registryAccess());
            // The count is split into stacks no larger than the item's max stack size. A count of
            // 100 with a max of 64 spawns stacks of 64 and 36, each copied from the prototype.
            for (int remaining = drop.count(); remaining > 0;) {
                ItemStack stack = prototype.copy();
                int amount = Math.min(remaining, stack.getMaxStackSize());
                stack.setCount(amount);
                ItemEntity entity = new ItemEntity(level, portal.origin().getX() + 0.5,
                        portal.origin().getY() + 1.0, portal.origin().getZ() + 0.5, stack);
                entity.setDefaultPickUpDelay();
                if (!level.addFreshEntity(entity)) {
                    LanrariaMod.LOGGER.error("[Gateways] portal={} completion_drop=rejected item={}",
                            portal.portalId(), drop.item());
                }
                // remaining is reduced even when the world rejects the item entity, so a rejected
                // stack is logged and not retried.
                remaining -= amount;
            }
        }
    }

    /**
     * Does nothing for a portal that is already terminal, so repeated failure paths within a tick
     * keep the first reason. Mobs from all waves are removed, not only those of the active wave.
     */
    private static void fail(MinecraftServer server, PortalSavedData data, PortalInstance portal, String reason) {
        if (portal.state().terminal()) return;
        portal.state(PortalState.FAILED);
        portal.lastError(reason);
        for (WaveRuntime wave : portal.waves()) rollback(server, wave);
        // The state is set before the snapshot is parsed, so a portal failed for
        // invalid_definition still ends FAILED, only without fail commands.
        try {
            EncounterDefinition definition = PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot());
            enqueue(portal, portal.activeWave(), reason, definition.commandsOnFail());
        } catch (RuntimeException ignored) {
        }
        data.changed();
    }

    /**
     * A death only changes saved data when the wave was still tracking the UUID. Deaths of
     * entities from removed portals or unknown waves are ignored.
     */
    public static void onDeath(MinecraftServer server, LivingEntity entity) {
        PortalEntityBinding binding = PortalEntityBinding.read(entity);
        if (binding == null) return;
        PortalSavedData data = PortalSavedData.get(server);
        PortalInstance portal = data.get(binding.portalId());
        WaveRuntime wave = findWave(portal, binding);
        if (wave != null && wave.removeEntity(entity.getUUID())) data.changed();
    }

    /**
     * When a tracked mob converts into another entity, the wave tracks the replacement's UUID in
     * place of the old one. The binding and persistence move to the new entity so it still counts
     * toward the wave.
     */
    public static void onConversion(MinecraftServer server, LivingEntity old, LivingEntity replacement) {
        PortalEntityBinding binding = PortalEntityBinding.read(old);
        if (binding == null) return;
        PortalInstance portal = PortalSavedData.get(server).get(binding.portalId());
        WaveRuntime wave = findWave(portal, binding);
        if (wave != null && wave.replaceEntity(old.getUUID(), replacement.getUUID())) {
            binding.write(replacement);
            if (replacement instanceof Mob mob) mob.setPersistenceRequired();
            PortalSavedData.get(server).changed();
        }
    }

    /**
     * Entities that carry a binding but are no longer tracked are discarded as they load. This
     * includes mobs from rolled-back waves that were in unloaded chunks during the rollback, or
     * whose portal was removed.
     */
    public static void onJoin(MinecraftServer server, Entity entity) {
        if (INSERTING_ENTITIES.contains(entity.getUUID())) return;
        PortalEntityBinding binding = PortalEntityBinding.read(entity);
        if (binding == null) return;
        PortalInstance portal = PortalSavedData.get(server).get(binding.portalId());
        WaveRuntime wave = findWave(portal, binding);
        // Bound entities no longer tracked by their wave are stale and removed.
        if (wave == null || !wave.allEntities().contains(entity.getUUID())) {
            entity.discard();
            return;
        }
        if (entity instanceof Mob mob) mob.setPersistenceRequired();
    }

    /**
     * Ownership means only that a binding tag exists; it does not check that the portal or wave
     * still exists.
     */
    public static boolean owns(Entity entity) {
        return PortalEntityBinding.read(entity) != null;
    }

    /**
     * Every paused portal shares one deadline, 10000 ms after this call. Waves that are only
     * counting down are not paused.
     */
    public static void recover(MinecraftServer server) {
        long deadline = System.currentTimeMillis() + 10000L;
        for (PortalInstance portal : PortalSavedData.get(server).all()) {
            if (portal.state().terminal()) continue;
            WaveRuntime wave = portal.activeWave();
            if (wave != null && (wave.state() == WaveState.ACTIVE || wave.state() == WaveState.SPAWNING)) {
                wave.transition(WaveState.RECOVERING);
                RECOVERY.put(portal.portalId(), deadline);
            }
        }
    }

    /**
     * Iterates over a copy because entries are removed inside the loop. A RECOVERING wave matches
     * none of tick's state checks, so it neither spawns, times out nor completes until this
     * resumes it. The no-players check still applies.
     */
    private static void processRecovery(MinecraftServer server, PortalSavedData data, long now) {
        for (var entry : List.copyOf(RECOVERY.entrySet())) {
            PortalInstance portal = data.get(entry.getKey());
            if (portal == null) {
                RECOVERY.remove(entry.getKey());
                continue;
            }
            ServerLevel level = server.getLevel(portal.world());
            WaveRuntime wave = portal.activeWave();
            // Only required mobs must be loaded again. A wave with no required entities resumes on
            // the next tick.
            boolean missing = level == null || wave == null
                    || wave.requiredEntities().stream().anyMatch(id -> level.getEntity(id) == null);
            if (!missing) {
                // A wave stopped while spawning goes back to SPAWNING, so its remaining slots
                // spawn and its start commands run once the cursor passes them.
                wave.transition(wave.spawnCursor() < PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot())
                        .waves().get(portal.activeWaveIndex()).mobs().stream().mapToInt(MobDefinition::count).sum()
                        ? WaveState.SPAWNING : WaveState.ACTIVE);
                RECOVERY.remove(entry.getKey());
                data.changed();
            } else if (now >= entry.getValue()) {
                // Once the deadline passes with any required mob still not loaded, the portal
                // fails. Before then the entry is simply checked again on the next tick.
                fail(server, data, portal, "missing_required_entity");
                RECOVERY.remove(entry.getKey());
            }
        }
    }

    /**
     * Abort is idempotent: a second abort returns OK, while a portal that already failed or
     * completed returns CONFLICT. The abort commands get the caller's reason as their reason
     * placeholder.
     */
    public static Operation abort(MinecraftServer server, String id, String reason) {
        PortalSavedData data = PortalSavedData.get(server);
        PortalInstance portal = data.get(id);
        if (portal == null) return Operation.NOT_FOUND;
        if (portal.state() == PortalState.ABORTED) return Operation.OK;
        if (portal.state().terminal()) return Operation.CONFLICT;
        for (WaveRuntime wave : portal.waves()) rollback(server, wave);
        portal.state(PortalState.ABORTED);
        try {
            enqueue(portal, portal.activeWave(), reason,
                    PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot()).commandsOnAbort());
        } catch (RuntimeException ignored) {
        }
        data.changed();
        return Operation.OK;
    }

    /**
     * A missing portal counts as already cleaned up and returns OK. Cleanup does not check the
     * portal's state, so it also removes running portals. PENDING asks the caller to retry later.
     */
    public static Operation cleanup(MinecraftServer server, String id) {
        PortalSavedData data = PortalSavedData.get(server);
        PortalInstance portal = data.get(id);
        if (portal == null) return Operation.OK;
        for (WaveRuntime wave : portal.waves()) rollback(server, wave);
        // Cleanup stops here with PENDING while any wave still lists entity ids after the
        // rollback.
        if (portal.waves().stream().anyMatch(wave -> !wave.allEntities().isEmpty())) return Operation.PENDING;
        try {
            // The command texts queued before this call are recorded first, so the check below can
            // tell which commands this call added.
            List<String> queued = portal.pendingCommands().stream().map(PendingPortalCommand::command).toList();
            enqueue(portal, portal.activeWave(), "none",
                    PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot()).commandsOnCleanup());
            // A cleanup command still pending from an earlier call is not queued a second time.
            portal.pendingCommands().stream().skip(queued.size()).filter(command -> queued.contains(command.command()))
                    .forEach(portal::delivered);
            // Due commands are dispatched right away, so cleanup can finish in one call when every
            // command succeeds.
            dispatch(server, data, portal, System.currentTimeMillis());
        } catch (RuntimeException ignored) {
        }
        // The record and its visual are removed only after every queued command, cleanup commands
        // included, has been marked delivered.
        if (!portal.pendingCommands().isEmpty()) return Operation.PENDING;
        removeVisual(server, portal);
        data.remove(id);
        return Operation.OK;
    }

    /**
     * Sets COMPLETED directly and queues the encounter completion commands with reason
     * admin_force. No wave completion commands or drops are produced.
     */
    public static Operation forceComplete(MinecraftServer server, String id) {
        PortalSavedData data = PortalSavedData.get(server);
        PortalInstance portal = data.get(id);
        if (portal == null) return Operation.NOT_FOUND;
        if (portal.state().terminal()) return Operation.CONFLICT;
        for (WaveRuntime wave : portal.waves()) rollback(server, wave);
        portal.state(PortalState.COMPLETED);
        enqueue(portal, portal.activeWave(), "admin_force",
                PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot()).commandsOnComplete());
        data.changed();
        return Operation.OK;
    }

    /**
     * Sets every pending command's next attempt time to 0, keeping its attempt count and last
     * error, so the next dispatch retries all of them at once. Returns the number of pending
     * commands, or -1 for an unknown portal.
     */
    public static int replay(String id, MinecraftServer server) {
        PortalInstance portal = PortalSavedData.get(server).get(id);
        if (portal == null) return -1;
        for (PendingPortalCommand command : List.copyOf(portal.pendingCommands())) {
            portal.replace(command, new PendingPortalCommand(command.command(), command.attempts(), 0L, command.lastError()));
        }
        PortalSavedData.get(server).changed();
        return portal.pendingCommands().size();
    }

    private static void enqueue(PortalInstance portal, WaveRuntime wave, String reason, List<String> templates) {
        // Encounter-level events pass a null wave, which fills wave_id with "none" and wave_index
        // with "0".
        Map<String, String> values = Map.of("portal_id", portal.portalId(), "definition_id", portal.definitionId(),
                "world", portal.world().location().toString(),
                "origin_x", Integer.toString(portal.origin().getX()), "origin_y", Integer.toString(portal.origin().getY()),
                "origin_z", Integer.toString(portal.origin().getZ()), "wave_id", wave == null ? "none" : wave.waveId(),
                "wave_index", wave == null ? "0" : Integer.toString(wave.waveIndex()), "reason", reason);
        for (String template : templates) portal.enqueue(GatewayPlaceholders.expand(template, values), System.currentTimeMillis());
    }

    /**
     * Iterates over a copy because delivered and replace change the list. A command whose
     * nextAttemptAt is still in the future is waiting for its retry time and is skipped.
     */
    private static void dispatch(MinecraftServer server, PortalSavedData data, PortalInstance portal, long now) {
        for (PendingPortalCommand command : List.copyOf(portal.pendingCommands())) {
            if (command.nextAttemptAt() > now) continue;
            try {
                var source = server.createCommandSourceStack().withSuppressedOutput();
                // Commands run as the server with chat output suppressed. A result of 0 counts as
                // a failure and is rescheduled through afterFailure, the same as a thrown
                // exception, whose class name is recorded.
                int result = server.getCommands().getDispatcher().execute(command.command(), source);
                if (result > 0) portal.delivered(command);
                else portal.replace(command, command.afterFailure(now, "command_result_zero"));
            } catch (Exception error) {
                portal.replace(command, command.afterFailure(now, "dispatch_" + error.getClass().getSimpleName()));
            }
            data.changed();
        }
    }

    /**
     * Both the 1-based index and the wave id must match. A binding whose id differs from the
     * stored wave at that index finds no wave, so onJoin discards its entity.
     */
    private static WaveRuntime findWave(PortalInstance portal, PortalEntityBinding binding) {
        return portal == null ? null : portal.waves().stream().filter(value ->
                value.waveIndex() == binding.waveIndex() && value.waveId().equals(binding.waveId())).findFirst().orElse(null);
    }

    private static void rollback(MinecraftServer server, WaveRuntime wave) {
        discardTracked(server, wave.drainAllEntities());
    }

    /**
     * Every level is searched because the entity's dimension is not recorded. Ids whose entities
     * are not loaded are only dropped from tracking, and onJoin discards those entities later when
     * they load.
     */
    private static void discardTracked(MinecraftServer server, Collection<UUID> entities) {
        for (UUID id : entities) for (ServerLevel level : server.getAllLevels()) {
            Entity entity = level.getEntity(id);
            if (entity != null) {
                entity.discard();
                break;
            }
        }
    }

    /**
     * Runs each tick for every portal. A visual is only created while the origin chunk is loaded,
     * and the portal's own visual is re-adopted before a new one is made, so a reload does not
     * leave duplicates.
     */
    private static void ensureVisual(MinecraftServer server, PortalInstance portal, EncounterDefinition definition) {
        if (portal.state().terminal()) {
            removeVisual(server, portal);
            return;
        }
        ServerLevel level = server.getLevel(portal.world());
        if (level == null || !level.hasChunkAt(portal.origin())) return;
        Entity current = portal.visualEntityId() == null ? null : level.getEntity(portal.visualEntityId());
        if (current instanceof PortalVisualEntity && !current.isRemoved()) return;
        // Re-adopt a visual already in the world and drop any duplicates.
        List<PortalVisualEntity> existing = level.getEntitiesOfClass(PortalVisualEntity.class,
                new AABB(portal.origin()).inflate(8.0),
                visual -> visual.portalId().equals(portal.portalId()) && !visual.isRemoved());
        if (!existing.isEmpty()) {
            portal.visualEntityId(existing.getFirst().getUUID());
            existing.stream().skip(1).forEach(Entity::discard);
            PortalSavedData.get(server).changed();
            return;
        }
        EncounterDefinition resolved = definition;
        if (resolved == null) {
            try {
                resolved = PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot());
            } catch (RuntimeException error) {
                return;
            }
        }
        PortalVisualEntity visual = LanrariaModEntities.GATEWAY_PORTAL.get().create(level);
        // If the visual cannot be created or added, nothing is saved, and the next tick tries
        // again.
        if (visual == null) return;
        int fallbackColor = switch (resolved.appearance().toLowerCase(Locale.ROOT)) {
            case "fire" -> 0xFF6633;
            case "ice" -> 0x66CCFF;
            case "void" -> 0x9966FF;
            case "test" -> 0x55AAFF;
            default -> 0xFFFFFF;
        };
        // An explicit colour takes precedence over the appearance colour, and a malformed one
        // falls back to it. For the "ice" appearance with a colour of "#GG0000", the result is
        // 0x66CCFF.
        int color = resolved.color().isBlank() ? fallbackColor
                : parseColor(resolved.color(), fallbackColor, portal.portalId());
        visual.configure(portal.portalId(), color, resolved.scale());
        visual.moveTo(portal.origin().getX() + 0.5, portal.origin().getY(), portal.origin().getZ() + 0.5, 0.0F, 0.0F);
        if (level.addFreshEntity(visual)) {
            portal.visualEntityId(visual.getUUID());
            PortalSavedData.get(server).changed();
        }
    }

    /**
     * Accepts only "#" followed by exactly six hex digits. "#FF8000" becomes 0xFF8000 (16744448),
     * while "FF8000" or "#F80" are logged and replaced by the fallback.
     */
    static int parseColor(String value, int fallback, String portalId) {
        if (value != null && value.matches("#[0-9a-fA-F]{6}")) {
            try {
                return Integer.parseInt(value.substring(1), 16);
            } catch (NumberFormatException ignored) {
            }
        }
        LanrariaMod.LOGGER.warn("[Gateways] portal={} invalid_persisted_color={} fallback={}", portalId,
                value, String.format("#%06X", fallback));
        return fallback;
    }

    /**
     * Discards both the recorded visual and any others in range that carry this portal id, then
     * clears the recorded id even when the world is not loaded.
     */
    private static void removeVisual(MinecraftServer server, PortalInstance portal) {
        ServerLevel level = server.getLevel(portal.world());
        if (level != null) {
            if (portal.visualEntityId() != null) {
                Entity entity = level.getEntity(portal.visualEntityId());
                if (entity != null) entity.discard();
            }
            level.getEntitiesOfClass(PortalVisualEntity.class, new AABB(portal.origin()).inflate(8.0),
                    visual -> visual.portalId().equals(portal.portalId())).forEach(Entity::discard);
        }
        portal.visualEntityId(null);
    }

    private static void playSound(MinecraftServer server, PortalInstance portal, SoundEvent sound) {
        ServerLevel level = server.getLevel(portal.world());
        // A null player means the sound is not tied to any one player, so it is played to players
        // near the origin.
        if (level != null) level.playSound(null, portal.origin(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /**
     * CREATED is a new portal, EXISTING an identical repeat request, CONFLICT an id taken by a
     * different request, LIMIT the active-portal cap, and REJECTED an unknown definition or world.
     */
    public enum SpawnResult { CREATED, EXISTING, CONFLICT, LIMIT, REJECTED }
    /**
     * PENDING is returned only by cleanup, while entities or queued commands remain. NOT_FOUND is
     * used by abort and forceComplete.
     */
    public enum Operation { OK, PENDING, NOT_FOUND, CONFLICT }
}
