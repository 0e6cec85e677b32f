// Stand-in for Mojang's Brigadier (com.mojang.brigadier.suggestion.SuggestionsBuilder), not the real thing.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    /**
     * Holds bare strings with no input text or range, unlike Brigadier's builder, which holds
     * Suggestion objects.
     */
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public SuggestionsBuilder suggest(int value) {
        return suggest(Integer.toString(value));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(suggestions));
    }
}
