// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** An int in 1 to 5 bytes, seven bits per byte, low bits first; negatives take all five. */
public class VarInt {
    public static int read(ByteBuf buffer) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                // The game throws a plain RuntimeException.
                throw new IllegalArgumentException("VarInt too big");
            }
            byte b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public static ByteBuf write(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return buffer.writeByte(value);
    }
}
