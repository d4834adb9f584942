/*
 * Drives FadeTimeline with explicit times. start takes the current time, whether to reveal
 * automatically, and the fade-in, hold and fade-out lengths. reveal starts a fade-out, and alpha
 * gives the overlay opacity at a given time.
 */
package net.lanraria.transition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FadeTimelineTest {

    @Test
    void automaticFadeRisesHoldsThenReveals() {
        FadeTimeline timeline = new FadeTimeline();
        assertEquals(0.0, timeline.alpha(0.0));

        timeline.start(0.0, true, 1.0, 2.0, 1.0);

        // 0.15625 at a quarter of the rise, not 0.25: the curve matches 3t² - 2t³ with t = 0.25.
        assertEquals(0.15625, timeline.alpha(0.25), 1e-9);
        assertEquals(0.5, timeline.alpha(0.5), 1e-9);
        assertEquals(1.0, timeline.alpha(1.5));
        assertEquals(1.0, timeline.alpha(2.9));
        // The reveal runs from 3 to 4, so 3.5 is its midpoint.
        assertEquals(0.5, timeline.alpha(3.5), 1e-9);
        assertEquals(0.0, timeline.alpha(4.0));
    }

    @Test
    void manualFadeStaysUntilRevealWhichCancelsTheAutomaticReveal() {
        FadeTimeline manual = new FadeTimeline();
        manual.start(0.0, false, 1.0, 0.0, 1.0);
        assertEquals(1.0, manual.alpha(100.0));

        FadeTimeline automatic = new FadeTimeline();
        automatic.start(0.0, true, 1.0, 10.0, 1.0);
        // Reveal at 1 over 2: halfway at 2 and done by 5, even though the automatic hold would
        // last until 11.
        automatic.reveal(1.0, 2.0);
        assertEquals(0.5, automatic.alpha(2.0), 1e-9);
        assertEquals(0.0, automatic.alpha(5.0));
    }

    @Test
    void restartMidFadeContinuesFromTheCurrentAlpha() {
        FadeTimeline timeline = new FadeTimeline();
        timeline.start(0.0, false, 1.0, 0.0, 1.0);

        // Restarting at 0.5 begins from alpha 0.5, so at 1.0 the eased halfway point gives 0.5 +
        // 0.5 x 0.5 = 0.75.
        timeline.start(0.5, false, 1.0, 0.0, 1.0);

        assertEquals(0.5, timeline.alpha(0.5), 1e-9);
        assertEquals(0.75, timeline.alpha(1.0), 1e-9);
    }

    @Test
    void zeroDurationsSnapToTheTarget() {
        FadeTimeline timeline = new FadeTimeline();
        timeline.start(0.0, false, 0.0, 0.0, 0.0);
        assertEquals(1.0, timeline.alpha(0.0));
        timeline.reveal(1.0, 0.0);
        assertEquals(0.0, timeline.alpha(1.0));

        // An automatic start with zero lengths rises and reveals at once, ending at 0.
        timeline.start(2.0, true, 0.0, 0.0, 0.0);
        assertEquals(0.0, timeline.alpha(2.0));
    }
}
