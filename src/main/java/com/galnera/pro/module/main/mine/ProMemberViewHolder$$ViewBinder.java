/*
 * Copies eleven views out of an inflated layout into the matching fields of a ProMemberViewHolder,
 * and later clears them. bind looks up each view by resource id through ButterKnife's Finder,
 * which raises an error when a required id is absent, and then casts it to the field's widget
 * type. unbind sets the same eleven fields back to null. bind must run before the holder touches
 * any of these fields.
 */
package com.galnera.pro.module.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProMemberViewHolder$$ViewBinder<T extends ProMemberViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted "field '...'" strings only label the member in the error raised when a view is
     * missing or has the wrong type. Changing an id here without changing the layout breaks
     * binding at runtime.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the single view local to look up, cast and assign one field, so the
        // pairs do not depend on one another's order.
        view = (View) finder.findRequiredView(source, R.id.iv_pro, "field 'mProIv'");
        target.mProIv = (ImageView) finder.castView(view, R.id.iv_pro, "field 'mProIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = (TextView) finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
        target.mDateTv = (TextView) finder.castView(view, R.id.tv_date, "field 'mDateTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_rights, "field 'mRightsTv'");
        target.mRightsTv = (TextView) finder.castView(view, R.id.tv_rights, "field 'mRightsTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_tech, "field 'mTechTv'");
        target.mTechTv = (TextView) finder.castView(view, R.id.tv_tech, "field 'mTechTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_retail, "field 'mRetailTv'");
        target.mRetailTv = (TextView) finder.castView(view, R.id.tv_retail, "field 'mRetailTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_predecessor, "field 'mPredecessorTv'");
        target.mPredecessorTv = (TextView) finder.castView(view, R.id.tv_predecessor, "field 'mPredecessorTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_equity_exchange, "field 'mEquityExchangeTv'");
        target.mEquityExchangeTv = (TextView) finder.castView(view, R.id.tv_equity_exchange, "field 'mEquityExchangeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_redemption_code, "field 'mRedemptionCodeTv'");
        target.mRedemptionCodeTv = (TextView) finder.castView(view, R.id.tv_redemption_code, "field 'mRedemptionCodeTv'");
    }

    /**
     * Drops every view reference taken in bind so the holder no longer keeps the view tree
     * reachable. Any later access to these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mProIv = null;
        target.mDescTv = null;
        target.mDateTv = null;
        target.mRightsTv = null;
        target.mNameTv = null;
        target.mAvatarIv = null;
        target.mTechTv = null;
        target.mRetailTv = null;
        target.mPredecessorTv = null;
        target.mEquityExchangeTv = null;
        target.mRedemptionCodeTv = null;
    }
}
