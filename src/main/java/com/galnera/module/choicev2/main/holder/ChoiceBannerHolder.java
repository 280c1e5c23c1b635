/*
 * Shows a row of banners in an RvBanner. The adapter is created on the first bind. On later binds,
 * new banner data is swapped in only when it differs from what the adapter already holds.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import com.galnera.R;
import com.galnera.common.ObjectsEqualUtils;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.adapter.ChoiceBannerAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceBanner;
import com.galnera.widget.rvbanner.RvBanner;

public class ChoiceBannerHolder extends AbstractViewHolder<ChoiceBanner> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_banner;

    RvBanner mBannerRv;

    private ChoiceBannerAdapter mAdapter;

    public ChoiceBannerHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(ChoiceBanner item) {
        super.bind(item);


        // The adapter is created lazily because the banner list is only known at bind time. The
        // same adapter is then kept for every later bind of this holder.
        if (mAdapter == null) {
            mAdapter = new ChoiceBannerAdapter(mBannerRv.getContext(), item.bannerList);
            mBannerRv.setAdapter(mAdapter);
        } else {
            // True whenever the new list differs from the adapter's data. An equal list is left
            // alone, so the banner is not reset.
            boolean isLoadMore = !ObjectsEqualUtils.equalsNewsBanner(mAdapter.getData(), item.bannerList);
            if (isLoadMore) {
                mAdapter.setNewData(item.bannerList);
            }
        }


    }

}
