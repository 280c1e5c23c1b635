/*
 * Article row for search results that sets its padding after the base class binds the data: 24dp
 * on the left and right, and 0 at the top. When the boolean argument is true, the bottom is 36dp.
 * Otherwise, the first item in the owning adapter gets 36dp at the bottom and every other item
 * gets 20dp.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.module.choicev2.company.news.ArticleViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

public class ProSearchInternalArticleViewHolder extends ArticleViewHolder {

    public ProSearchInternalArticleViewHolder(View view) {
        super(view);
    }



    @Override
    public void setData(News data) {
        super.setData(data);

        int paddingLeftAndRight = ConvertUtils.dp2px(24.0F);
        int paddingBottom = ConvertUtils.dp2px(36.0F);


        if (getArguments().getBoolean("com.galnera.arg_boolean")) {
            // 不需要 padding top
            itemView.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, paddingBottom);
        } else {
            // These guards return before any padding is set, so the row keeps whatever padding it
            // had before.
            if (getOwnerAdapter() == null) {
                // 数据出现异常 直接返回
                return;
            }

            if (ObjectUtils.isEmpty(getOwnerAdapter().getData())) {
                // 数据出现异常 直接返回
                return;
            }

            if (data == null) {
                return;
            }

            // indexOf compares with equals. An item that is not found gives -1, which is not 0, so
            // it gets the 20dp bottom padding.
            int index = getOwnerAdapter().getData().indexOf(data);
            int paddingItemBottom = ConvertUtils.dp2px(20.0F);

            // 第一条使用较大的 paddingBottom
            itemView.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, index != 0 ? paddingItemBottom : paddingBottom);
        }
    }


}
