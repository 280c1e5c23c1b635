/*
 * Attaches a NonMemberTrialDialogFragment to its inflated layout. bind stores five views in the
 * fragment's fields. unbind, reached through ButterKnife.unbind in the fragment's onDestroyView,
 * clears them again.
 */
package com.galnera.module.live.liveroom.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NonMemberTrialDialogFragment$$ViewBinder<T extends NonMemberTrialDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The two cards and the close view are kept as plain View. Only the slogan and price
        // fields go through castView, so only those two ids must be TextViews in the layout.
        target.mJoinMemberView = (View) finder.findRequiredView(source, R.id.card1, "field 'mJoinMemberView'");
        target.mExclusiveBuyView = (View) finder.findRequiredView(source, R.id.card2, "field 'mExclusiveBuyView'");
        target.mMemberSloganTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_slogan, "field 'mMemberSloganTv'"), R.id.tv_member_slogan, "field 'mMemberSloganTv'");
        target.mBuyLiveTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_live, "field 'mBuyLiveTv'"), R.id.tv_buy_live, "field 'mBuyLiveTv'");
        target.mCloseTv = (View) finder.findRequiredView(source, R.id.tv_close, "field 'mCloseTv'");
    }

    @Override
    public void unbind(T target) {
        // After this all five fields are null, so no code may use them once the fragment's view is
        // destroyed.
        target.mJoinMemberView = null;
        target.mExclusiveBuyView = null;
        target.mMemberSloganTv = null;
        target.mBuyLiveTv = null;
        target.mCloseTv = null;
    }
}
