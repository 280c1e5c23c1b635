/*
 * Connects a UserProfileToolbarViewBinder to its layout by looking up five required views by id,
 * casting each one, and storing it in the matching package-private field of the target. The follow
 * icon also gets a debounced click listener that calls the target's onClickFollowView. unbind
 * clears the same five fields. Any change to the target's field names, types or layout ids must be
 * made here too.
 */
package com.galnera.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class UserProfileToolbarViewBinder$$ViewBinder<T extends UserProfileToolbarViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and castView fails when the view has the
        // wrong type; the description string names the field in that failure message.
        view = (View) finder.findRequiredView(source, R.id.rel_title_bg, "field 'mSettingsBarLayout'");
        target.mSettingsBarLayout = (RelativeLayout) finder.castView(view, R.id.rel_title_bg, "field 'mSettingsBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarUsernameTv'");
        target.mToolbarUsernameTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mToolbarUsernameTv'");
        view = (View) finder.findRequiredView(source, R.id.back, "field 'mBackIv'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.back, "field 'mBackIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
        target.mIvMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        // This one lookup serves both the field and the click handler, so its description names
        // both.
        view = (View) finder.findRequiredView(source, R.id.iv_subscribe, "field 'mFollowIv' and method 'onClickFollowView'");
        target.mFollowIv = (ImageView) finder.castView(view, R.id.iv_subscribe, "field 'mFollowIv'");
        // ButterKnife's debouncing listener filters rapid repeat taps before reaching
        // onClickFollowView, which is package-private, so both classes must stay in the same
        // package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the click listener set on the follow icon
        // stays attached to the view.
        target.mSettingsBarLayout = null;
        target.mToolbarUsernameTv = null;
        target.mBackIv = null;
        target.mIvMore = null;
        target.mFollowIv = null;
    }
}
