// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A widget with a box and a message. A left click inside the box of an active, visible widget
 * reaches {@link #onClick(double, double)}. Drawing blits the button sprite over its box.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private static final ResourceLocation SPRITE = ResourceLocation.withDefaultNamespace("widget/button");
    public boolean active = true;
    public boolean visible = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            graphics.blitSprite(SPRITE, x, y, width, height);
        }
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !active || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        // No click sound plays here, unlike the game.
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public Component getMessage() {
        return message;
    }

    /**
     * The tooltip is dropped here, unlike the game, which shows it while the widget is hovered.
     */
    public void setTooltip(Tooltip tooltip) {
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
