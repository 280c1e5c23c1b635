/*
 * Grid adapter that caps how many cells are visible and pushes its grid-wide settings into each
 * holder on every bind. The setters only store values, and only setMaxImageCount redraws, so the
 * other settings take effect on the next bind.
 */
package com.galnera.module.article.widget;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.moment.info.BaseMultiImageModel;

import imageload.OnImageLoadListener;

/**
 * Adapter of MultiImageGridView: shows at most maxImageCount cells and hands each cell the grid's
 * settings before binding it.
 */
public class MultiImageAdapter extends BaseQuickAdapter<BaseMultiImageModel, MultiImageViewHolder> {

    /**
     * The default is no cap, so every item shows until a cap is set.
     */
    private int maxImageCount = Integer.MAX_VALUE;
    private boolean banTouch;
    private int parentWidth;
    private int origin;
    private OnImageLoadListener listener;

    /**
     * Every cell uses this one layout.
     */
    public MultiImageAdapter(Context context) {
        super(R.layout.item_multi_image_grid);
    }

    @Override
    public int getItemCount() {
        // With 9 items and a cap of 3, only 3 cells are created. Items past the cap stay in the
        // data but are never bound.
        return Math.min(super.getItemCount(), maxImageCount);
    }

    @Override
    protected void convert(MultiImageViewHolder holder, BaseMultiImageModel item) {
        // The settings go in before bind so the holder binds with the current values rather than
        // the ones a recycled holder kept from an earlier pass.
        holder.setAdapter(this);
        holder.setBanTouch(banTouch);
        holder.setParentWidth(parentWidth);
        holder.setListener(listener);
        holder.setOrigin(origin);
        holder.bind(item);
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
        // A full refresh is needed because the cap changes the item count.
        notifyDataSetChanged();
    }

    public void setBanTouch(boolean banTouch) {
        this.banTouch = banTouch;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void setListener(OnImageLoadListener listener) {
        this.listener = listener;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
