/*
 * Connects ProUnlockFragment's seven view fields to the views in its inflated layout by resource
 * id. It also clears the same seven fields when the view is torn down. The fragment's
 * ButterKnife.bind and ButterKnife.unbind calls drive the two methods.
 */
package com.galnera.module.choicev2.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProUnlockFragment$$ViewBinder<T extends ProUnlockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout. The four text fields also go through castView, which casts to the field's
        // TextView type.
        target.mHexagonIv = finder.findRequiredView(source, R.id.iv_hexagon, "field 'mHexagonIv'");
        target.mRightsNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rights_number, "field 'mRightsNumberTv'"), R.id.tv_rights_number, "field 'mRightsNumberTv'");
        target.mRightsTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rights, "field 'mRightsTv'"), R.id.tv_rights, "field 'mRightsTv'");
        target.mUnlockRemindTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_unlock_remind, "field 'mUnlockRemindTv'"), R.id.tv_unlock_remind, "field 'mUnlockRemindTv'");
        target.mRemainingTimesTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_remaining_times, "field 'mRemainingTimesTv'"), R.id.tv_remaining_times, "field 'mRemainingTimesTv'");
        target.mUnlockNowTv = finder.findRequiredView(source, R.id.tv_confirm, "field 'mUnlockNowTv'");
        target.mCloseIv = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the fragment drop its view references after onDestroyView.
        target.mHexagonIv = null;
        target.mRightsNumberTv = null;
        target.mRightsTv = null;
        target.mUnlockRemindTv = null;
        target.mRemainingTimesTv = null;
        target.mUnlockNowTv = null;
        target.mCloseIv = null;
    }
}
