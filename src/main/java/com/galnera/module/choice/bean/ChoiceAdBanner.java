package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.BaseModel;

/**
 * One ad banner row; a tap opens the item's url.
 */
public class ChoiceAdBanner extends BaseModel {
    private BannerItem item;

    public ChoiceAdBanner(BannerItem item) {
        this.item = item;
    }

    public BannerItem getItem() {
        return item;
    }
}
