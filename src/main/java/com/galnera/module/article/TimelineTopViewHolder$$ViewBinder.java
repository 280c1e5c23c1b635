/*
 * Connects TimelineTopViewHolder to its layout. bind looks up seven required views by id and
 * stores each in the matching field of the holder; mLine keeps the plain View type, while the
 * others are cast to their field's type. unbind sets all seven fields back to null.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineTopViewHolder$$ViewBinder<T extends TimelineTopViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time when an id is missing, so each of these ids must
        // exist in the row's layout.
        target.mRootView = finder.castView((View) finder.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'"), R.id.ll_root_view, "field 'mRootView'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
        target.mIvPoint = finder.castView((View) finder.findRequiredView(source, R.id.iv_point, "field 'mIvPoint'"), R.id.iv_point, "field 'mIvPoint'");
        target.mLlTagAll = finder.castView((View) finder.findRequiredView(source, R.id.ll_tag_all, "field 'mLlTagAll'"), R.id.ll_tag_all, "field 'mLlTagAll'");
        target.mLlUpdataIng = finder.castView((View) finder.findRequiredView(source, R.id.ll_updata_ing, "field 'mLlUpdataIng'"), R.id.ll_updata_ing, "field 'mLlUpdataIng'");
        target.mStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mStatus'"), R.id.tv_status, "field 'mStatus'");
    }

    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mTitle = null;
        target.mLine = null;
        target.mIvPoint = null;
        target.mLlTagAll = null;
        target.mLlUpdataIng = null;
        target.mStatus = null;
    }
}
