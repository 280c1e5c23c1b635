/*
 * Binds the local feed row's extra views into MomentLocalFeedHolder by id, on top of the fields
 * the base binder fills. unbind clears them again. The failure icon is the only view here that
 * also gets a click listener, and that listener calls the holder's onClick.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentLocalFeedHolder$$ViewBinder<T extends MomentLocalFeedHolder> extends BaseMomentFeedHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so the fields inherited from BaseMomentFeedHolder are set
        // too.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_talent, "field 'ivTalent' and method 'onClick'");
        target.ivTalent = finder.castView(view, R.id.iv_talent, "field 'ivTalent'");
        // The debouncing listener drops rapid repeat taps, so one double tap does not open the
        // action sheet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view = finder.findRequiredView(source, R.id.item24_hot, "field 'mHotIv'");
        target.mHotIv = finder.castView(view, R.id.item24_hot, "field 'mHotIv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivTalent = null;
        target.recommend = null;
        target.mHotIv = null;
    }
}
