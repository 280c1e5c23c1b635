/*
 * Binds the views of ApprovedSuccessPageFragment's layout to its fields and connects the share
 * button to the fragment's onClick. bind looks up each id in the source, casts the view to the
 * field's declared type, and assigns it. unbind clears the same fields so the fragment stops
 * referring to old views. Every lookup is required, so a missing id makes ButterKnife fail, and
 * its message includes the quoted field or method name.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ApprovedSuccessPageFragment$$ViewBinder<T extends ApprovedSuccessPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mRelParent = finder.castView(finder.findRequiredView(source, R.id.rel_parnt, "field 'mRelParent'"), R.id.rel_parnt, "field 'mRelParent'");
        // mViewLine is declared as a plain View, so it is assigned without a cast.
        target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mUserTitle = finder.castView(finder.findRequiredView(source, R.id.tv_user_title, "field 'mUserTitle'"), R.id.tv_user_title, "field 'mUserTitle'");
        target.mIvRetailSpending = finder.castView(finder.findRequiredView(source, R.id.iv_retail_spending, "field 'mIvRetailSpending'"), R.id.iv_retail_spending, "field 'mIvRetailSpending'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a double tap does not open the share preview twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields set in bind are cleared here; the click listener stays on the
        // share view.
        target.mTitleBar = null;
        target.mRelParent = null;
        target.mViewLine = null;
        target.mTvName = null;
        target.mUserTitle = null;
        target.mIvRetailSpending = null;
    }
}
