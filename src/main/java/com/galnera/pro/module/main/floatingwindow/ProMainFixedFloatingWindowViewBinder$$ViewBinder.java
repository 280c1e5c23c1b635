/*
 * Binds the three views that ProMainFixedFloatingWindowViewBinder marks with @Bind, looking each
 * one up by resource id in the source and casting it to the field's type; unbind clears the same
 * fields so the target keeps no views.
 */
package com.galnera.pro.module.main.floatingwindow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProMainFixedFloatingWindowViewBinder$$ViewBinder<T extends ProMainFixedFloatingWindowViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mADIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad, "field 'mADIv'"), R.id.iv_ad, "field 'mADIv'");
        target.mADCloseFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_ad_close, "field 'mADCloseFl'"), R.id.fl_ad_close, "field 'mADCloseFl'");
        target.mFixedFloatingWindowFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_fixed_floating_window, "field 'mFixedFloatingWindowFl'"), R.id.fl_fixed_floating_window, "field 'mFixedFloatingWindowFl'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields set in bind; a field added there needs a matching null
        // here.
        target.mADIv = null;
        target.mADCloseFl = null;
        target.mFixedFloatingWindowFl = null;
    }
}
