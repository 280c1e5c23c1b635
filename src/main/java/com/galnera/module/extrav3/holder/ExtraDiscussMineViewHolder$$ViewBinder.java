/*
 * Connects the views of a discussion-row layout to the fields of an ExtraDiscussMineViewHolder,
 * and sends their clicks and long presses to the holder's onClick and onLongClick. Those two
 * methods work out the action from the view id. bind looks up each required view in source, casts
 * it to the field's declared type, stores it on the target, and attaches listeners where the
 * holder handles events. unbind clears only the view fields. The listeners attached by bind stay
 * on the views and keep calling the target.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;
import com.galnera.widget.percentagegraph.PercentageGraphView;

/**
 * Implements ButterKnife.ViewBinder for any subclass of the holder. The target fields must
 * therefore stay non-private and keep the types these casts expect.
 */
public class ExtraDiscussMineViewHolder$$ViewBinder<T extends ExtraDiscussMineViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per target. Any missing id or wrong view type makes ButterKnife's finder fail
     * immediately, with the quoted description naming the field or method involved.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every view that needs a listener, so each listener is attached to the view
        // fetched just before it.
        View view;
        // The username, introduction, avatar and both vote views all route to the holder's single
        // onClick. That method switches on the view id, so a new clickable id also needs a case
        // there.
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'onClick'");
        target.mUsernameTv = (TextView) finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
        // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks
        // before doClick runs. The holder adds its own one-second fast-click check for vote taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSendTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'mSendTimeTv'"), R.id.tv_send_time, "field 'mSendTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_introduction, "field 'mIntroductionTv' and method 'onClick'");
        target.mIntroductionTv = (TextView) finder.castView(view, R.id.tv_introduction, "field 'mIntroductionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The content text gets both a click and a long-click listener. A click reaches onClick,
        // and a long press reaches onLongClick, which opens the comment action sheet.
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv', method 'onClick', and method 'onLongClick'");
        target.mContentTv = (TextView) finder.castView(view, R.id.tv_content, "field 'mContentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Returns whatever the holder's onLongClick reports. That method always returns true, so
        // the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        target.mTopLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabelTv'"), R.id.tv_top_label, "field 'mTopLabelTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_support_num, "field 'mSupportNumTv' and method 'onClick'");
        target.mSupportNumTv = (TextView) finder.castView(view, R.id.tv_support_num, "field 'mSupportNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mOpposeNumTv' and method 'onClick'");
        target.mOpposeNumTv = (TextView) finder.castView(view, R.id.tv_oppose_num, "field 'mOpposeNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without handlers are simply looked up and cast. Only the field assignment matters
        // for them.
        target.mPgv = (PercentageGraphView) finder.castView((View) finder.findRequiredView(source, R.id.pgv, "field 'mPgv'"), R.id.pgv, "field 'mPgv'");
        // The whole comment layout takes the same click and long-click pair as the content text,
        // so a long press anywhere on the comment opens the same menu.
        view = (View) finder.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout', method 'onClick', and method 'onLongClick'");
        target.mCommentLayout = (ConstraintLayout) finder.castView(view, R.id.comment_layout, "field 'mCommentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        target.mUserLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'"), R.id.user_layout, "field 'mUserLayout'");
        target.mIvHotFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_hot_flag, "field 'mIvHotFlag'"), R.id.iv_hot_flag, "field 'mIvHotFlag'");
        view = (View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mOpposeIv' and method 'onClick'");
        target.mOpposeIv = (ImageView) finder.castView(view, R.id.iv_oppose, "field 'mOpposeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_support, "field 'mSupportIv' and method 'onClick'");
        target.mSupportIv = (ImageView) finder.castView(view, R.id.iv_support, "field 'mSupportIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRootLayout'"), R.id.ll_root, "field 'mRootLayout'");
        // These three are kept as plain View, so no castView call is needed.
        target.mHolderView = (View) finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mSupportLayout = (View) finder.findRequiredView(source, R.id.support_layout, "field 'mSupportLayout'");
        target.mSupportClickLayout = (View) finder.findRequiredView(source, R.id.support_click_layout, "field 'mSupportClickLayout'");
        target.mUmlLayout = (UserMarkFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAvatarMarkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        // The two click areas around the vote icons have listeners but no holder field. Their ids
        // appear only in onClick's switch.
        view = (View) finder.findRequiredView(source, R.id.zan_click_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.un_zan_click_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the twenty view fields, in the same order they were bound. Listeners, and the
     * holder's non-view state such as mItem and the vote flags, are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.mUsernameTv = null;
        target.mSendTimeTv = null;
        target.mIntroductionTv = null;
        target.mContentTv = null;
        target.mTopLabelTv = null;
        target.mSupportNumTv = null;
        target.mOpposeNumTv = null;
        target.mPgv = null;
        target.mCommentLayout = null;
        target.mUserLayout = null;
        target.mIvHotFlag = null;
        target.mOpposeIv = null;
        target.mSupportIv = null;
        target.mRootLayout = null;
        target.mHolderView = null;
        target.mSupportLayout = null;
        target.mSupportClickLayout = null;
        target.mUmlLayout = null;
        target.mAvatarIv = null;
        target.mAvatarMarkIv = null;
    }
}
