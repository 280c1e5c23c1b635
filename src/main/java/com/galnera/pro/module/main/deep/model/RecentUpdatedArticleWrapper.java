/*
 * Response model for recently updated articles, with the feed items in datalist.
 */
package com.galnera.pro.module.main.deep.model;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;

import java.util.List;

public class RecentUpdatedArticleWrapper extends BaseModel {
    public List<FeedItem> datalist;
}
