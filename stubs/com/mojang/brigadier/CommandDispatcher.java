// Small working replacement for Brigadier (not served here): the command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ImmutableStringReader reader = parse.getReader();
        if (reader.canRead()) {
            // Rethrows the first recorded error whenever any exist; Brigadier rethrows one only
            // when exactly one child failed.
            if (!parse.getExceptions().isEmpty()) {
                throw parse.getExceptions().values().iterator().next();
            }
            throw error(reader, parse.getContext().getNodes().isEmpty()
                    ? "Unknown command" : "Incorrect argument for command");
        }
        Command<S> command = parse.getContext().getCommand();
        if (command == null) {
            throw error(reader, "Unknown or incomplete command");
        }
        return command.run(parse.getContext().build(reader.getString()));
    }

    private static CommandSyntaxException error(ImmutableStringReader reader, String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), new CommandContextBuilder<>(source));
    }

    /** Tries each visible child at the reader's cursor and keeps the parse that got furthest. */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> context) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        // Unlike Brigadier, which tries only the literal matching the next word or else the
        // argument children, parsing here tries every usable child, literals first.
        for (CommandNode<S> child : visibleChildren(node, context.getSource())) {
            StringReader reader = new StringReader(original.getString());
            reader.setCursor(original.getCursor());
            CommandContextBuilder<S> childContext = context.copy();
            try {
                if (!parseChild(child, reader, childContext)) {
                    continue;
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            childContext.withNode(child, StringRange.between(original.getCursor(), reader.getCursor()));
            childContext.withCommand(child.getCommand());
            ParseResults<S> result = new ParseResults<>(childContext, reader, Map.of());
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, childContext);
            }
            // Only the cursor ranks parses here, and the earlier child wins ties; Brigadier
            // prefers a parse that used all input, then one with no errors.
            if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(context, original, errors);
    }

    /** Reads one node; false when a literal does not match, throws when an argument is malformed. */
    private boolean parseChild(CommandNode<S> child, StringReader reader, CommandContextBuilder<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        if (child instanceof LiteralCommandNode) {
            String input = reader.getString();
            int end = start + child.getName().length();
            if (!input.startsWith(child.getName(), start) || end < input.length() && input.charAt(end) != ' ') {
                return false;
            }
            reader.setCursor(end);
            return true;
        }
        Object result = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
        if (reader.canRead() && reader.peek() != ' ') {
            throw error(reader, "Expected whitespace to end one argument, but found trailing data");
        }
        context.withArgument(child.getName(), new ParsedArgument<>(result));
        return true;
    }

    /** Suggests for the word at the end of the input, from the children of the node before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContextBuilder<S> context = parse.getContext();
        String input = parse.getReader().getString();
        CommandNode<S> parent = root;
        int start = 0;
        for (Map.Entry<CommandNode<S>, StringRange> entry : context.getNodes().entrySet()) {
            if (entry.getValue().getEnd() >= input.length()) {
                start = entry.getValue().getStart();
                break;
            }
            parent = entry.getKey();
            start = entry.getValue().getEnd() + 1;
        }
        CommandContext<S> built = context.build(input);
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : visibleChildren(parent, context.getSource())) {
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                all.addAll(suggest(child, built, builder).join().getList());
            } catch (CommandSyntaxException ignored) {
                // this child offers nothing here
            }
        }
        // Suggestions are concatenated in child order with duplicates kept; Brigadier merges them
        // into one sorted list without duplicates.
        return CompletableFuture.completedFuture(new Suggestions(StringRange.between(start, input.length()), all));
    }

    private CompletableFuture<Suggestions> suggest(CommandNode<S> child, CommandContext<S> context,
            SuggestionsBuilder builder) throws CommandSyntaxException {
        if (child instanceof ArgumentCommandNode<S, ?> argument) {
            return argument.getCustomSuggestions() != null
                    ? argument.getCustomSuggestions().getSuggestions(context, builder)
                    : argument.getType().listSuggestions(context, builder);
        }
        String typed = builder.getRemaining();
        if (child.getName().regionMatches(true, 0, typed, 0, typed.length())) {
            builder.suggest(child.getName());
        }
        return builder.buildFuture();
    }

    /** The children the source may use, literals first. */
    private static <S> List<CommandNode<S>> visibleChildren(CommandNode<S> node, S source) {
        return node.getChildren().stream().filter(child -> child.canUse(source))
                .sorted(Comparator.comparing(child -> !(child instanceof LiteralCommandNode))).toList();
    }
}
