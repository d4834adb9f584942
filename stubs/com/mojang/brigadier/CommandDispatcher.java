// Stand-in for Brigadier: only the members this mod calls.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/** Holds the command tree; a line is read word by word down the nodes the source may use. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
            }
            return node.getCommand();
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                        reader.getString(), reader.getCursor());
            }
            reader.skip();
        }
        int start = reader.getCursor();
        // A literal that matches the word is the only branch tried; otherwise each argument is
        // tried in turn, and the failure that read furthest is reported.
        String word = readWord(reader);
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null && child.canUse(source) && word.equals(child.getName())) {
                return parse(child, reader, source, arguments);
            }
        }
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null || !child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> branch = new HashMap<>(arguments);
            try {
                branch.put(child.getName(), child.getType().parse(reader));
                Command<S> command = parse(child, reader, source, branch);
                arguments.putAll(branch);
                return command;
            } catch (CommandSyntaxException e) {
                // When more than one argument branch fails, this stub throws the failure that got
                // furthest. Brigadier instead throws Unknown command at the root, or Incorrect
                // argument for command below it.
                if (failure == null || e.getCursor() > failure.getCursor()) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command",
                reader.getString(), start);
    }

    /** A literal is the text up to the next space. */
    private static String readWord(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        return reader.getString().substring(start, reader.getCursor());
    }
}
