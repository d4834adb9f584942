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
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ExampleHost {
    private static Consumer<String> output = System.out::println;

    private final MinecraftServer server = new MinecraftServer();
    private ServerPlayer current;

    private ExampleHost() {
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
        Bootstrap.bootStrap();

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
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());

        ExampleHost host = new ExampleHost();
        ServerLifecycleHooks.handleServerAboutToStart(host.server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(host.server));
        host.login("Dev", true);
        return host;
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
                        server.tickServer();
                    }
                }
                case "key", "click", "place", "use", "sneak", "cast", "look", "spawn" ->
                        show("[host] " + words[0] + " is not available yet");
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

    private ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream()
                .filter(player -> player.getScoreboardName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private void login(String name, boolean operator) {
        ServerPlayer player = new ServerPlayer(server, name);
        player.setPos(0.0, 64.0, 0.0);
        if (operator) {
            server.getPlayerList().op(name);
        }
        server.getPlayerList().getPlayers().add(player);
        show("[join] " + name);
        switchTo(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout(ServerPlayer player) {
        server.getPlayerList().getPlayers().remove(player);
        show("[leave] " + player.getScoreboardName());
        if (player == current) {
            List<ServerPlayer> online = server.getPlayerList().getPlayers();
            switchTo(online.isEmpty() ? null : online.get(0));
        }
    }

    private void switchTo(ServerPlayer player) {
        current = player;
        Minecraft.getInstance().player = player;
    }

    private void hold(String id, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        current.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        show("[hand] " + current.getScoreboardName() + " holds " + current.getItemInHand(InteractionHand.MAIN_HAND));
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        ServerLifecycleHooks.handleServerStopped(server);
        show("[host] stopped");
    }
}
