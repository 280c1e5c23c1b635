/*
 * Binds the activity's title bar for the column audio list screen: bind looks up R.id.title_bar in
 * the given source and stores it in mTitleBar, and unbind clears that reference.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProColumnAudioListActivity$$ViewBinder<T extends com.galnera.pro.module.main.deep.audiocolumn.ProColumnAudioListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field description when the layout lacks R.id.title_bar,
        // rather than leaving mTitleBar null.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    }

    @Override public void unbind(T target) {
        target.mTitleBar = null;
    }
}
