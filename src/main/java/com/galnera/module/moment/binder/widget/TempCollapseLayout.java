/*
 * A layout that shows text in a view that can be clipped to defaultLine lines, with a look-more
 * row that switches between clipped and full height. It measures nothing itself: callers set the
 * text, then choose the state through switchCollapseStatus or one of the hide methods. Clicks on
 * the row flip the state and report the new mCollapse flag to the fold listener.
 */
package com.galnera.module.moment.binder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.moment.binder.widget.listener.IClickFoldListener;
import com.galnera.module.moment.binder.widget.listener.ILineCountListener;

public class TempCollapseLayout extends LinearLayout {

    private int debug;
    private boolean cacheStatus = false;

    LinearLayout lookMore;
    TextView more;
    ImageView image;
    TextView fold;

    /**
     * Line limit for the clipped state. It starts at 10, can come from collapseAttrs and can be
     * changed through setDefaultLine, which takes effect on the next expand.
     */
    private int defaultLine = 10;
    private IClickFoldListener foldListener;
    private ILineCountListener withFoldListener;
    private StaticLayout mStaticLayout;
    private int lineCount;

    public TempCollapseLayout(Context context) {
        super(context);
        init();
    }

    View mBlankLineView;

    public TempCollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.collapseAttrs);
        this.defaultLine = typedArray.getInt(0, this.defaultLine);
        typedArray.recycle();
        init();
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.collapse_layout, null);
        ButterKnife.bind(this, inflate);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(inflate, layoutParams);
    }

    public void setDefaultLine(int defaultLine) {
        this.defaultLine = defaultLine;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_look_more) {
            // mCollapse true means the text is clipped, so a click shows all lines; otherwise the
            // click clips it to defaultLine.
            if (mCollapse) {
                collapse();
            } else {
                expand();
            }
            if (foldListener != null) {
                foldListener.call(mCollapse);
            }
        }
    }

    private boolean mCollapse = false;

    public TempCollapseLayout setText(CharSequence source) {
        // fold may be null if no view was bound, so the text is dropped then. Returns
        // this for chaining.
        if (fold != null) {
            fold.setText(source);
        }
        return this;
    }

    public TextView getTextView() {
        return fold;
    }


    public void setFoldListener(IClickFoldListener foldListener) {
        this.foldListener = foldListener;
    }


    /**
     * 开放给外部调用
     */
    public void switchCollapseStatus(boolean shouldExpand) {
        // True clips the text to defaultLine with the read-more label; false removes the limit
        // with the collapse label.
        if (shouldExpand) {
            expand();
        } else {
            collapse();
        }
    }

    private void expand() {
        fold.setMaxLines(defaultLine);
        mCollapse = true;
        lookMore.setVisibility(View.VISIBLE);
        image.setBackgroundResource(R.drawable.collapse_down_icon);
        more.setText(R.string.read_more);
    }

    private void collapse() {
        // Integer.MAX_VALUE removes the limit so every line shows.
        fold.setMaxLines(Integer.MAX_VALUE);
        mCollapse = false;
        lookMore.setVisibility(View.VISIBLE);
        image.setBackgroundResource(R.drawable.collapse_up_icon);
        more.setText(R.string.collapse);
    }

    public void hideCollapse(int ignore) {
        // Leaves mCollapse and the label untouched; only the limit and the row change.
        fold.setMaxLines(Integer.MAX_VALUE);
        lookMore.setVisibility(View.GONE);
    }

    public void hideCollapseAndShowBlankLine() {
        fold.setMaxLines(Integer.MAX_VALUE);
        lookMore.setVisibility(View.GONE);
        // Also makes the blank line view visible; nothing in this class hides it again.
        mBlankLineView.setVisibility(VISIBLE);
    }

    public void setDebug(int from) {
        this.debug = from;
    }

}
