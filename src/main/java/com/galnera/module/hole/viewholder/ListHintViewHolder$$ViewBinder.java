/*
 * Generated ButterKnife binder for the rank-hint card. It extends the base list binder, so the
 * shared fields are bound first, and then adds the card's pager, indicator list, text views and
 * fire-icon container on top. Every lookup is required, so a layout that lacks one of these ids
 * fails at bind time rather than later.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.galnera.R;

public class ListHintViewHolder$$ViewBinder<T extends ListHintViewHolder> extends BaseListViewHolder$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mHeadFigureVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_head_figure, "field 'mHeadFigureVp'"), R.id.vp_head_figure, "field 'mHeadFigureVp'");
    target.mIndicatorRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_indicator, "field 'mIndicatorRv'"), R.id.rv_indicator, "field 'mIndicatorRv'");
    target.mRankTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'mRankTv'"), R.id.tv_rank, "field 'mRankTv'");
    target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
    // mCurrentHotTv is declared as a plain View, so the found view is stored without a cast check.
    target.mCurrentHotTv = (View) finder.findRequiredView(source, R.id.tv_current_hot, "field 'mCurrentHotTv'");
    target.mFireParentLl = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_fire_parent, "field 'mFireParentLl'"), R.id.ll_fire_parent, "field 'mFireParentLl'");
  }

  @Override
  public void unbind(T target) {
    // Base-class fields are released through super before this card's seven references are nulled,
    // in the same order as bind.
    super.unbind(target);
    target.mHeadFigureVp = null;
    target.mIndicatorRv = null;
    target.mRankTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mCurrentHotTv = null;
    target.mFireParentLl = null;
  }
}
