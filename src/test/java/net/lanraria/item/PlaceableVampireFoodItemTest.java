/*
 * Checks the bloodshake, which vampires eat and other players can only place. A non-vampire is
 * refused with an action-bar message and gets no food properties, but can set the block down while
 * sneaking. For a vampire, nutrition and the saturation modifier come from config suppliers. The
 * test sets that config, and also builds items with its own suppliers to cover clamping and the
 * fallback to constructor defaults when a supplier throws.
 */
package net.lanraria.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.lanraria.config.GeneralConfig;
import net.lanraria.init.LanrariaModItems;

class PlaceableVampireFoodItemTest {
    /**
     * Action-bar line that each refused use produces.
     */
    private static final String REFUSED = "[actionbar Dev] [Lanraria] Only vampires can consume this.";

    @Test
    void aNonVampireIsRefusedButPlacesTheBlockWhileSneaking() throws Exception {
        HostHarness host = new HostHarness();

        // After 40 ticks of holding use nothing is eaten: the hand line and one refusal are the
        // only output.
        List<String> air = host.run("hold lanraria:bloodshake", "use", "tick 40");
        List<String> ground = host.run("use 0 63 0");
        // Sneaking turns the use into a block placement on top of the clicked block.
        List<String> sneaking = host.run("sneak", "use 0 63 0");

        assertEquals(List.of("[hand] Dev holds 1 lanraria:bloodshake", REFUSED), air);
        assertEquals(List.of(REFUSED), ground);
        assertTrue(sneaking.contains("[block] 0 64 0 lanraria:bloodshake"), sneaking::toString);
        // Food properties are null for a player without the vampire tag.
        assertNull(LanrariaModItems.BLOODSHAKE.get().getFoodProperties(new ItemStack(LanrariaModItems.BLOODSHAKE.get()),
                host.host().currentPlayer()));
    }

    @Test
    void aVampireEatsTheConfiguredFood() throws Exception {
        HostHarness host = new HostHarness();
        ServerPlayer dev = host.host().currentPlayer();
        // The scoreboard tag is what marks Dev as a vampire.
        dev.addTag("lanraria_vampire");
        dev.getFoodData().setFoodLevel(10);
        dev.getFoodData().setSaturation(0.0F);
        GeneralConfig.VAMPIRE_BLOODSHAKE_NUTRITION.set(8);

        List<String> lines = host.run("hold lanraria:bloodshake", "use", "tick 32");
        // Against a block without sneaking a vampire eats too, since blood food is always edible.
        List<String> onBlock = host.run("hold lanraria:bloodshake", "use 0 63 0", "tick 32");

        // Food goes 10 + 8 = 18 and saturation 0 + 8 × 0.6 × 2 = 9.6. The second bloodshake caps
        // food at 20, while saturation reaches 9.6 + 9.6 = 19.2, still under the food level.
        assertTrue(lines.contains("[eat] Dev lanraria:bloodshake food 18 saturation 9.6"), lines::toString);
        // Eating used up the single held item.
        assertTrue(dev.getMainHandItem().isEmpty());
        assertTrue(onBlock.contains("[eat] Dev lanraria:bloodshake food 20 saturation 19.2"), onBlock::toString);
    }

    @Test
    void foodIsClampedAndFallsBackToTheDefaultsWhileTheConfigIsUnloaded() {
        Block block = new Block(BlockBehaviour.Properties.of());
        // Negative config values, -3 nutrition and a -1.0 modifier, clamp to zero, and the item
        // stays edible at any hunger.
        FoodProperties clamped = food(new PlaceableVampireFoodItem(block, 6, 0.6F, () -> -3, () -> -1.0, UseAnim.EAT));
        // When both suppliers throw, the constructor's 6 and 0.6 are used, giving 6 × 0.6 × 2 =
        // 7.2 saturation.
        FoodProperties unloaded = food(new PlaceableVampireFoodItem(block, 6, 0.6F, PlaceableVampireFoodItemTest::unloaded,
                PlaceableVampireFoodItemTest::unloaded, UseAnim.EAT));
        FoodProperties saturationUnloaded = food(new PlaceableVampireFoodItem(block, 6, 0.6F, () -> 4,
                PlaceableVampireFoodItemTest::unloaded, UseAnim.EAT));

        assertEquals(0, clamped.nutrition());
        assertEquals(0.0F, clamped.saturation());
        assertTrue(clamped.canAlwaysEat());
        assertEquals(6, unloaded.nutrition());
        assertEquals(7.2F, unloaded.saturation(), 1e-5);
        // Nutrition read before saturation failed is kept, with the default modifier.
        assertEquals(4, saturationUnloaded.nutrition());
        // 4 × 0.6 × 2 = 4.8.
        assertEquals(4.8F, saturationUnloaded.saturation(), 1e-5);
    }

    private static FoodProperties food(PlaceableVampireFoodItem item) {
        // Called with no entity; these tests rely on properties still being returned in that case.
        return item.getFoodProperties(new ItemStack(item), null);
    }

    /**
     * Throws IllegalStateException on every call, as a config value read before loading does. It
     * is generic so it fits both the int and the double supplier.
     */
    private static <T> T unloaded() {
        throw new IllegalStateException("Cannot get config value before config is loaded.");
    }
}
