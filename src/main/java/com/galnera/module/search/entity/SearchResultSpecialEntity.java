/*
 * Holds the special section of the search results, view type 9086, with its cover, title, sponsor
 * label, link, position and id.
 */
package com.galnera.module.search.entity;

public class SearchResultSpecialEntity extends BaseSearchResultEntity {
    public String search_cover_pic;
    public String title;
    public String sponsor_label;
    public String url;
    public int position;
    public String special_id;

    @Override
    public int getItemType() {
        return 9086;
    }
}
