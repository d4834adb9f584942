package net.lanraria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.cigarette.CigaretteAlignment;
import net.lanraria.command.CigaretteCommand;
import net.lanraria.command.FadeCommand;

@Mod("lanraria")
public class LanrariaMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("lanraria");

    public LanrariaMod(IEventBus modBus, ModContainer container) {
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, LanrariaMod::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, LanrariaMod::onServerStarted);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, LanrariaMod::onPlayerLoggedIn);
    }

    private static void onRegisterCommands(RegisterCommandsEvent event) {
        FadeCommand.register(event.getDispatcher());
        CigaretteCommand.register(event.getDispatcher());
    }

    private static void onServerStarted(ServerStartedEvent event) {
        // Without this the saved alignment is never read, and the first change after a restart
        // would overwrite it with the defaults.
        CigaretteAlignment.load();
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The command only broadcasts to players online at the time, so each joiner gets the
        // current alignment here.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, CigaretteAlignment.toPacket());
        }
    }
}
