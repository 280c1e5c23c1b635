/*
 * Fills the five time and description fields of the introduction fragment from the bound source,
 * and sets them back to null in unbind. The fragment's bindIntroductionViews reads these fields,
 * so bind must have run before that method does.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * T is bounded to the fragment type so that the assignments below can reach its package-visible
 * fields.
 */
public class LiveIntroductionFragment$$ViewBinder<T extends com.galnera.module.live.liveroom.LiveIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup passes the field name as its description, so a missing or wrongly typed view
    // can be reported by field name.
    view = finder.castView((View) finder.findRequiredView(source, R.id.live_time_layout, "field 'mLiveTimeLayout'"), R.id.live_time_layout, "field 'mLiveTimeLayout'");
    target.mLiveTimeLayout = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_desc, "field 'mLiveDesTv'"), R.id.tv_live_desc, "field 'mLiveDesTv'");
    target.mLiveDesTv = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_start_time, "field 'mLiveStartTimeTv'"), R.id.tv_live_start_time, "field 'mLiveStartTimeTv'");
    target.mLiveStartTimeTv = (TextView) view;
    // The tilde view sits between the start and end times and is recoloured with them.
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_tilde, "field 'mTildeTv'"), R.id.tv_tilde, "field 'mTildeTv'");
    target.mTildeTv = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_end_time, "field 'mLiveEndTimeTv'"), R.id.tv_live_end_time, "field 'mLiveEndTimeTv'");
    target.mLiveEndTimeTv = (TextView) view;
  }

  /**
   * unbind clears every field that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mLiveTimeLayout = null;
    target.mLiveDesTv = null;
    target.mLiveStartTimeTv = null;
    target.mTildeTv = null;
    target.mLiveEndTimeTv = null;
  }
}
