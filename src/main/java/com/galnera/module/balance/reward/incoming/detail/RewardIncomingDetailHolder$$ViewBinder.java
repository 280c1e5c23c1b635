/*
 * Binds the five views of an income row to the holder's fields by id, casting each one to its
 * field type. The avatar and username views also get a DebouncingOnClickListener that calls the
 * holder's onClickToUserPage, so both open the same user page and rapid repeat clicks are dropped.
 * Every lookup uses findRequiredView, which fails with the quoted field description when an id is
 * missing from the row layout.
 */
package com.galnera.module.balance.reward.incoming.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class RewardIncomingDetailHolder$$ViewBinder<T extends RewardIncomingDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClickToUserPage'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToUserPage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'onClickToUserPage'");
        target.mUsernameTv = (TextView) finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToUserPage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'");
        target.mAmountTv = (TextView) finder.castView(view, R.id.tv_amount, "field 'mAmountTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'mMessageTv'");
        target.mMessageTv = (TextView) finder.castView(view, R.id.tv_message, "field 'mMessageTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row's views, while the click listeners set in bind stay
        // attached to the views themselves.
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mAmountTv = null;
        target.mMessageTv = null;
    }
}
