/*
 * Looks up the announcement row's time, title and divider views by id and stores them in the
 * holder's fields, then clears those fields again on unbind.
 */
package com.galnera.module.choicev2.company;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class AnnouncementViewHolder$$ViewBinder<T extends AnnouncementViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, so the item layout must contain all three
        // views.
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mDividerView = (View) finder.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    }

    @Override
    public void unbind(T target) {
        target.mTimeTv = null;
        target.mTitleTv = null;
        target.mDividerView = null;
    }
}
