/*
 * Supplies a load-more footer for a SmartRefreshLayout whose only job is to swap a hint's text and
 * arrow icon as the load state changes. It inflates its layout but does not look up the hint
 * there. A caller must pass a TextView to setHintText, and until then onStateChanged returns
 * early. The footer stays fixed behind the content, does not support horizontal drag and adds no
 * delay on finish. The animation, drag, color and initialization callbacks are left empty.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
public class AnswerRefreshFooter extends FrameLayout implements RefreshFooter {

    /**
     * Set only through setHintText; the inflated layout is not searched for it.
     */
    private TextView hintText;

    public AnswerRefreshFooter(@NonNull Context context) {
        // Passes null attributes so this constructor also ends in initView, just once.
        this(context, null);
    }

    public AnswerRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added, so the layout's root becomes a child of this
        // frame.
        View view = View.inflate(getContext(), R.layout.pro_layout_answer_refresh_footer, null);
        addView(view);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is not stored, so the hint does not change when the layout marks that there is
        // no more data.
        return false;
    }

    public void setHintText(@NonNull TextView hintText) {
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps the footer still behind the content while the content scrolls up over
        // it.
        return SpinnerStyle.FixedBehind;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero asks the layout for no extra delay after loading finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (hintText == null) {
            return;
        }

        // Release and loading share the release text with a down arrow, while idle and pulling
        // show the pull text with an up arrow. Any other state leaves the hint as it was.
        switch (newState) {
            case ReleaseToLoad:
            case Loading:
                hintText.setText(R.string.dynamic_pull_up_release);
                // The arrow goes at the end of the text, and the other three drawable slots are
                // cleared.
                hintText.setCompoundDrawablesWithIntrinsicBounds(null, null, hintText.getContext().getResources().getDrawable(R.drawable.pro_ic_answer_arrow_down), null);
                break;
            case None:
            case PullUpToLoad:
                hintText.setText(R.string.dynamic_pull_up);
                hintText.setCompoundDrawablesWithIntrinsicBounds(null, null, hintText.getContext().getResources().getDrawable(R.drawable.pro_ic_answer_arrow_up), null);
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
