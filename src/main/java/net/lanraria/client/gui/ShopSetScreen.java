package net.lanraria.client.gui;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.network.SetShopPacket;

/**
 * Asks for a shop name; confirming stores the shop at the player's position.
 */
public class ShopSetScreen extends NameEntryScreen {

    /**
     * The name field's length cap is SetShopPacket.MAX_NAME_LENGTH, so the screen cannot accept a
     * name longer than the packet allows.
     */
    public ShopSetScreen() {
        super(Component.translatable("screen.lanraria.shop_set"), Component.translatable("gui.lanraria.shop_name"),
                SetShopPacket.MAX_NAME_LENGTH);
    }

    @Override
    protected void send(String name) {
        PacketDistributor.sendToServer(new SetShopPacket(name));
    }
}
