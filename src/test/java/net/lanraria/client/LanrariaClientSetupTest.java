/*
 * Boots the test host and checks what the client setup registered, then drives the spider bow's
 * pull and pulling item properties through ticks of use. The boot log is compared line by line.
 * The bow properties are fetched from ItemProperties and called with the held stack, the level and
 * the holder.
 */
package net.lanraria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.ExampleHost;
import host.HostHarness;
import net.lanraria.init.LanrariaModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class LanrariaClientSetupTest {

    @Test
    void bootRegistersEveryPayloadAndClientPart() throws Exception {
        List<String> boot = new ArrayList<>();
        // Each log line is handed to the consumer, so the list holds the full boot log. The list
        // is also the failure message, so a changed count shows the line that was actually logged.
        ExampleHost.boot(boot::add);

        // Both checks match whole lines exactly, so a change to any single count fails them.
        assertTrue(boot.contains("[boot] payloads 36"), boot.toString());
        assertTrue(boot.contains("[boot] client: entity renderers 17, block entity renderers 5, layer definitions 2, key mappings 7, "
                + "particle providers 1, item colours 18, reload listeners 2"), boot.toString());
    }

    @Test
    void spiderBowPullGrowsOverTwentyTicksOfDrawing() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        harness.run("hold lanraria:spider_bow");
        ItemStack bow = dev.getMainHandItem();
        ItemPropertyFunction pull = ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace("pull"));
        ItemPropertyFunction pulling = ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace("pulling"));

        assertEquals(0.0F, pull.call(bow, dev.level(), dev, 0));
        dev.startUsingItem(InteractionHand.MAIN_HAND);
        // Ten ticks of drawing give 10 / 20 = 0.5, which fits a pull that reaches full at twenty
        // ticks.
        harness.run("tick 10");
        assertEquals(0.5F, pull.call(bow, dev.level(), dev, 0));
        // Pulling reads 1.0 while the holder is using this very stack.
        assertEquals(1.0F, pulling.call(bow, dev.level(), dev, 0));
        // Another stack of the same item, or no holder (an item frame), shows no pull.
        assertEquals(0.0F, pull.call(new ItemStack(LanrariaModItems.SPIDER_BOW.get()), dev.level(), dev, 0));
        assertEquals(0.0F, pull.call(bow, dev.level(), null, 0));
        harness.run("tick 30");
        // After forty ticks in all, the pull reads 1.0 rather than 40 / 20 = 2.0, so it stops at
        // full draw.
        assertEquals(1.0F, pull.call(bow, dev.level(), dev, 0));
    }
}
