/*
 * Wraps the banner items for a slide-banner row. The list is stored and returned exactly as given,
 * so it may be null.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ChoiceSlideBanner extends BaseModel {

    private List<BannerItem> list;

    public ChoiceSlideBanner(List<BannerItem> list) {
        this.list = list;
    }

    public List<BannerItem> getList() {
        return list;
    }
}
