package com.galnera.pro.module.main.search;

import android.view.View;

import com.blankj.utilcode.util.o0_2;
import com.blankj.utilcode.util.v_2;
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

        int left = v_2.n(24);
        int top = 0;
        int right = left;
        int bottom = v_2.n(36);
        // Hosts that set the boolean argument give every row 24 at the sides and 36 at the bottom.
        // Otherwise the first row gets 36 and the rest get 20.
        if(getArguments2().getBoolean("com.galnera.arg_boolean")){
            itemView.setPadding(left, top, right, bottom);
        } else if(getAdapter3() != null && !o0_2.m(getAdapter3().a0()) && news != null) {
            // The lookup uses News equality. An item that is not found gives -1 and gets 20.
            int position = getAdapter3().a0().indexOf(news);
            bottom = v_2.n(20);
            if (position == 0) {
                bottom = v_2.n(36);
            }
            itemView.setPadding(left, top, right, bottom);
        }
    }
}
