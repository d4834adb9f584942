/*
 * Tracks an overlay's opacity over time, using timestamps supplied by the caller. start fades
 * toward fully opaque, and in automatic mode it then holds and fades back to clear; reveal fades
 * toward clear and stops there. Both restart from the alpha at the moment of the call, so an
 * interrupted fade continues without jumping.
 */
package net.lanraria.transition;

public final class FadeTimeline {
    private double startedAt;
    private double initialAlpha;
    private double targetAlpha;
    private double duration;
    private double hold;
    private double revealDuration;
    private boolean automatic;

    public void start(double now, boolean automatic, double duration, double hold, double revealDuration) {
        double current = this.alpha(now);
        this.startedAt = now;
        this.initialAlpha = current;
        this.targetAlpha = 1.0;
        this.duration = duration;
        this.hold = hold;
        this.revealDuration = revealDuration;
        this.automatic = automatic;
    }

    public void reveal(double now, double duration) {
        double current = this.alpha(now);
        this.startedAt = now;
        this.initialAlpha = current;
        this.targetAlpha = 0.0;
        this.duration = duration;
        this.automatic = false;
    }

    /**
     * With duration 10, hold 5 and revealDuration 10 in automatic mode, an elapsed time of 20 puts
     * the reveal 5 into 10, and smoothstep of 0.5 gives alpha 0.5. A duration of zero or less
     * skips the first branch, so it never divides by zero.
     */
    public double alpha(double now) {
        double elapsed = Math.max(0.0, now - this.startedAt);
        if (elapsed < this.duration) {
            return interpolate(this.initialAlpha, this.targetAlpha, elapsed / this.duration);
        }
        if (!this.automatic) {
            return this.targetAlpha;
        }

        double revealElapsed = elapsed - this.duration - this.hold;
        if (revealElapsed < 0.0) {
            return 1.0;
        }
        if (this.revealDuration <= 0.0 || revealElapsed >= this.revealDuration) {
            return 0.0;
        }

        return interpolate(1.0, 0.0, revealElapsed / this.revealDuration);
    }

    private static double interpolate(double from, double to, double progress) {
        // Smoothstep 3p² − 2p³ eases in and out, taking 0 to 0, 0.5 to 0.5 and 1 to 1.
        double smooth = progress * progress * (3.0 - 2.0 * progress);
        return from + (to - from) * smooth;
    }
}
