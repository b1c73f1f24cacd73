// Small working replacement for Brigadier (not served here): completions, sorted ignoring case.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final StringRange range;
    private final List<Suggestion> suggestions;

    public Suggestions(StringRange range, List<Suggestion> suggestions) {
        this.range = range;
        // Sorts here and keeps duplicates, whereas Brigadier's constructor keeps the given order
        // and only Suggestions.create sorts and drops duplicates.
        this.suggestions = suggestions.stream()
                .sorted(Comparator.comparing(Suggestion::getText, String::compareToIgnoreCase)).toList();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(StringRange.between(0, 0), List.of()));
    }

    public StringRange getRange() { return range; }
    public List<Suggestion> getList() { return suggestions; }
    public boolean isEmpty() { return suggestions.isEmpty(); }
}
