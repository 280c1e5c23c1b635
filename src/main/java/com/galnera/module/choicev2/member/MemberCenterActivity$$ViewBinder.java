/*
 * Binds the activity's view fields from its inflated layout and clears them again, extending the
 * base activity's binder so the superclass handles the inherited fields first. bind looks up each
 * view by resource id, failing when a required one is absent, and casts it to the field's declared
 * type. unbind sets the same nine fields back to null.
 */
package com.galnera.module.choicev2.member;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.base.ProPullDownFinishActivity$$ViewBinder;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> extends ProPullDownFinishActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binds first, so base fields are set before these. Each string label names
        // the field in the error raised for a missing view.
        super.bind(finder, target, source);
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_cards, "field 'mRecyclerView'"), R.id.rv_cards, "field 'mRecyclerView'");
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mBlackCardRemindTv = finder.castView(finder.findRequiredView(source, R.id.tv_black_card_remind, "field 'mBlackCardRemindTv'"), R.id.tv_black_card_remind, "field 'mBlackCardRemindTv'");
        target.mAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
        // mCloseIv is declared as a plain View, so the lookup result is assigned with a cast and
        // no castView; mProMemberLayoutCl below is handled the same way.
        target.mCloseIv = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mIndicatorRv = finder.castView(finder.findRequiredView(source, R.id.rv_indicator, "field 'mIndicatorRv'"), R.id.rv_indicator, "field 'mIndicatorRv'");
        target.mProMemberLayoutCl = (View) finder.findRequiredView(source, R.id.cl_pro_member_layout, "field 'mProMemberLayoutCl'");
        target.mMemberIntroduceCl = finder.castView(finder.findRequiredView(source, R.id.cl_member_introduce, "field 'mMemberIntroduceCl'"), R.id.cl_member_introduce, "field 'mMemberIntroduceCl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field after the base unbind drops the activity's view references, so bind
        // must run again before these fields are used.
        super.unbind(target);
        target.mViewPager = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mBlackCardRemindTv = null;
        target.mAppBarLayout = null;
        target.mCloseIv = null;
        target.mIndicatorRv = null;
        target.mProMemberLayoutCl = null;
        target.mMemberIntroduceCl = null;
    }
}
