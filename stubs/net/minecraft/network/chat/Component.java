// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.chat;

/** Chat text; what the players read is getString(). */
public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
