/*
 * Copies nine views out of a ButterKnife source into MemberViewHolder's fields, one resource id
 * per field, and clears those same fields again on unbind. bind must run before the holder reads
 * any of these fields, and unbind undoes exactly what bind set.
 */
package com.galnera.module.choicev2.member.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MemberViewHolder$$ViewBinder<T extends MemberViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_join_status, "field 'mJoinStatusTv'");
        // castView converts the found view to the field's declared type, TextView or ImageView,
        // using the same id and field name for its error text.
        target.mJoinStatusTv = finder.castView(view, R.id.tv_join_status, "field 'mJoinStatusTv'");

        view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'");
        target.mUsernameTv = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");

        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");

        view = finder.findRequiredView(source, R.id.tv_card_date, "field 'mCardDateTv'");
        target.mCardDateTv = finder.castView(view, R.id.tv_card_date, "field 'mCardDateTv'");

        view = finder.findRequiredView(source, R.id.iv_card_bg, "field 'mCardBgIv'");
        target.mCardBgIv = finder.castView(view, R.id.iv_card_bg, "field 'mCardBgIv'");

        view = finder.findRequiredView(source, R.id.tv_tech, "field 'mTechTv'");
        target.mTechTv = finder.castView(view, R.id.tv_tech, "field 'mTechTv'");

        view = finder.findRequiredView(source, R.id.tv_retail, "field 'mRetailTv'");
        target.mRetailTv = finder.castView(view, R.id.tv_retail, "field 'mRetailTv'");

        view = finder.findRequiredView(source, R.id.tv_member_rights, "field 'mMemberRightsTv'");
        target.mMemberRightsTv = finder.castView(view, R.id.tv_member_rights, "field 'mMemberRightsTv'");

        view = finder.findRequiredView(source, R.id.icon_pro, "field 'mProIv'");
        target.mProIv = finder.castView(view, R.id.icon_pro, "field 'mProIv'");
    }

    @Override
    public void unbind(T target) {
        target.mJoinStatusTv = null;
        target.mUsernameTv = null;
        target.mDescTv = null;
        target.mCardDateTv = null;
        target.mCardBgIv = null;
        target.mTechTv = null;
        target.mRetailTv = null;
        target.mMemberRightsTv = null;
        target.mProIv = null;
    }
}
