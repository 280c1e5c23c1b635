/*
 * Handles title bar clicks: the left button finishes the activity held in the field, and the right
 * button passes this listener to TitleBarUtils.bindMenuListener.
 */
package com.galnera.ui.activity;

import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBarUtils;

/**
 * 激活码页面标题栏监听
 */
public final class ActivationCodeTitleListener implements OnTitleBarClickListener {

    public final ActivationCodeActivity activity;

    public ActivationCodeTitleListener(ActivationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        TitleBarUtils.bindMenuListener(this);
    }
}
