/*
 * Fires the tooltip colour event for a diamond sword carrying custom-data tooltip keys. It reads
 * back the border and background colours the handler leaves, formatted as eight hex digits each.
 * One test covers presets chosen by style or frame key; the other covers hex parsing of the raw
 * colour keys.
 */
package net.lanraria.client.tooltip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

class CustomTooltipClientHandlerTest {
    private static String colours(Consumer<CompoundTag> keys) {
        Bootstrap.bootStrap();
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, keys);
        // Judging by the unknown-style result, the arguments are background 0xF0100010, border
        // start 0x505000FF and border end 0x5028007F. The format prints border start, border end,
        // then background.
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, 0xF0100010, 0x505000FF, 0x5028007F);
        CustomTooltipClientHandler.onRenderTooltipColor(event);
        return String.format("%08x %08x %08x", event.getBorderStart(), event.getBorderEnd(), event.getBackgroundStart());
    }

    @Test
    void stylesAndFramesPickPresetsByNameOrAlias() {
        // Upper-case FOGO still matches, so preset names are compared without regard to case.
        assertEquals("ffff6600 ff660000 f01a0500", colours(tag -> tag.putString("tooltip_style", "FOGO")));
        assertEquals("ffffd700 ffb8860b f01c1500", colours(tag -> tag.putString("tooltip_style", "rei")));
        assertEquals("ff99ccff ff3366cc f0051020", colours(tag -> tag.putString("tooltip_frame", "frost")));
        assertEquals("505000ff 5028007f f0100010", colours(tag -> tag.putString("tooltip_style", "unknown")));
    }

    /** Without a style the border keys are read as hex: six digits get an opaque alpha, eight keep theirs. */
    @Test
    void borderKeysAreParsedAsHex() {
        // A six-digit border fills both ends, since no end key is given. The eight-digit
        // background keeps its alpha 0x80.
        assertEquals("ffff0000 ffff0000 80112233", colours(tag -> {
            tag.putString("tooltip_border", "#ff0000");
            tag.putString("tooltip_bg", "80112233");
        }));
        assertEquals("505000ff ff00ff00 f0100010", colours(tag -> {
            tag.putString("tooltip_border", "zz");
            tag.putString("tooltip_border_end", "00ff00");
            tag.putString("tooltip_bg", "not hex");
        }));
        // A background key on its own leaves every default, though beside a border key it is
        // applied.
        assertEquals("505000ff 5028007f f0100010", colours(tag -> tag.putString("tooltip_bg", "112233")));
    }
}
