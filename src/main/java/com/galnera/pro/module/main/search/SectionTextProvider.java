package com.galnera.pro.module.main.search;

/**
 * Gives the ids reported for the item at an adapter position.
 */
public interface SectionTextProvider {
    /**
     * 主 id
     */
    String getItemId(int itemPos);

    /**
     * 副 id
     */
    String getSecondaryId(int itemPos);
}
