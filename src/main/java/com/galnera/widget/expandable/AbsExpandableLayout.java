/*
 * Inflates a layout chosen by the subclass into itself, finds the content TextView and handle view
 * by ids the subclass supplies, and on the first pre-draw decides whether folding is needed. If
 * the text fits within the collapse line count, the handle is hidden. Otherwise the full line
 * count is recorded and the initial state is applied through expand or collapse, which set max
 * lines and notify the listener. toggle and isExpand infer the state from the current max lines,
 * so setInitStatus and setCollapseLineCount must be called before the first draw.
 */
package com.galnera.widget.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbsExpandableLayout extends LinearLayout
        implements IExpandableFeature {

    private static final int DEFAULT_LINE_COUNT = 3;

    private static final int STATUS_EXPAND = 0;
    private static final int STATUS_COLLAPSE = 1;
    private static final int DEFAULT_EXPAND_STATUS = STATUS_EXPAND;

    private TextView mContentTv;
    private View mHandleView;
    private int mCollapseLineCount = DEFAULT_LINE_COUNT;
    private int mExpandLineCount;
    /**
     * Defaults to false, so the text starts collapsed unless setInitStatus(false) is called.
     */
    private boolean mInitExpandStatus;
    private OnExpandStateChangedListener mOnExpandStateChangedListener;

    public interface OnExpandStateChangedListener {
        void onChanged(boolean isExpand);
    }

    public AbsExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbsExpandableLayout(Context context) {
        this(context, null);
    }

    public abstract int getLayoutResId();

    public abstract int getContentResId();

    public abstract int getHandleResId();

    /**
     * Runs from the constructors, so the three abstract id getters execute before subclass fields
     * are initialized and must return constants.
     */
    private void init() {
        inflate(getContext(), getLayoutResId(), this);
        mContentTv = findViewById(getContentResId());
        mHandleView = findViewById(getHandleResId());
        initOnPreDrawListener();
    }

    private void initOnPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the check runs once; later text changes don't re-measure the
                // text or re-hide the handle.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // With the default of 3, a two-line text keeps its max lines untouched and only
                // loses the handle.
                if (mContentTv.getLineCount() <= mCollapseLineCount) {
                    // 行数小于等于定义的折叠时行数，不需要折叠
                    mHandleView.setVisibility(GONE);
                    return true;
                }
                // Recorded so expand() restores exactly this many lines.
                mExpandLineCount = mContentTv.getLineCount();
                if (mInitExpandStatus) {
                    // 初始状态为展开状态
                    expand();
                } else {
                    // 初始状态为折叠状态
                    collapse();
                }
                return true;
            }
        });
    }

    @Override
    public void expand() {
        mContentTv.setMaxLines(mExpandLineCount);
        if (mOnExpandStateChangedListener != null) {
            mOnExpandStateChangedListener.onChanged(true);
        }
    }

    @Override
    public void collapse() {
        mContentTv.setMaxLines(mCollapseLineCount);
        if (mOnExpandStateChangedListener != null) {
            mOnExpandStateChangedListener.onChanged(false);
        }
    }

    @Override
    public void toggle() {
        int maxLines = mContentTv.getMaxLines();
        // Any limit above the collapse count counts as expanded: with 3 collapse lines and 8
        // expanded lines, maxLines 8 leads to collapse and maxLines 3 leads to expand.
        if (maxLines > mCollapseLineCount) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void setInitStatus(boolean isCollapse) {
        // Stored inverted: passing true means start collapsed.
        mInitExpandStatus = !isCollapse;
    }

    public boolean isExpand() {
        int maxLines = mContentTv.getMaxLines();
        return maxLines > mCollapseLineCount;
    }

    // Getter setter methods

    public void setCollapseLineCount(int collapseLineCount) {
        mCollapseLineCount = collapseLineCount;
    }

    public TextView getContentTv() {
        return mContentTv;
    }

    public View getHandleView() {
        return mHandleView;
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener l) {
        mOnExpandStateChangedListener = l;
    }
}
