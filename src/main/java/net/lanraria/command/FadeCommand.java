/*
 * Registers "lanraria fade <jogadores>", which sends a ScreenFadePacket to each player matched by
 * the selector. The "start" branch builds packets with both boolean flags true and fills in times
 * in seconds: fade-out, black hold and fade-in, defaulting any missing value. The "on" and "off"
 * branches set the second flag to false and the hold time to zero, with a single optional duration
 * used for both fade times. Every branch ends in send, which resolves the players, delivers the
 * packet and reports the count.
 */
package net.lanraria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.network.ScreenFadePacket;

public final class FadeCommand {

    private FadeCommand() {
    }

    /**
     * Brigadier merges this "lanraria" literal with the one CigaretteCommand registers, so both
     * subtrees share the root.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lanraria")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("fade")
                .then(Commands.argument("jogadores", EntityArgument.players())
                        .then(automatic())
                        .then(manual("on", true))
                        .then(manual("off", false)))));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> automatic() {
        // Defaults fill in from the end of the argument list. Bare "start" gives fade-out 1, hold
        // 2, fade-in 1. "start 5" gives 1, 5, 1. "start 5 0.5" gives 0.5, 5, 1.
        return Commands.literal("start")
                .executes(ctx -> send(ctx, new ScreenFadePacket(true, true, 1.0, 2.0, 1.0)))
                .then(Commands.argument("tempoPreto", DoubleArgumentType.doubleArg(0.0, 86_400.0))
                        .executes(ctx -> cycle(ctx, 1.0, 1.0))
                        .then(Commands.argument("tempoEscurecer", DoubleArgumentType.doubleArg(0.0, 3_600.0))
                                .executes(ctx -> cycle(ctx, seconds(ctx, "tempoEscurecer"), 1.0))
                                .then(Commands.argument("tempoRevelar", DoubleArgumentType.doubleArg(0.0, 3_600.0))
                                        .executes(ctx -> cycle(
                                                ctx,
                                                seconds(ctx, "tempoEscurecer"),
                                                seconds(ctx, "tempoRevelar"))))));
    }

    /**
     * One builder serves both "on" and "off"; enabled is captured per literal. For example "off 3"
     * builds (false, false, 3.0, 0.0, 3.0), and bare "off" uses 1.0 for both durations.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> manual(String name, boolean enabled) {
        return Commands.literal(name)
                .executes(ctx -> send(ctx, new ScreenFadePacket(enabled, false, 1.0, 0.0, 1.0)))
                .then(Commands.argument("duracao", DoubleArgumentType.doubleArg(0.0, 3_600.0))
                        .executes(ctx -> send(ctx, new ScreenFadePacket(
                                enabled,
                                false,
                                seconds(ctx, "duracao"),
                                0.0,
                                seconds(ctx, "duracao")))));
    }

    /**
     * Returns the parsed double as-is. The value is already in seconds, so nothing is converted.
     */
    private static double seconds(CommandContext<CommandSourceStack> context, String name) {
        return DoubleArgumentType.getDouble(context, name);
    }

    /**
     * Reads "tempoPreto" from the context itself, so it may only be called from nodes at or below
     * that argument.
     */
    private static int cycle(
            CommandContext<CommandSourceStack> context,
            double fadeOut,
            double fadeIn) throws CommandSyntaxException {
        return send(context, new ScreenFadePacket(
                true,
                true,
                fadeOut,
                seconds(context, "tempoPreto"),
                fadeIn));
    }

    private static int send(
            CommandContext<CommandSourceStack> context,
            ScreenFadePacket packet) throws CommandSyntaxException {
        // The selector is resolved here, at execution time, so the same packet instance goes to
        // every matched player.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "jogadores");
        players.forEach(player -> PacketDistributor.sendToPlayer(player, packet));
        context.getSource().sendSuccess(
                () -> Component.literal("[Lanraria] Transicao " + (packet.enabled() ? "iniciada" : "desativada")
                        + " para " + players.size() + " jogador(es)."),
                false);
        // The player count becomes the command result. The message reads "iniciada" for both
        // "start" and "on", since both set enabled to true.
        return players.size();
    }
}
