// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity() {
        return player;
    }

    /** Posted by the host when a player joins. */
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    /** Posted by the host when a player leaves. */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    /** Posted by the host after a respawned player (the new object) is in the world. */
    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player, boolean endConquered) {
            // endConquered is dropped; NeoForge offers isEndConquered().
            super(player);
        }
    }

    /**
     * Posted by the host when a player's new object replaces the old one (respawn); getEntity is the new player.
     * ServerPlayer.restoreFrom has already copied the attachments over.
     */
    public static class Clone extends PlayerEvent {
        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) {
            // oldPlayer and wasDeath are dropped here; NeoForge offers getOriginal() and
            // isWasDeath().
            super(newPlayer);
        }
    }

    /** Posted by the host when the player starts seeing another entity (for players: when both are online). */
    public static class StartTracking extends PlayerEvent {
        private final Entity target;

        public StartTracking(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
