package com.galnera.module.extrav3.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * The summary row at the top of the discussion list's first page.
 */
public class DiscussContent extends BaseMultiItemModel {

    public String content;
    public boolean isNormalStyle;

    public DiscussContent(String content, boolean isNormalStyle) {
        this.content = content;
        this.isNormalStyle = isNormalStyle;
    }

    @Override
    public int getItemType() {
        return 10007;
    }
}
