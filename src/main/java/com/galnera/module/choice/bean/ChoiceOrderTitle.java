/*
 * Header model for an order section that records whether to show the empty layout and whether to
 * hide the more button. The one-argument constructor leaves hideMoreBtn false, and neither flag
 * can change after construction.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;

public class ChoiceOrderTitle extends BaseModel {
    private boolean isShowEmptyLayout;
    private boolean hideMoreBtn;

    public ChoiceOrderTitle(boolean isShowEmptyLayout) {
        this.isShowEmptyLayout = isShowEmptyLayout;
    }

    public ChoiceOrderTitle(boolean isShowEmptyLayout, boolean hideMoreBtn) {
        this.isShowEmptyLayout = isShowEmptyLayout;
        this.hideMoreBtn = hideMoreBtn;
    }

    public boolean isShowEmptyLayout() {
        return isShowEmptyLayout;
    }

    public boolean isHideMoreBtn() {
        return hideMoreBtn;
    }
}
