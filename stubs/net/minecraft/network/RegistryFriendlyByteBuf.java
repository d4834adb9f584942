// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * No registry access.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
