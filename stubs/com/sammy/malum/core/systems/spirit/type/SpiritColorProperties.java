// Stand-in for Malum: only the members this mod calls.
package com.sammy.malum.core.systems.spirit.type;

import java.awt.Color;

/** The two colours a spirit is drawn with. */
public record SpiritColorProperties(Color primaryColor, Color secondaryColor) {
    public static Builder create(Color primaryColor, Color secondaryColor) {
        return new Builder(primaryColor, secondaryColor);
    }

    public static class Builder {
        private final Color primaryColor;
        private final Color secondaryColor;

        private Builder(Color primaryColor, Color secondaryColor) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }

        public SpiritColorProperties build() {
            return new SpiritColorProperties(primaryColor, secondaryColor);
        }
    }
}
