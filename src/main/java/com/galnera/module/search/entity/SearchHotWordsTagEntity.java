/*
 * One hot word, shown as a tag and filled by HotWordsEntity.addHotWords.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * 搜索热词的bean类
 */
public class SearchHotWordsTagEntity extends BaseModel {

    public String tag;
}
