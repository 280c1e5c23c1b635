/*
 * A vertical layout that shows a text view clipped to a configurable line count, with a look-more
 * row that switches between the clipped and the full height. Callers fetch the text view through
 * getTextView and pass either a cached line count or 0. With 0, the line count is read in a
 * one-shot pre-draw pass and reported through the line-count listener so it can be cached. Either
 * path ends in checkStatus, which picks the hidden, clipped or open state from lineCount,
 * defaultLine and cacheStatus. Clicks flip the state and report the new mCollapse flag to the fold
 * listener.
 */
package com.galnera.module.moment.binder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.moment.binder.widget.listener.IClickFoldListener;
import com.galnera.module.moment.binder.widget.listener.ILineCountListener;
import com.galnera.utils.LogUtil;

public class CollapseLayout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Only written by setDebug and printed in the log line of onPreDraw.
     */
    private int debug;
    /**
     * When true and the text has more than defaultLine lines, checkStatus starts in the clipped
     * state instead of the full one.
     */
    private boolean cacheStatus = false;

    LinearLayout lookMore;
    TextView more;
    ImageView image;
    TextView fold;

    /**
     * Line limit of the clipped state; text with this many lines or fewer gets no look-more row.
     */
    private int defaultLine = 6;
    private IClickFoldListener foldListener;
    /**
     * Measured or cached number of lines of fold; collapse and hintCollapse use it as the max line
     * count.
     */
    private int lineCount;

    public CollapseLayout(Context context) {
        super(context);
        init();
    }

    public CollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.collapseAttrs);
        // Index 0 of collapseAttrs replaces the default of 6. Both constructors inflate and
        // bind the children.
        this.defaultLine = typedArray.getInt(0, this.defaultLine);
        typedArray.recycle();
        init();
    }

    private void init() {
        // The child is inflated without a parent, bound, then added at full width and wrapped
        // height, so the views exist once the constructor returns.
        View inflate = inflate(getContext(), R.layout.collapse_layout, null);
        ButterKnife.bind(this, inflate);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(inflate, layoutParams);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_look_more) {
            // mCollapse true means the text is clipped at defaultLine, so a click opens it to
            // lineCount lines; otherwise the click clips it. The listener then gets the state
            // after the switch.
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

    /**
     * True while fold is clipped to defaultLine; expand sets it, and collapse and hintCollapse
     * clear it.
     */
    private boolean mCollapse = false;

    public TextView getTextView(int lines) {
        // A value of 0 means the line count is unknown, so this registers for one pre-draw pass
        // that measures it. A non-zero value is treated as a cached count and applied at once.
        // Either way, the caller receives fold to fill.
        if (lines == 0) {
            fold.getViewTreeObserver().addOnPreDrawListener(this);
        } else {
            this.lineCount = lines;
            checkStatus();
        }
        return fold;
    }

    public void setCacheStatus(boolean status) {
        this.cacheStatus = status;
    }


    public void setFoldListener(IClickFoldListener foldListener) {
        this.foldListener = foldListener;
    }

    private void expand() {
        // Clips to defaultLine and shows the read-more label with the down icon.
        fold.setMaxLines(defaultLine);
        mCollapse = true;
        lookMore.setVisibility(View.VISIBLE);
        image.setBackgroundResource(R.drawable.collapse_down_icon);
        more.setText(R.string.read_more);
    }

    private void collapse() {
        // Allows the full measured line count and shows the collapse label with the up icon.
        fold.setMaxLines(lineCount);
        mCollapse = false;
        lookMore.setVisibility(View.VISIBLE);
        image.setBackgroundResource(R.drawable.collapse_up_icon);
        more.setText(R.string.collapse);
    }

    /**
     * Used when the text fits: shows all lines and removes the look-more row entirely.
     */
    private void hintCollapse() {
        fold.setMaxLines(lineCount);
        mCollapse = false;
        lookMore.setVisibility(View.GONE);
    }

    private ILineCountListener withFoldListener;

    public void setWithFoldListener(ILineCountListener withFoldListener) {
        this.withFoldListener = withFoldListener;
    }

    private void checkStatus() {
        // Example with defaultLine 6: 4 lines hides the row. 9 lines opens at 9, unless
        // cacheStatus is set, in which case it clips to 6.
        if (lineCount <= defaultLine) {
            hintCollapse();
        } else if (cacheStatus && lineCount > defaultLine) {
            expand();
        } else {
            collapse();
        }
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first so the measurement runs once per getTextView(0) call,
        // not on every frame.
        fold.getViewTreeObserver().removeOnPreDrawListener(this);
        LogUtil.i("mynameistag", "debug=" + debug);
        // The line count is read here because TextView only reports it after fold has been laid
        // out with its text.
        int lineCount = fold.getLineCount();
        this.lineCount = lineCount;
        if (withFoldListener != null) {
            // The count is reported before checkStatus applies it; a caller can store it and pass
            // it to getTextView later to skip this pass.
            withFoldListener.call(lineCount);
        }
        checkStatus();
        // Returning true lets the current draw go ahead with the new max lines.
        return true;
    }

    public void setDebug(int from) {
        this.debug = from;

    }

    public void setMoreLabTextSize(int unit, int textSize){
        // Skips the call when more has not been bound.
        if (more != null){
            more.setTextSize(unit, textSize);
        }
    }
}
