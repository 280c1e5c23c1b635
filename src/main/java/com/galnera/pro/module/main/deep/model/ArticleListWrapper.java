/*
 * Response model holding a list of feed items in datalist, on top of BaseModel.
 */
package com.galnera.pro.module.main.deep.model;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;

import java.util.List;

public class ArticleListWrapper extends BaseModel {
    public List<FeedItem> datalist;
}
