/*
 * Binds the fragment's view fields from its layout: bind finds each required view by id, casts it
 * to the field's type and assigns it, and unbind clears the same fields again.
 */
package com.galnera.module.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnWebView;

public class NormalSpecialFragment$$ViewBinder<T extends NormalSpecialFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with a message naming the field when an id is absent, so every id
     * listed here must exist in the inflated layout. mBottomMenuRl skips castView because its
     * field is a plain View.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = (DnWebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'"), R.id.iv_back, "field 'mBackIv'");
        target.mLikeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_like, "field 'mLikeIv'"), R.id.iv_like, "field 'mLikeIv'");
        target.mCollectIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_collect, "field 'mCollectIv'"), R.id.iv_collect, "field 'mCollectIv'");
        target.mShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'"), R.id.iv_share, "field 'mShareIv'");
        target.mLikeCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCountTv'"), R.id.tv_like_count, "field 'mLikeCountTv'");
        target.mBottomMenuRl = (View) finder.findRequiredView(source, R.id.rl_bottom_menu, "field 'mBottomMenuRl'");
    }

    /**
     * Nulls every field that bind set, dropping the references to the views; the fragment's null
     * checks on mWebView, mLikeIv and mBottomMenuRl treat null as unbound.
     */
    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mBackIv = null;
        target.mLikeIv = null;
        target.mCollectIv = null;
        target.mShareIv = null;
        target.mLikeCountTv = null;
        target.mBottomMenuRl = null;
    }
}
