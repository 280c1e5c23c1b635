/*
 * Binds TigerGroupNotApprovedPageFragment's title bar and phone text view to its fields by
 * resource id, and nulls both fields in unbind. bind must run before the fragment's initView
 * touches them.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class TigerGroupNotApprovedPageFragment$$ViewBinder<T extends TigerGroupNotApprovedPageFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or wrong view type fails here, with the quoted field name in the error.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar,
                "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone,
                "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvPhone = null;
    }
}
