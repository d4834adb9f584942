// Stand-in for NeoForge's mod loader and a single-player Minecraft game: boots the mod, plays the
// players' inputs and prints what they would see.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ExampleHost {
    /** The order in which the loader fires the registry events; other registries follow in creation order. */
    private static final List<String> REGISTRY_ORDER = List.of("minecraft:sound_event", "minecraft:fluid",
            "minecraft:block", "minecraft:data_component_type", "minecraft:mob_effect", "minecraft:particle_type",
            "minecraft:attribute", "minecraft:entity_type", "minecraft:item", "minecraft:block_entity_type",
            "minecraft:menu", "neoforge:attachment_types");
    private static Consumer<String> output = System.out::println;

    private final IEventBus modBus;
    private final MinecraftServer server;
    private final List<KeyMapping> keyMappings;
    private final Map<PlayerSkin.Model, EntityRenderer<?>> playerRenderers;
    private ServerPlayer current;
    private String overlay = "none";

    private ExampleHost(IEventBus modBus, List<KeyMapping> keyMappings, Map<PlayerSkin.Model, EntityRenderer<?>> playerRenderers) {
        this.modBus = modBus;
        this.keyMappings = keyMappings;
        this.playerRenderers = playerRenderers;
        this.server = new MinecraftServer(PackResources.dataPackNames(), this::reloadData);
    }

    /** Prints one line that a player would see, without the chat colour codes. */
    public static void show(String line) {
        output.accept(line.replaceAll("\u00a7.", ""));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = boot(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!host.input(line)) {
                return;
            }
        }
        host.stop();
    }

    /** Does what the loader and the game do before the first input, and logs in Dev, an operator. */
    public static ExampleHost boot(Consumer<String> sink) throws IOException, ReflectiveOperationException {
        output = sink;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        IEventBus modBus = BusBuilder.builder().build();
        PayloadRegistrar.clear();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.screen = null;
        minecraft.player = null;
        Bootstrap.bootStrap();

        // Iron's Spells, loaded beside the mod, gives every living entity type its attributes.
        AttributeRegistry.register(modBus);
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                Constructor<?> constructor = type.getConstructor(IEventBus.class, ModContainer.class);
                constructor.newInstance(modBus, new ModContainer(mod.value()));
            }
        }
        // This game is a client with its own server, so the client-only subscribers join too.
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }

        postRegistryEvents(modBus);
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityAttributeModificationEvent());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, Path.of("config"), modBus);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, Path.of("config"), modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        show("[boot] payloads " + PayloadRegistrar.count());

        ExampleHost host = bootClient(modBus);
        ServerLifecycleHooks.handleServerAboutToStart(host.server);
        minecraft.level = host.server.overworld();
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, Path.of("config"), modBus);
        host.reloadData();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(host.server));
        host.login("Dev", true);
        return host;
    }

    /** One RegisterEvent per registry, in the loader's order, then the counts of the mod's entries. */
    private static void postRegistryEvents(IEventBus modBus) {
        Set<ResourceLocation> order = new LinkedHashSet<>();
        REGISTRY_ORDER.forEach(id -> order.add(ResourceLocation.parse(id)));
        order.addAll(BuiltInRegistries.REGISTRY.keySet());
        for (ResourceLocation id : order) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(id);
            if (registry != null) {
                modBus.post(new RegisterEvent(registry.key(), registry));
            }
        }
        StringBuilder counts = new StringBuilder("[boot] registered");
        for (ResourceLocation id : order) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(id);
            long mine = registry == null ? 0 : registry.keySet().stream().filter(key -> key.getNamespace().equals("lanraria")).count();
            if (mine > 0) {
                counts.append(' ').append(id.getPath()).append(' ').append(mine);
            }
        }
        show(counts.toString());
    }

    /** The client's setup and registration events, then its resource reload. */
    private static ExampleHost bootClient(IEventBus modBus) {
        modBus.post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        Minecraft.getInstance().getEntityModels().registerLayers(layers.getLayerDefinitions());
        EntityRenderersEvent.AddLayers addLayers = new EntityRenderersEvent.AddLayers();
        modBus.post(addLayers);
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        modBus.post(particles);
        RegisterColorHandlersEvent.Item itemColors = new RegisterColorHandlersEvent.Item();
        modBus.post(itemColors);
        modBus.post(new RegisterColorHandlersEvent.Block());
        modBus.post(new ModelEvent.ModifyBakingResult(new HashMap<>()));
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        modBus.post(reload);
        for (PreparableReloadListener listener : reload.getListeners()) {
            listener.reload(Minecraft.getInstance().getResourceManager());
        }
        show("[boot] client: entity renderers " + renderers.getEntityRenderers().size() + ", block entity renderers "
                + renderers.getBlockEntityRenderers().size() + ", layer definitions " + layers.getLayerDefinitions().size()
                + ", key mappings " + keys.getKeyMappings().size() + ", particle providers " + particles.getProviders().size()
                + ", item colours " + itemColors.getColors().size() + ", reload listeners " + reload.getListeners().size());
        Map<PlayerSkin.Model, EntityRenderer<?>> playerRenderers = new HashMap<>();
        for (PlayerSkin.Model model : addLayers.getSkins()) {
            playerRenderers.put(model, addLayers.getSkin(model));
        }
        return new ExampleHost(modBus, keys.getKeyMappings(), playerRenderers);
    }

    /** Rereads the data packs: the game's listeners and those the mod adds. */
    private void reloadData() {
        AddReloadListenerEvent event = new AddReloadListenerEvent(server.registryAccess());
        NeoForge.EVENT_BUS.post(event);
        PackResources data = PackResources.data();
        for (PreparableReloadListener listener : event.getListeners()) {
            listener.reload(data);
        }
    }

    /** Every class under net/lanraria on the class path, loaded but not yet initialised. */
    private static List<Class<?>> modClasses() throws IOException, ClassNotFoundException {
        ClassLoader loader = ExampleHost.class.getClassLoader();
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("net/lanraria"))) {
            Path dir;
            try {
                dir = Path.of(url.toURI());
            } catch (URISyntaxException | IllegalArgumentException e) {
                continue;
            }
            Path root = dir.getParent().getParent();
            try (Stream<Path> files = Files.walk(dir)) {
                files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer currentPlayer() {
        return current;
    }

    /** Runs one input line; false once the game has stopped. */
    public boolean input(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "stop" -> {
                    stop();
                    return false;
                }
                case "login" -> login(words[1], false);
                case "as" -> switchTo(player(words[1]));
                case "logout" -> logout(player(words[1]));
                case "hold" -> hold(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "tp" -> current.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "place" -> place(words[1], pos(words, 2));
                case "use" -> use(words.length > 1 ? pos(words, 1) : null);
                case "break" -> current.gameMode.destroyBlock(pos(words, 1));
                case "sneak" -> {
                    current.setShiftKeyDown(!current.isShiftKeyDown());
                    show("[host] " + current.getScoreboardName() + (current.isShiftKeyDown() ? " sneaks" : " stands"));
                }
                case "look" -> look(new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                case "spawn" -> spawn(words[1], new Vec3(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "cast" -> cast(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "key" -> key(words[1]);
                case "click" -> click(line.trim().substring("click".length()).trim());
                case "tooltip" -> tooltip();
                default -> {
                    if (!line.trim().startsWith("/")) {
                        show("[host] unknown input: " + line);
                    } else if (current == null) {
                        show("[host] no player is logged in");
                    } else {
                        server.getCommands().performPrefixedCommand(current.createCommandSourceStack(), line.trim());
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException | NullPointerException e) {
            show("[host] cannot read '" + line + "': " + e.getMessage());
        }
        return true;
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private ServerLevel level() {
        return (ServerLevel) current.level();
    }

    /** One server tick, the casts in progress, dead players respawning, then one client tick and frame (camera, HUD, players). */
    private void tick() {
        server.tickServer();
        for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) {
            MagicData magic = MagicData.getPlayerMagicData(player);
            magic.getPlayerCooldowns().tick(1);
            if (magic.isCasting()) {
                magic.handleCastDuration();
                if (magic.getCastDurationRemaining() <= 0) {
                    finishCast(player, magic.getCastingSpell(), magic.getCastingSpellLevel(), magic);
                }
            }
            // Dead players come back on the next tick here, unlike Minecraft, which keeps a dead
            // player on the death screen until the client asks to respawn, unless the
            // doImmediateRespawn game rule is on.
            if (player.isDeadOrDying()) {
                respawn(player);
            }
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.tick();
        if (minecraft.player != null) {
            NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(minecraft.player.getYRot(), minecraft.player.getXRot(), 0.0F));
            GuiGraphics graphics = new GuiGraphics();
            // One frame is drawn per tick with DeltaTracker.ONE, unlike Minecraft, which draws
            // frames apart from its twenty ticks a second and passes the fraction of a tick
            // elapsed since the last one.
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, DeltaTracker.ONE));
            showOverlay(graphics);
            renderPlayers();
        }
    }

    /** Prints what of the frame covers the whole screen (fills by colour, blits by texture) when it differs from the last frame's. */
    private void showOverlay(GuiGraphics graphics) {
        String drawn = graphics.drawn().stream().filter(GuiGraphics.Drawn::fullScreen)
                .map(each -> each.texture() == null ? String.format("#%08x", each.color()) : each.texture().toString())
                .collect(Collectors.joining(" "));
        drawn = drawn.isEmpty() ? "none" : drawn;
        if (!drawn.equals(overlay)) {
            overlay = drawn;
            show("[overlay " + current.getScoreboardName() + "] " + drawn);
        }
    }

    /** Draws every player with the renderer of its skin model, layers included (drawing itself does nothing). */
    @SuppressWarnings("unchecked")
    private void renderPlayers() {
        VertexConsumer buffer = new VertexConsumer() {
        };
        for (ServerPlayer player : level().players()) {
            NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player));
            // Every player is drawn with the wide skin model's renderer, unlike Minecraft, which
            // picks the renderer by each player's skin model, so slim-armed players also go
            // through the wide one here.
            EntityRenderer<AbstractClientPlayer> renderer = (EntityRenderer<AbstractClientPlayer>) playerRenderers.get(PlayerSkin.Model.WIDE);
            if (renderer != null) {
                // The full-bright packed light 0xF000F0 is passed, unlike the game, which passes
                // the light level at the player's position.
                renderer.render(player, player.getYRot(), 1.0F, new PoseStack(), type -> buffer, 0xF000F0);
            }
        }
    }

    private ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream()
                .filter(player -> player.getScoreboardName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private void login(String name, boolean operator) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, name));
        // New players start at 0, 64, 0, where Minecraft places a joining player at their saved
        // position or near the world spawn.
        player.setPos(0.0, 64.0, 0.0);
        if (operator) {
            server.getPlayerList().op(name);
        }
        server.getPlayerList().getPlayers().add(player);
        server.overworld().addNewPlayer(player);
        show("[join] " + name);
        switchTo(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Every pair of online players starts tracking the other at login, whatever the distance,
        // unlike the game, which posts StartTracking only once an entity comes within a player's
        // tracking range.
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            if (other != player) {
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
            }
        }
    }

    private void logout(ServerPlayer player) {
        if (player == current) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().getPlayers().remove(player);
        ((ServerLevel) player.level()).removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        show("[leave] " + player.getScoreboardName());
        if (player == current) {
            List<ServerPlayer> online = server.getPlayerList().getPlayers();
            switchTo(online.isEmpty() ? null : online.get(0));
        }
    }

    /** A dead player comes back at the spawn point as a new player object, as the game does. */
    private void respawn(ServerPlayer dead) {
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), dead.getGameProfile());
        fresh.restoreFrom(dead, false);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, dead, true));
        ((ServerLevel) dead.level()).removePlayerImmediately(dead, Entity.RemovalReason.KILLED);
        // The respawn point is always 0, 64, 0, where Minecraft uses the player's bed or respawn
        // anchor, else the world spawn.
        fresh.setPos(0.0, 64.0, 0.0);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.set(players.indexOf(dead), fresh);
        server.overworld().addNewPlayer(fresh);
        show("[respawn] " + fresh.getScoreboardName());
        if (dead == current) {
            switchTo(fresh);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, false));
    }

    private void switchTo(ServerPlayer player) {
        current = player;
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.player = player;
    }

    private void hold(String id, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        ItemStack stack = new ItemStack(item, count);
        // Iron's Spells fills a preset container the first time the stack is in an inventory.
        if (item instanceof IPresetSpellContainer preset) {
            preset.initializeSpellContainer(stack);
        }
        current.setItemInHand(InteractionHand.MAIN_HAND, stack);
        show("[hand] " + current.getScoreboardName() + " holds " + current.getItemInHand(InteractionHand.MAIN_HAND));
    }

    /**
     * The player places the block at the position with its own placement code, clicking the face of
     * the block below, else of a side neighbour, else of the block above. The held stack is used if
     * it places this block.
     */
    private void place(String id, BlockPos pos) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        Direction face = Direction.UP;
        for (Direction side : List.of(Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP)) {
            if (!level().getBlockState(pos.relative(side)).isAir()) {
                face = side.getOpposite();
                break;
            }
        }
        BlockPos against = pos.relative(face.getOpposite());
        Vec3 clicked = Vec3.atCenterOf(pos).add(face.getOpposite().getStepX() * 0.5, face.getOpposite().getStepY() * 0.5,
                face.getOpposite().getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(clicked, face, against, false);
        ItemStack held = current.getMainHandItem();
        ItemStack stack = held.getItem() instanceof BlockItem blockItem && blockItem.getBlock() == block ? held
                : block.asItem() instanceof BlockItem ? new ItemStack(block.asItem()) : ItemStack.EMPTY;
        BlockPlaceContext context = new BlockPlaceContext(current, InteractionHand.MAIN_HAND, stack, hit);
        if (stack.getItem() instanceof BlockItem blockItem) {
            InteractionResult result = blockItem.place(context);
            if (!result.consumesAction()) {
                show("[host] " + id + " was not placed at " + pos.toShortString());
            }
            return;
        }
        BlockState state = context.canPlace() ? block.getStateForPlacement(context) : null;
        if (state == null || !state.canSurvive(level(), pos)) {
            show("[host] " + id + " was not placed at " + pos.toShortString());
            return;
        }
        level().setBlock(pos, state, Block.UPDATE_ALL);
        block.setPlacedBy(level(), pos, state, current, stack);
    }

    /** A right click: on the block at the position, or with the held item in the air. */
    private void use(BlockPos pos) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = current.getItemInHand(hand);
        // No PlayerInteractEvent.RightClickBlock or RightClickItem is posted here, unlike
        // NeoForge's interaction code, so mod listeners on those events do not run for these
        // clicks.
        if (pos == null) {
            stack.use(level(), current, hand);
            return;
        }
        // The player clicks the open face that looks most toward its eyes.
        Vec3 toPlayer = current.getEyePosition().subtract(Vec3.atCenterOf(pos));
        // The face is chosen from the block's open sides, unlike the game, which takes the face
        // hit by the player's aim ray.
        Direction face = Arrays.stream(Direction.values()).filter(side -> level().getBlockState(pos.relative(side)).isAir())
                .max(Comparator.comparingDouble(side -> side.getStepX() * toPlayer.x + side.getStepY() * toPlayer.y + side.getStepZ() * toPlayer.z))
                .orElse(Direction.getNearest(toPlayer.x, toPlayer.y, toPlayer.z));
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5,
                face.getStepZ() * 0.5), face, pos, false);
        BlockState state = level().getBlockState(pos);
        boolean bypass = current.isSecondaryUseActive() && !stack.isEmpty();
        if (!bypass) {
            ItemInteractionResult result = state.useItemOn(stack, level(), current, hand, hit);
            if (result.consumesAction()) {
                return;
            }
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && state.useWithoutItem(level(), current, hit).consumesAction()) {
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.useOn(new UseOnContext(current, hand, hit));
        }
    }

    /** Turns the player to look at the point, and sets the block it then looks at. */
    private void look(Vec3 target) {
        Vec3 eyes = current.getEyePosition();
        double dx = target.x - eyes.x;
        double dy = target.y - eyes.y;
        double dz = target.z - eyes.z;
        current.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        current.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        current.setYHeadRot(current.getYRot());
        // The ray is a fixed 5 blocks long and stops at collision shapes, where the game's pick
        // uses the player's block interaction range and the blocks' outline shapes.
        Minecraft.getInstance().hitResult = level().clip(new ClipContext(eyes, eyes.add(current.getLookAngle().scale(5.0)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, current));
    }

    private void spawn(String id, Vec3 pos) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id));
        Entity entity = type == null ? null : type.create(level());
        if (entity == null) {
            throw new IllegalArgumentException("cannot spawn " + id);
        }
        entity.moveTo(pos.x, pos.y, pos.z, 0.0F, 0.0F);
        level().addFreshEntity(entity);
    }

    /** Casts the spell the way Iron's Spells does: pre-cast check, cast time in ticks, onCast, cooldown. */
    private void cast(String id, int requestedLevel) {
        AbstractSpell spell = SpellRegistry.getSpell(ResourceLocation.parse(id));
        if (spell == SpellRegistry.none() || !spell.isEnabled()) {
            throw new IllegalArgumentException("unknown spell " + id);
        }
        int spellLevel = Mth.clamp(requestedLevel, 1, spell.getMaxLevel());
        MagicData magic = MagicData.getPlayerMagicData(current);
        if (magic.isCasting() || magic.getPlayerCooldowns().isOnCooldown(spell)) {
            show("[cast] " + current.getScoreboardName() + " " + id + " refused: "
                    + (magic.isCasting() ? "already casting" : "cooldown " + magic.getPlayerCooldowns().getCooldownRemaining(spell)));
            return;
        }
        magic.resetAdditionalCastData();
        if (!spell.checkPreCastConditions(level(), spellLevel, current, magic)) {
            show("[cast] " + current.getScoreboardName() + " " + id + " refused by its pre-cast check");
            return;
        }
        // No mana is checked or spent here, unlike Iron's Spells, where a cast from a spellbook
        // needs and consumes the spell's mana cost.
        int castTime = spell.getEffectiveCastTime(spellLevel, current);
        if (spell.getCastType() == CastType.INSTANT || castTime <= 0) {
            finishCast(current, spell, spellLevel, magic);
        } else {
            magic.initiateCast(spell, spellLevel, castTime, CastSource.SPELLBOOK);
            show("[cast] " + current.getScoreboardName() + " starts " + id + " level " + spellLevel + ", " + castTime + " ticks");
        }
    }

    private void finishCast(ServerPlayer caster, AbstractSpell spell, int spellLevel, MagicData magic) {
        show("[cast] " + caster.getScoreboardName() + " casts " + spell.getSpellResource() + " level " + spellLevel);
        spell.onCast((ServerLevel) caster.level(), spellLevel, caster, CastSource.SPELLBOOK, magic);
        // The cooldown shrinks as the caster's cooldown reduction rises above its base of 1.
        int cooldown = (int) Math.round(spell.getSpellCooldown() * (2.0 - caster.getAttributeValue(AttributeRegistry.COOLDOWN_REDUCTION)));
        magic.getPlayerCooldowns().addCooldown(spell, cooldown);
        magic.resetCastingState();
        show("[cast] cooldown " + spell.getSpellResource() + " " + cooldown + " ticks");
    }

    /** Presses a mod key: the open screen sees it first, then the mapping counts a click; one client tick runs. */
    private void key(String name) {
        KeyMapping mapping = keyMappings.stream().filter(key -> key.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown key " + name));
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.screen;
        int code = mapping.getKey().getValue();
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, code, 0, 0)).isCanceled()) {
            screen.keyPressed(code, 0, 0);
        }
        KeyMapping.click(mapping.getKey());
        minecraft.tick();
    }

    /** Clicks the widget of the open screen whose text is the label. */
    private void click(String label) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            throw new IllegalArgumentException("no screen is open");
        }
        AbstractWidget widget = null;
        for (GuiEventListener child : screen.children()) {
            if (child instanceof AbstractWidget candidate && candidate.getMessage().getString().replaceAll("\u00a7.", "").trim().equals(label)) {
                widget = candidate;
                break;
            }
        }
        if (widget == null) {
            throw new IllegalArgumentException("no button '" + label + "' on " + screen.getClass().getSimpleName());
        }
        double x = widget.getX() + widget.getWidth() / 2.0;
        double y = widget.getY() + widget.getHeight() / 2.0;
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, 0)).isCanceled()) {
            screen.mouseClicked(x, y, 0);
        }
        Screen now = Minecraft.getInstance().screen;
        if (now != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(now, x, y, 0)).isCanceled()) {
            now.mouseReleased(x, y, 0);
        }
    }

    /** The current player hovers the held stack: its tooltip lines as the mod gathers them, and the tooltip's colours. */
    private void tooltip() {
        ItemStack stack = current.getMainHandItem();
        List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
        // Only the hover name, the item's appendHoverText lines and the event's additions are
        // gathered, unlike ItemStack.getTooltipLines in Minecraft, which also adds lines such as
        // enchantments, lore and attribute modifiers.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, current, lines, TooltipFlag.NORMAL, Item.TooltipContext.EMPTY));
        StringBuilder text = new StringBuilder();
        lines.forEach(component -> text.append(text.isEmpty() ? "" : " | ").append(component.getString()));
        // The vanilla tooltip colours, which the colour event may change.
        RenderTooltipEvent.Color colors = NeoForge.EVENT_BUS.post(new RenderTooltipEvent.Color(stack, 0xF0100010, 0x505000FF, 0x5028007F));
        // A glyph of a custom font (a private-use character) shows as its code point.
        show("[tooltip " + current.getScoreboardName() + "] " + Pattern.compile("\\p{Co}").matcher(text)
                .replaceAll(match -> String.format("<U+%04X>", (int) match.group().charAt(0))));
        show(String.format("[tooltip %s] border %08x %08x background %08x", current.getScoreboardName(),
                colors.getBorderStart(), colors.getBorderEnd(), colors.getBackgroundStart()));
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        ServerLifecycleHooks.handleServerStopped(server);
        show("[host] stopped");
    }
}
