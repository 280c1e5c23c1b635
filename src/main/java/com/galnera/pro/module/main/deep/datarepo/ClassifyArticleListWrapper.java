/*
 * Response body of DeepRepository.getArticleList: the category list next to one page of FeedItem
 * articles.
 */
package com.galnera.pro.module.main.deep.datarepo;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.model.Classify;

import java.util.List;

public class ClassifyArticleListWrapper extends BaseModel {
    public List<Classify> category;
    public ProResponseWrapper<FeedItem> articles;
}
