/*
 * Shows a footer for the comment list that either offers a button or shows a hint for the closed
 * or empty state. create inflates the layout and attaches it. onViewCreated binds the views, gives
 * the button a rounded background and forwards debounced taps to the listener. showState swaps the
 * button for the hint text, and Bundle data is ignored.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import subscriber.ClickConsumer;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.ui.drawable.DrawableFactory;

public class ProCommentOtherViewBinder extends ViewBinder<Bundle> {

    /**
     * Values accepted by showState; any other value leaves the views unchanged.
     */
    public @interface ViewState {
        int STATE_CLOSED = 1;
        int STATE_EMPTY = 2;
    }

    public interface ButtonClickListener {
        void onClick(int clickState);
    }

    @Bind(R.id.tv_btn)
    TextView mBtnTv;
    @Bind(R.id.tv_hint)
    TextView mHintTv;

    private ButtonClickListener clickListener;

    public static ProCommentOtherViewBinder create(Context context) {
        ProCommentOtherViewBinder proCommentOtherViewBinder = new ProCommentOtherViewBinder();
        View rootView = View.inflate(context, R.layout.pro_comment_empty, null);
        proCommentOtherViewBinder.attachView(rootView);
        return proCommentOtherViewBinder;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        // A 12 dp radius converted to pixels, passed for three of the four radius arguments, with
        // the third one set to 0.
        int bigRadius = SizeUtils.dp2px(12.0F);
        Drawable drawable = DrawableFactory.roundRectDrawableRes(getContext()
                , bigRadius, bigRadius, 0, bigRadius, R.color.pro_standard_black_222429_dark);
        mBtnTv.setBackground(drawable);

        ViewClickUtils.debouncedClicks(mBtnTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (clickListener != null) {
                    // Always reports 0, which is not one of the ViewState values.
                    clickListener.onClick(0);
                }
            }
        });
    }

    @Override
    protected void onDataBinding(@NonNull View view, Bundle bundle) {

    }

    public void setClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both states hide the button and show the hint; they differ only in the hint text.
     */
    public void showState(@ViewState int state) {
        switch (state) {
            case ViewState.STATE_EMPTY:
                mBtnTv.setVisibility(View.GONE);
                mHintTv.setVisibility(View.VISIBLE);
                mHintTv.setText(R.string.pro_comment_empty);
                break;
            case ViewState.STATE_CLOSED:
                mBtnTv.setVisibility(View.GONE);
                mHintTv.setVisibility(View.VISIBLE);
                mHintTv.setText(R.string.pro_comment_close);
                break;
        }
    }
}
