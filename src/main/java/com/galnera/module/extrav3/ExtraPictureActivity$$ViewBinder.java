/*
 * Wires the activity's view fields and click handling to a layout: bind looks up each required
 * view by id in the given source, casts it where the field has a narrower type, and stores it on
 * the target. For the back, save, link and like views it also installs a debounced listener that
 * forwards to the target's onClick. unbind clears the same nine fields so the activity stops
 * holding the views.
 */
package com.galnera.module.extrav3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ExtraPictureActivity$$ViewBinder<T extends ExtraPictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that failure, so every id here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.id_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.id_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_save, "field 'mSaveIv' and method 'onClick'");
        target.mSaveIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_link, "field 'mLinkIv' and method 'onClick'");
        target.mLinkIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_like, "field 'mLikeIv' and method 'onClick'");
        // Unlike the other clickable views, this one is cast because the field is an ImageView
        // whose icon is swapped later.
        target.mLikeIv = finder.castView(view, R.id.iv_like, "field 'mLikeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        target.mMaskView = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCountTv'");
        target.mLikeCountTv = finder.castView(view, R.id.tv_like_count, "field 'mLikeCountTv'");
        target.mLikeCountWrapperView = finder.findRequiredView(source, R.id.fl_like_count_wrapper, "field 'mLikeCountWrapperView'");
    }

    @Override
    public void unbind(T target) {
        // Because unbind nulls these fields, the activity's network callbacks check them before
        // touching views.
        target.mRecyclerView = null;
        target.mBackIv = null;
        target.mSaveIv = null;
        target.mLinkIv = null;
        target.mLikeIv = null;
        target.mDescTv = null;
        target.mMaskView = null;
        target.mLikeCountTv = null;
        target.mLikeCountWrapperView = null;
    }
}
