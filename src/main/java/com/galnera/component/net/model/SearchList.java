package com.galnera.component.net.model;

import java.util.List;

/**
 * One page of articles found by a search.
 */
public class SearchList extends BaseModel {

    public List<FeedItem> datalist;
}
