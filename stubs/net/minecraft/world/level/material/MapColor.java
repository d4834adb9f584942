// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.material;

/** A block's colour on maps; maps are not drawn here. */
public final class MapColor {
    /**
     * No id or colour here, unlike Minecraft.
     */
    public static final MapColor PLANT = new MapColor();
    public static final MapColor SNOW = new MapColor();
    public static final MapColor WOOD = new MapColor();
    public static final MapColor COLOR_BROWN = new MapColor();
    public static final MapColor COLOR_RED = new MapColor();
    public static final MapColor COLOR_GRAY = new MapColor();
    public static final MapColor COLOR_BLACK = new MapColor();
    public static final MapColor CRIMSON_HYPHAE = new MapColor();
    public static final MapColor METAL = new MapColor();

    private MapColor() {
    }
}
