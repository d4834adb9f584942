// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Keeps each payload's codec, direction and handler, and carries payloads through them. */
public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(codec, handler, true));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(codec, handler, false));
    }

    private PayloadRegistrar register(CustomPacketPayload.Type<?> type, Registration<?> registration) {
        if (REGISTERED.putIfAbsent(type, registration) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice (version " + version + ")");
        }
        return this;
    }

    public static void clear() {
        REGISTERED.clear();
    }

    public static int count() {
        return REGISTERED.size();
    }

    /**
     * Encodes the payload, decodes it on the other side and runs its handler; false when no handler
     * is registered for it in that direction.
     */
    @SuppressWarnings("unchecked")
    public static boolean deliver(CustomPacketPayload payload, Player player, boolean toClient) {
        Registration<CustomPacketPayload> registration = (Registration<CustomPacketPayload>) REGISTERED.get(payload.type());
        if (registration == null || registration.toClient() != toClient) {
            return false;
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, payload);
        registration.handler().handle(registration.codec().decode(buffer), new Context(player));
        return true;
    }

    private record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toClient) {
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // The task runs at once on the caller's thread and the future is already complete,
            // while NeoForge queues the task for the game's main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
