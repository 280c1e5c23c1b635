/*
 * One response page of corpus articles, plus the total number of pages.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 专栏文章列表（分页）
 */
public class CorpusDetailArticleEntity extends BaseModel {
    public List<CorpusArticleInfo> datalist;
    public int total_page;
}
