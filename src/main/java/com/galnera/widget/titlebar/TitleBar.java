/*
 * A title bar built from the header_toolbar layout. It has a title, an optional subtitle, and left
 * and right slots that each show text, an icon or nothing. The layout is inflated and wired only
 * when XML attributes are given. Without them, every view field stays null: the null-guarded
 * methods then do nothing, while darkModeChange, setTitleText, setSubtitle and setTitleColor need
 * the views to exist. Taps on the slots go through debounced click streams to a single
 * OnTitleBarClickListener. darkModeChange applies the slot setup from XML again and picks icons by
 * mode. The runtime setters change the views directly, so a later darkModeChange call restores the
 * XML setup.
 */
package com.galnera.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galnera.R;
import com.galnera.utils.UserCache;
import com.galnera.utils.DarkColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnLinearLayout;

import subscriber.ClickConsumer;

/**
 * 标题栏，左右两侧可显示文字或图标
 */
public class TitleBar extends DnLinearLayout {

    /**
     * Slot modes, taken from the integer attributes at index 4 (left) and index 5 (right); a value
     * other than these three makes the container visible but leaves its children untouched.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_ICON = 2;
    /**
     * Read and used as four entries: [0] and [1] are the left icons for dn true and for dn false,
     * and [2] and [3] are the right icons in the same order. A 0 means no icon is set.
     */
    private int[] iconResIds;
    private int leftType;
    private int rightType;
    private String leftText;
    private String rightText;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private OnTitleBarClickListener menuClickListener;
    private RelativeLayout rootLayout;
    private TextView titleTextView;
    private TextView leftTextView;
    private TextView subtitleTextView;
    private TextView rightTextView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private String titleText;
    private FrameLayout rightContainer;
    private FrameLayout leftContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    private void parseAttributes(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            // With no attributes, nothing is inflated, and the view fields and iconResIds stay
            // null.
            return;
        }
        // Load attributes
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.A3);
        // Index map inside the A3 styleable: 0 is the left drawable, 1 the left text, 2 the right
        // drawable, 3 the right text, 4 the left type, 5 the right type and 6 the title.
        leftType = array.getInt(4, TYPE_NONE);
        leftText = array.getString(1);
        leftDrawable = array.getDrawable(0);
        rightType = array.getInt(5, TYPE_NONE);
        rightText = array.getString(3);
        rightDrawable = array.getDrawable(2);
        iconResIds = DarkColorUtils.getIconResIds(getContext(), attrs);
        titleText = array.getString(6);
        // Recycled after the last read. The mode icons are read from attrs on their own by
        // DarkColorUtils, not from this array.
        array.recycle();
        // Inflation must come before setupViews, whose findViewById calls look up the inflated
        // children.
        inflate(getContext(), R.layout.header_toolbar, this);
        setupViews(UserCache.isDarkMode);
    }

    private void setupViews(boolean dn) {
        rootLayout = findViewById(R.id.rl_root);
        titleTextView = findViewById(R.id.tv_center);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        leftIconView = findViewById(R.id.iv_left);
        rightIconView = findViewById(R.id.iv_right);
        leftContainer = findViewById(R.id.fl_left);
        rightContainer = findViewById(R.id.fl_right);
        titleTextView.setText(titleText);
        subtitleTextView = findViewById(R.id.tv_subtitle);
        // The listener field is read when the click happens, so setOnClickMenuListener can be
        // called after construction, or called again to swap listeners.
        ViewClickUtils.debouncedClicks(leftContainer).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (menuClickListener != null) {
                    menuClickListener.onLeftClick();
                }
            }
        });
        ViewClickUtils.debouncedClicks(rightContainer).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (menuClickListener != null) {
                    menuClickListener.onRightClick();
                }
            }
        });
        // Applies the XML-configured sides once, using UserCache.isDarkMode as the mode flag.
        darkModeChange(dn);
    }

    public void hideLeft() {
        if (leftContainer != null) {
            leftContainer.setVisibility(GONE);
        }
    }

    @Override
    public void darkModeChange(boolean dn) {
        // TYPE_NONE hides the whole slot; both the text and the icon types show it.
        leftContainer.setVisibility(leftType == TYPE_NONE ? GONE : VISIBLE);
        if (leftType == TYPE_TEXT) {
            leftTextView.setText(leftText);
            leftTextView.setVisibility(VISIBLE);
            leftIconView.setVisibility(GONE);
        }
        if (leftType == TYPE_ICON) {
            // A left dn icon of 0 means no mode icons are set, so the XML drawable is used and
            // does not change with the mode. Otherwise dn false uses [1], falling back to [0] when
            // [1] is 0; for example [0]=a and [1]=0 gives a in both modes.
            if (iconResIds[0] == 0) {
                leftIconView.setImageDrawable(leftDrawable);
            } else {
                if (dn) {
                    leftIconView.setImageResource(iconResIds[0]);
                } else {
                    leftIconView.setImageResource(iconResIds[1] != 0 ? iconResIds[1] : iconResIds[0]);
                }
            }
            leftIconView.setVisibility(VISIBLE);
            leftTextView.setVisibility(GONE);
        }
        rightContainer.setVisibility(rightType == TYPE_NONE ? GONE : VISIBLE);
        if (rightType == TYPE_TEXT) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
            rightIconView.setVisibility(GONE);
            rightContainer.setVisibility(VISIBLE);
        }
        if (rightType == TYPE_ICON) {
            // The same choice as the left side, using [2] and [3].
            if (iconResIds[2] == 0) {
                rightIconView.setImageDrawable(rightDrawable);
            } else {
                if (dn) {
                    rightIconView.setImageResource(iconResIds[2]);
                } else {
                    rightIconView.setImageResource(iconResIds[3] != 0 ? iconResIds[3] : iconResIds[2]);
                }
            }
            rightIconView.setVisibility(VISIBLE);
            rightTextView.setVisibility(GONE);
            rightContainer.setVisibility(VISIBLE);
        }
    }

    public void hideRight() {
        if (rightContainer != null) {
            rightContainer.setVisibility(GONE);
        }
    }

    /**
     * Turns the slot into icon mode, whatever type was set in XML.
     */
    public void setLeftIcon(@DrawableRes int resId) {
        showLeft();
        if (leftTextView != null) {
            leftTextView.setVisibility(GONE);
        }
        if (leftIconView != null) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageResource(resId);
        }
    }

    /**
     * The accessors return null when the bar was built without attributes.
     */
    public FrameLayout getLeftFl() {
        return leftContainer;
    }

    public TextView getLeftTv() {
        return leftTextView;
    }

    public FrameLayout getRightFl() {
        return rightContainer;
    }

    public ImageView getRightIv() {
        return rightIconView;
    }

    public TextView getRightTv() {
        return rightTextView;
    }
    public TextView getTitleTv(){
        return titleTextView;
    }
    public void setLeftIcon(Drawable drawable) {
        showLeft();
        if (leftTextView != null) {
            leftTextView.setVisibility(GONE);
        }
        if (leftIconView != null) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageDrawable(drawable);
        }
    }

    public void showLeft() {
        if (leftContainer != null) {
            leftContainer.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(@StringRes int res) {
        setLeftText(getContext().getString(res));
    }

    /**
     * Turns the left slot into text mode; the null checks make this do nothing for a bar built
     * without attributes.
     */
    public void setLeftText(CharSequence text) {
        showLeft();
        if (leftTextView != null) {
            leftTextView.setText(text);
            leftTextView.setVisibility(VISIBLE);
        }
        if (leftIconView != null) {
            leftIconView.setVisibility(GONE);
        }
    }

    public void setRightIcon(@DrawableRes int resId) {
        showRight();
        if (rightTextView != null) {
            rightTextView.setVisibility(GONE);
        }
        if (rightIconView != null) {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageResource(resId);
        }
    }

    public void setRightIcon(Drawable drawable) {
        showRight();
        if (rightTextView != null) {
            rightTextView.setVisibility(GONE);
        }
        if (rightIconView != null) {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageDrawable(drawable);
        }

    }

    public void showRight() {
        if (rightContainer != null) {
            rightContainer.setVisibility(VISIBLE);
        }
    }

    public void setRightText(@StringRes int res) {
        setRightText(getContext().getString(res));
    }

    public void setRightText(CharSequence text) {
        showRight();
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(VISIBLE);
        }
        if (rightIconView != null) {
            rightIconView.setVisibility(GONE);
        }
    }

    /**
     * Makes the subtitle visible for any argument, null included; nothing here hides it again.
     */
    public void setSubtitle(String sub) {
        subtitleTextView.setVisibility(VISIBLE);
        subtitleTextView.setText(sub);
    }

    @Override
    public void setBackground(Drawable background) {
        // rootLayout is null until inflation, for example while the superclass constructor applies
        // an XML background, hence the check before copying to it.
        super.setBackground(background);
        if (rootLayout != null) {
            rootLayout.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(resid);
        }
    }

    /**
     * Adapts OnClickMenuListener to OnTitleBarClickListener and replaces any earlier listener. The
     * wrapper calls listener without a null check, so it must be non-null.
     */
    public void setOnClickMenuListener(final OnClickMenuListener listener) {
        setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                listener.onClickLeft();
            }

            @Override
            public void onRightClick() {
                listener.onClickRight();
            }
        });
    }

    public void setOnClickMenuListener(OnTitleBarClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setTitleColor(@ColorRes int resId) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * 以颜色字符串设置标题颜色
     */
    public void setTitleColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        titleTextView.setTextColor(Color.parseColor(color));
    }
    public void setTitleText(@StringRes int titleTextResId) {
        setTitleText(getContext().getString(titleTextResId));
    }

    public void setTitleText(@Nullable String title) {
        // A null title shows as empty text.
        titleTextView.setText(title);
    }
}
