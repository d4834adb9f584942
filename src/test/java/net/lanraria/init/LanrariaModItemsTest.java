/*
 * Checks the mod's item registrations. It covers the boot summary count, that every UNO card face
 * resolves to a UnoCardItem carrying that face, that using block items puts the expected block
 * states into the world, and that the block and item registries line up. The last test also reads
 * the magnolia tree feature JSON from the test classpath and confirms that its trunk and foliage
 * blocks are registered.
 */
package net.lanraria.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.ExampleHost;
import host.HostHarness;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.item.UnoCardItem;

class LanrariaModItemsTest {
    @Test
    void bootCountsTheItemsAndEveryUnoFaceResolvesToItsCard() throws Exception {
        List<String> lines = new ArrayList<>();
        ExampleHost.boot(lines::add);

        assertTrue(lines.stream().anyMatch(line -> line.startsWith("[boot] registered") && line.contains(" item 389 ")), lines::toString);
        for (UnoCardFace face : UnoCardFace.values()) {
            // Each face's registry path is looked up in the lanraria namespace; the cast fails if
            // the path names some other kind of item.
            var item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("lanraria", face.registryPath()));
            assertSame(face, ((UnoCardItem) item).face(), face::name);
        }
        // These two items map to faces whose names differ from the item names, so they are checked
        // directly.
        assertSame(UnoCardFace.WILD_DRAW_FOUR, ((UnoCardItem) LanrariaModItems.UNO_CARD_PLUS_4.get()).face());
        assertSame(UnoCardFace.WILD, ((UnoCardItem) LanrariaModItems.UNO_CARD_COLOR_PICK.get()).face());
    }

    @Test
    void holdingABlockItemPlacesTheCrossOnTheGroundAndASignAgainstAWall() throws Exception {
        HostHarness host = new HostHarness();

        // Dev stands at 3 64 3 and clicks the top of the block at 0 63 0, so the cross goes into 0
        // 64 0.
        List<String> cross = host.run("tp 3 64 3", "hold lanraria:cross", "use 0 63 0");
        // Clicking the stone at 6 64 0 from the west side puts a wall sign on its west face at 5
        // 64 0, instead of the standing sign the item is named for.
        List<String> sign = host.run("place minecraft:stone 6 64 0", "hold lanraria:canvas_coral_sign", "use 6 64 0");

        assertEquals("[block] 0 64 0 lanraria:cross[facing=north]", cross.get(1));
        // The cross fills ten block positions in all, and each one is reported on its own line.
        assertEquals(10, cross.stream().filter(line -> line.startsWith("[block]")).count(), cross::toString);
        assertEquals("[block] 5 64 0 lanraria:canvas_coral_wall_sign[facing=west,waterlogged=false]", sign.getLast());
    }

    @Test
    void everyPlacedBlockHasAnItemAndTheMagnoliaTreeNamesRegisteredBlocks() throws Exception {
        // Boot output is discarded; only the registries that boot fills are used.
        ExampleHost.boot(line -> {
        });

        int items = 0;
        for (var holder : LanrariaModBlocks.REGISTRY.getEntries()) {
            String id = holder.getId().getPath();
            Block block = holder.get();
            // Liquids, the cross's extra part and wall signs are expected to have no item of their
            // own. Every other block must have an item under the same id.
            boolean placed = !(block instanceof LiquidBlock) && !id.equals("cross_part") && !id.endsWith("_wall_sign")
                    && !id.endsWith("_wall_hanging_sign");
            assertEquals(placed, BuiltInRegistries.ITEM.containsKey(holder.getId()), id);
            Item item = BuiltInRegistries.ITEM.get(holder.getId());
            // Hanging signs are matched first because their ids also end in _sign.
            if (id.endsWith("_hanging_sign") && placed) {
                assertInstanceOf(HangingSignItem.class, item, id);
            } else if (id.endsWith("_sign") && placed) {
                assertInstanceOf(SignItem.class, item, id);
            }
            if (placed) {
                // The item must place the very block it shares its id with.
                assertSame(block, ((BlockItem) item).getBlock(), id);
                items++;
            }
        }
        // The four blood foods and the three graffiti keep their own items.
        assertEquals(281 + 7, items);

        JsonObject config;
        try (var reader = new InputStreamReader(getClass().getResourceAsStream(
                "/data/lanraria/worldgen/configured_feature/magnolia.json"), StandardCharsets.UTF_8)) {
            // Only the feature's config object is kept; the try block closes the reader.
            config = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("config");
        }
        for (String provider : List.of("trunk_provider", "foliage_provider")) {
            String name = config.getAsJsonObject(provider).getAsJsonObject("state").get("Name").getAsString();
            // A name outside the lanraria namespace, or one missing from the block registry, fails
            // with the name as the message.
            assertTrue(name.startsWith("lanraria:") && BuiltInRegistries.BLOCK.containsKey(ResourceLocation.parse(name)), name);
        }
    }
}
