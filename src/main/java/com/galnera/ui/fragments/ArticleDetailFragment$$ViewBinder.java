/*
 * Binds `ArticleDetailFragment`'s view fields by layout ID with ButterKnife, and routes the clicks
 * of several of those views to the fragment's single `onClick(View)`. `bind` looks up every
 * required ID in `source`, casts it to the field's type and assigns it. Where a click is wanted,
 * it attaches a `DebouncingOnClickListener` that forwards the tapped view to `target.onClick`, so
 * `onClick` must tell callers apart by view ID. `unbind` nulls the fields that `bind` set so the
 * fragment stops holding the views. It must run only after `bind`.
 */
package com.galnera.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * Typed on `T` so a subclass of `ArticleDetailFragment` can be bound with the same binder.
 */
public class ArticleDetailFragment$$ViewBinder<T extends com.galnera.ui.fragments.ArticleDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // `findRequiredView` fails when the ID is absent from `source`, and the quoted text names the
    // field in that failure message; `castView` fails in the same way when the view's type does
    // not fit the field.
    target.mRootView = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRootView'"), R.id.ll_root, "field 'mRootView'");
    target.mVideoView = finder.castView((View) finder.findRequiredView(source, R.id.video_view_layout, "field 'mVideoView'"), R.id.video_view_layout, "field 'mVideoView'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mScrollbar = finder.castView((View) finder.findRequiredView(source, R.id.scrollbar, "field 'mScrollbar'"), R.id.scrollbar, "field 'mScrollbar'");
    target.mBottomBarLl = finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBarLl'"), R.id.bottom_bar, "field 'mBottomBarLl'");
    // One local is reused for every view that needs a listener, since the listener must be
    // attached after the field is assigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_comment, "field 'mCommentTv' and method 'onClick'");
    target.mCommentTv = finder.castView(view, R.id.text_comment, "field 'mCommentTv'");
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap yields a
    // single `onClick` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFooterMessageAllRl = finder.castView((View) finder.findRequiredView(source, R.id.footer_message_all, "field 'mFooterMessageAllRl'"), R.id.footer_message_all, "field 'mFooterMessageAllRl'");
    target.mCommentNumTv = finder.castView((View) finder.findRequiredView(source, R.id.text_commment_num, "field 'mCommentNumTv'"), R.id.text_commment_num, "field 'mCommentNumTv'");
    // Same pattern as the comment view: assign the field, then forward its clicks to `onClick`.
    view = (View) finder.findRequiredView(source, R.id.agree_all, "field 'mAgreeAllRl' and method 'onClick'");
    target.mAgreeAllRl = finder.castView(view, R.id.agree_all, "field 'mAgreeAllRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreeNumRl = finder.castView((View) finder.findRequiredView(source, R.id.layout_agree_num, "field 'mAgreeNumRl'"), R.id.layout_agree_num, "field 'mAgreeNumRl'");
    // The collect, to-comment, share-cycle and more views below each repeat this field-plus-click
    // pairing.
    view = (View) finder.findRequiredView(source, R.id.footer_shoucang, "field 'mFooterCollectIv' and method 'onClick'");
    target.mFooterCollectIv = finder.castView(view, R.id.footer_shoucang, "field 'mFooterCollectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_articletocomment, "field 'mArticleToCommentIv' and method 'onClick'");
    target.mArticleToCommentIv = finder.castView(view, R.id.iv_articletocomment, "field 'mArticleToCommentIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFooterPraiseIv = finder.castView((View) finder.findRequiredView(source, R.id.footer_dianzan, "field 'mFooterPraiseIv'"), R.id.footer_dianzan, "field 'mFooterPraiseIv'");
    target.mAgreeNumTv = finder.castView((View) finder.findRequiredView(source, R.id.text_agree_num, "field 'mAgreeNumTv'"), R.id.text_agree_num, "field 'mAgreeNumTv'");
    // All click handlers share `target.onClick`, so the view passed in as `p0` is the only way to
    // know which control fired.
    view = (View) finder.findRequiredView(source, R.id.iv_share_wechat_cycle, "field 'mShareWechatCycleIv' and method 'onClick'");
    target.mShareWechatCycleIv = finder.castView(view, R.id.iv_share_wechat_cycle, "field 'mShareWechatCycleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mBottomMoreIv' and method 'onClick'");
    target.mBottomMoreIv = finder.castView(view, R.id.iv_more, "field 'mBottomMoreIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStickyUserLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_sticky_user_container, "field 'mStickyUserLl'"), R.id.ll_sticky_user_container, "field 'mStickyUserLl'");
    target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mTipBarTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_free_article_tip_bar, "field 'mTipBarTv'"), R.id.tv_free_article_tip_bar, "field 'mTipBarTv'");
    // These three are assigned as plain `View` without `castView`, so no type check happens beyond
    // the cast.
    target.mBackIv = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
    target.mFontSizeIv = (View) finder.findRequiredView(source, R.id.iv_font_size, "field 'mFontSizeIv'");
    target.mShareIv = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
    target.mTitleAboveTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_above, "field 'mTitleAboveTv'"), R.id.tv_title_above, "field 'mTitleAboveTv'");
    // `img_share` gets a click handler but no field, so the fragment can react to it without
    // keeping a reference.
    view = (View) finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view references that `bind` assigned.
   */
  @Override
  public void unbind(T target) {
    // Listeners attached in `bind` stay on the views; only the fragment's references are dropped
    // here.
    target.mRootView = null;
    target.mVideoView = null;
    target.mRecyclerView = null;
    target.mScrollbar = null;
    target.mBottomBarLl = null;
    target.mCommentTv = null;
    target.mFooterMessageAllRl = null;
    target.mCommentNumTv = null;
    target.mAgreeAllRl = null;
    target.mAgreeNumRl = null;
    target.mFooterCollectIv = null;
    target.mArticleToCommentIv = null;
    target.mFooterPraiseIv = null;
    target.mAgreeNumTv = null;
    target.mShareWechatCycleIv = null;
    target.mBottomMoreIv = null;
    target.mStickyUserLl = null;
    target.mMultiStateLayout = null;
    target.mTipBarTv = null;
    target.mBackIv = null;
    target.mFontSizeIv = null;
    target.mShareIv = null;
    // `img_share` has no field, so nothing is cleared for it.
    target.mTitleAboveTv = null;
  }
}
