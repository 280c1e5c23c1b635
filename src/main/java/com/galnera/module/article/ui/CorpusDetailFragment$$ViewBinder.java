/*
 * Connects CorpusDetailFragment to its layout. bind finds each required view in the source by
 * resource id, casts it into the matching fragment field, and hooks the share icon, the follow
 * area and the back footer to the fragment's onClick. unbind clears the same fields. bind must run
 * after the layout exists, because every lookup is required and ButterKnife's finder throws,
 * naming the field, when a view is missing.
 */
package com.galnera.module.article.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * Typed on T so one binder serves CorpusDetailFragment and any subclass. The fields it writes have
 * no access modifier, so a class in the same package can assign them.
 */
public class CorpusDetailFragment$$ViewBinder<T extends CorpusDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view and then casts it to the field's type. The quoted text
   * only feeds the error message ButterKnife raises when the id is absent or the type does not
   * match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.recyclerViewAuthor, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerViewAuthor, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.iv_bg, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.agree_all, "field 'mAgreeAll'");
    target.mAgreeAll = finder.castView(view, R.id.agree_all, "field 'mAgreeAll'");
    view = finder.findRequiredView(source, R.id.footer_message_all, "field 'mFooterMessageAll'");
    target.mFooterMessageAll = finder.castView(view, R.id.footer_message_all, "field 'mFooterMessageAll'");
    view = finder.findRequiredView(source, R.id.rel_corpus_detail_agree_all, "field 'mCorpusDetailAgreeAll'");
    target.mCorpusDetailAgreeAll = finder.castView(view, R.id.rel_corpus_detail_agree_all, "field 'mCorpusDetailAgreeAll'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
    target.mTextComment = finder.castView(view, R.id.text_comment, "field 'mTextComment'");
    view = finder.findRequiredView(source, R.id.iv_mask, "field 'mMask'");
    target.mMask = finder.castView(view, R.id.iv_mask, "field 'mMask'");
    // The share icon is both stored and given a click handler, so its lookup text names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.img_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.img_share, "field 'mIvShare'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
      // thread, so a quick double tap reaches onClick once.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mFollowRootView' and method 'onClick'");
    target.mFollowRootView = finder.castView(view, R.id.follow_root_view, "field 'mFollowRootView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_subscribe, "field 'mTvsubscribe'");
    target.mTvsubscribe = finder.castView(view, R.id.text_subscribe, "field 'mTvsubscribe'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'mIvAgree'");
    target.mIvAgree = finder.castView(view, R.id.iv_agree, "field 'mIvAgree'");
    view = finder.findRequiredView(source, R.id.rel_agree_number_all, "field 'mRelAgreeAll'");
    target.mRelAgreeAll = finder.castView(view, R.id.rel_agree_number_all, "field 'mRelAgreeAll'");
    view = finder.findRequiredView(source, R.id.tv_agree_number, "field 'mTvAgreeNumber'");
    target.mTvAgreeNumber = finder.castView(view, R.id.tv_agree_number, "field 'mTvAgreeNumber'");
    view = finder.findRequiredView(source, R.id.fl_agree_number_bg, "field 'mFlAgreeNumberBg'");
    target.mFlAgreeNumberBg = finder.castView(view, R.id.fl_agree_number_bg, "field 'mFlAgreeNumberBg'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTagTv'");
    target.mTagTv = finder.castView(view, R.id.tv_tag, "field 'mTagTv'");
    // The back footer gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.footer_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment holds no view references afterwards; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mRecyclerView = null;
    target.mBg = null;
    target.mAgreeAll = null;
    target.mFooterMessageAll = null;
    target.mCorpusDetailAgreeAll = null;
    target.mTextComment = null;
    target.mMask = null;
    target.mIvShare = null;
    target.mFollowRootView = null;
    target.mTvsubscribe = null;
    target.mIvAgree = null;
    target.mRelAgreeAll = null;
    target.mTvAgreeNumber = null;
    target.mFlAgreeNumberBg = null;
    target.mTagTv = null;
  }
}
