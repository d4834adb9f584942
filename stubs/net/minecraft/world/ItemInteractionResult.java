// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world;

/** How using an item on a block went; PASS_TO_DEFAULT_BLOCK_INTERACTION lets the empty-hand use run next. */
public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction() {
        return this != PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
