// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.nbt;

/** A number tag; each getter converts the way Java's casts do. */
public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    /**
     * -1.5 truncates to -1 here; the game floors to -2.
     */
    public long getAsLong() {
        return getAsNumber().longValue();
    }

    public int getAsInt() {
        return getAsNumber().intValue();
    }

    public short getAsShort() {
        return (short) getAsInt();
    }

    public byte getAsByte() {
        return (byte) getAsInt();
    }

    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((NumericTag) other).getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }
}
