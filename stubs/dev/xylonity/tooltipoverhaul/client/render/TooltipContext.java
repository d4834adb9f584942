// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.render;

import java.util.List;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

/** What one tooltip being drawn consists of. */
public class TooltipContext {
    private final GuiGraphics graphics;
    private final Font font;
    private final ItemStack stack;
    private final List<ClientTooltipComponent> components;
    private final Vec2 tooltipSize;
    private final int paddingX;
    private final int paddingY;
    private final CustomFrameData frame;

    /** With the frame that styles this tooltip (null: none), whose texture is the overlay drawn around it. */
    public TooltipContext(GuiGraphics graphics, Font font, ItemStack stack, List<ClientTooltipComponent> components,
                          Vec2 tooltipSize, int paddingX, int paddingY, CustomFrameData frame) {
        this.graphics = graphics;
        this.font = font;
        this.stack = stack;
        this.components = components;
        this.tooltipSize = tooltipSize;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.frame = frame;
    }

    public GuiGraphics getGraphics() {
        return graphics;
    }

    public Font getFont() {
        return font;
    }

    public ItemStack getStack() {
        return stack;
    }

    public List<ClientTooltipComponent> getComponents() {
        return components;
    }

    public Vec2 getTooltipSize() {
        return tooltipSize;
    }

    public int getPaddingX() {
        return paddingX;
    }

    public int getPaddingY() {
        return paddingY;
    }

    public CustomFrameData getFrame() {
        return frame;
    }
}
