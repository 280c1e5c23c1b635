/*
 * Plain public-field model; nothing here sets defaults, so each field stays null until assigned.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.ArticleInfo;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

/**
 * 一条读者说：评论者、评论内容和所评的文章
 */
public class ReaderSpeakItemEntity extends BaseModel {
    public User user_info;
    public String content;
    public ArticleInfo article_info;
}
