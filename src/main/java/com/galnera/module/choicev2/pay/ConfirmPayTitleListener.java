/*
 * Title-bar click handler for the confirm-pay screen. The left button closes the fragment's host
 * activity through ConfirmPayFragment.finishHostActivity, and the right button passes this
 * listener to TitleBarUtils.bindMenuListener.
 */
package com.galnera.module.choicev2.pay;

import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBarUtils;

/**
 * <title-栏相关的监听器>
 *
 */

public final class ConfirmPayTitleListener implements OnTitleBarClickListener {

    public final ConfirmPayFragment fragment;

    public ConfirmPayTitleListener(ConfirmPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftClick() {
        ConfirmPayFragment.finishHostActivity(fragment);
    }

    @Override
    public void onRightClick() {
        TitleBarUtils.bindMenuListener(this);
    }
}
