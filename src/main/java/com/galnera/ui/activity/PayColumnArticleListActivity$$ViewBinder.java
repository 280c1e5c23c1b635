/*
 * Connects PayColumnArticleListActivity's fields to its layout. bind looks up the column list
 * container and the title bar by id and casts them into the target. unbind clears both fields so
 * the activity no longer holds those views.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class PayColumnArticleListActivity$$ViewBinder<T extends PayColumnArticleListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.columnListFl = finder.castView(finder.findRequiredView(source, R.id.column_list_fl, "field 'columnListFl'"), R.id.column_list_fl, "field 'columnListFl'");
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.columnListFl = null;
        target.mTitleBar = null;
    }
}
