/*
 * Registers the /uno command, which exists only for a player source and has a single leave
 * subcommand. Leave is routed to this server's match manager, and the manager's result becomes the
 * command's return value.
 */
package net.lanraria.uno.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.uno.game.UnoActionResult;
import net.lanraria.uno.game.UnoMatchManager;

public final class UnoCommand {
    private UnoCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check hides the whole command from the console and command blocks, so
        // getPlayerOrException below always finds a player.
        dispatcher.register(
            Commands.literal("uno")
                .requires(source -> source.getEntity() instanceof ServerPlayer)
                .then(Commands.literal("leave")
                    .executes(context -> success(UnoMatchManager.get(context.getSource().getServer())
                        .leave(context.getSource().getPlayerOrException())))));
    }

    /**
     * Brigadier treats the returned int as the command result: 1 when the manager accepted the
     * leave and 0 for any rejection.
     */
    private static int success(UnoActionResult result) {
        return result.success() ? 1 : 0;
    }
}
