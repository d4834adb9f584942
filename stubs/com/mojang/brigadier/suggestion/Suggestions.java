// Stand-in for Brigadier: only the members this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The completions offered for the word being typed. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }
}
