package net.lanraria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.signtexture.SignTextureDescriptor;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public final class TooltipCommand {
    /**
     * Offered as completions for the set subcommand; setTag stores whatever word is typed, so a
     * style that is not listed here is still written to the item.
     */
    public static final List<String> STYLES = List.of(
            "withered_rose", "halloween", "natal", "christmas", "legendary", "lendario", "epic", "epico",
            "astral", "galaxy", "void", "vazio", "amber", "amethyst", "angelical", "battle", "cataclysm",
            "cavemen", "construction_punk", "demonic", "diamond", "draconic_fire", "emerald", "fire", "flower",
            "frost", "futuristic", "garden", "gear", "greek_temple", "gummy_bear", "guns_and_wires", "king",
            "medieval_crossroads", "neon_fire", "nuclear_alarm", "plasma_lamp", "pure_alchemy", "silver",
            "skyland", "steampunk", "zombie_brain"
    );

    /**
     * Completions for the frame subcommand. The entry "none" is stored as that literal string,
     * just like any other name.
     */
    public static final List<String> FRAMES = List.of(
            "withered_rose", "amber", "amethyst", "angelical", "battle", "cataclysm", "cavemen",
            "construction_punk", "demonic", "diamond", "draconic_fire", "emerald", "fire", "flower",
            "frost", "futuristic", "garden", "gear", "greek_temple", "gummy_bear", "guns_and_wires",
            "king", "medieval_crossroads", "neon_fire", "nuclear_alarm", "plasma_lamp", "pure_alchemy",
            "silver", "skyland", "steampunk", "zombie_brain", "none"
    );

    /**
     * Completions for the effect subcommand; nothing here compares the typed effect against this
     * list.
     */
    public static final List<String> EFFECTS = List.of(
            "bubbles", "cinder", "crystals", "fireflies", "fireflies_2", "echo", "galaxy", "magic_orbs",
            "speed_lines", "nebula", "spiral", "white_dust", "metal_shining", "steel_shining", "rim_light",
            "ripples", "sonar", "stars", "floating_stars", "prism", "snowfall", "opal", "aurora",
            "fluorite", "astral", "comets", "storm", "sunbeams", "fireworks", "eruption",
            "searchlights", "blasts", "firebreath", "shield", "lasers", "missiles", "wisps", "none"
    );

    /**
     * Completions for the layout subcommand; any other word is accepted and stored as well.
     */
    public static final List<String> LAYOUTS = List.of("default", "compact", "badge", "floating");

    /**
     * Each provider ignores the command context and lets SharedSuggestionProvider filter its fixed
     * list against what has been typed so far for the current argument.
     */
    private static final SuggestionProvider<CommandSourceStack> STYLE_SUGGESTIONS =
            (c, b) -> SharedSuggestionProvider.suggest(STYLES, b);
    private static final SuggestionProvider<CommandSourceStack> FRAME_SUGGESTIONS =
            (c, b) -> SharedSuggestionProvider.suggest(FRAMES, b);
    private static final SuggestionProvider<CommandSourceStack> EFFECT_SUGGESTIONS =
            (c, b) -> SharedSuggestionProvider.suggest(EFFECTS, b);
    private static final SuggestionProvider<CommandSourceStack> LAYOUT_SUGGESTIONS =
            (c, b) -> SharedSuggestionProvider.suggest(LAYOUTS, b);

    /**
     * Instances are never needed because every entry point is static.
     */
    private TooltipCommand() {}

    /**
     * buildNodes is called once for each root, so the two roots get separate but identical trees
     * and the same handlers.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(buildNodes("tooltip"));
        dispatcher.register(buildNodes("somaketooltip"));
    }

    /**
     * The word() arguments stop at the first space and accept only unquoted-string characters,
     * while greedyString() takes the rest of the input, so frame and rating must be the last
     * argument of their branch. Optional arguments are built as nested nodes, each with its own
     * executes. Missing colors reach setColors as null, and a missing opacity reaches setBg as -1.
     * Under tier, the literal clear and the 0–10 integer are sibling branches. Both clear and
     * remove lead to clearAll.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> buildNodes(String root) {
        // The permission check sits on the root node, so every subcommand, list included, is
        // hidden from and refused to sources below level 2.
        return Commands.literal(root)
                .requires(src -> src.hasPermission(2))

                // /tooltip set <style>
                .then(Commands.literal("set")
                        .then(Commands.argument("style", StringArgumentType.word())
                                .suggests(STYLE_SUGGESTIONS)
                                .executes(ctx -> setTag(ctx.getSource(), "tooltip_style", StringArgumentType.getString(ctx, "style")))))

                // /tooltip frame <name|url>
                .then(Commands.literal("frame")
                        .then(Commands.argument("frame", StringArgumentType.greedyString())
                                .suggests(FRAME_SUGGESTIONS)
                                .executes(ctx -> setFrame(ctx.getSource(), StringArgumentType.getString(ctx, "frame")))))

                // /tooltip effect <effect>
                .then(Commands.literal("effect")
                        .then(Commands.argument("effect", StringArgumentType.word())
                                .suggests(EFFECT_SUGGESTIONS)
                                .executes(ctx -> setTag(ctx.getSource(), "tooltip_effect", StringArgumentType.getString(ctx, "effect")))))

                // /tooltip colors <color1> [color2] [color3] — stored in the tooltip_colors tag
                .then(Commands.literal("colors")
                        .then(Commands.argument("color1", StringArgumentType.word())
                                .executes(ctx -> setColors(ctx.getSource(), StringArgumentType.getString(ctx, "color1"), null, null))
                                .then(Commands.argument("color2", StringArgumentType.word())
                                        .executes(ctx -> setColors(ctx.getSource(), StringArgumentType.getString(ctx, "color1"), StringArgumentType.getString(ctx, "color2"), null))
                                        .then(Commands.argument("color3", StringArgumentType.word())
                                                .executes(ctx -> setColors(ctx.getSource(), StringArgumentType.getString(ctx, "color1"), StringArgumentType.getString(ctx, "color2"), StringArgumentType.getString(ctx, "color3")))))))

                // /tooltip bg <hexColor> [opacity]
                .then(Commands.literal("bg")
                        .then(Commands.argument("hexColor", StringArgumentType.word())
                                .executes(ctx -> setBg(ctx.getSource(), StringArgumentType.getString(ctx, "hexColor"), -1))
                                .then(Commands.argument("opacity", IntegerArgumentType.integer(0, 100))
                                        .executes(ctx -> setBg(ctx.getSource(), StringArgumentType.getString(ctx, "hexColor"), IntegerArgumentType.getInteger(ctx, "opacity"))))))

                // /tooltip rating <text>
                .then(Commands.literal("rating")
                        .then(Commands.argument("text", StringArgumentType.greedyString())
                                .executes(ctx -> setRating(ctx.getSource(), StringArgumentType.getString(ctx, "text")))))

                // /tooltip ratingcolor <hexColor>
                .then(Commands.literal("ratingcolor")
                        .then(Commands.argument("hexColor", StringArgumentType.word())
                                .executes(ctx -> setTag(ctx.getSource(), "tooltip_rating_color", StringArgumentType.getString(ctx, "hexColor")))))

                // /tooltip tier <0-10> or /tooltip tier clear
                .then(Commands.literal("tier")
                        .then(Commands.literal("clear")
                                .executes(ctx -> clearTier(ctx.getSource())))
                        .then(Commands.argument("tier", IntegerArgumentType.integer(0, 10))
                                .executes(ctx -> setTier(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "tier")))))

                // /tooltip layout <layout>
                .then(Commands.literal("layout")
                        .then(Commands.argument("layout", StringArgumentType.word())
                                .suggests(LAYOUT_SUGGESTIONS)
                                .executes(ctx -> setTag(ctx.getSource(), "tooltip_layout", StringArgumentType.getString(ctx, "layout")))))

                // /tooltip clear or /tooltip remove
                .then(Commands.literal("clear")
                        .executes(ctx -> clearAll(ctx.getSource())))
                .then(Commands.literal("remove")
                        .executes(ctx -> clearAll(ctx.getSource())))

                // /tooltip list
                .then(Commands.literal("list")
                        .executes(ctx -> listOptions(ctx.getSource())));
    }

    private static int setFrame(CommandSourceStack source, String rawInput) {
        try {
            // Throws when the source is not a player, for example the console. The catch block
            // below reports that exception's message as a failure.
            ServerPlayer player = source.getPlayerOrException();
            // Only the main hand is looked at; an item held in the off hand is never changed.
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            // Trimming removes spaces that greedyString keeps at either end, so the stored value
            // and the URL prefix test both see the bare text.
            String frame = rawInput.trim();
            boolean isUrl = frame.startsWith("http://") || frame.startsWith("https://");
            // Names are not checked against FRAMES; only URL-looking input must pass
            // SignTextureDescriptor before anything is written.
            if (isUrl && !SignTextureDescriptor.isStructurallyValidUrl(frame)) {
                source.sendFailure(Component.literal("§cURL invalida! Use um link direto HTTPS para uma imagem PNG (ex: https://i.imgur.com/xyz.png)"));
                return 0;
            }
            // putString replaces any earlier tooltip_frame value, so a URL frame and a named frame
            // never exist on the same item together.
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> tag.putString("tooltip_frame", frame));
            if (isUrl) {
                // Passing true lets the message also be broadcast to other operators. The
                // follow-up note uses false, so only the executor sees it.
                source.sendSuccess(() -> Component.literal("§aMoldura remota aplicada com sucesso via URL!"), true);
                source.sendSuccess(() -> Component.literal("§7(A imagem de 132x132 sera baixada e exibida para todos os jogadores)"), false);
            } else {
                source.sendSuccess(() -> Component.literal("§aMoldura da tooltip alterada para: §e" + frame), true);
            }
            return 1;
        } catch (Exception e) {
            // Catches every failure inside the try block. If the exception has no message, the
            // chat line ends in "null".
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Shared writer for the set, effect, ratingcolor and layout subcommands. It stores the raw
     * word under tagName, overwriting any earlier value, and does no format checks, so a bad
     * colour string is stored as it is.
     */
    private static int setTag(CommandSourceStack source, String tagName, String value) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> tag.putString(tagName, value));
            source.sendSuccess(() -> Component.literal("§aTooltip atualizada: §e" + tagName + " §a= §b" + value), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * The parser already limits tier to 0–10. Both branches below therefore write the given
     * number, and 0 is stored as an explicit item_tier of 0, which is different from the absent
     * key that clearTier leaves behind.
     */
    private static int setTier(CommandSourceStack source, int tier) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            // For example, "/tooltip tier 3" writes item_tier=3 and "/tooltip tier 0" writes
            // item_tier=0. Only the chat message differs between the two cases.
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> {
                if (tier <= 0) {
                    tag.putInt("item_tier", 0);
                } else {
                    tag.putInt("item_tier", tier);
                }
            });
            // The message for 0 calls the tier hidden, which matches the "0 oculta" wording in
            // listOptions.
            if (tier <= 0) {
                source.sendSuccess(() -> Component.literal("§aTier do item sobreposto para §7[Oculto/Nenhum]§a!"), true);
            } else {
                source.sendSuccess(() -> Component.literal("§aTier do item sobreposto individualmente para §6Tier " + tier + "§a!"), true);
            }
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Unlike setTier(0), this removes the keys altogether. It also deletes a key named "tier",
     * which no command in this class ever writes.
     */
    private static int clearTier(CommandSourceStack source) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> {
                tag.remove("item_tier");
                tag.remove("tier");
            });
            source.sendSuccess(() -> Component.literal("§aTier individual removido! O item voltou a usar o tier global configurado."), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * The opacity is either the parsed 0–100 value or the sentinel -1 from the one-argument form;
     * the hex string is stored without any check.
     */
    private static int setBg(CommandSourceStack source, String hex, int opacity) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            // Example: "bg 1A1A1A 50" stores tooltip_bg="1A1A1A" and tooltip_bg_alpha=50, while
            // "bg 1A1A1A" stores the colour and removes any earlier alpha. The removal keeps an
            // old opacity from lingering after a new colour is set.
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> {
                tag.putString("tooltip_bg", hex);
                if (opacity >= 0 && opacity <= 100) {
                    tag.putInt("tooltip_bg_alpha", opacity);
                } else {
                    tag.remove("tooltip_bg_alpha");
                }
            });
            // Only -1 can fail this test, because the parser already rejects values outside 0–100.
            // The percentage in the default text appears only in this message.
            String opText = opacity >= 0 ? " com " + opacity + "% de opacidade" : " (transparencia padrao ~94%)";
            source.sendSuccess(() -> Component.literal("§aCor de fundo aplicada: §e" + hex + "§7" + opText), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * The greedy argument keeps inner spaces, so multi-word subtitles are stored exactly as typed,
     * without trimming.
     */
    private static int setRating(CommandSourceStack source, String text) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> tag.putString("tooltip_rating", text));
            source.sendSuccess(() -> Component.literal("§aSubtitulo / Rating aplicado: §e" + text), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Joins up to three colour words with commas into a single string. Because a word() argument
     * cannot contain a comma, splitting the result on commas gives back exactly the number of
     * colours that were typed.
     */
    private static int setColors(CommandSourceStack source, String c1, String c2, String c3) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            // Example: "colors FF0000 00FF00" gives c3 as null, so combined is "FF0000,00FF00" and
            // it replaces any earlier tooltip_colors value.
            StringBuilder sb = new StringBuilder(c1);
            if (c2 != null) sb.append(",").append(c2);
            if (c3 != null) sb.append(",").append(c3);
            String combined = sb.toString();
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> tag.putString("tooltip_colors", combined));
            source.sendSuccess(() -> Component.literal("§aCores do gradiente aplicadas: §e" + combined), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Removes every tooltip key this class writes, plus several it never writes (gradient, border
     * keys, background, corner, tier). Removing a key that is not present does nothing. Any other
     * custom data on the item is kept.
     */
    private static int clearAll(CommandSourceStack source) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            ItemStack held = player.getMainHandItem();
            if (held.isEmpty()) {
                source.sendFailure(Component.literal("§cVoce precisa segurar um item na mao principal!"));
                return 0;
            }
            // The tier keys are removed in the same edit, so this also undoes setTier and matches
            // what clearTier does.
            CustomData.update(DataComponents.CUSTOM_DATA, held, tag -> {
                tag.remove("tooltip_style");
                tag.remove("tooltip_frame");
                tag.remove("tooltip_effect");
                tag.remove("tooltip_colors");
                tag.remove("tooltip_gradient");
                tag.remove("tooltip_border");
                tag.remove("tooltip_border_end");
                tag.remove("tooltip_border_type");
                tag.remove("tooltip_bg");
                tag.remove("tooltip_bg_alpha");
                tag.remove("tooltip_background");
                tag.remove("tooltip_rating");
                tag.remove("tooltip_rating_color");
                tag.remove("tooltip_layout");
                tag.remove("tooltip_corner");
                tag.remove("item_tier");
                tag.remove("tier");
            });
            source.sendSuccess(() -> Component.literal("§aTodas as customizacoes de tooltip e tier foram removidas do item!"), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cErro: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sends help text only. It needs no player or held item, has no failure path and always
     * returns 1; false keeps these lines from being broadcast.
     */
    private static int listOptions(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§6§lComandos Disponiveis:"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip set <preset> §7- Aplica um preset completo"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip frame <moldura|URL> §7- Altera a moldura por nome ou link web direto"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip effect <efeito> §7- Altera o efeito animado (ex: cinder, lasers)"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip colors <cor1> [cor2] [cor3] §7- Altera cores do gradiente"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip bg <corHex> [opacidade 0-100] §7- Cor de fundo com transparencia"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip rating <texto> §7- Define subtítulo/estrelas no topo"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip ratingcolor <corHex> §7- Cor do texto do subtítulo"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip tier <1-10|0> §7- Define tier individual neste item (0 oculta)"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip tier clear §7- Remove a sobreposição e volta ao tier global"), false);
        source.sendSuccess(() -> Component.literal("§e/tooltip clear §7- Remove todas as customizacoes"), false);
        return 1;
    }
}
