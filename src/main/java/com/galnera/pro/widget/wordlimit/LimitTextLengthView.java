/*
 * Counter view that shows the current length of a bound EditText, a slash and a limit, as three
 * TextViews added side by side. A TextWatcher on the EditText pushes each new length into
 * setInputTextLength. That method rewrites the count, recolors it through updateColors and calls
 * OnLimitListener while the text is longer than limitLength.
 */
package com.galnera.pro.widget.wordlimit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class LimitTextLengthView extends LinearLayout {

    public interface OnLimitListener {
        void onLimitExceeded(int length);
    }

    private static final CharSequence SLASH = "/";
    /**
     * limitLength starts at this value, but the limit TextView stays empty until
     * setThresholdTextLength is called.
     */
    private static final int DEFAULT_LIMIT = 500;
    @ColorInt
    private int normalColor;
    @ColorInt
    private int warningColor;

    private EditText editText;
    private TextView inputLengthTv;
    private TextView slashTv;
    private TextView thresholdTv;

    private int limitLength = DEFAULT_LIMIT;
    private OnLimitListener onLimitListener;

    public LimitTextLengthView(Context context) {
        this(context, null);
    }

    public LimitTextLengthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitTextLengthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LimitTextLengthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Children are added in count, slash, limit order, and LinearLayout defaults to horizontal, so
     * they read like 0/500 once a limit is set.
     */
    private void initViews() {
        normalColor = ContextCompat.getColor(getContext(), android.R.color.black);
        warningColor = ContextCompat.getColor(getContext(), android.R.color.holo_red_light);
        inputLengthTv = new TextView(getContext());
        inputLengthTv.setTextColor(normalColor);
        slashTv = new TextView(getContext());
        slashTv.setTextColor(normalColor);
        thresholdTv = new TextView(getContext());
        thresholdTv.setTextColor(normalColor);
        this.addView(inputLengthTv);
        this.addView(slashTv);
        this.addView(thresholdTv);
        setSlashText(SLASH);
        // No EditText is bound yet, so this only shows 0 and cannot trigger the limit listener.
        setInputTextLength(0);
    }

    /**
     * Null is ignored. Each call adds a new watcher, and the count refreshes only on the next text
     * change, not at binding.
     */
    public void bindEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        this.editText = editText;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so its length is the full count, measured in UTF-16
                // chars.
                setInputTextLength(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void updateColors(@ColorInt int normalColor, @ColorInt int warningColor) {
        this.normalColor = normalColor;
        this.warningColor = warningColor;
        if (inputLengthTv != null) {
            // The check is strictly greater: with a limit of 500, 500 chars stay normalColor and
            // 501 turn warningColor. Without a bound EditText the count never shows the warning
            // color.
            boolean exceed = editText != null &&
                    editText.getText().length() > limitLength;
            // Only the count is recolored; the slash and the limit keep their own colors.
            inputLengthTv.setTextColor(exceed ? warningColor : normalColor);
        }
    }

    public TextView getInputTextLengthTv() {
        return inputLengthTv;
    }

    public int getLimitLength() {
        return limitLength;
    }

    public TextView getSlashTv() {
        return slashTv;
    }

    public TextView getThresholdTextLengthTv() {
        return thresholdTv;
    }

    /**
     * The shown number comes from the argument, but the warning color and the listener both use
     * the bound EditText's real length.
     */
    public void setInputTextLength(int length) {
        if (inputLengthTv != null) {
            inputLengthTv.setText(String.valueOf(length));
            updateColors(normalColor, warningColor);
        }
        if (editText != null) {
            // Fires on every change while over the limit, not only when first crossing it; typing
            // a 501st and then a 502nd char reports 501 and then 502.
            if (editText.getText().length() > limitLength && onLimitListener != null) {
                onLimitListener.onLimitExceeded(editText.getText().length());
            }
        }
    }

    public void setOnLimitListener(OnLimitListener listener) {
        this.onLimitListener = listener;
    }

    public void setSlashText(CharSequence text) {
        if (slashTv != null) {
            slashTv.setText(text);
        }
    }

    public void setSlashTextColor(@ColorInt int color) {
        if (slashTv != null) {
            slashTv.setTextColor(color);
        }
    }

    public void setTextSize(float size) {
        if (inputLengthTv != null) {
            // Sizes are in dip, so they do not follow the user's font scale.
            inputLengthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (slashTv != null) {
            slashTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (thresholdTv != null) {
            thresholdTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setThresholdTextColor(@ColorInt int color) {
        if (thresholdTv != null) {
            thresholdTv.setTextColor(color);
        }
    }

    public void setThresholdTextLength(int limitLength) {
        // The current count is not recolored here; a new limit takes effect at the next text
        // change or updateColors call.
        this.limitLength = limitLength;
        if (thresholdTv != null) {
            thresholdTv.setText(String.valueOf(limitLength));
        }
    }
}
