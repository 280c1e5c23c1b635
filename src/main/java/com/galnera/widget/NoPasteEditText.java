/*
 * An EditText that, while pasting is disabled, returns -1 from getSelectionStart to any caller
 * with a method named canPaste on the current thread's stack. A paste-availability check therefore
 * sees no valid selection, while every other caller gets the real value.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NoPasteEditText extends AppCompatEditText {

    /**
     * Defaults to false, so the stack check is active until setCanPaste(true) is called.
     */
    private boolean canPaste;

    public NoPasteEditText(Context context) {
        super(context);
    }

    public NoPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSelectionStart() {
        if (canPaste) {
            return super.getSelectionStart();
        } else {
            // The stack is captured and scanned on every call while pasting is disabled, so each
            // selection query pays this cost.
            for (StackTraceElement stackTrace : Thread.currentThread().getStackTrace()) {
                if ("canPaste".equals(stackTrace.getMethodName())) {
                    return -1;
                }
            }
            return super.getSelectionStart();
        }
    }

    public void setCanPaste(boolean canPaste) {
        this.canPaste = canPaste;
    }
}
