/*
 * Round-trips HairData through serializeNBT and deserializeNBT and shows that loading replaces the
 * old state rather than merging with it. Overrides held before loading are dropped, surrounding
 * spaces are trimmed, and blank keys or URLs are ignored. Missing or wrongly typed entries fall
 * back to an empty hair id and a colour of -1.
 */
package net.lanraria.hair.capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;

class HairDataTest {

    @Test
    void nbtRoundTripReplacesTheLoadedState() {
        HairData saved = new HairData();
        saved.setHairId("lanraria:long_wavy");
        saved.setCustomColor(0xFF00FF);
        // The spaces around this URL are gone after the round trip.
        saved.setTextureUrl("lanraria:long_wavy", " https://a.example/h.png ");
        // A blank hair id key is ignored, so this URL never shows up.
        saved.setTextureUrl(" ", "https://ignored.example/h.png");
        HairData loaded = new HairData();
        // This override exists before loading and must be gone afterwards.
        loaded.setTextureUrl("lanraria:old", "https://old.example/h.png");

        loaded.deserializeNBT(null, saved.serializeNBT(null));

        assertEquals("lanraria:long_wavy", loaded.getHairId());
        assertEquals(0xFF00FF, loaded.getCustomColor());
        assertEquals(Map.of("lanraria:long_wavy", "https://a.example/h.png"), loaded.getTextureOverrides());
        // The active URL is the override stored for the current hair id.
        assertEquals("https://a.example/h.png", loaded.getActiveTextureUrl());
    }

    @Test
    void missingOrBadEntriesLoadAsNoHairAndNoTint() {
        CompoundTag overrides = new CompoundTag();
        // A number and a blank string are dropped as overrides, while the kept URL is trimmed.
        overrides.putInt("lanraria:number", 3);
        overrides.putString("lanraria:blank", "  ");
        overrides.putString("lanraria:kept", " https://k.example/h.png ");
        CompoundTag tag = new CompoundTag();
        // A string colour is the wrong type and loads as -1; the missing hairId loads as an empty
        // string, whatever was set before.
        tag.putString("customColor", "red");
        tag.put("textureOverrides", overrides);
        HairData data = new HairData();
        data.setHairId("lanraria:long_wavy");
        data.setCustomColor(5);

        data.deserializeNBT(null, tag);

        assertEquals("", data.getHairId());
        assertEquals(-1, data.getCustomColor());
        assertEquals(Map.of("lanraria:kept", "https://k.example/h.png"), data.getTextureOverrides());

        // Setting an empty URL removes that override.
        data.setTextureUrl("lanraria:kept", "");
        assertEquals(Map.of(), data.getTextureOverrides());
    }
}
