/*
 * Connects a ChannelHolderNoImg to its layout: bind looks up item_all, item_title and item_ad by
 * id and casts each to its field type, and unbind clears those three fields.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChannelHolderNoImg$$ViewBinder<T extends ChannelHolderNoImg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing one of these ids fails during binding
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.item_all, "field 'item_all'");
        target.item_all = finder.castView(view, R.id.item_all, "field 'item_all'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
        view = finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'");
        target.item_ad = finder.castView(view, R.id.item_ad, "field 'item_ad'");
    }

    @Override
    public void unbind(T target) {
        target.item_all = null;
        target.item_title = null;
        target.item_ad = null;
    }
}
