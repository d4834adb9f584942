package net.lanraria.client.tooltip;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * Registered only on the client, so this handler never runs on a dedicated server.
 */
@EventBusSubscriber(modid = "lanraria", value = Dist.CLIENT)
public final class CustomTooltipClientHandler {

    private CustomTooltipClientHandler() {}

    /**
     * Recolours vanilla tooltips from the item's custom data. A named style wins over raw colours,
     * and tooltip_style wins over tooltip_frame when both are set.
     */
    @SubscribeEvent
    public static void onRenderTooltipColor(RenderTooltipEvent.Color event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;

        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return;

        CompoundTag tag = customData.copyTag();

        String style = null;
        if (tag.contains("tooltip_style")) {
            style = tag.getString("tooltip_style");
        } else if (tag.contains("tooltip_frame")) {
            style = tag.getString("tooltip_frame");
        }

        // An empty name falls through to the raw colour keys. Any non-empty name returns here,
        // even one with no preset, which leaves the default colours and ignores tooltip_border.
        if (style != null && !style.isEmpty()) {
            applyPresetStyle(event, style);
            return;
        }

        // The background is read only together with a border, so tooltip_bg alone changes nothing
        // here.
        if (tag.contains("tooltip_border")) {
            // If the text is not valid hex, the current border start is kept.
            int borderStart = parseHex(tag.getString("tooltip_border"), event.getBorderStart());
            // If the end is missing or unparsable, it equals the start, giving a solid border.
            int borderEnd = tag.contains("tooltip_border_end") ? parseHex(tag.getString("tooltip_border_end"), borderStart) : borderStart;
            
            event.setBorderStart(borderStart);
            event.setBorderEnd(borderEnd);
            
            if (tag.contains("tooltip_bg")) {
                event.setBackground(parseHex(tag.getString("tooltip_bg"), event.getBackgroundStart()));
            }
        }
    }

    /**
     * Names are matched after lowercasing, so "Fire" and "FIRE" pick the same preset. Borders are
     * fully opaque (FF alpha) and backgrounds use F0 alpha. An unknown name leaves the event
     * untouched.
     */
    private static void applyPresetStyle(RenderTooltipEvent.Color event, String style) {
        switch (style.toLowerCase()) {
            case "withered_rose": case "witheredrose": case "wither_rose":
                event.setBorderStart(0xFF581845); // Roxo/Rosa sombrio
                event.setBorderEnd(0xFF2C061F);   // Vinho escuro
                event.setBackground(0xF00E0014);  // Fundo preto avermelhado
                break;
            case "halloween":
                event.setBorderStart(0xFFFF7518); // Laranja
                event.setBorderEnd(0xFF8B0000);   // Vermelho escuro
                event.setBackground(0xF01C0500);  // Fundo quase preto
                break;
            case "fire": case "fogo":
                event.setBorderStart(0xFFFF6600); // Laranja quente
                event.setBorderEnd(0xFF660000);   // Vermelho escuro
                event.setBackground(0xF01A0500);  // Fundo vermelho escuro
                break;
            case "frost": case "gelo":
                event.setBorderStart(0xFF99CCFF); // Ciano claro
                event.setBorderEnd(0xFF3366CC);   // Azul aço
                event.setBackground(0xF0051020);  // Fundo azul gelo
                break;
            case "demonic": case "demoniaco":
                event.setBorderStart(0xFF990000); // Vermelho sangue
                event.setBorderEnd(0xFF220000);   // Preto avermelhado
                event.setBackground(0xF0150000);  // Fundo muito escuro
                break;
            case "amethyst": case "ametista":
                event.setBorderStart(0xFFC551C3); // Rosa/Roxo claro
                event.setBorderEnd(0xFF731B71);   // Roxo profundo
                event.setBackground(0xF01A051A);  // Fundo quase preto roxo
                break;
            case "diamond": case "diamante":
                event.setBorderStart(0xFF66FFFF); // Azul diamante
                event.setBorderEnd(0xFF009999);   // Azul profundo
                event.setBackground(0xF0001A1A);  // Fundo azul escuro
                break;
            case "emerald": case "esmeralda":
                event.setBorderStart(0xFF00FF66); // Verde esmeralda
                event.setBorderEnd(0xFF006622);   // Verde escuro
                event.setBackground(0xF0001A08);  // Fundo negro esverdeado
                break;
            case "amber": case "ambar":
                event.setBorderStart(0xFFFFBF00); // Âmbar dourado
                event.setBorderEnd(0xFF996500);   // Marrom dourado
                event.setBackground(0xF01A1200);  // Fundo amarelo escuro
                break;
            case "angelical":
                event.setBorderStart(0xFFFFFDE8); // Branco angelical
                event.setBorderEnd(0xFFFFD666);   // Dourado claro
                event.setBackground(0xF0201E10);  // Fundo escuro
                break;
            case "battle": case "batalha":
                event.setBorderStart(0xFFC0C0C0); // Prata
                event.setBorderEnd(0xFF404040);   // Cinza escuro
                event.setBackground(0xF0121212);  // Fundo quase preto
                break;
            case "cataclysm": case "cataclismo":
                event.setBorderStart(0xFF800020); // Roxo magenta profundo
                event.setBorderEnd(0xFF200000);   // Preto avermelhado
                event.setBackground(0xF0100005);  // Fundo quase preto
                break;
            case "steampunk":
                event.setBorderStart(0xFFB87333); // Cobre (Copper)
                event.setBorderEnd(0xFF4A2508);   // Marrom escuro
                event.setBackground(0xF0150B03);  // Fundo negro acobreado
                break;
            case "natal": case "christmas":
                event.setBorderStart(0xFFE60000); // Vermelho natal
                event.setBorderEnd(0xFF009933);   // Verde natal
                event.setBackground(0xF0051A05);  // Fundo verde escuro
                break;
            case "astral": case "galaxy": case "galaxia":
                event.setBorderStart(0xFF9933FF); // Roxo galáxia
                event.setBorderEnd(0xFF000033);   // Azul escuro
                event.setBackground(0xF00C021E);  // Fundo roxo escuro
                break;
            case "void": case "vazio":
                event.setBorderStart(0xFF2B0040); // Roxo escuro void
                event.setBorderEnd(0xFF05000A);   // Preto roxo
                event.setBackground(0xF005000C);  // Fundo preto absoluto
                break;
            case "legendary": case "lendario": case "king": case "rei":
                event.setBorderStart(0xFFFFD700); // Dourado lendário
                event.setBorderEnd(0xFFB8860B);   // Bronze/Ouro escuro
                event.setBackground(0xF01C1500);  // Fundo dourado escuro
                break;
            case "epic": case "epico":
                event.setBorderStart(0xFFAA00AA); // Púrpura épico
                event.setBorderEnd(0xFF220022);   // Preto púrpura
                event.setBackground(0xF0140014);  // Fundo preto púrpura
                break;
            case "neon_fire":
                event.setBorderStart(0xFFFF0055); // Rosa neon
                event.setBorderEnd(0xFF990022);   // Vermelho escuro
                event.setBackground(0xF01F0008);  // Fundo rosa escuro
                break;
            case "futuristic": case "futurista":
                event.setBorderStart(0xFF00FFFF); // Ciano puro
                event.setBorderEnd(0xFF0033AA);   // Azul tech
                event.setBackground(0xF0001020);  // Fundo tech escuro
                break;
            case "pure_alchemy": case "alquimia":
                event.setBorderStart(0xFF00FFCC); // Verde alquimia
                event.setBorderEnd(0xFF330066);   // Roxo escuro
                event.setBackground(0xF00A0218);  // Fundo alquimista escuro
                break;
            case "zombie_brain":
                event.setBorderStart(0xFF556B2F); // Verde zombie
                event.setBorderEnd(0xFF1C3B1C);   // Verde escuro podre
                event.setBackground(0xF00D1508);  // Fundo verde zumbi
                break;
            default:
                break;
        }
    }

    /**
     * Accepts an optional '#'. Up to 6 digits is treated as RGB and forced opaque, so "#FF8800"
     * gives 0xFFFF8800. Longer values keep their own alpha, so "80FF8800" gives 0x80FF8800. Short
     * forms are not expanded, so "F00" gives 0xFF000F00.
     */
    private static int parseHex(String hex, int fallback) {
        if (hex == null || hex.isEmpty()) return fallback;
        try {
            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }
            // Parsed as a long because 8-digit values above 7FFFFFFF would overflow an int parse.
            long val = Long.parseLong(hex, 16);
            if (hex.length() <= 6) {
                val |= 0xFF000000L; // force opaque alpha if RGB
            }
            // The cast keeps only the low 32 bits.
            return (int) val;
        } catch (Exception ignored) {
            return fallback;
        }
    }
}
