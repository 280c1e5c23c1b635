/*
 * Base row holder for the favorites list: a click anywhere on the row opens the bound item's
 * object by its id and type.
 */
package com.galnera.module.favorite;

import android.view.View;

import com.galnera.component.navigator.ActivityRouter;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.utils.viewclicks.ViewClick;

/**
 * 我的收藏页面 - 基础类 处理点击事件
 */

class BaseFavoriteViewHolder extends AbstractViewHolder<Favorite> {

    BaseFavoriteViewHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView).subscribe(aVoid -> clickItem());
    }

    private void clickItem() {
        // Clicks that arrive before any item is bound are ignored.
        if (mItem == null) {
            return;
        }

        ActivityRouter.launchActivity(mContext, mItem.object_id, mItem.object_type);
    }

}
