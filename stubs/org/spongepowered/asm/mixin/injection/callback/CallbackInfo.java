// Stand-in for Mixin: only the members this mod calls.
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an injector; cancel() stops the target method where the injector sits. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void cancel() {
        // A call that is not cancellable throws IllegalStateException here; Mixin throws
        // CancellationException.
        if (!cancellable) {
            throw new IllegalStateException("Callback " + name + " is not cancellable");
        }
    }
}
