/*
 * Returns null for every provider and position, ignoring both arguments.
 */
package com.galnera.pro.module.main.search;

public final class SearchTitleResolver {

    // 默认不提供副 id
    public static String resolveTitle(SectionTextProvider stickyDecoration, int pos) {
        return null;
    }
}
