/*
 * Fills the view fields of ProAudioPlayerListViewBinder from a source view tree and clears them
 * again. bind looks up each id with findRequiredView, which fails naming the quoted field when the
 * layout lacks that id, then casts the view to the field's declared type; unbind nulls the same
 * five fields so the target no longer holds the views.
 */
package com.galnera.pro.module.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProAudioPlayerListViewBinder$$ViewBinder<T extends com.galnera.pro.module.audio.ProAudioPlayerListViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cv, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cv, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.btn_buy_vip, "field 'buyVip'");
    // buyVip is declared as a plain View, so the found view is stored without a cast.
    target.buyVip = view;
  }

  @Override public void unbind(T target) {
    target.mCloseIv = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.cardView = null;
    target.buyVip = null;
  }
}
