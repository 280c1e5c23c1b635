/*
 * The view count is kept as a String and never parsed into a number here.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;

/**
 * 专栏文章的统计数据
 */
public class CountInfo extends BaseModel {
    public String viewnum;
}
