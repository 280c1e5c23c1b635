/*
 * Wires a SpecialHolder to its row layout by looking up fifteen views by resource id and storing
 * each one in the holder field of the same name. The first five views are the bottom line, section
 * title, end image, top spacer and title image, which SpecialHolder shows only on the first or
 * last entry. The other ten make up the article card, the same ids that SpecialItemHolder's binder
 * uses. unbind sets all fifteen fields back to null, so the holder no longer refers to the views.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SpecialHolder$$ViewBinder<T extends SpecialHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message built from the description string if the id is
        // absent from the layout, so every id here must exist in the inflated row.
        view = finder.findRequiredView(source, R.id.line_bottom_withe, "field 'line_bottom_withe'");
        // line_bottom_withe and vintop are declared as plain View, so they are stored without a
        // cast. The other fields go through castView to their TextView, ImageView or
        // RelativeLayout types.
        target.line_bottom_withe = view;
        view = finder.findRequiredView(source, R.id.title_top, "field 'title_top'");
        target.title_top = finder.castView(view, R.id.title_top, "field 'title_top'");
        view = finder.findRequiredView(source, R.id.end_image, "field 'end_image'");
        target.end_image = finder.castView(view, R.id.end_image, "field 'end_image'");
        view = finder.findRequiredView(source, R.id.vintop, "field 'vintop'");
        target.vintop = view;
        view = finder.findRequiredView(source, R.id.img_sperial_title, "field 'img_sperial_title'");
        target.img_sperial_title = finder.castView(view, R.id.img_sperial_title, "field 'img_sperial_title'");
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
        // unbind clears exactly the fifteen fields that bind set.
        target.line_bottom_withe = null;
        target.title_top = null;
        target.end_image = null;
        target.vintop = null;
        target.img_sperial_title = null;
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
