/*
 * Handles title-bar clicks for PlateActivity. A left click calls the activity's static
 * handleTitleBarLeftClick with the stored activity, and a right click passes this listener to
 * TitleBarUtils.bindMenuListener.
 */
package com.galnera.pro.module.youshu;

import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBarUtils;

public final class PlateTitleBarListener implements OnTitleBarClickListener {
    public final PlateActivity activity;

    public PlateTitleBarListener(PlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        PlateActivity.handleTitleBarLeftClick(activity);
    }

    @Override
    public void onRightClick() {
        TitleBarUtils.bindMenuListener(this);
    }
}
