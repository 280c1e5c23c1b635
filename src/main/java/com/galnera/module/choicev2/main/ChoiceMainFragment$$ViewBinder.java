/*
 * Binds ChoiceMainFragment's status bar, header, refresh list and floating bar views from a layout
 * source into the fragment's fields, and nulls them again on unbind. Both methods call the parent
 * binder first, so the base multi-state fragment's views are handled before these.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.BaseMultiStateFragment$$ViewBinder;

public class ChoiceMainFragment$$ViewBinder<T extends ChoiceMainFragment> extends BaseMultiStateFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so inherited fields are filled before this fragment's own.
        // Each lookup below fails with an exception naming the quoted field if the ID is absent
        // from the layout.
        super.bind(finder, target, source);
        // The status bar view and the float bar are assigned without castView, so their fields
        // take the plain view type. The others are cast to each field's declared type, and a type
        // mismatch fails at bind time.
        target.mStatusBarView = finder.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        target.mUserNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'"), R.id.tv_username, "field 'mUserNameTv'");
        target.mBlackCardIv = finder.castView(finder.findRequiredView(source, R.id.iv_black_card, "field 'mBlackCardIv'"), R.id.iv_black_card, "field 'mBlackCardIv'");
        target.mDiamondIv = finder.castView(finder.findRequiredView(source, R.id.iv_diamond, "field 'mDiamondIv'"), R.id.iv_diamond, "field 'mDiamondIv'");
        target.mOperateTv = finder.castView(finder.findRequiredView(source, R.id.tv_operate, "field 'mOperateTv'"), R.id.tv_operate, "field 'mOperateTv'");
        target.mSearchIv = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv'"), R.id.iv_search, "field 'mSearchIv'");
        target.mProCardView = finder.castView(finder.findRequiredView(source, R.id.pro_card, "field 'mProCardView'"), R.id.pro_card, "field 'mProCardView'");
        target.mWrapperLayout = finder.castView(finder.findRequiredView(source, R.id.wrapper_layout, "field 'mWrapperLayout'"), R.id.wrapper_layout, "field 'mWrapperLayout'");
        target.mHXRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'"), R.id.refresh_layout, "field 'mHXRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mTigerHeaderLayout = finder.castView(finder.findRequiredView(source, R.id.tiger_header_layout, "field 'mTigerHeaderLayout'"), R.id.tiger_header_layout, "field 'mTigerHeaderLayout'");
        target.mHeaderBgIv = finder.castView(finder.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBgIv'"), R.id.iv_header_bg, "field 'mHeaderBgIv'");
        target.mFloatBarRl = finder.findRequiredView(source, R.id.rl_float_bar, "field 'mFloatBarRl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind drops the fragment's references to its views. Keep this
        // list in step with bind when adding or removing a view.
        super.unbind(target);
        target.mStatusBarView = null;
        target.mUserNameTv = null;
        target.mBlackCardIv = null;
        target.mDiamondIv = null;
        target.mOperateTv = null;
        target.mSearchIv = null;
        target.mProCardView = null;
        target.mWrapperLayout = null;
        target.mHXRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTigerHeaderLayout = null;
        target.mHeaderBgIv = null;
        target.mFloatBarRl = null;
    }
}
