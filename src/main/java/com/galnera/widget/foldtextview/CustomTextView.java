/*
 * TextView that reports its line count to an optional listener after every draw and ignores
 * scrollTo and scrollBy requests. The listener fires on each redraw, not once, so implementations
 * must tolerate repeated calls with the same count.
 */
package com.galnera.widget.foldtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.iwgang.simplifyspan.other.CustomLinkMovementMethod;

/**
 * 定义一个计算行数的TextView
 */
public class CustomTextView extends AppCompatTextView {

    private int LineCount;
    private ICountListener listener;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this attribute-set constructor, which layout inflation uses, installs the link
        // movement method and drops font padding.
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        setIncludeFontPadding(false);
    }

    public CustomTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    //重写滚动函数，不让父类随意滚动
    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void scrollBy(int x, int y) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read after super.onDraw so the text layout exists and the count is current.
        LineCount = getLineCount();
        callListener(LineCount);
    }

    private void callListener(int linecount) {
        if (listener != null) {
            if (linecount >= 4) {
                int linecount2 = getLineCount();
                int height = getLineHeight();
                scrollTo(0, 0);
            }
            listener.linecount(linecount);
        }
    }

    public interface ICountListener {
        void linecount(int lines);
    }

    public ICountListener getListener() {
        return listener;
    }

    /**
     * A replacement listener takes effect on the next draw; null stops reporting.
     */
    public void setListener(ICountListener listener) {
        this.listener = listener;
    }
}
