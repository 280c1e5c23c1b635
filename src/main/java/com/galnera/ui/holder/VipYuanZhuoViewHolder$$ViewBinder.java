/*
 * Connects the view fields of VipYuanZhuoViewHolder to the views in its item layout and clears
 * them again. bind looks up each id under source through the Finder, casts the view to the field's
 * type and stores it on the target. unbind sets the same fourteen fields back to null.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type bound lets this binder serve VipYuanZhuoViewHolder or any subclass. It writes the
 * package-private fields directly, so it has to stay in the same package as the holder.
 */
public class VipYuanZhuoViewHolder$$ViewBinder<T extends VipYuanZhuoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes ButterKnife
   * throw here instead of leaving a null field. The quoted text names the field in that error.
   * source is the root to search, such as the item view that the holder passes to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_item_all, "field 'home_item_all'");
    target.home_item_all = finder.castView(view, R.id.home_item_all, "field 'home_item_all'");
    view = finder.findRequiredView(source, R.id.summary_rl, "field 'summary_rl'");
    target.summary_rl = finder.castView(view, R.id.summary_rl, "field 'summary_rl'");
    view = finder.findRequiredView(source, R.id.home_item_name, "field 'home_item_name'");
    target.home_item_name = finder.castView(view, R.id.home_item_name, "field 'home_item_name'");
    view = finder.findRequiredView(source, R.id.home_item_summary, "field 'home_item_summary'");
    target.home_item_summary = finder.castView(view, R.id.home_item_summary, "field 'home_item_summary'");
    // Field names do not always match their ids: home_item_img fills imgage and home_item_title
    // fills title. The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.home_item_img, "field 'imgage'");
    target.imgage = finder.castView(view, R.id.home_item_img, "field 'imgage'");
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.home_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_home_footer, "field 'item_home_footer'");
    target.item_home_footer = finder.castView(view, R.id.item_home_footer, "field 'item_home_footer'");
    view = finder.findRequiredView(source, R.id.home_author_name, "field 'author_name'");
    target.author_name = finder.castView(view, R.id.home_author_name, "field 'author_name'");
    view = finder.findRequiredView(source, R.id.home_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.home_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_ad, "field 'item_ad'");
    target.item_ad = finder.castView(view, R.id.item_ad, "field 'item_ad'");
    view = finder.findRequiredView(source, R.id.home_item_collection, "field 'home_item_collection'");
    target.home_item_collection = finder.castView(view, R.id.home_item_collection, "field 'home_item_collection'");
    view = finder.findRequiredView(source, R.id.home_item_project, "field 'home_item_project'");
    target.home_item_project = finder.castView(view, R.id.home_item_project, "field 'home_item_project'");
    // tv_column_title and ll_more supply the column header text and the "more" row, whose click
    // the holder turns into opening the column screen.
    view = finder.findRequiredView(source, R.id.tv_column_title, "field 'mSpecialTitleTv'");
    target.mSpecialTitleTv = finder.castView(view, R.id.tv_column_title, "field 'mSpecialTitleTv'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLl'");
    target.mMoreLl = finder.castView(view, R.id.ll_more, "field 'mMoreLl'");
  }

  /**
   * Clears every field that bind sets, in the same order, so the holder keeps no view references
   * after unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.mSpecialTitleTv = null;
    target.mMoreLl = null;
  }
}
