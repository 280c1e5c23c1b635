package com.galnera.module.news;

/**
 * A page that reports how many rows its list holds; an empty page is refreshed when its tab is selected.
 */
public interface ItemCount {
    int getItemCount();
}
