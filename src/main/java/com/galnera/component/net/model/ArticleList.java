package com.galnera.component.net.model;

/**
 * One article of a favourite special's article_list (MyFavoriteDataList); nothing reads its fields.
 */
public class ArticleList extends BaseModel {
}
