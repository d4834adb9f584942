/*
 * A client sends one inventory slot index. The server handler reads the stack in that slot from
 * the sender's own inventory and sends a chat line naming the item and its count to every online
 * player. A non-server player, an out-of-range slot or an empty stack ends the handler with
 * nothing sent.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the server to show everyone the item in one of the sender's inventory slots. Only the slot
 * travels, so the server reads the real stack instead of trusting one sent by the client.
 */
public record PingItemPacket(int slot) implements CustomPacketPayload {

    public static final Type<PingItemPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "ping_item"));

    /**
     * The slot is the only field, written and read as a VarInt.
     */
    public static final StreamCodec<FriendlyByteBuf, PingItemPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeVarInt(packet.slot()),
            buf -> new PingItemPacket(buf.readVarInt()));

    public static void handle(PingItemPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Valid slots run from 0 to the inventory size minus one; any other value returns
            // before getItem is called.
            if (!(ctx.player() instanceof ServerPlayer player)
                    || packet.slot() < 0 || packet.slot() >= player.getInventory().getContainerSize()) {
                return;
            }
            ItemStack stack = player.getInventory().getItem(packet.slot());
            if (stack.isEmpty()) {
                return;
            }
            // The § codes colour the text: the name in yellow, "mostrou:" in grey and the item in
            // white.
            MutableComponent message = Component.literal("§e" + player.getScoreboardName() + " §7mostrou: §f")
                    .append(stack.getHoverName());
            // A single item gets no suffix; a stack of 16 torches adds " x16".
            if (stack.getCount() > 1) {
                message.append(Component.literal(" §7x" + stack.getCount()));
            }
            // The same component goes to every player on the server, the sender included.
            for (ServerPlayer receiver : player.getServer().getPlayerList().getPlayers()) {
                receiver.sendSystemMessage(message);
            }
        });
    }

    @Override
    public Type<PingItemPacket> type() {
        return TYPE;
    }
}
