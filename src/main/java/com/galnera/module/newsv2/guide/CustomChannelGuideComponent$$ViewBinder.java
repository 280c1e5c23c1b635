/*
 * Binds the two views of a CustomChannelGuideComponent by resource id from the given source,
 * throwing through the Finder if either is absent or of the wrong type, and clears both fields
 * again on unbind.
 */
package com.galnera.module.newsv2.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CustomChannelGuideComponent$$ViewBinder<T extends CustomChannelGuideComponent> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.miKnowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_i_know, "field 'miKnowIv'"), R.id.iv_i_know, "field 'miKnowIv'");
        target.mMenuFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_menu, "field 'mMenuFl'"), R.id.fl_menu, "field 'mMenuFl'");
    }

    @Override
    public void unbind(T target) {
        // After this, both fields stay null until bind is called again.
        target.miKnowIv = null;
        target.mMenuFl = null;
    }
}
