/*
 * Wires a SpecialItemHolder to its article card layout. bind finds ten views by resource id and
 * casts each into the holder field of the same name. unbind sets those ten fields back to null.
 * The ids are the card ids that SpecialHolder's binder also uses, without its header and footer
 * views. Each lookup is required, so a missing id fails during bind with a message naming the
 * field.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SpecialItemHolder$$ViewBinder<T extends SpecialItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // item_all must be bound here because the SpecialItemHolder constructor attaches its click
        // listener to it right after binding.
        view = finder.findRequiredView(source, R.id.item_all, "field 'item_all'");
        target.item_all = finder.castView(view, R.id.item_all, "field 'item_all'");
        view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
        target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
        view = finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'");
        target.item_ad = finder.castView(view, R.id.item_ad, "field 'item_ad'");
        view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
        target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
        view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
        target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
        view = finder.findRequiredView(source, R.id.item_collection, "field 'item_collection'");
        target.item_collection = finder.castView(view, R.id.item_collection, "field 'item_collection'");
        view = finder.findRequiredView(source, R.id.item_video, "field 'item_video'");
        target.item_video = finder.castView(view, R.id.item_video, "field 'item_video'");
        view = finder.findRequiredView(source, R.id.vido_img, "field 'vido_img'");
        target.vido_img = finder.castView(view, R.id.vido_img, "field 'vido_img'");
        view = finder.findRequiredView(source, R.id.video_time, "field 'video_time'");
        target.video_time = finder.castView(view, R.id.video_time, "field 'video_time'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the ten fields that bind set.
        target.item_all = null;
        target.item_image = null;
        target.item_title = null;
        target.item_ad = null;
        target.item_time = null;
        target.item_name = null;
        target.item_collection = null;
        target.item_video = null;
        target.vido_img = null;
        target.video_time = null;
    }
}
