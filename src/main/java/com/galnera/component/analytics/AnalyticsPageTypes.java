/*
 * Maps article types and article content to the page type codes and page names used in analytics.
 * getTypeCode turns a numeric article type into a page code. getPageName picks a page name from
 * the content's report_type and the id of its first vip column.
 */
package com.galnera.component.analytics;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.VipColumn;

/**
 * 文章类型与统计页面类型码、页面名称的对应关系
 */
public class AnalyticsPageTypes {

    /**
     * For example, type 4 gives 20. Any type other than 3, 4 or 5, including 0 and negative
     * values, falls through to 17.
     */
    public static int getTypeCode(int articleType) {
        switch (articleType) {
            case 3://case
                return 18;
            case 4://官方笔记
                return 20;
            case 5://直播
                return 19;
            default:
                return 17;
        }
    }

    public static String getPageName(ArticleContent content){
        if (content == null) {
            return null;
        }
        // A report_type of 0 ends the lookup here, so vip columns are never looked at for such
        // content.
        if (content.report_type == 0) {
            return "app_article_content";
        }
        ArticleContent.RelationInfo relation_info = content.relation_info;
        // Only the first vip column counts. A null relation_info or an empty column list falls
        // through to the default name.
        if (relation_info != null && !ObjectUtils.isEmpty(relation_info.vip_column)) {
            VipColumn vipColumn = content.relation_info.vip_column.get(0);
            if (!TextUtils.isEmpty(vipColumn.id)) {
                // The id is compared as text, so an id of "3" matches but "03" or " 3" gets the
                // default name.
                if (String.valueOf(3).equals(vipColumn.id)) {
                    return "v48_case_detail";
                }
                if (String.valueOf(4).equals(vipColumn.id)) {
                    return "guanfangbiji_page";
                }
                if (String.valueOf(5).equals(vipColumn.id)) {
                    return "v48_litong_live_detail";
                }
            }
        }
        return "app_article_content";
    }
}
