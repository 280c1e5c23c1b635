/*
 * Each static helper returns 0 for its edge, whatever PaddingProvider is passed, so all four
 * paddings come out as zero.
 */
package com.galnera.pro.module.columnarticle;

public final class ArticlePaddingUtils {

    public static int startPadding(PaddingProvider provider) {
        return 0;
    }

    public static int topPadding(PaddingProvider provider) {
        return 0;
    }

    public static int endPadding(PaddingProvider provider) {
        return 0;
    }

    public static int bottomPadding(PaddingProvider provider) {
        return 0;
    }
}
