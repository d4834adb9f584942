/*
 * Keeps one server boss bar per running portal, keyed by portal id inside a per-server map held in
 * a static field. update takes every portal and skips those that are terminal, have an undecodable
 * snapshot or lack a usable wave. For each portal it keeps, it rebuilds the bar's title, colour
 * and progress from the wave state and syncs the viewers to players inside the arena radius. Bars
 * for portals not kept in a pass lose their players and are dropped, and stop discards a server's
 * whole entry.
 */
package net.lanraria.gateway.runtime;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.lanraria.gateway.data.EncounterDefinition;
import net.lanraria.gateway.data.WaveDefinition;
import net.lanraria.gateway.data.WaveState;
import net.lanraria.gateway.reload.PortalDefinitionRepository;

public final class PortalBossBars {
	/**
	 * Plain HashMap with no locking; a server's entry lives until stop removes it.
	 */
	private static final Map<MinecraftServer, Map<String, ServerBossEvent>> SERVERS = new HashMap<>();
	private PortalBossBars() {}
	public static void update(MinecraftServer server, Iterable<PortalInstance> portals) {
		Map<String, ServerBossEvent> byPortal = SERVERS.computeIfAbsent(server, ignored -> new HashMap<>());
		// Ids kept in this pass; bars whose id is missing here are pruned after the loop.
		Set<String> active = new HashSet<>();
		long now = System.currentTimeMillis();
		for (PortalInstance portal : portals) {
			if (portal.state().terminal()) continue;
			EncounterDefinition definition;
			try {
				// The snapshot is re-parsed on every call, and a parse failure skips the portal,
				// which also leads to its bar being removed below.
				definition = PortalDefinitionRepository.INSTANCE.parseSnapshot(portal.definitionSnapshot());
			} catch (RuntimeException exception) {
				continue;
			}
			ServerLevel level = server.getLevel(portal.world());
			WaveRuntime wave = portal.activeWave();
			if (level == null || wave == null || portal.activeWaveIndex() >= definition.waves().size()) continue;
			active.add(portal.portalId());
			WaveDefinition waveDefinition = definition.waves().get(portal.activeWaveIndex());
			// Created blue, but the colour is set again on every pass by the branches below.
			ServerBossEvent bar = byPortal.computeIfAbsent(portal.portalId(), ignored -> new ServerBossEvent(
				Component.empty(),
				BossEvent.BossBarColor.BLUE,
				BossEvent.BossBarOverlay.PROGRESS
			));
			// Invalid or blank title JSON falls back to the definition id, and for the wave to the
			// wave id.
			Component title = text(definition.titleJson(), definition.id());
			Component waveTitle = text(waveDefinition.titleJson(), wave.waveId());
			MutableComponent name = title.copy().append(" | ").append(waveTitle).append(
				" | " + wave.waveIndex() + "/" + definition.waves().size()
			);
			float progress;
			if (wave.state() == WaveState.COUNTDOWN) {
				// Rounds up: 1500 ms left gives (1500 + 999) / 1000 = 2 s, and a past end time
				// clamps to 0.
				long seconds = Math.max(0L, (wave.countdownEndsAt() - now + 999L) / 1000L);
				name.append(" | Inicia em " + seconds + "s");
				// Ticks converted to milliseconds (50 ms per tick).
				long duration = waveDefinition.delayTicks() * 50L;
				// The first wave's countdown also includes the activation delay, for example 100 +
				// 60 ticks = 8000 ms, so 4000 ms left shows 0.5.
				if (portal.activeWaveIndex() == 0) duration += definition.activationDelayTicks() * 50L;
				progress = duration == 0L
				           ? 0.0F
				           : (float) (wave.countdownEndsAt() - now) / duration;
				bar.setColor(BossEvent.BossBarColor.YELLOW);
			} else if (wave.state() == WaveState.SPAWNING) {
				name.append(" | Preparando mobs");
				// Fills as required spawns succeed; Math.max(1, ...) avoids dividing by zero when
				// nothing is expected.
				progress = wave.successfulRequiredSpawns() / (float) Math.max(
					1,
					wave.expectedRequiredCount()
				);
				bar.setColor(BossEvent.BossBarColor.YELLOW);
			} else if (wave.state() == WaveState.RECOVERING) {
				name.append(" | Recuperando encounter");
				progress = 1.0F;
				bar.setColor(BossEvent.BossBarColor.WHITE);
			} else {
				name.append(" | Restantes: " + wave.requiredEntities().size());
				// Remaining timeout is shown only when positive and rounds up the same way as the
				// countdown.
				if (waveDefinition.timeoutTicks() > 0) {
					long remaining = Math.max(
						0L,
						(waveDefinition.timeoutTicks() * 50L - (now - wave.startedAt()) + 999L) / 1000L
					);
					name.append(" | " + remaining + "s");
				}
				// Drains as required entities disappear, for example 3 of 12 left gives 0.25.
				progress = wave.requiredEntities().size() / (float) Math.max(
					1,
					wave.expectedRequiredCount()
				);
				bar.setColor(BossEvent.BossBarColor.BLUE);
			}
			bar.setName(name);
			// Clamped because the countdown fraction can go below 0 or above 1.
			bar.setProgress(Math.max(0.0F, Math.min(1.0F, progress)));
			double radius = definition.arenaRadius();
			Set<ServerPlayer> nearby = new HashSet<>();
			// Squared distances avoid a square root; the centre of the origin block is compared
			// against the arena radius squared.
			for (ServerPlayer player : level.players()) if (
				player.distanceToSqr(portal.origin().getCenter()) <= radius * radius
			) nearby.add(player);
			// Iterates a copy so that removing players does not change the set being iterated.
			for (ServerPlayer player : Set.copyOf(bar.getPlayers())) if (!nearby.contains(player)) bar
				.removePlayer(player);
			nearby.forEach(bar::addPlayer);
		}
		byPortal.entrySet().removeIf(entry -> {
			if (active.contains(entry.getKey())) return false;
			// Players are removed before the bar leaves the map, so no one is left watching a bar
			// that is no longer updated.
			entry.getValue().removeAllPlayers();
			return true;
		});
	}
	private static Component text(String json, String fallback) {
		if (json != null && !json.isBlank()) {
			try {
				// Decoded without registry context; any parse or decode failure falls through to
				// the literal fallback.
				return ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
					.getOrThrow();
			} catch (RuntimeException ignored) {}
		}
		return Component.literal(fallback);
	}
	public static void stop(MinecraftServer server) {
		Map<String, ServerBossEvent> bars = SERVERS.remove(server);
		if (bars != null) bars.values().forEach(ServerBossEvent::removeAllPlayers);
	}
}
