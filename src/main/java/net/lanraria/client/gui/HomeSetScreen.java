package net.lanraria.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.network.SetHomePacket;

/**
 * Asks for a home name; confirming stores the home at the player's position.
 */
public class HomeSetScreen extends Screen {

    private EditBox nameField;

    public HomeSetScreen() {
        super(Component.translatable("screen.lanraria.home_set"));
    }

    @Override
    protected void init() {
        nameField = new EditBox(this.font, this.width / 2 - 100, this.height / 2 - 20, 200, 20,
                Component.translatable("gui.lanraria.home_name"));
        nameField.setMaxLength(SetHomePacket.MAX_NAME_LENGTH);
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
        PacketDistributor.sendToServer(new SetHomePacket(name));
        onClose();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 50, 0xFFFFFF);
        graphics.drawString(this.font, Component.translatable("gui.lanraria.home_name"), this.width / 2 - 100, this.height / 2 - 32, 0xA0A0A0);
    }
}
