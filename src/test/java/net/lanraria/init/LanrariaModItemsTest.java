package net.lanraria.init;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.ExampleHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.item.UnoCardItem;

class LanrariaModItemsTest {
    @Test
    void bootCountsTheItemsAndEveryUnoFaceResolvesToItsCard() throws Exception {
        List<String> lines = new ArrayList<>();
        ExampleHost.boot(lines::add);

        assertTrue(lines.stream().anyMatch(line -> line.startsWith("[boot] registered") && line.contains(" item 108 ")), lines::toString);
        for (UnoCardFace face : UnoCardFace.values()) {
            var item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("lanraria", face.registryPath()));
            assertSame(face, ((UnoCardItem) item).face(), face::name);
        }
        assertSame(UnoCardFace.WILD_DRAW_FOUR, ((UnoCardItem) LanrariaModItems.UNO_CARD_PLUS_4.get()).face());
        assertSame(UnoCardFace.WILD, ((UnoCardItem) LanrariaModItems.UNO_CARD_COLOR_PICK.get()).face());
    }
}
