/*
 * ButterKnife view binder that fills the package-private view fields of
 * ProChoiceMenuDialogViewBinder from a root view and clears them again. bind looks up each id on
 * source through the Finder and stores the result in the matching field. unbind nulls the same
 * nine fields. ProChoiceMenuDialogViewBinder.onViewCreated reaches bind through ButterKnife.bind,
 * and that call must come before any of these fields is read.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProChoiceMenuDialogViewBinder$$ViewBinder<T extends ProChoiceMenuDialogViewBinder>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the quoted field name goes into that
        // error; castView then converts the found view to the field's declared type.
        target.mDrawerLayout = finder.castView(finder.<View>findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'"), R.id.drawer, "field 'mDrawerLayout'");
        target.mContentListRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'mContentListRecyclerView'"), R.id.recycler_view, "field 'mContentListRecyclerView'");
        target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.rv_menu_list, "field 'mRecyclerView'"), R.id.rv_menu_list, "field 'mRecyclerView'");
        target.mRootCl = finder.castView(finder.<View>findRequiredView(source, R.id.left_menu, "field 'mRootCl'"), R.id.left_menu, "field 'mRootCl'");
        target.mContentModeSwitch = finder.castView(finder.<View>findRequiredView(source, R.id.switch_content_mode, "field 'mContentModeSwitch'"), R.id.switch_content_mode, "field 'mContentModeSwitch'");
        target.mContentModeCb = finder.castView(finder.<View>findRequiredView(source, R.id.cb_content_mode, "field 'mContentModeCb'"), R.id.cb_content_mode, "field 'mContentModeCb'");
        target.mContentModeTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_content_mode, "field 'mContentModeTv'"), R.id.tv_content_mode, "field 'mContentModeTv'");
        target.mLeftIndicatorIv = finder.castView(finder.<View>findRequiredView(source, R.id.iv_left_indicator, "field 'mLeftIndicatorIv'"), R.id.iv_left_indicator, "field 'mLeftIndicatorIv'");
        // mLeftMenuBgView is declared as a plain View, so the found view is assigned without the
        // castView step.
        target.mLeftMenuBgView = finder.<View>findRequiredView(source, R.id.view_left_menu_bg, "field 'mLeftMenuBgView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target holds no view references; its null checks, such as in
        // showContentModeHintText and dismissAllowingStateLoss, then return early.
        target.mDrawerLayout = null;
        target.mContentListRecyclerView = null;
        target.mRecyclerView = null;
        target.mRootCl = null;
        target.mContentModeSwitch = null;
        target.mContentModeCb = null;
        target.mContentModeTv = null;
        target.mLeftIndicatorIv = null;
        target.mLeftMenuBgView = null;
    }
}
