/*
 * A quantity stepper with minus and plus buttons around an editable number, kept between mMinimum
 * and mMaximum. Button taps move the value by one, and a text watcher checks typed input and rolls
 * back entries outside the range. Both paths notify the listener and call handleUI, which enables
 * each button only while the value can still move that way. setValue, setMinimum and setMaximum
 * change the value or bounds directly, without checking the range.
 */
package com.galnera.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnera.R;
import com.galnera.utils.ViewUtils;

public class BuyLayout extends LinearLayout implements View.OnClickListener {
    private ImageView mIvDecrement;
    private EditText mEtCount;
    private ImageView mIvIncrement;
    /**
     * Defaults: value 1, minimum 1 and an effectively unlimited maximum.
     */
    private int mMinimum = 1;
    private int mMaximum = Integer.MAX_VALUE;
    private int mValue = 1;
    private ValueChangedListener mListener;

    public BuyLayout(Context context) {
        this(context, null);
    }

    public BuyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout's children to this view, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.buy_layout, this,true);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        mIvDecrement = (ImageView) findViewById(R.id.iv_decrement);
        mEtCount = (EditText) findViewById(R.id.et_count);
        mIvIncrement = (ImageView) findViewById(R.id.iv_increment);

        mIvDecrement.setOnClickListener(this);
        // Starts disabled because the starting value 1 equals the default minimum. handleUI keeps
        // it in sync from then on.
        mIvDecrement.setEnabled(false);

        // Set before the watcher is added, so this first text is not checked or reported.
        mEtCount.setText(String.valueOf(mValue));
        mEtCount.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_content_1));
        mEtCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is left alone, and mValue keeps its last valid number until
                // digits are typed again.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // Text that does not fit in an int makes parseInt throw a NumberFormatException.
                int value = Integer.parseInt(s.toString());
                // 如果没改变，不用更新显示
                if (mValue == value) {
                    return;
                }
                if (value < mMinimum) {
                    // Out-of-range input is replaced by the last valid value, with the cursor at
                    // its end. For example, with min 1, max 10 and current 3, typing 12 restores
                    // "3".
                    mEtCount.setText(String.valueOf(mValue));
                    mEtCount.setSelection(String.valueOf(mValue).length());
                    return;
                }
                if (value > mMaximum) {
                    mEtCount.setText(String.valueOf(mValue));
                    mEtCount.setSelection(String.valueOf(mValue).length());
                    return;
                }
                mValue = value;

                if (mListener != null) {
                    mListener.afterChange(mValue);
                }

                // Puts the cursor after the accepted number.
                mEtCount.setSelection(String.valueOf(mValue).length());

                handleUI();
            }
        });

        mIvIncrement.setOnClickListener(this);

        setClickable(false);
    }

    /**
     * 设置最小值
     *
     * @param minimum 最小值
     */
    public void setMinimum(int minimum) {
        // Only the bound changes: mValue and the text stay as they are even if now out of range,
        // and handleUI just updates the buttons.
        mMinimum = minimum;
        handleUI();
    }

    /**
     * 设置最大值
     *
     * @param maximum 最大值
     */
    public void setMaximum(int maximum) {
        mMaximum = maximum;
        handleUI();
    }

    /**
     * 设置editText值
     *
     * @param value editText值
     */
    public void setValue(int value) {
        // Skips the range check. setText re-enters the watcher, which returns at once because the
        // text equals mValue, so the listener is not called.
        mValue = value;
        mEtCount.setText(String.valueOf(mValue));
        handleUI();
    }

    public int getValue() {
        return mValue;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        mListener = listener;
    }

    private void handleUI() {
        // For example, with min 1 the minus button is disabled at value 1 and enabled at value 2.
        if (mValue <= mMinimum) {
            mIvDecrement.setEnabled(false);
        } else {
            if (!mIvDecrement.isEnabled()) {
                mIvDecrement.setEnabled(true);
            }
        }

        if (mValue >= mMaximum) {
            mIvIncrement.setEnabled(false);
        } else {
            if (!mIvIncrement.isEnabled()) {
                mIvIncrement.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_decrement) {
            // mValue changes before setText, so the watcher sees equal values and returns. The
            // range is kept only because handleUI disables the button at each bound.
            --mValue;
            mEtCount.setText(String.valueOf(mValue));

            if (mListener != null) {
                mListener.afterChange(mValue);
            }

            mEtCount.clearFocus();
            handleUI();
        } else if (id == R.id.iv_increment) {
            ++mValue;
            mEtCount.setText(String.valueOf(mValue));

            if (mListener != null) {
                mListener.afterChange(mValue);
            }

            mEtCount.clearFocus();
            handleUI();
        }
    }

    public interface ValueChangedListener {
        /**
         * 数值改变后
         *
         * @param value 当前数值
         */
        void afterChange(int value);
    }
}
