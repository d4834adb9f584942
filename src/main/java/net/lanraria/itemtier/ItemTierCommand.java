/*
 * Registers the operator-only /itemtier command tree and turns each subcommand into calls on
 * ItemTierService or into edits of the held stack's custom data. The set, clear, reset and get
 * branches that take hand or id first resolve an item id and check it with validateItem, then act
 * through ItemTierService on the server. The list branch pages through
 * ItemTierService.getResolvedTiers. The item and override branches skip the service and write or
 * remove an "item_tier" key on the main-hand stack itself, so they affect only that one stack.
 * Each executor returns 1 on success and 0 on failure as the command result.
 */
package net.lanraria.itemtier;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Comandos persistentes para controlar tiers por item registrado.
 */
@EventBusSubscriber(modid = "lanraria")
public final class ItemTierCommand {

    /**
     * Entries shown per page by listTiers, and also the divisor used to count pages.
     */
    private static final int LIST_PAGE_SIZE = 15;

    private ItemTierCommand() {
    }

    /**
     * Invoked through the class-level subscriber annotation each time RegisterCommandsEvent fires,
     * so the tree is rebuilt on every command registration.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * Builds the whole tree in one dispatcher.register call, so the root permission check covers
     * every branch.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 gates everything. The hand and id tier arguments accept MIN_TIER to
        // MAX_TIER (1 to 10), while set item and override accept 0 to MAX_TIER, where 0 marks the
        // stack as hidden. set item and override <tier> reach the same method, as do clear item
        // and override clear.
        dispatcher.register(Commands.literal("itemtier")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("set")
                        .then(Commands.literal("item")
                                .then(Commands.argument("tier", IntegerArgumentType.integer(0, ItemTierConfig.MAX_TIER))
                                        .executes(ctx -> setItemOverride(
                                                ctx.getSource(),
                                                IntegerArgumentType.getInteger(ctx, "tier")))))
                        .then(Commands.literal("hand")
                                .then(Commands.argument("tier", IntegerArgumentType.integer(
                                                ItemTierConfig.MIN_TIER,
                                                ItemTierConfig.MAX_TIER))
                                        .executes(ctx -> setTier(
                                                ctx.getSource(),
                                                getHandItemId(ctx.getSource()),
                                                IntegerArgumentType.getInteger(ctx, "tier")))))
                        .then(Commands.literal("id")
                                .then(Commands.argument("itemId", ResourceLocationArgument.id())
                                        .then(Commands.argument("tier", IntegerArgumentType.integer(
                                                        ItemTierConfig.MIN_TIER,
                                                        ItemTierConfig.MAX_TIER))
                                                .executes(ctx -> setTier(
                                                        ctx.getSource(),
                                                        ResourceLocationArgument.getId(ctx, "itemId"),
                                                        IntegerArgumentType.getInteger(ctx, "tier")))))))
                .then(Commands.literal("clear")
                        .then(Commands.literal("item")
                                .executes(ctx -> clearItemOverride(ctx.getSource())))
                        .then(Commands.literal("hand")
                                .executes(ctx -> clearTier(ctx.getSource(), getHandItemId(ctx.getSource()))))
                        .then(Commands.literal("id")
                                .then(Commands.argument("itemId", ResourceLocationArgument.id())
                                        .executes(ctx -> clearTier(
                                                ctx.getSource(),
                                                ResourceLocationArgument.getId(ctx, "itemId"))))))
                .then(Commands.literal("override")
                        .then(Commands.literal("clear")
                                .executes(ctx -> clearItemOverride(ctx.getSource())))
                        .then(Commands.argument("tier", IntegerArgumentType.integer(0, ItemTierConfig.MAX_TIER))
                                .executes(ctx -> setItemOverride(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "tier")))))
                .then(Commands.literal("reset")
                        .then(Commands.literal("hand")
                                .executes(ctx -> resetTier(ctx.getSource(), getHandItemId(ctx.getSource()))))
                        .then(Commands.literal("id")
                                .then(Commands.argument("itemId", ResourceLocationArgument.id())
                                        .executes(ctx -> resetTier(
                                                ctx.getSource(),
                                                ResourceLocationArgument.getId(ctx, "itemId"))))))
                .then(Commands.literal("get")
                        .then(Commands.literal("hand")
                                .executes(ctx -> getTier(ctx.getSource(), getHandItemId(ctx.getSource()))))
                        .then(Commands.literal("id")
                                .then(Commands.argument("itemId", ResourceLocationArgument.id())
                                        .executes(ctx -> getTier(
                                                ctx.getSource(),
                                                ResourceLocationArgument.getId(ctx, "itemId"))))))
                .then(Commands.literal("list")
                        .executes(ctx -> listTiers(ctx.getSource(), 1))
                        .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                .executes(ctx -> listTiers(
                                        ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "page"))))));
    }

    /**
     * Validation comes first so that a null id from an empty hand or an unregistered id never
     * reaches the service. The true flag on sendSuccess also relays the confirmation to other
     * operators and the server log.
     */
    private static int setTier(CommandSourceStack source, ResourceLocation itemId, int tier) {
        if (!validateItem(source, itemId)) {
            return 0;
        }

        ItemTierService.setTier(source.getServer(), itemId, tier);
        source.sendSuccess(() -> Component.translatable(
                "lanraria.itemtier.set",
                Component.translatable("lanraria.prefix"),
                itemId.toString(),
                tier), true);
        return 1;
    }

    /**
     * Same flow as setTier but calls ItemTierService.clearTier; the confirmation is sent without
     * checking any result from the service.
     */
    private static int clearTier(CommandSourceStack source, ResourceLocation itemId) {
        if (!validateItem(source, itemId)) {
            return 0;
        }

        ItemTierService.clearTier(source.getServer(), itemId);
        source.sendSuccess(() -> Component.translatable(
                "lanraria.itemtier.cleared",
                Component.translatable("lanraria.prefix"),
                itemId.toString()), true);
        return 1;
    }

    /**
     * Removes the command-made override through the service, then reports the tier that getState
     * returns after the removal, or that none applies.
     */
    private static int resetTier(CommandSourceStack source, ResourceLocation itemId) {
        if (!validateItem(source, itemId)) {
            return 0;
        }

        // A false result means no override existed for this id, which is reported as a failure and
        // returns 0 instead of a success message.
        if (!ItemTierService.resetTier(source.getServer(), itemId)) {
            source.sendFailure(Component.translatable(
                    "lanraria.itemtier.error.no_override",
                    Component.translatable("lanraria.prefix"),
                    itemId.toString()));
            return 0;
        }

        // State is read after the reset, not before, so the reply reflects the value in force
        // afterwards.
        ItemTierService.TierState state = ItemTierService.getState(source.getServer(), itemId);
        if (state.tier().isPresent()) {
            source.sendSuccess(() -> Component.translatable(
                    "lanraria.itemtier.reset.tier",
                    Component.translatable("lanraria.prefix"),
                    itemId.toString(),
                    state.tier().getAsInt()), true);
        } else {
            source.sendSuccess(() -> Component.translatable(
                    "lanraria.itemtier.reset.none",
                    Component.translatable("lanraria.prefix"),
                    itemId.toString()), true);
        }
        return 1;
    }

    /**
     * Read-only query, so sendSuccess gets false and only the caller sees the reply.
     */
    private static int getTier(CommandSourceStack source, ResourceLocation itemId) {
        if (!validateItem(source, itemId)) {
            return 0;
        }

        ItemTierService.TierState state = ItemTierService.getState(source.getServer(), itemId);
        // The translation key is built from the source's serialized name, so every source value
        // needs a matching "lanraria.itemtier.source.*" language entry.
        Component sourceName = Component.translatable("lanraria.itemtier.source." + state.source().getSerializedName());
        // With no tier the get.none message is used, but the source name is still passed so the
        // caller sees which source produced the empty result.
        if (state.tier().isPresent()) {
            source.sendSuccess(() -> Component.translatable(
                    "lanraria.itemtier.get",
                    Component.translatable("lanraria.prefix"),
                    itemId.toString(),
                    state.tier().getAsInt(),
                    sourceName), false);
        } else {
            source.sendSuccess(() -> Component.translatable(
                    "lanraria.itemtier.get.none",
                    Component.translatable("lanraria.prefix"),
                    itemId.toString(),
                    sourceName), false);
        }
        return 1;
    }

    /**
     * Pages over the resolved map in its own iteration order; the entries are copied into a list
     * so subList can slice them.
     */
    private static int listTiers(CommandSourceStack source, int page) {
        Map<ResourceLocation, Integer> tiers = ItemTierService.getResolvedTiers(source.getServer());
        // An empty map is a success with a notice rather than an error, so list returns 1 even
        // when nothing is configured.
        if (tiers.isEmpty()) {
            source.sendSuccess(() -> Component.translatable(
                    "lanraria.itemtier.list.empty",
                    Component.translatable("lanraria.prefix")), false);
            return 1;
        }

        List<Map.Entry<ResourceLocation, Integer>> entries = new ArrayList<>(tiers.entrySet());
        // Ceiling division: 31 entries give (31 + 14) / 15 = 3 pages, while 15 entries give
        // exactly 1.
        int totalPages = (entries.size() + LIST_PAGE_SIZE - 1) / LIST_PAGE_SIZE;
        // The page argument is already at least 1, so only the upper bound is checked; asking for
        // page 4 of 3 returns 0 with the invalid_page message.
        if (page > totalPages) {
            source.sendFailure(Component.translatable(
                    "lanraria.itemtier.error.invalid_page",
                    Component.translatable("lanraria.prefix"),
                    page,
                    totalPages));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable(
                "lanraria.itemtier.list.header",
                Component.translatable("lanraria.prefix"),
                tiers.size(),
                page,
                totalPages), false);

        // For page 3 of 31 entries, firstIndex is 30 and lastIndex is min(45, 31) = 31, so the
        // last page holds the single remaining entry.
        int firstIndex = (page - 1) * LIST_PAGE_SIZE;
        int lastIndex = Math.min(firstIndex + LIST_PAGE_SIZE, entries.size());
        for (Map.Entry<ResourceLocation, Integer> entry : entries.subList(firstIndex, lastIndex)) {
            source.sendSuccess(() -> Component.literal("- ")
                    .append(Component.literal(entry.getKey().toString()).withStyle(ChatFormatting.GOLD))
                    .append(Component.literal(" -> ").withStyle(ChatFormatting.GRAY))
                    .append(Component.translatable("tooltip.lanraria.item_tier", entry.getValue())
                            .withStyle(ChatFormatting.YELLOW)), false);
        }
        return 1;
    }

    /**
     * getPlayerOrException throws CommandSyntaxException for a non-player source, and Brigadier
     * shows its own error for it. An empty main hand sends the empty_hand failure and returns
     * null, which validateItem then rejects without a second message.
     */
    private static ResourceLocation getHandItemId(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) {
            source.sendFailure(Component.translatable(
                    "lanraria.itemtier.error.empty_hand",
                    Component.translatable("lanraria.prefix")));
            return null;
        }
        // Only the item's registry key is used, so every stack of the same item resolves to the
        // same id whatever its components.
        return BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    /**
     * Null means the caller already reported the problem, so it returns false silently. Otherwise
     * the id must pass ItemTierService.isRegisteredItem, or an invalid_item failure is sent.
     */
    private static boolean validateItem(CommandSourceStack source, ResourceLocation itemId) {
        if (itemId == null) {
            return false;
        }

        if (ItemTierService.isRegisteredItem(itemId)) {
            return true;
        }

        source.sendFailure(Component.translatable(
                "lanraria.itemtier.error.invalid_item",
                Component.translatable("lanraria.prefix"),
                itemId.toString()));
        return false;
    }

    /**
     * Writes the tier straight into the held stack's custom data under "item_tier", bypassing
     * ItemTierService, so only that stack changes. Any exception, including the not-a-player one
     * from getPlayerOrException, is caught and shown as plain error text with its message.
     */
    private static int setItemOverride(CommandSourceStack source, int tier) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack stack = player.getMainHandItem();

            if (stack.isEmpty()) {
                source.sendFailure(Component.translatable(
                        "lanraria.itemtier.error.empty_hand",
                        Component.translatable("lanraria.prefix")));
                return 0;
            }

            // The lambda edits the stack's custom data tag, which is stored back on the stack;
            // only item_tier is touched, so other keys in the tag keep their values.
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
                if (tier <= 0) {
                    tag.putInt("item_tier", 0);
                } else {
                    tag.putInt("item_tier", tier);
                }
            });

            // The argument only accepts 0 to MAX_TIER, so tier <= 0 here means exactly 0, which is
            // reported as hiding the tier.
            if (tier <= 0) {
                source.sendSuccess(() -> Component.literal("§a[Lanraria] Tier deste item específico foi ocultado!"), true);
            } else {
                source.sendSuccess(() -> Component.literal("§a[Lanraria] Tier deste item específico foi sobreposto para §6Tier " + tier + "§a!"), true);
            }
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Drops both the "item_tier" value written by setItemOverride and a "tier" key from the held
     * stack. Removing an absent key has no effect, so this also succeeds on a stack that carried
     * no override.
     */
    private static int clearItemOverride(CommandSourceStack source) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack stack = player.getMainHandItem();

            if (stack.isEmpty()) {
                source.sendFailure(Component.translatable(
                        "lanraria.itemtier.error.empty_hand",
                        Component.translatable("lanraria.prefix")));
                return 0;
            }

            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
                tag.remove("item_tier");
                tag.remove("tier");
            });

            source.sendSuccess(() -> Component.literal("§a[Lanraria] Sobreposição individual removida! O item voltou ao tier global."), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }
}
