/*
 * A layout that clips a text view to defaultLine lines on the first draw and offers a look-more
 * row that, once tapped, shows the whole text and disappears. getTextView arms a one-shot pre-draw
 * pass. That pass reads the laid-out line count and, depending on initCollapse, either clips the
 * text and shows the row or shows every line. Tapping the row runs collapse, which removes the
 * limit and tells the listener with false.
 */
package com.galnera.module.moment.binder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.expandable.IExpandableFeature;

public class CollapseV2Layout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener,
        IExpandableFeature {

    LinearLayout more;
    TextView content;

    private OnExpandStateChangedListener mOnExpandStateChangedListener;
    /**
     * When false, the pre-draw pass skips clipping and shows all lines; set through setInitStatus.
     */
    private boolean initCollapse = true;

    private int defaultLine = 6;

    public CollapseV2Layout(Context context) {
        super(context);
    }

    public CollapseV2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.collapseAttrs);
        this.defaultLine = typedArray.getInt(0, this.defaultLine);
        typedArray.recycle();
        init();
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.collapse_v_two_layout, null);
        ButterKnife.bind(this, inflate);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(inflate, layoutParams);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_look_more) {
            collapse();
        }
    }

    public TextView getTextView() {
        // Each call registers for one pre-draw pass; the pass removes itself, so calling again
        // measures again on the next draw.
        content.getViewTreeObserver().addOnPreDrawListener(this);
        return content;
    }

    @Override
    public boolean onPreDraw() {
        content.getViewTreeObserver().removeOnPreDrawListener(this);
        int lineCount = content.getLineCount();
        if (initCollapse) {
            // Example with defaultLine 6: 5 lines hide the row, while 8 lines are clipped to 6
            // with the row shown.
            if (lineCount <= defaultLine) {
                more.setVisibility(View.GONE);
            } else {
                content.setMaxLines(defaultLine);
                more.setVisibility(View.VISIBLE);
            }

        } else {
            more.setVisibility(View.GONE);
            // Setting max lines to the measured count shows every line.
            content.setMaxLines(lineCount);
        }
        return true;
    }

    @Override
    public void expand() {

    }

    @Override
    public void collapse() {
        // Lifts the line limit so all the text shows, hides the row and reports false to the
        // listener.
        content.setMaxLines(Integer.MAX_VALUE);
        more.setVisibility(GONE);
        if (mOnExpandStateChangedListener != null) {
            mOnExpandStateChangedListener.onChanged(false);
        }
    }

    @Override
    public void toggle() {

    }

    @Override
    public void setInitStatus(boolean status) {
        this.initCollapse = status;
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener l) {
        this.mOnExpandStateChangedListener = l;
    }

    /**
     * Receives the state after a change; in this class only collapse calls it, always with false.
     */
    public interface OnExpandStateChangedListener {
        void onChanged(boolean expand);
    }
}
