package net.lanraria.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

/**
 * Tooltip lines for blood food: nutrition and saturation.
 */
public final class VampireFoodTooltipHelper {
    /**
     * Static helper only; never instantiated.
     */
    private VampireFoodTooltipHelper() {
    }

    public static void appendTooltip(List<Component> lines, FoodProperties food) {
        // Both lines go after any already in the list. Nutrition is an int and goes into the
        // translation unchanged.
        lines.add(Component.translatable("lanraria.vampire_food.nutrition", food.nutrition())
                .withStyle(ChatFormatting.DARK_RED));
        // Saturation is shown with one decimal, e.g. 6 nutrition at modifier 0.6 gives 7.2.
        lines.add(Component.translatable("lanraria.vampire_food.saturation",
                String.format(Locale.ROOT, "%.1f", food.saturation())).withStyle(ChatFormatting.RED));
    }
}
