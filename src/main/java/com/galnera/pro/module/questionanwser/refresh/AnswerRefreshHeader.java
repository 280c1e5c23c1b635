/*
 * Supplies a pull-to-refresh header for a SmartRefreshLayout that only changes a hint's text as
 * the pull state changes. It finds the hint in its own inflated layout, so the first state change
 * already updates it. The header moves with the content, does not support horizontal drag and adds
 * no delay on finish. The other callbacks are empty.
 */
package com.galnera.pro.module.questionanwser.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
public class AnswerRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Found during initView; stays null only if the inflated layout lacks the id.
     */
    private TextView hintText;

    public AnswerRefreshHeader(@NonNull Context context) {
        // Passes null attributes so initView runs once on this path too.
        this(context, null);
    }

    public AnswerRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_answer_refresh_header, null);
        // Looked up before addView so the hint is ready before the layout reports any state.
        hintText = view.findViewById(R.id.tv_refresh_header);
        addView(view);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content during the pull.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero asks the layout for no extra delay after the refresh completes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (hintText == null) {
            return;
        }

        // Release and refreshing share one text, and idle and pulling share another. Any other
        // state keeps the text it already has.
        switch (newState) {
            case ReleaseToRefresh:
            case Refreshing:
                hintText.setText(R.string.dynamic_pull_down_release);
                break;
            case None:
            case PullDownToRefresh:
                hintText.setText(R.string.dynamic_pull_down);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
