package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * Title row above the recommended paid columns, with or without its "more" link.
 */
public class ChoiceRecommendTitle extends BaseModel {
    private boolean hideMoreBtn;

    public ChoiceRecommendTitle(boolean hideMoreBtn) {
        this.hideMoreBtn = hideMoreBtn;
    }

    public boolean isHideMoreBtn() {
        return hideMoreBtn;
    }
}
