/*
 * Binds the fragment's view fields to views looked up by resource id in the inflated layout, and
 * routes clicks on the back and share icons to the fragment's onClick. The unbind method releases
 * those view references. Each lookup passes a text naming the field so a missing view can be
 * reported by field name.
 */
package com.galnera.module.moment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class MomentHottestDetailFragment$$ViewBinder<T extends MomentHottestDetailFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming this field when the layout has no such id,
        // and castView converts the view to the field's declared type.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mTitleAll = finder.castView((View) finder.findRequiredView(source, R.id.rel_title_bg, "field 'mTitleAll'"), R.id.rel_title_bg, "field 'mTitleAll'");
        target.mRelHead = finder.castView((View) finder.findRequiredView(source, R.id.rel_head, "field 'mRelHead'"), R.id.rel_head, "field 'mRelHead'");
        // Reused for the two views that need both a field and a click listener, so each is looked
        // up only once.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_moment_hottest_detail_back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.iv_moment_hottest_detail_back, "field 'mBack'");
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_share, "field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view, R.id.img_share, "field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is declared as a plain View, so no cast is needed.
        target.mOverlayView = (View) finder.findRequiredView(source, R.id.view_overlay, "field 'mOverlayView'");
        target.mImageMask = finder.castView((View) finder.findRequiredView(source, R.id.iv_mask, "field 'mImageMask'"), R.id.iv_mask, "field 'mImageMask'");
        target.mTvBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_title, "field 'mTvBarTitle'"), R.id.tv_bar_title, "field 'mTvBarTitle'");
    }

    /**
     * Clears all nine fields set in bind so the fragment keeps no view references once unbound;
     * the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mTitleAll = null;
        target.mRelHead = null;
        target.mBack = null;
        target.mShare = null;
        target.mOverlayView = null;
        target.mImageMask = null;
        target.mTvBarTitle = null;
    }
}
