/*
 * Wires an ExtraDiscussViewHolder to its inflated item layout. bind looks up each required id
 * under the source view and casts it into the matching holder field. It attaches click listeners
 * that all forward to the holder's single onClick, and long-click listeners on the content text
 * and the comment layout that forward to onLongClick. unbind nulls the same fields afterwards. The
 * quoted description passed with each lookup names the field or method it serves; it appears in
 * the error raised when a required id is absent from the layout.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * Generic over T so the binder also accepts any subclass of the holder. It writes the holder's
 * package-private fields directly, which only works because both classes sit in the same package.
 */
public class ExtraDiscussViewHolder$$ViewBinder<T extends ExtraDiscussViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. After each castView it still holds the found View,
        // which is what the listener calls below attach to.
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar_mark_small, "field 'mAvatarMarkSmallIv'");
        target.mAvatarMarkSmallIv = finder.castView(view, R.id.iv_avatar_mark_small, "field 'mAvatarMarkSmallIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mark_max, "field 'mAvatarMarkMaxIv'");
        target.mAvatarMarkMaxIv = finder.castView(view, R.id.iv_avatar_mark_max, "field 'mAvatarMarkMaxIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        // Every click listener here is ButterKnife's debouncing listener, which ignores clicks
        // that arrive in quick succession. Each one only calls target.onClick, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'onClick'");
        target.mUsernameTv = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_time, "field 'mSendTimeTv'");
        target.mSendTimeTv = finder.castView(view, R.id.tv_send_time, "field 'mSendTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mIntroductionTv' and method 'onClick'");
        target.mIntroductionTv = finder.castView(view, R.id.tv_introduction, "field 'mIntroductionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The content text and the comment layout are the only views given both listeners. The
        // holder's onLongClick returns true in every case, so a handled long press does not also
        // deliver a click on release.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv', method 'onClick', and method 'onLongClick'");
        target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Long-click listeners are plain rather than debounced, and they return whatever the
        // holder returns.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabelTv'");
        target.mTopLabelTv = finder.castView(view, R.id.tv_top_label, "field 'mTopLabelTv'");
        view = finder.findRequiredView(source, R.id.tv_support_num, "field 'mSupportNumTv' and method 'onClick'");
        target.mSupportNumTv = finder.castView(view, R.id.tv_support_num, "field 'mSupportNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mOpposeNumTv' and method 'onClick'");
        target.mOpposeNumTv = finder.castView(view, R.id.tv_oppose_num, "field 'mOpposeNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pgv, "field 'mPgv'");
        target.mPgv = finder.castView(view, R.id.pgv, "field 'mPgv'");
        view = finder.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout', method 'onClick', and method 'onLongClick'");
        target.mCommentLayout = finder.castView(view, R.id.comment_layout, "field 'mCommentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'");
        target.mUserLayout = finder.castView(view, R.id.user_layout, "field 'mUserLayout'");
        view = finder.findRequiredView(source, R.id.iv_hot_flag, "field 'mIvHotFlag'");
        target.mIvHotFlag = finder.castView(view, R.id.iv_hot_flag, "field 'mIvHotFlag'");
        view = finder.findRequiredView(source, R.id.iv_oppose, "field 'mOpposeIv' and method 'onClick'");
        target.mOpposeIv = finder.castView(view, R.id.iv_oppose, "field 'mOpposeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_support, "field 'mSupportIv' and method 'onClick'");
        target.mSupportIv = finder.castView(view, R.id.iv_support, "field 'mSupportIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_root, "field 'mRootLayout'");
        target.mRootLayout = finder.castView(view, R.id.ll_root, "field 'mRootLayout'");
        // These three are declared as plain View in the holder, so the found view is stored
        // without a castView step.
        view = finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mHolderView = view;
        view = finder.findRequiredView(source, R.id.support_layout, "field 'mSupportLayout'");
        target.mSupportLayout = view;
        view = finder.findRequiredView(source, R.id.support_click_layout, "field 'mSupportClickLayout'");
        target.mSupportClickLayout = view;
        view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
        target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
        // These two tap areas have no holder field; they are looked up only to receive clicks. The
        // holder's onClick handles their ids together with the support and oppose icons and
        // counts.
        view = finder.findRequiredView(source, R.id.zan_click_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.un_zan_click_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the fields assigned in bind; the listeners set there stay on the views. The two
     * field-less click areas have nothing to clear.
     */
    @Override
    public void unbind(T target) {
        target.mAvatarMarkSmallIv = null;
        target.mAvatarMarkMaxIv = null;
        target.mAvatarIv = null;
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
    }
}
