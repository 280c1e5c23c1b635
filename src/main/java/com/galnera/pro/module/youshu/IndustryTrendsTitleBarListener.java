/*
 * Handles title-bar clicks for IndustryTrendsActivity. A left click is passed to the activity's
 * static handleTitleBarLeftClick along with the stored activity, and a right click passes this
 * listener to TitleBarUtils.bindMenuListener.
 */
package com.galnera.pro.module.youshu;

import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBarUtils;

public final class IndustryTrendsTitleBarListener implements OnTitleBarClickListener {
    public final IndustryTrendsActivity activity;

    public IndustryTrendsTitleBarListener(IndustryTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        IndustryTrendsActivity.handleTitleBarLeftClick(activity);
    }

    @Override
    public void onRightClick() {
        TitleBarUtils.bindMenuListener(this);
    }
}
