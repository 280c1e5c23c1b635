/*
 * Response page of corpus authors, with the total count and the number of pages.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 专栏作者列表（分页）
 */
public class CorpusAuthorEntity extends BaseModel {
    public List<CorpusAuthorInfo> datalist;
    public int total;
    public int total_page;
}
