/*
 * Static helpers that act on the Minecraft client singleton. Three replace the current screen with
 * a home or shop screen built from the given entries, one queues a system toast naming the sender
 * of a teleport request, and one plays the selected Uno card.
 */
package net.lanraria.client;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;
import net.lanraria.client.gui.HomeListScreen;
import net.lanraria.client.gui.HomeSetScreen;
import net.lanraria.client.gui.ShopListScreen;
import net.lanraria.client.gui.ShopSetScreen;
import net.lanraria.network.OpenHomeListScreenPacket;
import net.lanraria.network.OpenShopListScreenPacket;

public class ClientProxy {

    public static void openSetHomeScreen() {
        Minecraft.getInstance().setScreen(new HomeSetScreen());
    }

    public static void openSetShopScreen() {
        Minecraft.getInstance().setScreen(new ShopSetScreen());
    }

    public static void openHomeListScreen(List<OpenHomeListScreenPacket.HomeEntry> homes, UUID ownerId, String ownerName) {
        Minecraft.getInstance().setScreen(new HomeListScreen(homes, ownerId, ownerName));
    }

    public static void openShopListScreen(List<OpenShopListScreenPacket.ShopEntry> shops) {
        Minecraft.getInstance().setScreen(new ShopListScreen(shops));
    }

    /**
     * Each call queues a new toast whose title and body are fixed literal text rather than
     * translation keys, with only the sender's name inserted.
     */
    public static void showTpaToast(String senderName) {
        Minecraft.getInstance().getToasts().addToast(new SystemToast(
            new SystemToast.SystemToastId(5000L),
            Component.literal("TPA Request"),
            Component.literal(senderName + " quer teleportar.")
        ));
    }

    /**
     * Plays only while near a table; otherwise the call does nothing.
     */
    public static void playSelectedUnoCard() {
        if (net.lanraria.uno.client.UnoClientState.isNearTable())
            net.lanraria.uno.client.UnoClientState.playSelected();
    }
}
