/*
 * Merges editorial banner items with ad entries (BCData) into a single list of at most four
 * banners. getTransformADToBannerItem wraps each ad in a BannerItem and sorts them by position.
 * getBannerItemListWithAD then inserts each ad at its 1-based position among the banners, drops
 * null entries and keeps only the first four.
 */
package com.galnera.component.net.model;

import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewsBannerWrapper extends BaseModel {

    private List<BannerItem> bannerItemList;
    private List<BCData> bcDataList;

    public NewsBannerWrapper(List<BannerItem> bannerItemList, List<BCData> bcDataList) {
        this.bannerItemList = bannerItemList;
        this.bcDataList = bcDataList;
    }

    public List<BCData> getBcDataList() {
        return bcDataList;
    }

    public List<BannerItem> getBannerItemListWithAD() {
        final List<BannerItem> bannerTempWithADList = getTransformADToBannerItem();
        // When both sources are empty, the original bannerItemList is returned as it is, which may
        // be null.
        if (ObjectUtils.isEmpty(bannerItemList) && ObjectUtils.isEmpty(bannerTempWithADList)) {
            return bannerItemList;
        }
        if (ObjectUtils.isEmpty(bannerItemList) && !ObjectUtils.isEmpty(bannerTempWithADList)) {
            // subList returns a view backed by the list it was taken from, not a copy.
            return bannerTempWithADList.size() > 4 ? bannerTempWithADList.subList(0, 4) : bannerTempWithADList;
        }
        if (!ObjectUtils.isEmpty(bannerItemList) && ObjectUtils.isEmpty(bannerTempWithADList)) {
            return bannerItemList.size() > 4 ? bannerItemList.subList(0, 4) : bannerItemList;
        }
        if (!ObjectUtils.isEmpty(bannerItemList) && !ObjectUtils.isEmpty(bannerTempWithADList)) {
            //要改变bannerList，所以新建list，防止也被改变
            List<BannerItem> bannerLists = new ArrayList<>();
            bannerLists.addAll(bannerItemList);
            for (BannerItem item : bannerTempWithADList) {
                // Ads are inserted in ascending position order, so each earlier insert already
                // shifts the list. For banners [A,B,C] and ads at positions 1 and 3, the list goes
                // to [X,A,B,C], then [X,A,Y,B,C], and is trimmed to [X,A,Y,B]. A position past the
                // end appends the ad.
                int index = item.bcData.position - 1;  //首位算第1
                if (index <= bannerLists.size() - 1) {
                    bannerLists.add(index, item);//比较小，插在中间
                } else {
                    bannerLists.add(item);//比较大，直接在最后
                }
            }
            List<BannerItem> removeItem = new ArrayList<>();
            removeItem.add(null);
            // 去掉空元素
            bannerLists.removeAll(removeItem);
            return bannerLists.size() > 4 ? bannerLists.subList(0, 4) : bannerLists;
        }
        return new ArrayList<>();
    }

    /**
     * 转化BCData为BannerItem对象，并且根据position顺序从小到大排序
     *
     * @return
     */
    private List<BannerItem> getTransformADToBannerItem() {
        // Returns null, not an empty list, when there are no ads.
        if (!ObjectUtils.isEmpty(bcDataList)) {
            List<BannerItem> itomItemBCList = new ArrayList<>();
            for (BCData data : bcDataList) {
                BannerItem item = new BannerItem();
                item.bcData = data;
                itomItemBCList.add(item);
            }
            //拿到position值来比较顺序，把这个集合从小到大排序。如果比对方大返回1.如果相等返回0.如果比对方小返回-1
            Collections.sort(itomItemBCList, new Comparator<BannerItem>() {
                @Override
                public int compare(BannerItem b1, BannerItem b2) {
                    int position1 = b1.bcData.position;
                    int position2 = b2.bcData.position;
                    if (position1 > position2) {
                        return 1;
                    } else if (position1 == position2) {
                        return 0;
                    } else if (position1 < position2) {
                        return -1;
                    }
                    return 0;
                }
            });
            return itomItemBCList;
        }
        return null;
    }
}
