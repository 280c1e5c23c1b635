/*
 * Binds the thirteen views of a large-image feed row to the holder's fields and nulls them again
 * on unbind. Every lookup is required, so a layout missing any id fails at bind time. No click
 * listeners are set here; the holder attaches its own in its constructor.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class BigImageArticleOrAdViewHolder$$ViewBinder<T extends BigImageArticleOrAdViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent. castView then
        // casts the view to the field's declared type and reports the same description if the type
        // does not match.
        target.home_item_all = finder.castView(finder.findRequiredView(source, R.id.home_item_all, "field 'home_item_all'"), R.id.home_item_all, "field 'home_item_all'");
        target.summary_rl = finder.castView(finder.findRequiredView(source, R.id.summary_rl, "field 'summary_rl'"), R.id.summary_rl, "field 'summary_rl'");
        target.home_item_name = finder.castView(finder.findRequiredView(source, R.id.home_item_name, "field 'home_item_name'"), R.id.home_item_name, "field 'home_item_name'");
        target.home_item_summary = finder.castView(finder.findRequiredView(source, R.id.home_item_summary, "field 'home_item_summary'"), R.id.home_item_summary, "field 'home_item_summary'");
        // The image view is stored in the field named imgage, which the holder uses for both
        // sizing and loading.
        target.imgage = finder.castView(finder.findRequiredView(source, R.id.home_item_img, "field 'imgage'"), R.id.home_item_img, "field 'imgage'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.home_item_title, "field 'title'"), R.id.home_item_title, "field 'title'");
        target.item_home_footer = finder.castView(finder.findRequiredView(source, R.id.item_home_footer, "field 'item_home_footer'"), R.id.item_home_footer, "field 'item_home_footer'");
        target.author_name = finder.castView(finder.findRequiredView(source, R.id.home_author_name, "field 'author_name'"), R.id.home_author_name, "field 'author_name'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.home_item_time, "field 'time'"), R.id.home_item_time, "field 'time'");
        target.item_ad = finder.castView(finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'"), R.id.item_ad, "field 'item_ad'");
        target.home_item_collection = finder.castView(finder.findRequiredView(source, R.id.home_item_collection, "field 'home_item_collection'"), R.id.home_item_collection, "field 'home_item_collection'");
        target.home_item_project = finder.castView(finder.findRequiredView(source, R.id.home_item_project, "field 'home_item_project'"), R.id.home_item_project, "field 'home_item_project'");
        // mCornerView is declared as a plain View, so it needs no cast step.
        target.mCornerView = finder.findRequiredView(source, R.id.view_corner, "field 'mCornerView'");
    }

    /**
     * Clearing every field drops the holder's references to the row's child views. The listeners
     * the holder set on home_item_all and home_item_project are not removed.
     */
    @Override
    public void unbind(T target) {
        target.home_item_all = null;
        target.summary_rl = null;
        target.home_item_name = null;
        target.home_item_summary = null;
        target.imgage = null;
        target.title = null;
        target.item_home_footer = null;
        target.author_name = null;
        target.time = null;
        target.item_ad = null;
        target.home_item_collection = null;
        target.home_item_project = null;
        target.mCornerView = null;
    }
}
