/*
 * Tests the tooltip command, which writes string and int keys into the CUSTOM_DATA tag of the
 * main-hand item. Each subcommand must give its reply and store its key, an invalid frame URL must
 * be refused, and the harness "tooltip" line must render the styled tooltip. Setting a colour
 * without an opacity must drop an older alpha. `clear` must remove every tooltip and tier key but
 * keep unrelated data. The tests also cover the difference between tier 0 and `tier clear`, the
 * /somaketooltip alias, and refusals when no item is held or the source is not an operator. The
 * `held` helper reads back a copy of the tag after each step.
 */
package net.lanraria.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;

class TooltipCommandTest {
    /**
     * Missing data gives an empty tag through CustomData.EMPTY; copyTag returns a separate tag, so
     * the test can read it without touching the item.
     */
    private static CompoundTag held(HostHarness host) {
        return host.host().currentPlayer().getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    @Test
    void eachSubcommandWritesItsKeyAndClearRemovesThemAll() throws Exception {
        HostHarness host = new HostHarness();
        host.run("hold minecraft:diamond_sword");

        List<String> lines = host.run("/tooltip set fire", "/tooltip effect stars", "/tooltip colors ff0000 00ff00",
                "/tooltip bg 101010 80", "/tooltip rating 5 estrelas", "/tooltip ratingcolor ffaa00", "/tooltip tier 3",
                "/tooltip layout compact", "/tooltip frame https://example.invalid/f.png", "/tooltip frame http://x", "tooltip");
        assertEquals(List.of(
                "[to Dev] Tooltip atualizada: tooltip_style = fire",
                "[to Dev] Tooltip atualizada: tooltip_effect = stars",
                "[to Dev] Cores do gradiente aplicadas: ff0000,00ff00",
                "[to Dev] Cor de fundo aplicada: 101010 com 80% de opacidade",
                "[to Dev] Subtitulo / Rating aplicado: 5 estrelas",
                "[to Dev] Tooltip atualizada: tooltip_rating_color = ffaa00",
                "[to Dev] Tier do item sobreposto individualmente para Tier 3!",
                "[to Dev] Tooltip atualizada: tooltip_layout = compact",
                "[to Dev] Moldura remota aplicada com sucesso via URL!",
                "[to Dev] (A imagem de 132x132 sera baixada e exibida para todos os jogadores)",
                "[to Dev] URL invalida! Use um link direto HTTPS para uma imagem PNG (ex: https://i.imgur.com/xyz.png)",
                "[tooltip Dev] item.minecraft.diamond_sword | <U+E102>",
                "[tooltip Dev] border ffff6600 ff660000 background f01a0500"), lines);
        // The tag prints its keys in alphabetical order; the opacity is stored as the int 80 and
        // the gradient colours as one comma-joined string.
        assertEquals("{item_tier:3,tooltip_bg:\"101010\",tooltip_bg_alpha:80,tooltip_colors:\"ff0000,00ff00\",tooltip_effect:\"stars\","
                + "tooltip_frame:\"https://example.invalid/f.png\",tooltip_layout:\"compact\",tooltip_rating:\"5 estrelas\","
                + "tooltip_rating_color:\"ffaa00\",tooltip_style:\"fire\"}", held(host).toString());

        // A colour without opacity drops the alpha of an earlier call.
        host.run("/tooltip bg 202020");
        assertFalse(held(host).contains("tooltip_bg_alpha"));

        // Edits the held item's tag directly, adding a tooltip key that no subcommand here sets
        // and an unrelated key, to show that clear removes the first and keeps the second.
        CustomData.update(DataComponents.CUSTOM_DATA, host.host().currentPlayer().getMainHandItem(), tag -> {
            tag.putString("tooltip_border_type", "solid");
            tag.putString("other", "kept");
        });
        assertEquals(List.of("[to Dev] Todas as customizacoes de tooltip e tier foram removidas do item!"), host.run("/tooltip clear"));
        assertEquals("{other:\"kept\"}", held(host).toString());
    }

    @Test
    void tierZeroHidesWhileTierClearFallsBackToTheGlobalTier() throws Exception {
        HostHarness host = new HostHarness();
        host.run("hold minecraft:stick", "/tooltip tier 0");
        assertEquals(0, held(host).getInt("item_tier"));
        // This second check is needed because getInt also returns 0 for a missing key, so the line
        // above alone could not tell a stored 0 from no override.
        assertTrue(held(host).contains("item_tier"));

        host.run("/tooltip tier clear");
        // "tier clear" removes the key itself instead of storing a value.
        assertFalse(held(host).contains("item_tier"));
    }

    @Test
    void theAliasWorksAndRefusalsNeedAHandAnOperator() throws Exception {
        HostHarness host = new HostHarness();
        assertEquals(List.of("[to Dev] Voce precisa segurar um item na mao principal!"), host.run("/tooltip set fire"));
        // The help works without a held item; it is a header plus ten more lines, 11 in all.
        List<String> help = host.run("/tooltip list");
        assertEquals("[to Dev] Comandos Disponiveis:", help.get(0));
        assertEquals(11, help.size());

        host.run("hold minecraft:diamond_sword");
        // The alias gives the same reply and writes the same key.
        assertEquals(List.of("[to Dev] Tooltip atualizada: tooltip_style = fire"), host.run("/somaketooltip set fire"));
        assertEquals("fire", held(host).getString("tooltip_style"));

        // bob, a non-operator, becomes the source and holds a stick, so the refusal can be checked
        // against an item that is really in hand.
        host.run("login bob", "hold minecraft:stick");
        assertEquals(List.of("[to bob] Unknown command at position 0: <--[HERE]"), host.run("/tooltip set fire"));
        assertFalse(held(host).contains("tooltip_style"));
    }
}
