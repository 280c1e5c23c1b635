package com.galnera.db.dislike;

import java.util.LinkedHashSet;

/** Aids of articles the user marked as disliked, held until the news list takes them. */
public class DislikeArticleStagingHeap {
    private static final DislikeArticleStagingHeap INSTANCE = new DislikeArticleStagingHeap();
    private final LinkedHashSet<String> aids = new LinkedHashSet<>();

    public static DislikeArticleStagingHeap get() {
        return INSTANCE;
    }

    /** Hands out the staged aids in the order they came and empties the heap. */
    public synchronized LinkedHashSet<String> consume() {
        LinkedHashSet<String> out = new LinkedHashSet<>(aids);
        aids.clear();
        return out;
    }
}
