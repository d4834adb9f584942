// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

/** Keys as the game names them: a type (keyboard, mouse) and a code. */
public class InputConstants {
    public enum Type {
        KEYSYM("key.keyboard");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        public synchronized Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, value -> new Key(prefix + "." + keyName(value), this, value));
        }

        /**
         * This stub names only -1, the four arrows and codes '0' to 'Z'; any other code, such as
         * space (32), gets its number, giving key.keyboard.32 where the game gives
         * key.keyboard.space.
         */
        private static String keyName(int code) {
            return switch (code) {
                case -1 -> "unknown";
                case 262 -> "right";
                case 263 -> "left";
                case 264 -> "down";
                case 265 -> "up";
                default -> code >= '0' && code <= 'Z' ? String.valueOf((char) Character.toLowerCase(code)) : String.valueOf(code);
            };
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
