/*
 * Connects NeoForge game-bus events to the portal runtime. Each server tick drives
 * PortalEngine.tick, server start runs recovery, and server shutdown stops the boss bars. Deaths,
 * conversions and level joins of living entities are forwarded to the engine with their server.
 * Mobs the engine owns are kept from despawning and splitting, and their loot and experience drops
 * are suppressed.
 */
package net.lanraria.gateway.event;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;
import net.neoforged.neoforge.event.entity.living.MobSplitEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.lanraria.gateway.runtime.PortalBossBars;
import net.lanraria.gateway.runtime.PortalEngine;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME)
public final class GatewayEvents {
    @SubscribeEvent public static void tick(ServerTickEvent.Post e) { PortalEngine.tick(e.getServer()); }
    @SubscribeEvent public static void started(ServerStartedEvent e) { PortalEngine.recover(e.getServer()); }
    @SubscribeEvent public static void stopping(ServerStoppingEvent e) { PortalBossBars.stop(e.getServer()); }
    /**
     * LOWEST priority lets every other handler cancel the death first. Cancelled deaths never
     * reach the engine, and entities without a server are skipped.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void death(LivingDeathEvent e) { if (!e.isCanceled() && e.getEntity().getServer() != null) PortalEngine.onDeath(e.getEntity().getServer(), e.getEntity()); }
    /**
     * Passes both the entity before conversion and its outcome, using the outcome's server.
     */
    @SubscribeEvent public static void conversion(LivingConversionEvent.Post e) { if (e.getOutcome().getServer() != null) PortalEngine.onConversion(e.getOutcome().getServer(), e.getEntity(), e.getOutcome()); }
    /**
     * Client levels and any non-ServerLevel are filtered out, so the engine only sees server-side
     * joins.
     */
    @SubscribeEvent public static void join(EntityJoinLevelEvent e) { if (!e.getLevel().isClientSide() && e.getLevel() instanceof ServerLevel l) PortalEngine.onJoin(l.getServer(), e.getEntity()); }
    /**
     * DENY keeps an owned mob alive past the normal despawn rules.
     */
    @SubscribeEvent public static void despawn(MobDespawnEvent e) { if (PortalEngine.owns(e.getEntity())) e.setResult(MobDespawnEvent.Result.DENY); }
    /**
     * Cancelling stops an owned mob from splitting into children when it dies.
     */
    @SubscribeEvent public static void split(MobSplitEvent e) { if (PortalEngine.owns(e.getParent())) e.setCanceled(true); }
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void drops(LivingDropsEvent event) {
        // Runs last so drops added by earlier handlers are cleared too. The list is cleared and
        // the event cancelled, so nothing drops either way.
        if (PortalEngine.owns(event.getEntity())) { event.getDrops().clear(); event.setCanceled(true); }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void experience(LivingExperienceDropEvent event) {
        // Zeroes the amount as well as cancelling, for the same reason as the drops handler.
        if (PortalEngine.owns(event.getEntity())) { event.setDroppedExperience(0); event.setCanceled(true); }
    }
}
