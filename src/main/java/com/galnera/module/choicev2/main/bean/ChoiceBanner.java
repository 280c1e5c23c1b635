package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.BannerItem;

import java.util.List;

/**
 * Banner row of the Choice tab: the banners to page through.
 */
public class ChoiceBanner extends BaseMultiItemModel {

    public List<BannerItem> bannerList;

    @Override
    public int getItemType() {
        return 1;
    }
}
