// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving player for a payload sent to a client, the sender for one sent to the server. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
