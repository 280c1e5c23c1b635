/*
 * The constructor builds six equal-width EditTexts. Each gets a watcher and a key listener that
 * find neighbouring boxes through mBoxes by the box's captured index. Every non-empty change runs
 * checkFinished, which rebuilds the code from all six boxes. So the listener fires again whenever
 * a box gets a new digit while all six are full.
 */
package com.galnera.module.user.delinstruction;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six one-digit boxes for an SMS code. Typing moves to the next box, delete on an empty
 * box goes back one, and the listener gets the whole code once every box holds a digit.
 */
public class VerificationCodeView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText[] mBoxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener mOnCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The loop index is copied to a final local so each listener keeps its own box
            // position.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) caps each box at one character, pasted text included.
            // TYPE_CLASS_NUMBER only chooses the keyboard.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, as the delete handling below does, also fires the watcher;
                    // the early return stops that from moving focus forward or checking
                    // completion.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box, index 5, has no next box, so focus stays there.
                    if (index < CODE_LENGTH - 1) {
                        mBoxes[index + 1].requestFocus();
                    }
                    checkFinished();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Delete on an empty box clears the box before it and moves focus there. For
                // example, with four digits typed and focus on the empty box 4, delete clears box
                // 3. Only ACTION_DOWN counts, so one press acts once, and box 0 has no box to go
                // back to. On a non-empty box false is returned, and the default delete removes
                // its digit.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && index > 0 && TextUtils.isEmpty(mBoxes[index].getText())) {
                    mBoxes[index - 1].setText(null);
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            mBoxes[i] = box;
            // A width of 0 with weight 1 gives the six boxes equal shares of the row.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The last box; callers watch it to learn that a completed code is being edited again. */
    public TextView getEndEditText() {
        return mBoxes[CODE_LENGTH - 1];
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    private void checkFinished() {
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            // The first empty box ends the check with no callback; for example, digits in only the
            // first five boxes report nothing.
            if (TextUtils.isEmpty(box.getText())) {
                return;
            }
            code.append(box.getText());
        }
        if (mOnCodeFinishListener != null) {
            mOnCodeFinishListener.onComplete(code.toString());
        }
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
