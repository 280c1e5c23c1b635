/*
 * Lays out a FeedItem article row in the user-center list by reusing the shared article holder,
 * with no top padding and a bottom gap that depends on whether the item is audio.
 */
package com.galnera.pro.module.usercenter;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264;

public class ProUserCenterArticleChildViewHolder extends CommonArticleViewHolderSince264<FeedItem> {
    
    public ProUserCenterArticleChildViewHolder(View itemView) {
        super(itemView, true);
    }
    
    @Override
    public int getPaddingTop() {
        return 0;
    }
    
    @Override
    public int getPaddingBottom() {
        // The value is converted from dp on every call, so the gap is 20dp for audio items and
        // 23dp for others, scaled to the screen density.
        return ConvertUtils.dp2px(data.isAudio() ? 20.0F : 23.0F);
    }
}
