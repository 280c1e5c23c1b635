package com.galnera.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnera.module.extra.bean.DanMuExtraData;

/**
 * Bullet comments of an extra page: each added comment appears at the bottom and pushes the older ones up;
 * the oldest leaves at the top once the column is full, or step by step through setDanMuEndTransAnim.
 * Tapping a comment reports its group and item.
 */
public class DanMuExtraView extends LinearLayout {

    public interface OnDanMuClickListener {
        void onDanMuClick(String groupId, String paragraphId);
    }

    private OnDanMuClickListener onDanMuClickListener;

    public DanMuExtraView(Context context) {
        this(context, null);
    }

    public DanMuExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.START);
        setLayoutTransition(new LayoutTransition());
    }

    public void setOnDanMuClickListener(OnDanMuClickListener listener) {
        this.onDanMuClickListener = listener;
    }

    public void addDanMu(final DanMuExtraData data) {
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView bubble = new TextView(getContext());
        bubble.setText(data.content);
        bubble.setSingleLine(true);
        bubble.setEllipsize(TextUtils.TruncateAt.END);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bubble.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        background.setColor(data.isMine() ? 0x99E53935 : 0x66000000);
        bubble.setBackground(background);
        bubble.setOnClickListener(v -> {
            if (onDanMuClickListener != null) {
                onDanMuClickListener.onDanMuClick(data.group_id, data.forum_item_id);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (8 * density);
        addView(bubble, params);
        bubble.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int rowHeight = bubble.getMeasuredHeight() + params.topMargin;
        if (getHeight() > 0 && rowHeight > 0 && getChildCount() > getHeight() / rowHeight) {
            setDanMuEndTransAnim();
        }
    }

    /** Whether comments are still showing that an exit step can move out. */
    public boolean canEndTransAnim() {
        return getChildCount() > 0;
    }

    /** One exit step: the oldest comment leaves at the top. */
    public void setDanMuEndTransAnim() {
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
    }

    /** Stops animating the comments while the page is paused. */
    public void onPause() {
        setLayoutTransition(null);
    }

    public void onResume() {
        setLayoutTransition(new LayoutTransition());
    }

    /** Clears the comments shown. */
    public void reset() {
        removeAllViews();
    }

    public void release() {
        reset();
        onDanMuClickListener = null;
    }
}
