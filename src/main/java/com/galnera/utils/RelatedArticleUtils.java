/*
 * Reports whether any related article in the list has exactly the given url; a null or empty list
 * or url gives false, and so does any exception during the scan, such as a null element.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.RelatedArticles;

import java.util.List;

/**
 * 文章内关联链接工具类
 */
public class RelatedArticleUtils {

    /**
     * 验证集合里是否包含指定地址文章
     */
    public static boolean containsArticleUrl(List<RelatedArticles> list, String url) {
        try {
            if (ObjectUtils.isEmpty(list) || ObjectUtils.isEmpty(url)) {
                return false;
            }
            for (RelatedArticles articles : list) {
                if (url.equals(articles.url)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


}
