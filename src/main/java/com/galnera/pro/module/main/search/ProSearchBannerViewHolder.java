/*
 * Finds the RvBanner in the row and fills it from the wrapper's datalist. The adapter is kept in a
 * field. The first bind creates it and sets the item padding and indicator colors, and later binds
 * pass the new list into the same adapter.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.SearchBanner;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.rvbanner.RvBanner;

/**
 * The banner row (type 30) of the pre-search page: the server banners in a paging carousel.
 */
public class ProSearchBannerViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<SearchBanner>> {

    private final RvBanner bannerRv;
    private ProSearchBannerAdapter adapter;

    public ProSearchBannerViewHolder(View view) {
        super(view);
        bannerRv = view.findViewById(R.id.rv_banner);
    }

    @Override
    public void setData(ProSearchResultWrapper<SearchBanner> data) {
        super.setData(data);
        if (bannerRv == null || data == null) {
            return;
        }
        // Padding and indicator colors are set only on the first bind, because this RvBanner stays
        // with the holder for its whole life.
        if (adapter == null) {
            adapter = new ProSearchBannerAdapter(data.datalist);
            // This is 2 dp on every side, which is 4 px on a 2x screen.
            int itemPadding = SizeUtils.dp2px(2f);
            bannerRv.setItemPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            bannerRv.setIndicatorColors(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452),
                    ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
        } else {
            adapter.setNewData(data.datalist);
        }
        // The adapter is set on every bind, the first one included.
        bannerRv.setAdapter(adapter);
    }
}
