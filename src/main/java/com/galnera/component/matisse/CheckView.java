/*
 * Draws a round selection mark from three fields: checked chooses a filled circle over a ring, and
 * countable chooses between printing checkedNum and drawing a tick. Each setter calls invalidate,
 * so the next frame shows the new value.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 媒体格子右上角的选中标记：未选中为白色圆圈，选中为红底白勾（计数模式下为红底序号）
 */
public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This sentinel lies outside any real count, so 0 or a negative number still counts as
     * checked.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;
    private boolean checked;
    private boolean countable;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
        invalidate();
    }

    /** 计数模式下的选中序号，UNCHECKED 为未选中 */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        checked = checkedNum != UNCHECKED;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side minus 2 px, so the 3 px ring is not clipped; a 48×48
        // view gives r = 22 around (24, 24).
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // One Paint is shared, so each branch sets its style and colour again.
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(checked ? Color.parseColor("#EE2222") : Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        if (checked && countable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text size equals r, and the baseline sits r/3 below the centre so the digits land
            // roughly in the middle.
            canvas.drawText(String.valueOf(checkedNum), cx, cy + r / 3, paint);
        } else if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // With r = 22 at (24, 24), the two strokes run from (13, 24) to (21.25, 31.33) to (35,
            // 16.67).
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        }
    }
}
