/*
 * Fills the five view fields of ProAudioPlayerFragment from a root view through ButterKnife's
 * Finder, and clears them again. bind looks up each id with findRequiredView, which fails when the
 * id is absent. The two typed fields also pass through castView. unbind nulls the same five
 * fields, so the fragment no longer holds the views.
 */
package com.galnera.pro.module.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class ProAudioPlayerFragment$$ViewBinder<T extends com.galnera.pro.module.audio.ProAudioPlayerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mHandleView = (View) finder.findRequiredView(source, R.id.view_handle, "field 'mHandleView'");
        target.mHandleBgView = (View) finder.findRequiredView(source, R.id.view_handle_bg, "field 'mHandleBgView'");
        target.mBottomAllFl = (View) finder.findRequiredView(source, R.id.fl_bottom_all, "field 'mBottomAllFl'");
        // castView checks the found view against MultiStateLayout; the id and field name only
        // describe the failure if the type does not match.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"),
                R.id.multi_state_layout,
                "field 'mMultiStateLayout'");
        target.mCommentRv = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_comment, "field 'mCommentRv'"),
                R.id.rv_comment,
                "field 'mCommentRv'");
    }

    @Override
    public void unbind(T target) {
        // Keep in step with bind: every field that bind sets must be cleared here.
        target.mHandleView = null;
        target.mHandleBgView = null;
        target.mBottomAllFl = null;
        target.mMultiStateLayout = null;
        target.mCommentRv = null;
    }
}
