// Stand-in for Malum: only the members this mod calls.
package com.sammy.malum.core.systems.spirit.type;

import java.awt.Color;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/** A kind of spirit, with its colours. */
public class SpiritArcanaType {
    private final SpiritColorProperties colorProperties;

    public SpiritArcanaType(SpiritColorProperties colorProperties, Supplier<? extends Item> spiritItem) {
        this.colorProperties = colorProperties;
    }

    /** Items of this spirit are tinted with its primary colour. */
    public Color getItemColor() {
        return colorProperties.primaryColor();
    }
}
