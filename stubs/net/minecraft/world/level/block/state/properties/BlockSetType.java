// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

/** A named family of wooden parts (signs, doors, buttons). */
public record BlockSetType(String name) {
    public static BlockSetType register(BlockSetType type) {
        // Registers nothing here, unlike Minecraft.
        return type;
    }
}
