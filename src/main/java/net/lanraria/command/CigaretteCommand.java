/*
 * Registers an operator-only command tree under "lanraria cigarette" that reads and edits the
 * cigarette alignment (offset, rotation, scale) held statically in CigaretteAlignment. Each
 * editing branch (offset, rotation, scale, reset) follows the same order: read its arguments,
 * write them to CigaretteAlignment, build a packet from the updated state, send it to all players,
 * then confirm to the sender. The bare "cigarette" literal and "status" both call showStatus.
 * Nothing is stored in this class; all state lives in CigaretteAlignment.
 */
package net.lanraria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.cigarette.CigaretteAlignment;

/**
 * Comando admin para ajustar o alinhamento do cigarro via chat.
 *
 * <pre>
 * /lanraria cigarette offset <x> <y> <z>
 * /lanraria cigarette rotation <rx> <ry> <rz>
 * /lanraria cigarette scale <s>
 * /lanraria cigarette reset
 * /lanraria cigarette status
 * </pre>
 *
 * Permissão: OP nível 2 ou superior.
 * As alterações são aplicadas instantaneamente via CigaretteAlignment
 * e sincronizadas imediatamente com todos os jogadores.
 */
public final class CigaretteCommand {

    /**
     * Holds only static registration code, so it is never instantiated.
     */
    private CigaretteCommand() {}

    /**
     * Permission level 2 is required on both "lanraria" and "cigarette". Brigadier merges this
     * "lanraria" literal with the one registered by FadeCommand.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The "cigarette" node is built on its own so it can be attached under "lanraria" at the
        // end. Running it with no subcommand shows the same status report as "status".
        LiteralArgumentBuilder<CommandSourceStack> cigarette = Commands.literal("cigarette")
            .requires(source -> source.hasPermission(2))

            .executes(ctx -> showStatus(ctx.getSource()))

            .then(Commands.literal("status")
                .executes(ctx -> showStatus(ctx.getSource()))
            )

            .then(Commands.literal("offset")
                .then(Commands.argument("x", FloatArgumentType.floatArg())
                    .then(Commands.argument("y", FloatArgumentType.floatArg())
                        .then(Commands.argument("z", FloatArgumentType.floatArg())
                            .executes(ctx -> {
                                // These floats have no bounds, so any value, including negative or
                                // very large ones, is passed straight to setOffset.
                                float x = FloatArgumentType.getFloat(ctx, "x");
                                float y = FloatArgumentType.getFloat(ctx, "y");
                                float z = FloatArgumentType.getFloat(ctx, "z");
                                CigaretteAlignment.setOffset(x, y, z);
                                // toPacket is called only after setOffset, so the broadcast
                                // carries the new values. Swapping these two lines would send the
                                // previous alignment to every client.
                                PacketDistributor.sendToAllPlayers(CigaretteAlignment.toPacket());
                                // Passing true lets this confirmation also be relayed to other
                                // operators and the log. The status report passes false, so only
                                // the sender sees it.
                                ctx.getSource().sendSuccess(() -> Component.literal(
                                    "\u00a7a[Cigarro] \u00a7fOffset definido para: "
                                    + "\u00a7eX=" + x + ", Y=" + y + ", Z=" + z), true);
                                return 1;
                            })
                        )
                    )
                )
            )

            .then(Commands.literal("rotation")
                .then(Commands.argument("rx", FloatArgumentType.floatArg())
                    .then(Commands.argument("ry", FloatArgumentType.floatArg())
                        .then(Commands.argument("rz", FloatArgumentType.floatArg())
                            .executes(ctx -> {
                                float rx = FloatArgumentType.getFloat(ctx, "rx");
                                float ry = FloatArgumentType.getFloat(ctx, "ry");
                                float rz = FloatArgumentType.getFloat(ctx, "rz");
                                // The rotation is handed over unchanged. The degree sign in the
                                // reply below is only for display; no unit conversion happens
                                // here.
                                CigaretteAlignment.setRotation(rx, ry, rz);
                                PacketDistributor.sendToAllPlayers(CigaretteAlignment.toPacket());
                                ctx.getSource().sendSuccess(() -> Component.literal(
                                    "\u00a7a[Cigarro] \u00a7fRotacao definida para: "
                                    + "\u00a7eRX=" + rx + "\u00b0, RY=" + ry + "\u00b0, RZ=" + rz + "\u00b0"), true);
                                return 1;
                            })
                        )
                    )
                )
            )

            .then(Commands.literal("scale")
                .then(Commands.argument("scale", FloatArgumentType.floatArg(0.01f, 10.0f))
                    .executes(ctx -> {
                        float s = FloatArgumentType.getFloat(ctx, "scale");
                        CigaretteAlignment.setScale(s);
                        PacketDistributor.sendToAllPlayers(CigaretteAlignment.toPacket());
                        ctx.getSource().sendSuccess(() -> Component.literal(
                            "\u00a7a[Cigarro] \u00a7fEscala definida para: \u00a7e" + s), true);
                        return 1;
                    })
                )
            )

            .then(Commands.literal("reset")
                .executes(ctx -> {
                    // Restores the default alignment first, then broadcasts it, so clients drop
                    // any earlier offset, rotation or scale.
                    CigaretteAlignment.reset();
                    PacketDistributor.sendToAllPlayers(CigaretteAlignment.toPacket());
                    ctx.getSource().sendSuccess(() -> Component.literal(
                        "\u00a7a[Cigarro] \u00a7fAlinhamento resetado para os valores padrao."), true);
                    return 1;
                })
            );

        dispatcher.register(Commands.literal("lanraria")
            .requires(source -> source.hasPermission(2))
            .then(cigarette));
    }

    /**
     * Reads all seven values into locals before the reply supplier is built, so the message shows
     * the values as they were when the command ran. It returns 1 as the success count.
     */
    private static int showStatus(CommandSourceStack source) {
        float x  = CigaretteAlignment.getOffsetX();
        float y  = CigaretteAlignment.getOffsetY();
        float z  = CigaretteAlignment.getOffsetZ();
        float rx = CigaretteAlignment.getRotX();
        float ry = CigaretteAlignment.getRotY();
        float rz = CigaretteAlignment.getRotZ();
        float s  = CigaretteAlignment.getScale();

        // All lines go into one chat message joined with newline characters, and the section-sign
        // codes set the colours.
        source.sendSuccess(() ->
            Component.literal("\u00a76=== Alinhamento do Cigarro ===")
                .append(Component.literal("\n\u00a77Offset: \u00a7fX=" + x + ", Y=" + y + ", Z=" + z))
                .append(Component.literal("\n\u00a77Rotacao: \u00a7fRX=" + rx + "\u00b0, RY=" + ry + "\u00b0, RZ=" + rz + "\u00b0"))
                .append(Component.literal("\n\u00a77Escala: \u00a7f" + s))
                .append(Component.literal("\n\u00a7eComandos: \u00a77/lanraria cigarette offset <x> <y> <z> | rotation <rx> <ry> <rz> | scale <s> | reset"))
        , false);
        return 1;
    }
}
