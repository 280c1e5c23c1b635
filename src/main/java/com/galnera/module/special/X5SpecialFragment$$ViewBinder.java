/*
 * Binds the fragment's view fields to the views found by id in the given source, and clears them
 * again in unbind. Each lookup is required, so a missing id makes the finder fail instead of
 * leaving a field null.
 */
package com.galnera.module.special;

import butterknife.ButterKnife;

import com.galnera.R;

public class X5SpecialFragment$$ViewBinder<T extends X5SpecialFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView also receives the id and field name so that a type mismatch can name the field
        // involved; the bottom menu lookup below skips the cast because its field is a plain View.
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mBackIv = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'"), R.id.iv_back, "field 'mBackIv'");
        target.mLikeIv = finder.castView(finder.findRequiredView(source, R.id.iv_like, "field 'mLikeIv'"), R.id.iv_like, "field 'mLikeIv'");
        target.mCollectIv = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'mCollectIv'"), R.id.iv_collect, "field 'mCollectIv'");
        target.mShareIv = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'"), R.id.iv_share, "field 'mShareIv'");
        target.mLikeCountTv = finder.castView(finder.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCountTv'"), R.id.tv_like_count, "field 'mLikeCountTv'");
        target.mBottomMenuRl = finder.findRequiredView(source, R.id.rl_bottom_menu, "field 'mBottomMenuRl'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, any use of these fields sees null until bind runs again.
        target.mWebView = null;
        target.mBackIv = null;
        target.mLikeIv = null;
        target.mCollectIv = null;
        target.mShareIv = null;
        target.mLikeCountTv = null;
        target.mBottomMenuRl = null;
    }
}
