/*
 * Shows an action row for one comment with comment, share and optional fold icons, and reports
 * taps to one listener as an int action code. onViewCreated binds the views, reveals the fold icon
 * only for a user allowed to fold comments, and subscribes a throttled click stream per icon.
 * onDataBinding stores the comment id from the arguments. Each click reads the listener at tap
 * time, so setOnActionListener may be called before or after the view is created.
 */
package com.galnera.component.comment.viewbinder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.galnera.component.viewbinder.base.BaseViewBinder;

import com.galnera.R;
import com.galnera.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;

import subscriber.ClickConsumer;

import java.util.concurrent.TimeUnit;

public class CommentMoreDialogViewBinder extends BaseViewBinder<Bundle> {

    /**
     * These codes are passed as the second argument of onAction. No click handler here sends
     * ACTION_NONE.
     */
    public static final int ACTION_NONE    = 0;
    public static final int ACTION_COMMENT = 1;
    public static final int ACTION_SHARE   = 2;
    public static final int ACTION_FOLD    = 3;

    @Bind(R.id.iv_comment)
    ImageView mIvComment;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.view_divider)
    View      mDividerView;
    @Bind(R.id.iv_fold)
    ImageView mFoldIv;

    private OnActionClickListener listener;
    private String                commentId;

    @Override
    protected void onViewCreated(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
        // Must run before the fields are read below, since the checks and subscriptions use the
        // bound views.
        ButterKnife.bind(this, view);

        // The null check keeps a signed-out state from crashing, and in that case showFoldComment
        // is not called.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAllowFoldComment) {
            showFoldComment();
        }
        // throttleFirst lets the first tap through and drops others for one second. For example,
        // taps at 0s, 0.4s and 1.2s produce two actions, at 0s and 1.2s.
        RxView.clicks(mIvComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (listener != null) {
                            listener.onAction(CommentMoreDialogViewBinder.this, ACTION_COMMENT);
                        }
                    }
                });
        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (listener != null) {
                            listener.onAction(CommentMoreDialogViewBinder.this, ACTION_SHARE);
                        }
                    }
                });
        RxView.clicks(mFoldIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (listener != null) {
                            listener.onAction(CommentMoreDialogViewBinder.this, ACTION_FOLD);
                        }
                    }
                });
    }

    @Override
    protected void onDataBinding(@NonNull View view, Bundle arguments) {
        // With no arguments, commentId keeps its previous value.
        if (arguments == null) {
            return;
        }
        // Bundle.getString gives null when the key is absent.
        commentId = arguments.getString("com.galnera.arg_comment__id");

    }


    public void setOnActionListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views already bound by onViewCreated.
     */
    public void showFoldComment() {
        mFoldIv.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        // The cast requires the share icon's parent to give LinearLayout.LayoutParams, or it
        // throws ClassCastException. The end margin is then cleared.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) mIvShare.getLayoutParams();
        layoutParams.setMarginEnd(0);
        mIvShare.setLayoutParams(layoutParams);
    }

    /**
     * The binder itself is passed back, so one listener can tell several binders apart.
     */
    public interface OnActionClickListener {
        void onAction(BaseViewBinder baseViewBinder, int action);
    }

}
