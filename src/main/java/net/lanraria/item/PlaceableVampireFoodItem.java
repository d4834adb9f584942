/*
 * Models a placeable food block item that only vampire players, as judged by
 * VampireFeedingRules.isVampire, may eat. Non-vampire players are turned away in use, useOn,
 * finishUsingItem and getFoodProperties, and those checks back each other up. Food values come
 * from two suppliers read on each call, with constructor defaults as fallback. Those defaults are
 * also what the item properties are built with. Sneaking while using it on a block skips eating
 * and places the block.
 */
package net.lanraria.item;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.lanraria.vampire.VampireFeedingRules;

/**
 * Final, so the vampire checks in the overridden methods cannot be bypassed by a subclass.
 */
public final class PlaceableVampireFoodItem extends BlockItem {
    /**
     * Fallback values, used both at construction and whenever a supplier throws
     * IllegalStateException.
     */
    private final int defaultNutrition;
    private final float defaultSaturation;
    /**
     * Read on every configuredFood call rather than cached, so a change in what they return shows
     * up without rebuilding the item.
     */
    private final Supplier<Integer> nutrition;
    private final Supplier<Double> saturation;
    private final UseAnim animation;

    public PlaceableVampireFoodItem(Block block, int defaultNutrition, float defaultSaturation,
            Supplier<Integer> nutrition, Supplier<Double> saturation, UseAnim animation) {
        // Properties are fixed here from the defaults only; live supplier values reach the game
        // through getFoodProperties instead.
        super(block, new Item.Properties()
                .stacksTo(64)
                .food(food(defaultNutrition, defaultSaturation)));
        this.defaultNutrition = defaultNutrition;
        this.defaultSaturation = defaultSaturation;
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.animation = animation;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return animation;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!VampireFeedingRules.isVampire(player)) {
            // The message is sent only on the server side; the client still gets the same fail
            // result, so both sides agree the use was refused.
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("lanraria.vampire_blood.only_vampire",
                        Component.translatable("lanraria.prefix")), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        return super.use(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // A non-vampire who is sneaking skips this refusal and falls through to super.useOn, so
        // they can still place the block.
        if (player != null && !VampireFeedingRules.isVampire(player) && !player.isSecondaryUseActive()) {
            if (!context.getLevel().isClientSide()) {
                player.displayClientMessage(Component.translatable("lanraria.vampire_blood.only_vampire",
                        Component.translatable("lanraria.prefix")), true);
            }
            return InteractionResult.FAIL;
        }
        if (player != null && !player.isSecondaryUseActive()) {
            FoodProperties food = getFoodProperties(context.getItemInHand(), player);
            // food() marks the food always edible, so canAlwaysEat() is true, and this check is
            // not blocked by the player being full.
            if (food != null && player.canEat(food.canAlwaysEat())) {
                // Routes to use, which starts eating, instead of placing the block.
                return use(context.getLevel(), player, context.getHand()).getResult();
            }
        }
        return super.useOn(context);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Returns the stack untouched, so nothing is consumed if a non-vampire somehow finishes
        // eating.
        if (entity instanceof Player player && !VampireFeedingRules.isVampire(player)) {
            return stack;
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Nullable
    @Override
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        // Returning null makes the item non-edible for this player. Non-player entities and a null
        // entity still get the configured food.
        if (entity instanceof Player player && !VampireFeedingRules.isVampire(player)) {
            return null;
        }
        return configuredFood();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
        super.appendHoverText(stack, context, lines, flag);
        // The tooltip shows the configured values to every viewer, vampire or not.
        VampireFoodTooltipHelper.appendTooltip(lines, configuredFood());
    }

    private FoodProperties configuredFood() {
        int resolvedNutrition = defaultNutrition;
        float resolvedSaturation = defaultSaturation;
        // Both reads share one try, so if the saturation supplier throws after nutrition
        // succeeded, the resolved nutrition is kept and saturation stays at its default.
        try {
            resolvedNutrition = nutrition.get();
            resolvedSaturation = saturation.get().floatValue();
        } catch (IllegalStateException ignored) {
            // values unavailable; keep the defaults
        }
        return food(resolvedNutrition, resolvedSaturation);
    }

    /**
     * Negative inputs are clamped; a supplier returning -3 nutrition and -0.5 saturation gives 0
     * and 0.0.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder()
                .nutrition(Math.max(0, nutrition))
                .saturationModifier(Math.max(0.0F, saturation))
                .alwaysEdible()
                .build();
    }
}
