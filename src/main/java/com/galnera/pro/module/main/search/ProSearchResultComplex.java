/*
 * Holds one combined search response with a paged group for each content kind: investment
 * research, depth, news, live, columns, circle trends, hot Q&A, focus choices and companies. Every
 * field is a ProSearchResultWrapper, so each group carries its own paging counts and datalist and
 * can be bound as its own row.
 */
package com.galnera.pro.module.main.search;

import com.galnera.common.Trend;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;

public class ProSearchResultComplex extends BaseModel {

    public ProSearchResultWrapper<ProSearchInvestmentResearch> qa;
    public ProSearchResultWrapper<ProSearchDeep> depth;
    public ProSearchResultWrapper<News> news;
    public ProSearchResultWrapper<LiveInfo> live;
    public ProSearchResultWrapper<ChoiceColumn> column;
    public ProSearchResultWrapper<Trend> circleDynamic;
    public ProSearchResultWrapper<QaWrapper> hot;
    public ProSearchResultWrapper<ProChoice> focus;
    public ProSearchResultWrapper<Company> company;

}
