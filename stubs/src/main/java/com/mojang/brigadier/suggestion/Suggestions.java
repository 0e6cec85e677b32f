// Stand-in for Mojang's Brigadier (com.mojang.brigadier.suggestion.Suggestions), not the real thing.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
