/*
 * Title-bar click listener tied to one EditorChoiceActivity. A left click passes that activity to
 * its static handleTitleLeftClick, and a right click passes this listener to
 * TitleBarUtils.bindMenuListener.
 */
package com.galnera.pro.module.main.deep.v2810;

import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBarUtils;

public final class EditorChoiceTitleListener implements OnTitleBarClickListener {

    public final EditorChoiceActivity activity;

    public EditorChoiceTitleListener(EditorChoiceActivity contact) {
        this.activity = contact;
    }

    @Override
    public final void onLeftClick() {
        EditorChoiceActivity.handleTitleLeftClick(activity);
    }

    @Override
    public void onRightClick() {
        TitleBarUtils.bindMenuListener(this);
    }
}
