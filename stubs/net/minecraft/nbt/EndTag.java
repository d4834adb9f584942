// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.nbt;

/** No value: what NbtOps gives for "empty". */
public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return "END";
    }
}
