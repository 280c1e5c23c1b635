/*
 * Binds the user-center fragment's view fields from its layout and clears them again. bind looks
 * up each view by resource id, casts it to the field's type and assigns it to the target fragment.
 * unbind nulls the same fields so the fragment stops holding the views. The fragment reads these
 * fields from onViewCreated on, so bind has to run before that code uses them.
 */
package com.galnera.component.userpage.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;

/**
 * Uses ButterKnife's ViewBinder contract: bind fills the package-private fields of
 * UserCenterFragment, and unbind nulls every field that bind sets.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is not in the layout.
   * castView does the same if the view cannot be cast to the field's type. A layout change that
   * drops or retypes one of these views therefore breaks binding here rather than later in the
   * fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMultiStateLayout = finder.castView(finder.<View>findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    // This is the only field left as a plain View with no cast, so any view type with this id will
    // bind.
    target.mBlurShadeView = finder.findRequiredView(source, R.id.view_blur_shade, "field 'mBlurShadeView'");
    target.mCoordinatorLayout = finder.castView(finder.<View>findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'"), R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mAppBarLayout = finder.castView(finder.<View>findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'");
    target.mToolbarLayout = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mAvatarBackgroundIv = finder.castView(finder.<View>findRequiredView(source, R.id.iv_avatar_background, "field 'mAvatarBackgroundIv'"), R.id.iv_avatar_background, "field 'mAvatarBackgroundIv'");
    target.mTitleBgRl = finder.castView(finder.<View>findRequiredView(source, R.id.rel_title_bg, "field 'mTitleBgRl'"), R.id.rel_title_bg, "field 'mTitleBgRl'");
    target.mTitleTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mFlBackground = finder.castView(finder.<View>findRequiredView(source, R.id.fl_background, "field 'mFlBackground'"), R.id.fl_background, "field 'mFlBackground'");
    target.mMoreIv = finder.castView(finder.<View>findRequiredView(source, R.id.iv_more, "field 'mMoreIv'"), R.id.iv_more, "field 'mMoreIv'");
    target.mBackIv = finder.castView(finder.<View>findRequiredView(source, R.id.back, "field 'mBackIv'"), R.id.back, "field 'mBackIv'");
    target.mIvSubscribe = finder.castView(finder.<View>findRequiredView(source, R.id.iv_subscribe, "field 'mIvSubscribe'"), R.id.iv_subscribe, "field 'mIvSubscribe'");
    target.mFollowTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_follow, "field 'mFollowTv'"), R.id.tv_follow, "field 'mFollowTv'");
    target.mFollowLl = finder.castView(finder.<View>findRequiredView(source, R.id.ll_follow, "field 'mFollowLl'"), R.id.ll_follow, "field 'mFollowLl'");
  }

  /**
   * Must null all fifteen fields that bind assigns. A field added to bind but not cleared here
   * keeps its view alive after unbind.
   */
  @Override public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mViewPager = null;
    target.mBlurShadeView = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mAvatarBackgroundIv = null;
    target.mTitleBgRl = null;
    target.mTitleTv = null;
    target.mFlBackground = null;
    target.mMoreIv = null;
    target.mBackIv = null;
    target.mIvSubscribe = null;
    target.mFollowTv = null;
    target.mFollowLl = null;
  }
}
