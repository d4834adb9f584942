// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.chat;

import java.util.List;

/** Chat text; what the players read is getString(). */
public interface Component {
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    /** The same text, style and siblings, mutable. */
    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Resolved from the lang/en_us.json files on the class path; an unknown key shows itself. */
    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
