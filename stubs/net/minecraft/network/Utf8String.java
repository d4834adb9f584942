// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** A VarInt byte count, then UTF-8; at most maxLength characters (3 bytes each) either way. */
public class Utf8String {
    public static String read(ByteBuf buffer, int maxLength) {
        int maxBytes = maxLength * 3;
        int bytes = VarInt.read(buffer);
        // Each read check throws IllegalArgumentException here, where the game throws netty's
        // DecoderException.
        if (bytes > maxBytes) {
            throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + bytes + " > " + maxBytes + ")");
        }
        if (bytes < 0) {
            throw new IllegalArgumentException("The received encoded string buffer length is less than zero! Weird string!");
        }
        if (bytes > buffer.readableBytes()) {
            throw new IllegalArgumentException("Not enough bytes in buffer, expected " + bytes + ", but got " + buffer.readableBytes());
        }
        String text = buffer.toString(buffer.readerIndex(), bytes, StandardCharsets.UTF_8);
        buffer.skipBytes(bytes);
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public static void write(ByteBuf buffer, CharSequence text, int maxLength) {
        if (text.length() > maxLength) {
            // Write checks throw IllegalArgumentException here, where the game throws netty's
            // EncoderException.
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        VarInt.write(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }
}
