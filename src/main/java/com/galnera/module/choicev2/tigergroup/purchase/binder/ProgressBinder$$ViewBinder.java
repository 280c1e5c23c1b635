/*
 * Binds each view field of a ProgressBinder to its view in the purchase progress layout and
 * releases them again. bind() looks up every id through the ButterKnife finder on the given
 * source; castView converts the view to the field's declared type, such as LinearLayout or
 * TextView. unbind() sets each of the same fields back to null.
 */
package com.galnera.module.choicev2.tigergroup.purchase.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type bound T lets the finder write ProgressBinder's package-private fields directly. The
 * same class works for any subclass of ProgressBinder.
 */
public class ProgressBinder$$ViewBinder<T extends ProgressBinder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields typed as a View subclass go through castView, which casts the found View and uses the
    // id and description to report a type mismatch. Plain View fields, as on the next line, skip
    // the cast.
    target.mViewParent = finder.castView(finder.<View>findRequiredView(source, R.id.ll_progress_top_parent, "field 'mViewParent'"), R.id.ll_progress_top_parent, "field 'mViewParent'");
    target.mViewProgress = finder.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    target.mViewLeftPoint = finder.findRequiredView(source, R.id.view_left_point, "field 'mViewLeftPoint'");
    target.mViewRightPoint = finder.findRequiredView(source, R.id.view_right_point, "field 'mViewRightPoint'");
    target.mLeftPointAll = finder.castView(finder.<View>findRequiredView(source, R.id.ll_left_point_all, "field 'mLeftPointAll'"), R.id.ll_left_point_all, "field 'mLeftPointAll'");
    target.mRightPointAll = finder.castView(finder.<View>findRequiredView(source, R.id.ll_right_point_all, "field 'mRightPointAll'"), R.id.ll_right_point_all, "field 'mRightPointAll'");
    target.mViewCenterPoint = finder.findRequiredView(source, R.id.view_center_point, "field 'mViewCenterPoint'");
    target.mCenterPointAll = finder.castView(finder.<View>findRequiredView(source, R.id.ll_center_point_all, "field 'mCenterPointAll'"), R.id.ll_center_point_all, "field 'mCenterPointAll'");
    target.mTvLeftPointTop = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left_point_top_text, "field 'mTvLeftPointTop'"), R.id.tv_left_point_top_text, "field 'mTvLeftPointTop'");
    target.mTvLeftPointBottom = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left_point_bottom_text, "field 'mTvLeftPointBottom'"), R.id.tv_left_point_bottom_text, "field 'mTvLeftPointBottom'");
    target.mTvRightPointTop = finder.castView(finder.<View>findRequiredView(source, R.id.tv_right_point_top_text, "field 'mTvRightPointTop'"), R.id.tv_right_point_top_text, "field 'mTvRightPointTop'");
    target.mTvRightPointBottom = finder.castView(finder.<View>findRequiredView(source, R.id.tv_right_point_bottom_text, "field 'mTvRightPointBottom'"), R.id.tv_right_point_bottom_text, "field 'mTvRightPointBottom'");
    target.mTvCenterPointTop = finder.castView(finder.<View>findRequiredView(source, R.id.tv_center_point_top_text, "field 'mTvCenterPointTop'"), R.id.tv_center_point_top_text, "field 'mTvCenterPointTop'");
    target.mTvCenterPointBottom = finder.castView(finder.<View>findRequiredView(source, R.id.tv_center_point_bottom_text, "field 'mTvCenterPointBottom'"), R.id.tv_center_point_bottom_text, "field 'mTvCenterPointBottom'");
  }

  @Override
  public void unbind(T target) {
    target.mViewParent = null;
    target.mViewProgress = null;
    target.mViewLeftPoint = null;
    target.mViewRightPoint = null;
    target.mLeftPointAll = null;
    target.mRightPointAll = null;
    target.mViewCenterPoint = null;
    target.mCenterPointAll = null;
    target.mTvLeftPointTop = null;
    target.mTvLeftPointBottom = null;
    target.mTvRightPointTop = null;
    target.mTvRightPointBottom = null;
    target.mTvCenterPointTop = null;
    target.mTvCenterPointBottom = null;
  }
}
