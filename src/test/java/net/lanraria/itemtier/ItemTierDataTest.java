/*
 * Checks ItemTierData and ItemTierOverride. It covers the tier range of 1 to 10, that the setters
 * return true only when they change something, and that saving then loading keeps valid overrides
 * while dropping broken ones.
 */
package net.lanraria.itemtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;

class ItemTierDataTest {
    private static final ResourceLocation STICK = ResourceLocation.parse("minecraft:stick");
    private static final ResourceLocation SWORD = ResourceLocation.parse("minecraft:diamond_sword");

    @Test
    void overridesKeepTheirRange() {
        // A hidden override equals one built with tier 7 and hidden true, so the tier does not
        // tell hidden overrides apart here.
        assertEquals(ItemTierOverride.hiddenOverride(), new ItemTierOverride(7, true));
        // 0 and 11 lie just outside the allowed range.
        assertThrows(IllegalArgumentException.class, () -> ItemTierOverride.tier(0));
        assertThrows(IllegalArgumentException.class, () -> ItemTierOverride.tier(11));
    }

    @Test
    void onlyRealChangesMarkTheDataDirty() {
        ItemTierData data = new ItemTierData();
        // The boolean return reports a change. Setting the same tier, hiding an already hidden
        // entry or resetting a missing one returns false.
        assertTrue(data.setTier(STICK, 3));
        assertFalse(data.setTier(STICK, 3));
        assertTrue(data.setTier(STICK, 4));
        assertTrue(data.hideTier(STICK));
        assertFalse(data.hideTier(STICK));
        assertTrue(data.resetOverride(STICK));
        assertFalse(data.resetOverride(STICK));
    }

    @Test
    void savedOverridesLoadBackAndBadEntriesAreDropped() throws Exception {
        ItemTierData data = new ItemTierData();
        data.setTier(STICK, 3);
        data.hideTier(SWORD);
        CompoundTag saved = data.save(new CompoundTag(), null);

        // Loading what was saved gives an equal override map.
        ItemTierData loaded = ItemTierData.load(saved, null);
        assertEquals(data.getOverrides(), loaded.getOverrides());

        // Of these four entries only bread survives: the id with a space is invalid, 11 is out of
        // range, and the stick has no tier. Bread is hidden, so its Tier 99 is ignored and it
        // loads as tier 0.
        CompoundTag bad = TagParser.parseTag("{Overrides:[{Item:\"Bad Id\",Tier:2},{Item:\"minecraft:apple\",Tier:11},"
                + "{Item:\"minecraft:bread\",Hidden:1b,Tier:99},{Item:\"minecraft:stick\"}]}");
        assertEquals("{minecraft:bread=ItemTierOverride[tier=0, hidden=true]}", ItemTierData.load(bad, null).getOverrides().toString());
    }
}
