/*
 * Connects a ChannelHolder2 to its layout: bind looks up twelve views by resource id in source and
 * stores them in the holder's package-private fields, and unbind clears the same twelve fields.
 * The description string passed with each lookup names the target field, so a failing lookup or
 * cast can report which field it was for.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChannelHolder2$$ViewBinder<T extends ChannelHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id is looked up as required, so a layout that lacks one of these ids fails here
        // rather than leaving a null field for the holder to hit later.
        view = finder.findRequiredView(source, R.id.item_all, "field 'item_all'");
        // castView converts the found view to the field's declared type, here RelativeLayout; a
        // view of another type under this id makes the call fail.
        target.item_all = finder.castView(view, R.id.item_all, "field 'item_all'");
        view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
        target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
        view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
        target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
        view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
        target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
        // mCollectionLL, mCornerView and mFooterView are declared as plain View, so they are
        // stored without a cast and may be any view type in the layout.
        view = finder.findRequiredView(source, R.id.ll_collection, "field 'mCollectionLL'");
        target.mCollectionLL = view;
        view = finder.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv'");
        target.mCollectionTv = finder.castView(view, R.id.tv_collection, "field 'mCollectionTv'");
        view = finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionIv = finder.castView(view, R.id.iv_collection, "field 'mCollectionIv'");
        view = finder.findRequiredView(source, R.id.item_end, "field 'item_end'");
        target.item_end = finder.castView(view, R.id.item_end, "field 'item_end'");
        view = finder.findRequiredView(source, R.id.view_corner, "field 'mCornerView'");
        target.mCornerView = view;
        view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
        target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
        view = finder.findRequiredView(source, R.id.footer, "field 'mFooterView'");
        target.mFooterView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so the holder keeps no views once it is unbound.
        target.item_all = null;
        target.item_image = null;
        target.item_title = null;
        target.item_name = null;
        target.item_time = null;
        target.mCollectionLL = null;
        target.mCollectionTv = null;
        target.mCollectionIv = null;
        target.item_end = null;
        target.mCornerView = null;
        target.mLabelTv = null;
        target.mFooterView = null;
    }
}
