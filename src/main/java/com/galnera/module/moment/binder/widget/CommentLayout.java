/*
 * A layout that shows comment text clipped to a line limit, with a see-all label shown only when
 * the text reaches that limit. getTextView takes a cached line count or 0. With 0, a one-shot
 * pre-draw pass measures the laid-out text, applies the limit through check and reports the count
 * to the listener.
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
import com.galnera.module.moment.binder.widget.listener.ILineCountListener;

public class CommentLayout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Line limit, default 4, replaced by index 0 of MomentCommentAttrs in the attribute
     * constructor.
     */
    private int limit = 4;

    TextView lookMoreComment;
    CustomTextView comment;
    private int lineCount;

    public CommentLayout(Context context) {
        super(context);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MomentCommentAttrs);
        this.limit = typedArray.getInt(0, limit);
        typedArray.recycle();
        init();
    }

    public CommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.moment_comment_layout, null);
        ButterKnife.bind(this, inflate);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(inflate, layoutParams);
    }

    public CustomTextView getTextView(int lines) {
        if (lines == 0) {
            comment.getViewTreeObserver().addOnPreDrawListener(this);
        } else {
            this.lineCount = lines;
            check();
        }
        return comment;
    }

    private ILineCountListener countListener;

    public void setCountListener(ILineCountListener countListener) {
        this.countListener = countListener;
    }


    private void check() {
        // The test is >=, so text of exactly limit lines still shows the label. With limit 4, 4 or
        // 7 lines both clip to 4 and show it, while 3 lines show 3 and hide it.
        if (lineCount >= limit) {

            comment.setMaxLines(limit);
            comment.setVisibility(VISIBLE);
            lookMoreComment.setVisibility(VISIBLE);
        } else {
            comment.setMaxLines(lineCount);
            comment.setVisibility(VISIBLE);
            lookMoreComment.setVisibility(GONE);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this to one measurement per getTextView(0) call.
        comment.getViewTreeObserver().removeOnPreDrawListener(this);
        lineCount = comment.getLineCount();
        check();
        // The count is reported after check has already applied it.
        if (countListener != null) {
            countListener.call(lineCount);
        }
        return true;
    }
}
