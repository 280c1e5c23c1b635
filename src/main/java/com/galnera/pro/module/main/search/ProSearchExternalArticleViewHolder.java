/*
 * Search-result holder for external articles. It keeps the parent's rendering and only sets
 * padding: 24dp left and right, and 0 at the top.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.module.choicev2.company.news.ExternalArticleViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

/**
 * PRO 搜索深度文章
 */

public class ProSearchExternalArticleViewHolder extends ExternalArticleViewHolder {

    public ProSearchExternalArticleViewHolder(View view) {
        super(view);
    }

    @Override
    public void setData(News news) {
        super.setData(news);

        int left = ConvertUtils.dp2px(24);
        int top = 0;
        int right = left;
        int bottom = ConvertUtils.dp2px(36);
        // When arg_boolean is true, the bottom padding is always 36dp.
        if(getArguments().getBoolean("com.galnera.arg_boolean")){
            itemView.setPadding(left, top, right, bottom);
        } else if(getOwnerAdapter() != null && !ObjectUtils.isEmpty(getOwnerAdapter().getData()) && news != null) {
            int position = getOwnerAdapter().getData().indexOf(news);
            bottom = ConvertUtils.dp2px(20);
            if (position == 0) {
                bottom = ConvertUtils.dp2px(36);
            }
            itemView.setPadding(left, top, right, bottom);
        }
    }
}
