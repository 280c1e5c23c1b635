/*
 * Parsed reply of SearchDataRepo.reqSearch, with one field per result section. The free and member
 * article lists share SearchResultArticleEntity.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * 搜索后返回的数据
 */
public class SearchResultEntity extends BaseModel {

    /**
     * Plain string returned beside the sections and not read by the entities here.
     */
    public String url;

    /**
     * 专辑
     */
    public SearchResultSpecialEntity special;

    /**
     * 免费文章
     */
    public SearchResultArticleEntity article_list;

    /**
     * 会员文章
     */
    public SearchResultArticleEntity choice_article_list;

    /**
     * 作者列表
     */
    public SearchResultAuthorListEntity author_list;

    /**
     * 动态列表
     */
    public SearchResultMomentEntity moment_list;

    /**
     * 公司列表
     */
    public SearchResultCompanyEntity company_list;

}
