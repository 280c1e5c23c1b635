/*
 * One history keyword, shown as a tag in the history section.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * 搜索历史关键字的tag
 */
public class SearchHistoryTagEntity extends BaseModel {

    public String tag;
}
