// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /** Offers each candidate whose text, or a part after an underscore, starts with what was typed. */
    static CompletableFuture<Suggestions> suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String candidate : candidates) {
            String lower = candidate.toLowerCase(Locale.ROOT);
            boolean matches = lower.startsWith(typed);
            for (int i = lower.indexOf('_'); !matches && i >= 0; i = lower.indexOf('_', i + 1)) {
                matches = lower.startsWith(typed, i + 1);
            }
            if (matches) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }
}
