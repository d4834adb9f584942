/*
 * Routes server-to-client UNO packets to handlers that client code plugs in through install. Each
 * handler is a static slot that starts as a no-op. Each incoming packet is queued with
 * enqueueWork, so its handler runs on the main thread and not on the network thread.
 */
package net.lanraria.uno.network;

import java.util.Objects;
import java.util.function.Consumer;

import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class UnoClientDispatch {
    /**
     * Packets that arrive before install go to these empty defaults and are dropped without error.
     */
    private static Consumer<UnoMatchSnapshotPacket> snapshotHandler = packet -> {
    };
    private static Runnable closeHandler = () -> {
    };
    private static Runnable openLobbyHandler = () -> {
    };

    private UnoClientDispatch() {
    }

    /**
     * Replaces all three handlers together and rejects null. Each slot is checked and assigned in
     * turn, so a null second or third argument throws after the earlier slots have already been
     * replaced.
     */
    public static void install(
            Consumer<UnoMatchSnapshotPacket> snapshotHandler,
            Runnable closeHandler,
            Runnable openLobbyHandler
    ) {
        UnoClientDispatch.snapshotHandler = Objects.requireNonNull(snapshotHandler, "snapshotHandler");
        UnoClientDispatch.closeHandler = Objects.requireNonNull(closeHandler, "closeHandler");
        UnoClientDispatch.openLobbyHandler = Objects.requireNonNull(openLobbyHandler, "openLobbyHandler");
    }

    public static void handleSnapshot(UnoMatchSnapshotPacket packet, IPayloadContext context) {
        // The packet is captured in the queued task, so the current snapshot handler receives it
        // later on the main thread.
        context.enqueueWork(() -> snapshotHandler.accept(packet));
    }

    public static void handleClose(CloseUnoScreenPacket packet, IPayloadContext context) {
        context.enqueueWork(closeHandler);
    }

    public static void handleOpenLobby(OpenUnoLobbyScreenPacket packet, IPayloadContext context) {
        context.enqueueWork(openLobbyHandler);
    }
}
