// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Players named or selected by @a (all), @p (nearest) or @s (the one running the command). */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument player() {
        return new EntityArgument(true);
    }

    public static EntityArgument players() {
        return new EntityArgument(false);
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        // The game also parses @e, @r, bracketed selector options and UUIDs; here any other @ form
        // fails as unknown, and a UUID fails the 16-character limit below.
        if (text.startsWith("@") && !List.of("@a", "@p", "@s").contains(text)) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown selector type '" + text + "'", reader.getString(), start);
        }
        if (text.isEmpty() || text.length() > 16) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start);
        }
        if (single && text.equals("@a")) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one",
                    reader.getString(), start);
        }
        return new Selector(text);
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return getPlayers(context, name).iterator().next();
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, Selector.class).find(context.getSource());
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found", null, -1);
        }
        return players;
    }

    public record Selector(String text) {
        List<ServerPlayer> find(CommandSourceStack source) {
            List<ServerPlayer> online = new ArrayList<>(source.getServer().getPlayerList().getPlayers());
            return switch (text) {
                case "@a" -> online;
                case "@s" -> source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
                case "@p" -> online.stream()
                        .min(Comparator.comparingDouble(player -> player.position().distanceToSqr(source.getPosition())))
                        .map(List::of).orElse(List.of());
                // Names compare exactly here; the game finds a player by name ignoring case.
                default -> online.stream().filter(player -> player.getScoreboardName().equals(text)).toList();
            };
        }
    }
}
