/*
 * Sets up the mod when NeoForge constructs it. The constructor attaches the mod's registries, data
 * attachment types and configs to the mod bus. It also adds load-time listeners for item-tier
 * config events and for hair defaults at common setup. It then subscribes three static handlers on
 * the game bus. Those handlers run per server: one registers the commands, one loads the saved
 * cigarette alignment once the server has started, and one sends that alignment to each player who
 * logs in. The shared logger is the only state this class keeps.
 */
package net.lanraria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.cigarette.CigaretteAlignment;
import net.lanraria.command.CigaretteCommand;
import net.lanraria.command.FadeCommand;
import net.lanraria.command.TooltipCommand;
import net.lanraria.config.EffectsConfig;
import net.lanraria.config.GeneralConfig;
import net.lanraria.config.RemoteImageConfig;
import net.lanraria.gateway.command.GatewayCommands;
import net.lanraria.ghost.capabilities.GhostAttachments;
import net.lanraria.hair.HairRegistry;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.commands.HairCommand;
import net.lanraria.init.LanrariaModBlockEntities;
import net.lanraria.init.LanrariaModBlocks;
import net.lanraria.init.LanrariaModDataComponents;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModFluids;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.init.LanrariaModMenus;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.init.LanrariaModParticles;
import net.lanraria.init.LanrariaModSounds;
import net.lanraria.init.LanrariaModSpells;
import net.lanraria.init.LanrariaSpiritTypes;
import net.lanraria.itemtier.ItemTierConfig;
import net.lanraria.skins.capabilities.SkinAttachments;
import net.lanraria.uno.command.UnoCommand;

@Mod("lanraria")
public class LanrariaMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("lanraria");

    /**
     * Each DeferredRegister must be attached to modBus here, while the mod is being constructed,
     * because the registry events it listens for fire after construction.
     */
    public LanrariaMod(IEventBus modBus, ModContainer container) {
        LanrariaModFluids.FLUID_TYPES.register(modBus);
        LanrariaModFluids.REGISTRY.register(modBus);
        LanrariaModBlocks.REGISTRY.register(modBus);
        LanrariaModBlockEntities.REGISTRY.register(modBus);
        LanrariaModDataComponents.REGISTRY.register(modBus);
        LanrariaModItems.REGISTRY.register(modBus);
        LanrariaModMenus.REGISTRY.register(modBus);
        LanrariaModEntities.REGISTRY.register(modBus);
        LanrariaModMobEffects.REGISTRY.register(modBus);
        LanrariaModParticles.REGISTRY.register(modBus);
        LanrariaModSounds.REGISTRY.register(modBus);
        LanrariaModSpells.REGISTRY.register(modBus);
        LanrariaSpiritTypes.SPIRIT_TYPES.register(modBus);
        // The hair, skin and ghost data attachment types also register through the mod bus,
        // alongside the deferred registries above.
        HairAttachments.register(modBus);
        SkinAttachments.register(modBus);
        GhostAttachments.register(modBus);

        // The vampire, bloodmoon and anemia values are per-server gameplay settings; the items that
        // read them keep their defaults until the server config is loaded.
        container.registerConfig(ModConfig.Type.SERVER, GeneralConfig.SPEC);
        // Each of the two client specs gets its own file name, since two specs of the same config
        // type cannot share the default file name.
        container.registerConfig(ModConfig.Type.CLIENT, EffectsConfig.SPEC, "lanraria-effects-client.toml");
        container.registerConfig(ModConfig.Type.CLIENT, RemoteImageConfig.SPEC, "lanraria-remote-images-client.toml");
        // ItemTierConfig registers its own spec. The two listeners below then receive the mod
        // bus's config loading and reloading events.
        ItemTierConfig.register(container);
        modBus.addListener(ItemTierConfig::onConfigLoading);
        modBus.addListener(ItemTierConfig::onConfigReloading);
        // Hair defaults are filled at common setup, which runs after registration has finished and
        // before any world loads.
        modBus.addListener(FMLCommonSetupEvent.class, event -> HairRegistry.initDefaults());

        // These handlers go on NeoForge.EVENT_BUS, the game bus, rather than modBus, because
        // command, server-start and login events are posted there.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, LanrariaMod::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, LanrariaMod::onServerStarted);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, LanrariaMod::onPlayerLoggedIn);
    }

    /**
     * Runs each time the server builds a command dispatcher, at startup and again on a datapack
     * reload, so all six command trees are registered every time.
     */
    private static void onRegisterCommands(RegisterCommandsEvent event) {
        FadeCommand.register(event.getDispatcher());
        CigaretteCommand.register(event.getDispatcher());
        HairCommand.register(event.getDispatcher());
        TooltipCommand.register(event.getDispatcher());
        GatewayCommands.register(event.getDispatcher());
        UnoCommand.register(event.getDispatcher());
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
            // The packet is built at login, so it carries any alignment change made while this
            // player was offline.
            PacketDistributor.sendToPlayer(player, CigaretteAlignment.toPacket());
        }
    }
}
