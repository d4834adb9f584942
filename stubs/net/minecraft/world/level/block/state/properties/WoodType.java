// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

/** A named wood with its block set (for signs and their textures). */
public record WoodType(String name, BlockSetType setType) {
    /**
     * Only returned here; Minecraft also adds it to its known wood types.
     */
    public static WoodType register(WoodType type) {
        return type;
    }
}
