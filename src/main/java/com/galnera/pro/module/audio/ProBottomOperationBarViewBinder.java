/*
 * Abstract base for bottom operation bars: it declares the bar's comment, agree, collection and
 * hint views and, in onViewCreated, binds them from the inflated view and keeps that view's
 * context for subclasses.
 */
package com.galnera.pro.module.audio;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;

public abstract class ProBottomOperationBarViewBinder<T> extends LifecycleViewBinder<T> {
    @Bind(R.id.ll_bg)
    LinearLayout mBgLl;
    @Bind(R.id.iv_comment)
    ImageView mCommentIv;
    @Bind(R.id.tv_comment_num)
    TextView mCommentNumberTv;
    @Bind(R.id.tv_agree_num)
    TextView mAgreeNumberTv;
    @Bind(R.id.fl_bottom_all)
    FrameLayout mBottomFlAll;
    @Bind(R.id.iv_agree)
    ImageView mAgreeIv;
    @Bind(R.id.fl_collection_all)
    FrameLayout mCollectionFlAll;
    @Bind(R.id.iv_collection)
    ImageView mCollectionIv;
    @Bind(R.id.tv_hint)
    TextView mHintTv;
    @Bind(R.id.fl_comment_all)
    FrameLayout mCommentFlAll;
    @Bind(R.id.fl_agree_all)
    FrameLayout mAgreeFlAll;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.fl_comment_icon_all)
    FrameLayout mCommentIconFlAll;
    @Bind(R.id.fl_agree_icon_all)
    FrameLayout mAgreeIconAll;

    /**
     * Null until onViewCreated runs; taken from the bound view.
     */
    protected Context context;

    /**
     * Subclasses must call super, because their own setup relies on the bound fields and on
     * context being set.
     */
    @CallSuper
    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
    }
}
