/*
 * Binds BrowserBottom's four view fields to child views by id, and clears them on unbind. bind has
 * to run after the layout is inflated, because a required view that cannot be found makes the
 * finder fail. The quoted field names identify which binding broke.
 */
package com.galnera.widget;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Auto adapter for {@link com.galnera.widget.BrowserBottom}
 */
public class BrowserBottom$$ViewBinder<T extends BrowserBottom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBackRel = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_back, "field 'mBackRel'"), R.id.layout_back, "field 'mBackRel'");
    target.mH5BackIv = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.img_browser_back, "field 'mH5BackIv'"), R.id.img_browser_back, "field 'mH5BackIv'");
    target.mH5NextIv = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.img_browser_next, "field 'mH5NextIv'"), R.id.img_browser_next, "field 'mH5NextIv'");
    target.mShareRel = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_share, "field 'mShareRel'"), R.id.layout_share, "field 'mShareRel'");
  }

  /**
   * Nulling the fields drops the target's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mBackRel = null;
    target.mH5BackIv = null;
    target.mH5NextIv = null;
    target.mShareRel = null;
  }
}
