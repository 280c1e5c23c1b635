/*
 * Wires a reward row's views into its holder. bind looks up each required id in the source, casts
 * it and stores it in the holder's package-private field. The avatar and the username also get a
 * debounced click listener that calls onClickToUserPage. unbind later clears all seven view
 * fields.
 */
package com.galnera.module.balance.reward.incoming;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class RewardIncomingHolder$$ViewBinder<T extends RewardIncomingHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws with the quoted field description if the inflated layout has no view
        // with that id, so the row layout must contain all seven ids.
        target.mTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTypeTv'"), R.id.tv_type, "field 'mTypeTv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        // This one view serves both as the avatar field and as a click target.
        // DebouncingOnClickListener drops clicks fired in quick succession, so the user page is
        // not launched twice by a double tap.
        View view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClickToUserPage'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToUserPage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'onClickToUserPage'");
        target.mUsernameTv = (TextView) finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToUserPage();
            }
        });
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'"), R.id.tv_amount, "field 'mAmountTv'");
        target.mMessageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'mMessageTv'"), R.id.tv_message, "field 'mMessageTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTypeTv = null;
        target.mTitleTv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mAmountTv = null;
        target.mMessageTv = null;
    }
}
