// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world;

/** The result of using an item, with the stack that is left in the hand. */
public class InteractionResultHolder<T> {
    private final InteractionResult result;

    public InteractionResultHolder(InteractionResult result, T object) {
        // Minecraft keeps the object for getObject; this drops it.
        this.result = result;
    }

    public InteractionResult getResult() {
        return result;
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public static <T> InteractionResultHolder<T> fail(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }
}
