/*
 * A text view that reports its line count to an optional listener and logs it after every measure
 * pass. Each constructor enables clicks on link spans through LinkMovementMethod.
 */
package com.galnera.widget.newmore;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextCountTextView extends AppCompatTextView {

    private onLineCountInterface onLineCountInterface;

    public TextCountTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }



    public TextCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The count is read after super.onMeasure, so it reflects the width just measured. Measure
        // can run several times per layout, so the listener may receive the same count repeatedly.
        int line = getLineCount();
        if (null != onLineCountInterface) {
            onLineCountInterface.lineCoun(line);
        }
        Log.i("view", "linecount=" + line);

    }

    /**
     * Passing null stops the callbacks, but the count is still logged.
     */
    public void setLineCountInterface(onLineCountInterface countInterface) {
        onLineCountInterface = countInterface;
    }

    public interface onLineCountInterface {
        void lineCoun(int linecount);
    }
}
