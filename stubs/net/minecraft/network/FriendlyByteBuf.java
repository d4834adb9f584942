// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.core.UUIDUtil;

/** A view over a netty buffer with the game's VarInt, string and UUID encodings. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * A duplicate keeps its own indices, so reading or writing here leaves the source's unmoved;
     * the game's class forwards each call to the source.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public int readVarInt() {
        return VarInt.read(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }

    public String readUtf() {
        return readUtf(32767);
    }

    public String readUtf(int maxLength) {
        return Utf8String.read(this, maxLength);
    }

    public FriendlyByteBuf writeUtf(String text) {
        return writeUtf(text, 32767);
    }

    public FriendlyByteBuf writeUtf(String text, int maxLength) {
        Utf8String.write(this, text, maxLength);
        return this;
    }

    public UUID readUUID() {
        return UUIDUtil.STREAM_CODEC.decode(this);
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        UUIDUtil.STREAM_CODEC.encode(this, uuid);
        return this;
    }
}
