/*
 * Wires the twelve view fields of a ChannelHolderVideo to their views in a bound layout and clears
 * them again. Each field is found by resource id through the supplied finder. The view is then
 * cast to the field's declared type. unbind releases every reference that bind set, so the two
 * methods must stay in step when a field is added or removed.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChannelHolderVideo$$ViewBinder<T extends ChannelHolderVideo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is missing from the layout, so every one
        // of these ids must exist in the holder's layout; the string names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.item_all, "field 'item_all'");
        target.item_all = finder.castView(view, R.id.item_all, "field 'item_all'");
        view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
        target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
        view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
        target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
        view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
        target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
        view = finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'");
        target.item_ad = finder.castView(view, R.id.item_ad, "field 'item_ad'");
        view = finder.findRequiredView(source, R.id.item_end, "field 'item_end'");
        target.item_end = finder.castView(view, R.id.item_end, "field 'item_end'");
        view = finder.findRequiredView(source, R.id.item_video, "field 'item_video'");
        target.item_video = finder.castView(view, R.id.item_video, "field 'item_video'");
        view = finder.findRequiredView(source, R.id.item_video_time, "field 'item_video_time'");
        target.item_video_time = finder.castView(view, R.id.item_video_time, "field 'item_video_time'");
        // mCollectionLL is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.ll_collection, "field 'mCollectionLL'");
        target.mCollectionLL = view;
        view = finder.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv'");
        target.mCollectionTv = finder.castView(view, R.id.tv_collection, "field 'mCollectionTv'");
        view = finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionIv = finder.castView(view, R.id.iv_collection, "field 'mCollectionIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the views after unbinding; every
        // field assigned in bind appears here.
        target.item_all = null;
        target.item_image = null;
        target.item_title = null;
        target.item_name = null;
        target.item_time = null;
        target.item_ad = null;
        target.item_end = null;
        target.item_video = null;
        target.item_video_time = null;
        target.mCollectionLL = null;
        target.mCollectionTv = null;
        target.mCollectionIv = null;
    }
}
