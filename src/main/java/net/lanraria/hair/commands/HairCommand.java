/*
 * Registers the operator-only /lanraria hair commands that set, texture and clear a player's hair
 * on the server. Each handler resolves the target player, edits that player's HairData attachment
 * and then calls syncHair. syncHair builds a SyncHairPacket from the freshly read data and sends
 * it to the players tracking the target and to the target. Texture changes also push the per-hair
 * texture overrides through HairServerEventHook. Hair ids are parsed as resource locations and
 * suggested from the registry. Feedback text is in Portuguese and uses § formatting codes.
 */
package net.lanraria.hair.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.hair.HairRegistry;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.lanraria.hair.network.SyncHairPacket;
import net.lanraria.hair.server.HairServerEventHook;
import net.lanraria.signtexture.SignTextureDescriptor;

/**
 * Comandos administrativos de /lanraria hair.
 */
public class HairCommand {

    /**
     * §d is light purple, §l is bold and §r resets the style, so only the tag is styled, while the
     * messages add §c (red) for failures and §a (green) for success.
     */
    private static final String PREFIX = "§d§l[CABELO] §r";

    /**
     * The permission check sits on the root literal, so it covers every branch (gamemaster level
     * 2). Argument order differs between branches: "texture set" takes the target before hairId,
     * while "set" takes hairId before the target. The url argument is greedy and so must come
     * last, taking the rest of the line, spaces included.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lanraria")
            .requires(src -> src.hasPermission(Commands.LEVEL_GAMEMASTERS))
            .then(Commands.literal("hair")
                // --- /lanraria hair texture set <target> <hairId> <url> ---
                .then(Commands.literal("texture")
                    .then(Commands.literal("set")
                        .then(Commands.argument("target", EntityArgument.player())
                            .then(Commands.argument("hairId", ResourceLocationArgument.id())
                                .suggests(HairCommand::suggestHairIds)
                                .then(Commands.argument("url", StringArgumentType.greedyString())
                                    .executes(ctx -> setTexture(
                                        ctx,
                                        EntityArgument.getPlayer(ctx, "target"),
                                        getHairId(ctx),
                                        StringArgumentType.getString(ctx, "url")
                                    ))
                        )))))
                // --- /lanraria hair set <cabelo> <target> ---
                .then(Commands.literal("set")
                    .then(Commands.argument("hairId", ResourceLocationArgument.id())
                        .suggests(HairCommand::suggestHairIds)
                        .then(Commands.argument("target", EntityArgument.player())
                            .executes(ctx -> setHair(
                                ctx, EntityArgument.getPlayer(ctx, "target"), getHairId(ctx)
                            ))
                )))
                // --- /lanraria hair clear <target> ---
                .then(Commands.literal("clear")
                    .then(Commands.argument("target", EntityArgument.player())
                        .executes(ctx -> clearHair(ctx, EntityArgument.getPlayer(ctx, "target")))
                ))
            ));
    }

    /**
     * Offers every registry id and does no filtering by what has been typed at this point.
     */
    private static CompletableFuture<Suggestions> suggestHairIds(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        for (String id : HairRegistry.getIds()) {
            builder.suggest(id);
        }
        return builder.buildFuture();
    }

    private static String getHairId(CommandContext<CommandSourceStack> ctx) {
        // The id is converted to namespace:path form, so typing "bob" yields "minecraft:bob", and
        // that full string is what the registry check sees.
        return ResourceLocationArgument.getId(ctx, "hairId").toString();
    }

    private static int clearHair(CommandContext<CommandSourceStack> ctx, ServerPlayer explicitTarget) {
        CommandSourceStack src = ctx.getSource();
        // With no explicit target and a console source, src.getPlayer() gives null and the command
        // fails with 0.
        ServerPlayer target = explicitTarget != null ? explicitTarget : src.getPlayer();
        if (target == null) {
            src.sendFailure(Component.literal(PREFIX + "§cJogador não encontrado."));
            return 0;
        }

        HairData data = target.getData(HairAttachments.HAIR_DATA);
        // An empty id means no hair and -1 resets the color, while per-hair texture URLs are left
        // stored.
        data.setHairId("");
        data.setCustomColor(-1);
        // The sync runs after the mutation because the packet reads the attachment's current
        // values.
        syncHair(target);

        src.sendSuccess(() -> Component.literal(PREFIX + "§aCabelo removido com sucesso de " + target.getName().getString() + "!"), false);
        return 1;
    }

    private static int setHair(CommandContext<CommandSourceStack> ctx, ServerPlayer explicitTarget, String hairId) {
        CommandSourceStack src = ctx.getSource();
        ServerPlayer target = explicitTarget != null ? explicitTarget : src.getPlayer();
        if (target == null) {
            src.sendFailure(Component.literal(PREFIX + "§cJogador não encontrado."));
            return 0;
        }
        if (!HairRegistry.exists(hairId)) {
            src.sendFailure(Component.literal(PREFIX + "§cCabelo desconhecido: " + hairId));
            return 0;
        }

        HairData data = target.getData(HairAttachments.HAIR_DATA);
        // The custom color and texture URLs are kept, so equipping a hair reuses whatever was
        // stored for it.
        data.setHairId(hairId);
        syncHair(target);
        src.sendSuccess(
            () -> Component.literal(PREFIX + "§aCabelo '" + hairId + "' equipado em " + target.getName().getString() + "!"),
            false
        );
        return 1;
    }

    private static int setTexture(
            CommandContext<CommandSourceStack> ctx,
            ServerPlayer explicitTarget,
            String hairId,
            String urlStr
    ) {
        CommandSourceStack src = ctx.getSource();
        // Both helpers send their own failure message, so this method only returns 0.
        ServerPlayer target = resolvePlayer(src, explicitTarget);
        if (target == null || !validateHairId(src, hairId)) return 0;

        // The URL is trimmed before validation, and the trimmed form is what gets stored.
        String url = urlStr.trim();
        if (!SignTextureDescriptor.isStructurallyValidUrl(url)) {
            src.sendFailure(Component.literal(PREFIX + "§cURL inválida. Use HTTPS e no máximo 2048 caracteres."));
            return 0;
        }

        HairData data = target.getData(HairAttachments.HAIR_DATA);
        // URLs are stored per hair id, so a texture can be set for a hair the player is not
        // wearing.
        data.setTextureUrl(hairId, url);
        // The override sync runs for every texture change, whether or not the hair is equipped.
        HairServerEventHook.syncPlayerTextureOverrides(target);

        // The hair packet carries the active texture URL, so it is resent only for the equipped
        // hair. If the player wears a:x and the URL is set for a:y, only the overrides are synced.
        if (hairId.equals(data.getHairId())) {
            syncHair(target);
        }

        src.sendSuccess(
            () -> Component.literal(PREFIX + "§aTextura de '" + hairId + "' atualizada para " + target.getName().getString() + "."),
            false
        );
        return 1;
    }

    /**
     * Sends the "player not found" failure itself and returns null.
     */
    private static ServerPlayer resolvePlayer(CommandSourceStack source, ServerPlayer explicit) {
        ServerPlayer target = explicit != null ? explicit : source.getPlayer();
        if (target == null) {
            source.sendFailure(Component.literal(PREFIX + "§cJogador não encontrado."));
        }
        return target;
    }

    private static boolean validateHairId(CommandSourceStack source, String hairId) {
        if (HairRegistry.exists(hairId)) return true;
        source.sendFailure(Component.literal(PREFIX + "§cCabelo desconhecido: " + hairId));
        return false;
    }

    /**
     * sendToPlayersTrackingEntity does not include the entity itself, so the target needs its own
     * send to see its hair change.
     */
    private static void syncHair(ServerPlayer target) {
        HairData data = target.getData(HairAttachments.HAIR_DATA);
        SyncHairPacket packet = new SyncHairPacket(
            target.getUUID(),
            data.getHairId(),
            data.getCustomColor(),
            data.getActiveTextureUrl()
        );
        PacketDistributor.sendToPlayersTrackingEntity(target, packet);
        PacketDistributor.sendToPlayer(target, packet);
    }
}
