package net.lanraria.client.gui;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.network.SetHomePacket;

/**
 * Asks for a home name; confirming stores the home at the player's position.
 */
public class HomeSetScreen extends NameEntryScreen {

    /**
     * The name field's length cap is SetHomePacket.MAX_NAME_LENGTH, so the screen cannot accept a
     * name longer than the packet allows.
     */
    public HomeSetScreen() {
        super(Component.translatable("screen.lanraria.home_set"), Component.translatable("gui.lanraria.home_name"),
                SetHomePacket.MAX_NAME_LENGTH);
    }

    @Override
    protected void send(String name) {
        PacketDistributor.sendToServer(new SetHomePacket(name));
    }
}
