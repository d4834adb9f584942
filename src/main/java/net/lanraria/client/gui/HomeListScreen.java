/*
 * Each home is drawn as a text row, with its delete button placed at the same height on the right.
 * The constructor copies the list so that rows can be removed locally. Deleting a home sends a
 * request to the server, drops the row and rebuilds every button so the buttons line up with the
 * rows that have shifted up. Row i starts at TOP plus i times ROW_HEIGHT.
 */
package net.lanraria.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.network.DeleteHomePacket;
import net.lanraria.network.OpenHomeListScreenPacket.HomeEntry;

/**
 * One row per home of the listed player, each with a button that deletes it.
 */
public class HomeListScreen extends Screen {

    private static final int TOP = 40;
    private static final int ROW_HEIGHT = 24;

    private final List<HomeEntry> homes;
    private final UUID ownerId;

    public HomeListScreen(List<HomeEntry> homes, UUID ownerId, String ownerName) {
        super(Component.translatable("screen.lanraria.home_list", ownerName));
        // A private copy, so removing rows in delete never alters the list the caller passed in.
        this.homes = new ArrayList<>(homes);
        this.ownerId = ownerId;
    }

    @Override
    protected void init() {
        for (int i = 0; i < homes.size(); i++) {
            HomeEntry home = homes.get(i);
            // Row i's button sits 60 px right of centre and is 80 wide and 20 tall, at y = 40 +
            // 24*i; the third row (i = 2) gets y = 88.
            addRenderableWidget(Button.builder(Component.translatable("gui.lanraria.delete_home", home.name()), button -> delete(home))
                    .bounds(this.width / 2 + 60, TOP + i * ROW_HEIGHT, 80, 20).build());
        }
    }

    /**
     * The row goes at once; the server removes the home only if this player may delete it.
     */
    private void delete(HomeEntry home) {
        PacketDistributor.sendToServer(new DeleteHomePacket(ownerId, home.name()));
        homes.remove(home);
        // Each button holds its own home and a fixed y, so after a removal all of them are dropped
        // and rebuilt; otherwise every button below the gap would sit one row too low.
        clearWidgets();
        init();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The title is centred at y = 15, above the first row at TOP.
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
        for (int i = 0; i < homes.size(); i++) {
            HomeEntry home = homes.get(i);
            // Text starts 150 px left of centre, 6 px below its row's top, so it sits level with
            // the 20-px button; for example, row 1's text is at y = 70.
            graphics.drawString(this.font, home.name() + " - " + home.dimension() + " " + home.pos().getX() + ", "
                    + home.pos().getY() + ", " + home.pos().getZ(), this.width / 2 - 150, TOP + i * ROW_HEIGHT + 6, 0xFFFFFF);
        }
    }
}
