// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import host.ExampleHost;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

/** A player on the server; it prints what the player sees (chat, action bar, menus). */
public class ServerPlayer extends AbstractClientPlayer {
    public final MinecraftServer server;
    /** What the player's clicks on blocks do (breaking). */
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.server = server;
    }

    /** Operators run commands at level 4, the other players at 0. */
    @Override
    protected int getPermissionLevel() {
        // Every operator gets 4 here. Minecraft uses the permission level stored for that
        // operator.
        return server.getPlayerList().isOp(getScoreboardName()) ? 4 : 0;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, getPermissionLevel());
    }

    @Override
    public void sendSystemMessage(Component message) {
        for (String line : message.getString().split("\n")) {
            ExampleHost.show("[to " + getScoreboardName() + "] " + line);
        }
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) {
            ExampleHost.show("[actionbar " + getScoreboardName() + "] " + message.getString());
        } else {
            sendSystemMessage(message);
        }
    }

    /** Opens the provider's menu (closing one that is open) and prints its title. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        ExampleHost.show("[menu " + getScoreboardName() + "] open " + provider.getDisplayName().getString());
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
            ExampleHost.show("[menu " + getScoreboardName() + "] closed");
        }
    }

    /**
     * Respawn: the new player object takes over the old one's attachments marked copyOnDeath (all serializable
     * ones when keepEverything) and NeoForge's "PlayerPersisted" persistent data.
     */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        copyAttachmentsFrom(that, level().registryAccess(), !keepEverything);
        if (that.getPersistentData().contains("PlayerPersisted")) {
            getPersistentData().put("PlayerPersisted", that.getPersistentData().getCompound("PlayerPersisted").copy());
        }
    }
}
