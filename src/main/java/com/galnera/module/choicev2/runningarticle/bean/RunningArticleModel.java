package com.galnera.module.choicev2.runningarticle.bean;

import java.util.List;

/**
 * One page of the running article list.
 */
public class RunningArticleModel {
    public List<RunningArticle> datalist;
}
