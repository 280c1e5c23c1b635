/*
 * Binds the five view fields of a NewestChoiceActivity (title bar, refresh layout, state layout,
 * list and tip bar) by resource id and clears them on unbind. Each lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails at bind time, with the field description in the
 * message.
 */
package com.galnera.module.choicev2.newest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.TitleBar;

public class NewestChoiceActivity$$ViewBinder<T extends NewestChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mHXRefreshLayout = (HXRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'"), R.id.refresh_layout, "field 'mHXRefreshLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // The list view must be a RecyclerView, because the activity sets a layout manager, an
        // adapter and a divider on it.
        target.mNewestRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.newest_rv, "field 'mNewestRv'"), R.id.newest_rv, "field 'mNewestRv'");
        target.mTipBarTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip_bar, "field 'mTipBarTv'"), R.id.tv_tip_bar, "field 'mTipBarTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mHXRefreshLayout = null;
        target.mMultiStateLayout = null;
        target.mNewestRv = null;
        // The activity's tip bar callbacks and its response handler test these fields for null,
        // which covers calls that arrive after this has run.
        target.mTipBarTv = null;
    }
}
