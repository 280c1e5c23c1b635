/*
 * Carries one mode flag for the quick point display: true selects the simplified mode and false
 * the full overview mode.
 */
package com.galnera.component.event.subevent;

import com.galnera.component.net.model.BaseModel;

/**
 * Description 快报切换模式事件
 */
public class QuickPointSwitchEvent extends BaseModel {

    /**
     * true, 精简模式; false, 全览模式
     */
    private boolean isSimplifyMode;

    public QuickPointSwitchEvent(boolean isSimplifyMode) {
        this.isSimplifyMode = isSimplifyMode;
    }

    public boolean isSimplifyMode() {
        return isSimplifyMode;
    }

    /**
     * Changes the flag in place, so anyone holding this same event object sees the new mode.
     */
    public void setSimplifyMode(boolean simplifyMode) {
        this.isSimplifyMode = simplifyMode;
    }
}
