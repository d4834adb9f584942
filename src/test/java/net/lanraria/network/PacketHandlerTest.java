/*
 * Checks the mod's network layer from both ends. One test runs PacketHandler.register against a
 * capturing registrar and round-trips a sample of every captured payload type through its codec.
 * The other tests drive a HostHarness, where PacketDistributor calls reach a client screen or the
 * server as the current player. They then assert on screens, saved home and shop data, static
 * client state and the log lines harness.run returns. Client state classes keep their maps in
 * static fields, read here through staticField, so the test that fills them empties or resets them
 * before it ends.
 */
package net.lanraria.network;

import static host.HostHarness.staticField;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import host.ExampleHost;
import host.HostHarness;
import io.netty.buffer.Unpooled;
import net.lanraria.banitem.client.BanItemClientState;
import net.lanraria.cigarette.network.SyncCigaretteConfigPacket;
import net.lanraria.client.BloodmoonClientState;
import net.lanraria.client.CarryClientState;
import net.lanraria.client.gui.ShopListScreen;
import net.lanraria.client.particle.ParticleShapeClientManager;
import net.lanraria.ghost.capabilities.GhostAttachments;
import net.lanraria.ghost.network.SyncGhostPacket;
import net.lanraria.hair.network.SyncHairPacket;
import net.lanraria.hair.network.SyncHairTextureOverridesPacket;
import net.lanraria.home.HomeData;
import net.lanraria.itemtier.network.SyncItemTiersPacket;
import net.lanraria.jade.client.JadePlayerNameClientState;
import net.lanraria.jade.network.SyncJadePlayerNamePacket;
import net.lanraria.shop.ShopData;
import net.lanraria.skins.capabilities.SkinAttachments;
import net.lanraria.skins.network.SyncSkinPacket;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoTableKey;
import net.lanraria.uno.network.CloseUnoScreenPacket;
import net.lanraria.uno.network.OpenUnoLobbyScreenPacket;
import net.lanraria.uno.network.UnoActionPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;
import net.lanraria.worldborder.SyncWorldBorderBypassPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class PacketHandlerTest {

    /**
     * A fixed UUID is reused as owner, player and table id, so the encoded samples and the
     * expected strings are the same on every run.
     */
    private static final UUID ID = UUID.fromString("380df991-f603-344c-a090-369bad2a924a");
    private static final ResourceLocation OVERWORLD = ResourceLocation.withDefaultNamespace("overworld");

    private final HostHarness harness = new HostHarness();
    /**
     * Shares the harness's host, so commands sent through either one act on the same server and
     * the same current player.
     */
    private final ExampleHost host = harness.host();

    /**
     * The throws clause is needed because the field initialiser new HostHarness() declares a
     * checked exception. JUnit creates a new instance, and so a fresh host, for each test method.
     */
    PacketHandlerTest() throws Exception {
    }

    @Test
    void everyRegisteredPayloadSurvivesItsCodec() {
        // One sample per payload type. Negative coordinates, mixed booleans and non-default
        // numbers make a codec that drops a sign or swaps two fields of the same type fail the
        // equality check below.
        List<CustomPacketPayload> samples = List.of(
                new ScreenFadePacket(true, false, 1.5, 2.0, 0.5),
                new SyncCigaretteConfigPacket(0.1F, -0.2F, 0.3F, 10.0F, 20.0F, 30.0F, 1.5F),
                new OpenSetHomeScreenPacket(), new OpenSetShopScreenPacket(),
                new SetHomePacket("casa"), new SetShopPacket("loja"), new DeleteHomePacket(ID, "casa"),
                new OpenHomeListScreenPacket(List.of(new OpenHomeListScreenPacket.HomeEntry("casa", OVERWORLD, new BlockPos(1, -60, 3))), ID, "Dev"),
                new OpenShopListScreenPacket(List.of(new OpenShopListScreenPacket.ShopEntry("loja", "Dev", OVERWORLD, new BlockPos(-4, 70, 9)))),
                new NotifyTpaPacket("Bob"), new SyncSkinPacket(ID, "https://example.com/skin.png", "slim", true),
                new PingItemPacket(4), new CameraControlPacket(true), new SyncGhostPacket(ID, true),
                new SyncJadePlayerNamePacket(ID, "Bob"), new SyncLogoPacket(true),
                new ClientModListRequestPacket(), new ClientResourcePackListRequestPacket(),
                new ClientModListResponsePacket(List.of("lanraria", "curios")),
                new ClientResourcePackListResponsePacket(List.of("vanilla", "file/extra.zip")),
                new SyncBanItemTooltipPacket(List.of(ResourceLocation.withDefaultNamespace("diamond")), true),
                new SyncItemTiersPacket(true, false, List.of(new SyncItemTiersPacket.Entry(ResourceLocation.withDefaultNamespace("stick"), 3))),
                new SyncBloodmoonPacket(true), new SyncPvpCombatPacket(123_456_789L), new SyncWorldBorderBypassPacket(true),
                new VampireBiteAnimPacket(42), new SyncCarryPairPacket(7, 9, true),
                new RenderParticleShapePacket("halo", RenderParticleShapePacket.Shape.SPHERE, new Vec3(1.5, 64.0, -2.0),
                        ResourceLocation.withDefaultNamespace("firework"), 2.5F, 40),
                new CancelParticleShapePacket("halo"), new RainbowExplosionParticlesPacket(1.0, 65.5, -3.25),
                new UnoMatchSnapshotPacket("UNO #1", 3, UnoMatchPhase.AWAITING_ACTION, -1, UnoCardColor.BLUE, UnoCardFace.YELLOW_TWO,
                        ID, ID, "", List.of(new UnoMatchSnapshotPacket.PlayerEntry(ID, "Dev", 1, true)),
                        List.of(new UnoMatchSnapshotPacket.CardEntry(5, UnoCardFace.YELLOW_ONE, true, false)),
                        new UnoTableKey(Level.OVERWORLD, new BlockPos(2, 64, 0)), true, false, false, false, 2, true),
                UnoActionPacket.play(5, UnoCardColor.GREEN, 3), new CloseUnoScreenPacket(), new OpenUnoLobbyScreenPacket(),
                new SyncHairPacket(ID, "lanraria:long_wavy", 0xFF8800, "https://example.com/hair.png"),
                new SyncHairTextureOverridesPacket(ID, Map.of("lanraria:long_wavy", "https://example.com/hair.png")));

        // Holds each type and codec that registration hands to playToClient or playToServer; the
        // handlers are not kept.
        Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = registeredCodecs();
        // 36 is the number of types PacketHandler registers. Adding a payload changes this count
        // and also needs a sample in the list above.
        assertEquals(36, codecs.size());
        // The two sets must match, so a registered type with no sample, or a sample of an
        // unregistered type, fails here instead of being skipped by the loop.
        assertEquals(codecs.keySet(), samples.stream().map(CustomPacketPayload::type).collect(Collectors.toSet()));
        for (CustomPacketPayload sample : samples) {
            // The map's values are wildcards. The cast holds only because each codec was stored
            // under the type of the payload it encodes.
            @SuppressWarnings("unchecked")
            StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                    (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(sample.type());
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, sample);
            // Relies on each payload's equals comparing its fields, so any field the codec loses
            // or alters makes this fail.
            assertEquals(sample, codec.decode(buffer));
            // Zero bytes left shows that decode read exactly what encode wrote. The type id is the
            // failure message, so the broken codec is named.
            assertEquals(0, buffer.readableBytes(), sample.type().id().toString());
        }
    }

    @Test
    void homeScreensSaveListAndDeleteHomes() {
        ServerPlayer dev = host.currentPlayer();
        // Moves Dev so the home is saved at 5 64 -7 rather than at the default position.
        host.input("tp 5 64 -7");
        PacketDistributor.sendToPlayer(dev, new OpenSetHomeScreenPacket());
        // The first child of the set-home screen is its name box.
        EditBox name = (EditBox) Minecraft.getInstance().screen.children().get(0);
        // The padding is trimmed before sending, as the logged packet shows name=casa.
        name.setValue("  casa ");
        // Confirm sends SetHomePacket to the server first and then closes the screen.
        assertEquals(List.of("[packet <- Dev] SetHomePacket[name=casa]", "[screen Dev] closed"), harness.run("click Confirm"));
        // Reads back the saved NBT. Owner is the player's UUID in the four-int form NBT uses for
        // UUIDs.
        assertEquals("[{Dimension:\"minecraft:overworld\",Name:\"casa\",Owner:[I;940439953,-167562164,-1601161573,-1389718966],X:5,Y:64,Z:-7}]",
                homes().toString());

        // The list screen shows whatever the packet carries: mina was never saved, yet it still
        // gets a row.
        List<OpenHomeListScreenPacket.HomeEntry> entries = List.of(
                new OpenHomeListScreenPacket.HomeEntry("casa", OVERWORLD, new BlockPos(5, 64, -7)),
                new OpenHomeListScreenPacket.HomeEntry("mina", OVERWORLD, new BlockPos(0, 12, 0)));
        assertEquals(List.of("[packet -> Dev] OpenHomeListScreenPacket[homes=" + entries + ", ownerId=" + dev.getUUID() + ", ownerName=Dev]",
                "[screen Dev] open HomeListScreen Homes of Dev"), harness.run(() -> PacketDistributor.sendToPlayer(dev,
                        new OpenHomeListScreenPacket(entries, dev.getUUID(), "Dev"))));
        // Two children for two entries. Deleting casa removes its child at once and also removes
        // the saved home on the server.
        assertEquals(2, Minecraft.getInstance().screen.children().size());
        assertEquals(List.of("[packet <- Dev] DeleteHomePacket[ownerId=" + dev.getUUID() + ", name=casa]"), harness.run("click Delete casa"));
        assertEquals(1, Minecraft.getInstance().screen.children().size());
        assertEquals(0, homes().size());
    }

    @Test
    void shopScreensAndTheTpaToastReachTheClient() {
        ServerPlayer dev = host.currentPlayer();
        // The set-shop screen also puts its name box first.
        PacketDistributor.sendToPlayer(dev, new OpenSetShopScreenPacket());
        ((EditBox) Minecraft.getInstance().screen.children().get(0)).setValue("ferreiro");
        harness.run("click Confirm");
        ShopData.Shop shop = ShopData.get(host.server()).getShop("ferreiro");
        // Dev has not moved, so the shop records the default position 0 64 0 in the overworld.
        assertEquals(new ShopData.Shop(dev.getUUID(), "Dev", OVERWORLD, new BlockPos(0, 64, 0)), shop);

        List<OpenShopListScreenPacket.ShopEntry> shops = List.of(new OpenShopListScreenPacket.ShopEntry("ferreiro", "Dev", OVERWORLD, BlockPos.ZERO));
        // The shop list screen opens straight from the packet; only its type is checked.
        PacketDistributor.sendToPlayer(dev, new OpenShopListScreenPacket(shops));
        assertInstanceOf(ShopListScreen.class, Minecraft.getInstance().screen);

        // A TPA notice shows as a toast whose second line includes the sender name.
        assertEquals(List.of("[packet -> Dev] NotifyTpaPacket[senderName=Bob]", "[toast Dev] TPA Request / Bob quer teleportar."),
                harness.run(() -> PacketDistributor.sendToPlayer(dev, new NotifyTpaPacket("Bob"))));
    }

    @Test
    void clientBoundPayloadsSetTheStatesTheyFeed() throws Exception {
        ServerPlayer dev = host.currentPlayer();
        ResourceLocation diamond = ResourceLocation.withDefaultNamespace("diamond");
        // All eleven payloads go in one varargs call, and each is handled by the time it returns,
        // so the assertions below can read state straight away.
        PacketDistributor.sendToPlayer(dev, new SyncBanItemTooltipPacket(List.of(diamond), true),
                new SyncBloodmoonPacket(true), new SyncCarryPairPacket(7, 9, true), new SyncJadePlayerNamePacket(ID, "Chefe"),
                new SyncGhostPacket(dev.getUUID(), true), new SyncSkinPacket(dev.getUUID(), "https://example.com/s.png", "slim", true),
                new CameraControlPacket(true), new SyncLogoPacket(true), new SyncWorldBorderBypassPacket(true),
                new SyncPvpCombatPacket(500L), new RenderParticleShapePacket("halo", RenderParticleShapePacket.Shape.CIRCLE,
                        Vec3.ZERO, ResourceLocation.withDefaultNamespace("firework"), 2.0F, 0));

        assertTrue(BanItemClientState.isBanned(diamond) && BanItemClientState.isBypassEnabled());
        assertTrue(BloodmoonClientState.shouldApplyScreenEffects());
        // The pair 7, 9 is stored as a single entry keyed by 7.
        assertEquals(Map.of(7, 9), staticField(CarryClientState.class, "CARRIED_BY_CARRIER"));
        assertEquals(Map.of(ID, "Chefe"), staticField(JadePlayerNameClientState.class, "NAMES"));
        // The ghost and skin packets name Dev's UUID, so their data is read back from Dev's
        // attachments.
        assertTrue(dev.getData(GhostAttachments.GHOST_DATA).isGhost());
        assertEquals("https://example.com/s.png slim true", dev.getData(SkinAttachments.SKIN_DATA).getSkinUrl() + " "
                + dev.getData(SkinAttachments.SKIN_DATA).getModelType() + " " + dev.getData(SkinAttachments.SKIN_DATA).isTransparent());
        // The particle shape is kept under its name until it is cancelled.
        assertEquals(List.of("halo"), List.copyOf(((Map<?, ?>) staticField(ParticleShapeClientManager.class, "SHAPES")).keySet()));

        // An inactive pair, a blank name and a cancel each take their entry back out.
        PacketDistributor.sendToPlayer(dev, new SyncCarryPairPacket(7, 0, false), new SyncJadePlayerNamePacket(ID, " "),
                new CancelParticleShapePacket("halo"), new SyncBanItemTooltipPacket(List.of(), false));
        assertEquals(Map.of(), staticField(CarryClientState.class, "CARRIED_BY_CARRIER"));
        assertEquals(Map.of(), staticField(JadePlayerNameClientState.class, "NAMES"));
        assertEquals(Map.of(), staticField(ParticleShapeClientManager.class, "SHAPES"));
        // An empty banned list with bypass off clears the earlier diamond ban.
        assertFalse(BanItemClientState.isBanned(diamond));
        // Bloodmoon state is static and none of the packets above turn it off. It is reset by hand
        // so later tests in the same JVM start with it off.
        BloodmoonClientState.setActive(false);
    }

    @Test
    void listRequestsAreAnsweredWithTheClientsModsAndPacks() {
        // Sets the packs the client reports; the response keeps this order.
        Minecraft.getInstance().options.resourcePacks = List.of("vanilla", "file/extra.zip");
        // Each request logs the incoming packet and then the client's reply, so the replies sit at
        // indexes 1 and 3.
        List<String> seen = harness.run(() -> PacketDistributor.sendToPlayer(host.currentPlayer(),
                new ClientModListRequestPacket(), new ClientResourcePackListRequestPacket()));
        // The expected mod ids are in alphabetical order.
        assertEquals("[packet <- Dev] ClientModListResponsePacket[modIds=[curios, geckolib, irons_spellbooks, lanraria, lodestone, malum, minecraft, neoforge]]",
                seen.get(1));
        assertEquals("[packet <- Dev] ClientResourcePackListResponsePacket[packIds=[vanilla, file/extra.zip]]", seen.get(3));
    }

    @Test
    void serverRefusesBlankNamesAndOthersHomes() {
        ServerPlayer dev = host.currentPlayer();
        // Sent as Dev, the current player: a home named base and a shop named feira.
        PacketDistributor.sendToServer(new SetHomePacket("base"), new SetShopPacket("feira"));
        // Logging Bob in makes him the current player, so the later sendToServer calls come from
        // Bob.
        host.input("login Bob");
        ServerPlayer bob = host.currentPlayer();
        // The blank name is refused. Bob's base is kept beside Dev's because homes are per owner,
        // which makes two.
        PacketDistributor.sendToServer(new SetHomePacket("   "), new SetHomePacket("base"));
        assertEquals(2, homes().size());
        // Bob may not delete Dev's home; Dev, an operator, may delete Bob's home. A shop of the same name moves to Bob.
        PacketDistributor.sendToServer(new DeleteHomePacket(dev.getUUID(), "base"));
        assertEquals(2, homes().size());
        host.input("tp 3 64 4");
        // Bob moved first, so the taken-over shop records 3 64 4.
        PacketDistributor.sendToServer(new SetShopPacket("feira"));
        assertEquals(new ShopData.Shop(bob.getUUID(), "Bob", OVERWORLD, new BlockPos(3, 64, 4)), ShopData.get(host.server()).getShop("feira"));
        // Switches the current player back to Dev.
        host.input("as Dev");
        PacketDistributor.sendToServer(new DeleteHomePacket(bob.getUUID(), "base"));
        assertEquals(1, homes().size());

        // A count past the cap is refused before anything is read; so is an unknown shape.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // A lone count of 257, with no entries written after it.
        buffer.writeVarInt(257);
        assertThrows(IllegalArgumentException.class, () -> OpenHomeListScreenPacket.STREAM_CODEC.decode(buffer));
        RegistryFriendlyByteBuf shape = new RegistryFriendlyByteBuf(Unpooled.buffer());
        shape.writeUtf("x");
        // Name x, then shape index 2, which the codec does not accept.
        shape.writeVarInt(2);
        assertThrows(IllegalArgumentException.class, () -> RenderParticleShapePacket.STREAM_CODEC.decode(shape));
        // A particle type that needs options cannot be built from its id and is ignored.
        ParticleShapeClientManager.start(new RenderParticleShapePacket("x", RenderParticleShapePacket.Shape.CIRCLE, Vec3.ZERO,
                ResourceLocation.withDefaultNamespace("no_such_particle"), 1.0F, 5));
        assertNull(((Map<?, ?>) staticField(ParticleShapeClientManager.class, "SHAPES")).get("x"));
    }

    private List<?> homes() {
        // Saves HomeData to a new tag and returns its Homes list; 10 is the NBT id for compound
        // entries.
        return HomeData.get(host.server()).save(new CompoundTag(), host.server().registryAccess()).getList("Homes", 10);
    }

    /** Runs PacketHandler's registration against a registrar that only notes each codec. */
    private static Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> registeredCodecs() {
        // LinkedHashMap keeps registration order. A type registered twice keeps only its last
        // codec and counts once toward the size the caller checks.
        Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new LinkedHashMap<>();
        // Stands in for NeoForge's registrar. versioned returns the same object so chained calls
        // keep landing here, and each play method records the codec and drops the handler.
        PayloadRegistrar capture = new PayloadRegistrar("test") {
            @Override
            public PayloadRegistrar versioned(String version) {
                return this;
            }

            @Override
            public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
                    StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
                codecs.put(type, codec);
                return this;
            }

            @Override
            public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
                    StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
                codecs.put(type, codec);
                return this;
            }
        };
        // The event hands out the capturing registrar for any version string.
        PacketHandler.register(new RegisterPayloadHandlersEvent() {
            @Override
            public PayloadRegistrar registrar(String version) {
                return capture;
            }
        });
        return codecs;
    }
}
