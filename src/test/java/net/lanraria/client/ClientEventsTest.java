/*
 * Drives the client event handlers through the host harness and the client event bus. The cases
 * cover UNO key actions near and away from the table, the item ping key, client ticks of hair
 * physics and particle shapes, clearing of client states on logout, and tooltip additions for
 * bans, tiers and Malum effects. They also cover the HUD's fade, bloodmoon tint and anemia pulse
 * with its eased strength, and the anemia camera sway. The helpers below read drawn frames and
 * camera angles straight off posted events.
 */
package net.lanraria.client;

import static host.HostHarness.staticField;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.banitem.client.BanItemClientState;
import net.lanraria.client.particle.ParticleShapeClientManager;
import net.lanraria.config.EffectsConfig;
import net.lanraria.hair.client.ClientHairManager;
import net.lanraria.hair.client.model.HairPhysicsManager;
import net.lanraria.hair.client.model.HairPhysicsNode;
import net.lanraria.hair.network.SyncHairPacket;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.itemtier.client.ItemTierClientState;
import net.lanraria.itemtier.network.SyncItemTiersPacket;
import net.lanraria.network.RenderParticleShapePacket;
import net.lanraria.network.SyncBanItemTooltipPacket;
import net.lanraria.network.SyncBloodmoonPacket;
import net.lanraria.network.SyncCarryPairPacket;
import net.lanraria.uno.client.UnoClientState;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.GatherEffectScreenTooltipsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

class ClientEventsTest {

    private static final ResourceLocation ANEMIA_OVERLAY = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/gui/overlays/anemia_overlay.png");

    @Test
    void unoKeysStartTheMatchMoveTheSelectionNearTheTableAndLeave() throws Exception {
        HostHarness harness = new HostHarness();
        // Bob joins Dev's table and Dev then closes the table screen, so the key presses below
        // reach the game.
        harness.run("place lanraria:uno_table 2 64 0", "use 2 64 0", "login Bob", "tp 1 64 1", "use 2 64 0", "click Join",
                "as Dev", "use 2 64 0", "click Close");

        assertTrue(harness.run("key key.lanraria.uno.play").get(0).startsWith("[packet <- Dev] UnoActionPacket[action=START"));
        // A wild on the starting pile makes the arrows pick a colour instead of a card.
        int moved = UnoClientState.snapshot().canChooseInitialColor() ? 0 : 1;
        harness.run("key key.lanraria.uno.next");
        assertEquals(moved, UnoClientState.selectedIndex());
        // At 20 64 20 the player is away from the table, so the selection key leaves the index
        // where it was.
        harness.run("tp 20 64 20", "key key.lanraria.uno.previous");
        assertEquals(moved, UnoClientState.selectedIndex());
        // The leave key still sends LEAVE away from the table.
        assertTrue(harness.run("key key.lanraria.uno.leave").get(0).startsWith("[packet <- Dev] UnoActionPacket[action=LEAVE"));
    }

    @Test
    void pingKeyShowsTheHoveredInventoryItemToEveryPlayer() throws Exception {
        HostHarness harness = new HostHarness();
        // Bob is logged in so the broadcast shows a line for each player.
        harness.run("login Bob", "as Dev", "hold minecraft:diamond 3");
        ServerPlayer dev = harness.host().currentPlayer();
        Minecraft.getInstance().setScreen(new HoveringScreen(dev, dev.getInventory(), 0));

        // The client sends the hovered slot, and the server tells every player what was shown and
        // how many.
        assertEquals(List.of("[packet <- Dev] PingItemPacket[slot=0]", "[to Dev] Dev mostrou: item.minecraft.diamond x3",
                "[to Bob] Dev mostrou: item.minecraft.diamond x3"), harness.run("key key.lanraria.ping_item"));

        // An empty slot, another container's slot, another key or no screen send nothing.
        Minecraft.getInstance().setScreen(new HoveringScreen(dev, dev.getInventory(), 5));
        assertEquals(List.of(), harness.run("key key.lanraria.ping_item"));
        // The chest holds a copy of the same stack, so nothing is sent because the slot is not in
        // the player's own inventory.
        SimpleContainer chest = new SimpleContainer(1);
        chest.setItem(0, dev.getMainHandItem().copy());
        Minecraft.getInstance().setScreen(new HoveringScreen(dev, chest, 0));
        // The UNO shout key does not ping either.
        assertEquals(List.of(), harness.run("key key.lanraria.ping_item", "key key.lanraria.uno.shout"));
        Minecraft.getInstance().setScreen(null);
        assertEquals(List.of(), harness.run("key key.lanraria.ping_item"));
    }

    @Test
    void clientTickMovesHairAndShapesAndLogoutClearsTheClientStates() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        // Shape blink is sent with 2 and halo with 0 in the last field.
        PacketDistributor.sendToPlayer(dev, new SyncHairPacket(dev.getUUID(), "lanraria:long_wavy", -1, ""),
                new RenderParticleShapePacket("blink", RenderParticleShapePacket.Shape.CIRCLE, Vec3.ZERO,
                        ResourceLocation.withDefaultNamespace("flame"), 1.0F, 2),
                new RenderParticleShapePacket("halo", RenderParticleShapePacket.Shape.SPHERE, Vec3.ZERO,
                        ResourceLocation.withDefaultNamespace("flame"), 1.0F, 0));
        HairPhysicsManager.PlayerHairPhysicsState hair = HairPhysicsManager.getState(dev.getUUID());
        HairPhysicsNode strand = hair.getOrCreateNode("strand", 0.28F, 0.68F, 0.0F, 0.65F);

        harness.run("tick");
        // After one tick both shapes are still held.
        assertEquals(List.of("blink", "halo"), List.copyOf(shapes().keySet()));
        // Turning the head gives the strand something to follow on the next tick.
        dev.setYHeadRot(40.0F);
        harness.run("tick");
        assertNotEquals(0.0F, strand.getInterpolatedYaw(1.0F));
        // After the second tick blink is gone while halo remains.
        assertEquals(List.of("halo"), List.copyOf(shapes().keySet()));

        // Opening the table fills the UNO snapshot so logout has something to clear.
        harness.run("place lanraria:uno_table 2 64 0", "use 2 64 0");
        ResourceLocation stick = ResourceLocation.withDefaultNamespace("stick");
        PacketDistributor.sendToPlayer(dev, new SyncBanItemTooltipPacket(List.of(stick), false), new SyncCarryPairPacket(1, 2, true),
                new SyncItemTiersPacket(true, true, List.of(new SyncItemTiersPacket.Entry(stick, 4))));
        assertNotNull(UnoClientState.snapshot());

        // Logging out clears each client state filled above.
        harness.run("logout Dev");
        assertFalse(BanItemClientState.isBanned(stick));
        assertEquals(0, ItemTierClientState.getTier(stick));
        assertNull(UnoClientState.snapshot());
        assertNull(ClientHairManager.getHair(dev.getUUID()));
        // The old hair physics state is dropped, so getState hands out a new one.
        assertNotSame(hair, HairPhysicsManager.getState(dev.getUUID()));
        assertEquals(Map.of(), shapes());
        // The carry state keeps its map private, so the test reads the field by reflection.
        assertEquals(Map.of(), staticField(CarryClientState.class, "CARRIED_BY_CARRIER"));
    }

    @Test
    void tooltipsShowTheBanNoticeTheTierGlyphAndTheMalumValues() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        PacketDistributor.sendToPlayer(dev, new SyncBanItemTooltipPacket(List.of(ResourceLocation.withDefaultNamespace("diamond_sword")), false));
        // Tier 3 adds the glyph after the ban notice.
        harness.run("hold minecraft:diamond_sword", "/tooltip tier 3");
        assertEquals("[tooltip Dev] item.minecraft.diamond_sword | Item Banido | <U+E102>",
                harness.run("tooltip").get(0));
        // A player who bypasses the ban does not see the notice; tier 0 hides the glyph.
        PacketDistributor.sendToPlayer(dev, new SyncBanItemTooltipPacket(List.of(ResourceLocation.withDefaultNamespace("diamond_sword")), true));
        harness.run("/tooltip tier 0");
        assertEquals("[tooltip Dev] item.minecraft.diamond_sword", harness.run("tooltip").get(0));
        // Ban state is static client state, so it is cleared before the effect tooltips.
        BanItemClientState.clear();

        // A Malum effect's own line is replaced by one line per changed attribute with its
        // percentage and multiplier.
        assertEquals(List.of("Efeito", "+25% attribute.name.generic.attack_knockback [x1.25]",
                "+25% attribute.name.generic.max_health [x1.25]", "+25% attribute.name.generic.attack_damage [x1.25]"),
                effectTooltip("wicked_empowerment", 1));
        assertEquals(List.of("Efeito", "+20% attribute.name.generic.movement_speed [x1.2]",
                "+20% attribute.name.generic.attack_speed [x1.2]"), effectTooltip("howling_gale", 2));
        assertEquals(List.of("Efeito", "+30% attribute.name.generic.attack_speed [x1.3]",
                "+60% attribute.name.player.block_break_speed [x1.6]"), effectTooltip("burning_fervor", 3));
        // With the nerf off, Malum's line is left as it was.
        EffectsConfig.ENABLE_MALUM_HOWLING_GALE_NERF.set(false);
        assertEquals(List.of("Efeito", "Malum's own line"), effectTooltip("howling_gale", 1));
        // The config value is static, so it is set back for the other tests.
        EffectsConfig.ENABLE_MALUM_HOWLING_GALE_NERF.set(true);
    }

    @Test
    void hudDrawsTheFadeTheBloodmoonTintAndTheAnemiaPulse() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        // A fade with time 0 turns on at once and draws full black at alpha 1.
        harness.run("/lanraria fade @a on 0");
        // The bloodmoon tint is drawn as 0x22FF0000 with alpha 0x22/255.
        PacketDistributor.sendToPlayer(dev, new SyncBloodmoonPacket(true));
        dev.addEffect(new MobEffectInstance(LanrariaModMobEffects.ANEMIA, 200, 0));
        // Tick 11 falls inside the level 1 pulse window, so the anemia overlay has a strength to
        // draw.
        dev.tickCount = 11;
        harness.run("tick");

        List<GuiGraphics.Drawn> drawn = frame();
        assertTrue(drawn.contains(new GuiGraphics.Drawn(null, 0x22FF0000, 0x22 / 255.0F, true)), drawn.toString());
        assertTrue(drawn.contains(new GuiGraphics.Drawn(null, 0xFF000000, 1.0F, true)), drawn.toString());
        assertTrue(anemiaStrength(drawn) > 0.0F);

        harness.run("/lanraria fade @a off 0");
        PacketDistributor.sendToPlayer(dev, new SyncBloodmoonPacket(false));
        dev.removeEffect(LanrariaModMobEffects.ANEMIA);
        // With fade, tint and effect all gone, the settled frame draws nothing.
        assertEquals(List.of(), settle());
    }

    @Test
    void anemiaPulsesByLevelPhaseAndRemainingTime() throws Exception {
        ServerPlayer dev = new HostHarness().host().currentPlayer();
        // Level 1: a 22-tick pulse every 90 ticks, 0.58 dark at most; the pulse rises x2.2 and falls x1.35.
        assertEquals(0.58F * (10 / 21.0F) * 1.35F, anemia(dev, 0, 200, 11), 1.0E-4F);
        // The pulse repeats every 90 ticks, so tick 101 gives the same strength as tick 11.
        assertEquals(0.58F * (10 / 21.0F) * 1.35F, anemia(dev, 0, 200, 90 + 11), 1.0E-4F);
        // Tick 30 falls between pulses, so the overlay is empty.
        assertEquals(0.0F, anemia(dev, 0, 200, 30));
        // The last 18 ticks of the effect fade it: 9 left is half.
        assertEquals(0.58F * (10 / 21.0F) * 1.35F / 2, anemia(dev, 0, 9, 11), 1.0E-4F);
        // Level 3: period 70, window 30, 0.78 dark.
        assertEquals(0.78F * (5 / 29.0F) * 2.2F, anemia(dev, 2, 200, 5), 1.0E-4F);
        // Level 5 would be 0.98 dark, capped at 0.92; level 7 and above pulse every 30 ticks with a 29-tick window.
        assertEquals(0.92F * (18 / 37.0F) * 1.35F, anemia(dev, 4, 200, 19), 1.0E-4F);
        // Amplifier 7 at tick 29 gives no pulse.
        assertEquals(0.0F, anemia(dev, 7, 200, 29));

        // The strength eases toward the pulse: 18% of the way per frame up, 8% down.
        float peak = anemia(dev, 0, 200, 11);
        // Starting from the settled peak, one frame with the pulse off eases 8% down, to peak
        // times 0.92.
        dev.tickCount = 30;
        assertEquals(peak * 0.92F, anemiaStrength(frame()), 1.0E-5F);
        // Settling at zero first lets the next frame show the rise alone.
        settle();
        dev.tickCount = 11;
        // One frame back in the pulse eases 18% up from zero.
        assertEquals(peak * 0.18F, anemiaStrength(frame()), 1.0E-5F);
        dev.removeEffect(LanrariaModMobEffects.ANEMIA);
        // Settling without the effect leaves the overlay at zero.
        settle();
    }

    @Test
    void anemiaSwayScalesWithLevelAndPulseAndOnlyRunsWithTheEffect() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        // Tick 30 at level 1 is between pulses, so the sway runs at its floor.
        anemia(dev, 0, 200, 30);
        float[] calm = sway();
        // Between pulses the sway keeps a floor of 0.1: at most 0.008 yaw, 0.0055 pitch and 0.028 roll per level.
        assertTrue(Math.abs(calm[0]) <= 0.008F && Math.abs(calm[1]) <= 0.0055F && Math.abs(calm[2]) <= 0.028F);
        // Roll moves even at the floor.
        assertNotEquals(0.0F, calm[2]);

        dev.removeEffect(LanrariaModMobEffects.ANEMIA);
        // Without the effect the roll is zero.
        assertEquals(0.0F, sway()[2]);
        // Without the effect the sway clock stands still.
        harness.run("tick 3");
        // Amplifier 2 at the same sway clock triples each angle.
        dev.addEffect(new MobEffectInstance(LanrariaModMobEffects.ANEMIA, 200, 2));
        float[] level3 = sway();
        for (int i = 0; i < 3; i++) {
            assertEquals(calm[i] * 3, level3[i], 1.0E-6F);
        }
        // At tick 11 the strength is the pulse's, so each angle scales by strength / 0.1 against
        // the floor.
        float strength = anemia(dev, 0, 200, 11);
        float[] pulsing = sway();
        for (int i = 0; i < 3; i++) {
            assertEquals(calm[i] * strength / 0.1F, pulsing[i], 1.0E-5F);
        }
        dev.removeEffect(LanrariaModMobEffects.ANEMIA);
        // The effect is removed and the overlay settled so nothing carries on past this test.
        settle();
    }

    /** The strength the overlay settles at for the effect level (amplifier), remaining ticks and pulse phase. */
    private static float anemia(ServerPlayer player, int amplifier, int duration, int tickCount) {
        // The effect is removed first so each call starts from the given duration and amplifier.
        player.removeEffect(LanrariaModMobEffects.ANEMIA);
        player.addEffect(new MobEffectInstance(LanrariaModMobEffects.ANEMIA, duration, amplifier));
        // tickCount sets the pulse phase the overlay reads.
        player.tickCount = tickCount;
        settle();
        return anemiaStrength(frame());
    }

    /** Draws frames until the eased strength has settled; returns what the last frame drew. */
    private static List<GuiGraphics.Drawn> settle() {
        List<GuiGraphics.Drawn> drawn = List.of();
        // 300 frames are plenty: easing 8% per frame leaves 0.92^300, about 1.3e-11, of the gap.
        for (int i = 0; i < 300; i++) {
            drawn = frame();
        }
        return drawn;
    }

    private static List<GuiGraphics.Drawn> frame() {
        // A recording GuiGraphics is posted with DeltaTracker.ONE, and the draws it collected are
        // returned.
        return NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(), DeltaTracker.ONE)).getGuiGraphics().drawn();
    }

    private static float anemiaStrength(List<GuiGraphics.Drawn> drawn) {
        // The alpha of the first anemia texture draw, or 0 when the overlay is not drawn.
        return drawn.stream().filter(each -> ANEMIA_OVERLAY.equals(each.texture())).findFirst().map(GuiGraphics.Drawn::alpha).orElse(0.0F);
    }

    private static float[] sway() {
        // Angles start at zero, so what the handlers leave is the sway alone.
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(0.0F, 0.0F, 0.0F));
        return new float[] {angles.getYaw(), angles.getPitch(), angles.getRoll()};
    }

    /** The effect screen's tooltip of a Malum effect at that level: its name, then Malum's own line. */
    private static List<String> effectTooltip(String path, int level) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("malum", path);
        // A placeholder effect under the malum id is registered once, and later calls reuse it.
        if (!BuiltInRegistries.MOB_EFFECT.containsKey(id)) {
            Registry.register(BuiltInRegistries.MOB_EFFECT, id, new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
            });
        }
        Holder<MobEffect> effect = BuiltInRegistries.MOB_EFFECT.getHolder(id).orElseThrow();
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Efeito"), Component.literal("Malum's own line")));
        // Level 1 is amplifier 0.
        NeoForge.EVENT_BUS.post(new GatherEffectScreenTooltipsEvent(new MobEffectInstance(effect, 200, level - 1), lines));
        return lines.stream().map(Component::getString).toList();
    }

    private static Map<?, ?> shapes() {
        return (Map<?, ?>) staticField(ParticleShapeClientManager.class, "SHAPES");
    }

    /** A container screen whose pointer rests on one slot of the container. */
    private static final class HoveringScreen extends AbstractContainerScreen<AbstractContainerMenu> {
        /**
         * The menu never moves stacks and stays valid, so it is enough for a screen that only
         * needs a hovered slot.
         */
        HoveringScreen(Player player, Container container, int slot) {
            super(new AbstractContainerMenu(null, 0) {
                @Override
                public boolean stillValid(Player viewer) {
                    return true;
                }

                @Override
                public ItemStack quickMoveStack(Player viewer, int index) {
                    return ItemStack.EMPTY;
                }
            }, player.getInventory(), Component.literal("Inventario"));
            // The hovered slot is set straight to the given container and index, with no pointer
            // movement.
            this.hoveredSlot = new Slot(container, slot, 0, 0);
        }
    }
}
