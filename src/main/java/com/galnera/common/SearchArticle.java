package com.galnera.common;

import com.galnera.component.net.model.FeedItem;

/** An article in search and recommendation lists; sub_type 5 marks a research item, which lists show in its own row type. */
public class SearchArticle extends FeedItem {
    public int sub_type;
    public String route_url;

    public String getRoute_url() {
        return route_url;
    }

    @Override
    public int getItemType() {
        return sub_type;
    }
}
