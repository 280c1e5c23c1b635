/*
 * A view holder that shows the first banner of its item's list. Both the image load and the tap go
 * through getBanner, so they always agree on which banner is meant.
 */
package com.galnera.pro.module.main.deep.holder;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.viewholder.BaseVBViewHolder;
import com.galnera.databinding.ProItemSinglePictureBinding;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;

import app.router.WebPageRouter;

/**
 * Single-picture banner row (banner_1 / banner_2 of the deep home): shows the picture and opens its route on a tap.
 */
public class ProDeepSinglePictureViewHolder extends BaseVBViewHolder<ProDeepMultiItem<ProDeepWrapper.DeepBanner>, ProItemSinglePictureBinding> {

    public ProDeepSinglePictureViewHolder(ProItemSinglePictureBinding binding) {
        super(binding);
        // The listener is set once and calls getBanner at tap time, so it follows whatever was
        // bound last.
        binding.getRoot().setOnClickListener(v -> {
            ProDeepWrapper.DeepBanner banner = getBanner();
            if (banner != null && !TextUtils.isEmpty(banner.app_route)) {
                WebPageRouter.openUrl(getContext(), banner.app_route);
            }
        });
    }

    private ProDeepWrapper.DeepBanner getBanner() {
        // Only the first entry is used. It returns null when nothing is bound or the list is null
        // or empty.
        return data == null || ObjectUtils.isEmpty(data.dataList) ? null : data.dataList.get(0);
    }

    @Override
    public void setData(ProDeepMultiItem<ProDeepWrapper.DeepBanner> item) {
        super.setData(item);
        ProDeepWrapper.DeepBanner banner = getBanner();
        // Without a banner, no image load is started.
        if (banner != null) {
            ImageLoader.display(getContext(), getViewBinding().imageView, banner.img_url);
        }
    }
}
