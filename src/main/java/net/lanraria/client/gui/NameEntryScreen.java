/*
 * Collects one name in a text box with a confirm button beneath it, while subclasses choose the
 * title, label, length limit and what send does with the name. init lays out a 200-pixel field and
 * button around the screen centre, and render adds the title 50 pixels and the label 32 pixels
 * above centre, so the layout follows the current window size. confirm reads the field that init
 * creates, so it relies on init having run first.
 */
package net.lanraria.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Asks for a name under a label; confirming hands the trimmed name to send and closes the screen.
 */
abstract class NameEntryScreen extends Screen {

    private final Component label;
    private final int maxLength;
    private EditBox nameField;

    protected NameEntryScreen(Component title, Component label, int maxLength) {
        super(title);
        this.label = label;
        this.maxLength = maxLength;
    }

    protected abstract void send(String name);

    @Override
    protected void init() {
        // A new field is made on every init call, so any text typed before is not carried over to
        // it.
        nameField = new EditBox(this.font, this.width / 2 - 100, this.height / 2 - 20, 200, 20, label);
        // The box takes no input past maxLength characters, so the name sent is at most that long.
        nameField.setMaxLength(maxLength);
        addRenderableWidget(nameField);
        addRenderableWidget(Button.builder(Component.translatable("gui.lanraria.confirm"), button -> confirm())
                .bounds(this.width / 2 - 100, this.height / 2 + 10, 200, 20).build());
    }

    private void confirm() {
        // A blank name is not sent; the screen stays open.
        String name = nameField.getValue().trim();
        if (name.isEmpty()) {
            return;
        }
        send(name);
        onClose();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 50, 0xFFFFFF);
        graphics.drawString(this.font, label, this.width / 2 - 100, this.height / 2 - 32, 0xA0A0A0);
    }
}
