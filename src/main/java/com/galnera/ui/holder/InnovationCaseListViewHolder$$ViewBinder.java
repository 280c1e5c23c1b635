/*
 * Connects the fourteen view fields of a list row holder to the views of its row layout, and
 * releases them again. bind looks up each field's view by resource id through the supplied Finder
 * and source, then casts it to the field's declared type. The quoted field description goes into
 * the error ButterKnife raises when a required view is missing. unbind sets the same fields back
 * to null, so the fields can only be used between the two calls.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class InnovationCaseListViewHolder$$ViewBinder<T extends InnovationCaseListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a layout passed as source that lacks any of these ids makes
        // binding fail at once instead of leaving a field null.
        target.item_all = finder.castView((View) finder.findRequiredView(
                source, R.id.item_all, "field 'item_all'"), R.id.item_all, "field 'item_all'");
        // Field names and ids differ in several pairs: here imgage takes the home_item_img view.
        // Renaming a field means changing its description string too, or errors will name the old
        // field.
        target.imgage = finder.castView((View) finder.findRequiredView(
                source, R.id.home_item_img, "field 'imgage'"), R.id.home_item_img, "field 'imgage'");
        target.label_vip_zhuanxiang = finder.castView((View) finder.findRequiredView(
                source, R.id.label_vip_zhuanxiang, "field 'label_vip_zhuanxiang'"), R.id.label_vip_zhuanxiang, "field 'label_vip_zhuanxiang'");
        target.item_sign = finder.castView((View) finder.findRequiredView(
                source, R.id.item_sign, "field 'item_sign'"), R.id.item_sign, "field 'item_sign'");
        target.title = finder.castView((View) finder.findRequiredView(
                source, R.id.item_title, "field 'title'"), R.id.item_title, "field 'title'");
        target.name = finder.castView((View) finder.findRequiredView(
                source, R.id.home_item_name, "field 'name'"), R.id.home_item_name, "field 'name'");
        target.home_item_zan_num = finder.castView((View) finder.findRequiredView(
                source, R.id.home_item_zan_num, "field 'home_item_zan_num'"), R.id.home_item_zan_num, "field 'home_item_zan_num'");
        target.pingLunNum = finder.castView((View) finder.findRequiredView(
                source, R.id.home_item_pinglun_num, "field 'pingLunNum'"), R.id.home_item_pinglun_num, "field 'pingLunNum'");
        target.avatar = finder.castView((View) finder.findRequiredView(
                source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.vip_image = finder.castView((View) finder.findRequiredView(
                source, R.id.vip_image, "field 'vip_image'"), R.id.vip_image, "field 'vip_image'");
        target.tvFree = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_free, "field 'tvFree'"), R.id.tv_free, "field 'tvFree'");
        target.psBtn = finder.castView((View) finder.findRequiredView(
                source, R.id.ps_btn, "field 'psBtn'"), R.id.ps_btn, "field 'psBtn'");
        // The progress field takes the progressBar view, and the cast fails here if the view is
        // not of the field's type.
        target.progress = finder.castView((View) finder.findRequiredView(
                source, R.id.progressBar, "field 'progress'"), R.id.progressBar, "field 'progress'");
        target.mAlreadyUnlockTv = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_already_unlock, "field 'mAlreadyUnlockTv'"), R.id.tv_already_unlock, "field 'mAlreadyUnlockTv'");
    }

    @Override
    public void unbind(final T target) {
        // Drops the holder's references to the row's views, so the holder must not touch these
        // fields after unbind.
        target.item_all = null;
        target.imgage = null;
        target.label_vip_zhuanxiang = null;
        target.item_sign = null;
        target.title = null;
        target.name = null;
        target.home_item_zan_num = null;
        target.pingLunNum = null;
        target.avatar = null;
        target.vip_image = null;
        target.tvFree = null;
        target.psBtn = null;
        target.progress = null;
        target.mAlreadyUnlockTv = null;
    }
}
