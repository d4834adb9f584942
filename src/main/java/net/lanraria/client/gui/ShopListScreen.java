/*
 * Shows a snapshot of shop entries, one line of text each, starting 40 pixels from the top with 14
 * pixels between rows.
 */
package net.lanraria.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.lanraria.network.OpenShopListScreenPacket.ShopEntry;

/**
 * One row per shop of the server: its name, owner and position.
 */
public class ShopListScreen extends Screen {

    private static final int TOP = 40;
    private static final int ROW_HEIGHT = 14;

    private final List<ShopEntry> shops;

    public ShopListScreen(List<ShopEntry> shops) {
        super(Component.translatable("screen.lanraria.shop_list"));
        // List.copyOf makes an unmodifiable copy and rejects null entries, so later changes to the
        // caller's list do not reach the screen.
        this.shops = List.copyOf(shops);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
        for (int i = 0; i < shops.size(); i++) {
            ShopEntry shop = shops.get(i);
            // Row i is drawn at y = 40 + 14 * i, so the third row sits at 68; each line starts 150
            // pixels left of centre.
            graphics.drawString(this.font, shop.name() + " (" + shop.ownerName() + ") - " + shop.dimension() + " "
                    + shop.pos().getX() + ", " + shop.pos().getY() + ", " + shop.pos().getZ(),
                    this.width / 2 - 150, TOP + i * ROW_HEIGHT, 0xFFFFFF);
        }
    }
}
