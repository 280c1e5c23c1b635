/*
 * Counts taps on an image and reports them after a pause. Each down adds to clickCount. Each up
 * calls onClick at once and restarts a 300 ms timer on the handler. When the timer fires, a count
 * of 1 gives onDoubleClick(false), any higher count gives onDoubleClick(true), and the count
 * resets. onDestroy drops a pending timer, so taps in the last window go unreported.
 */
package com.galnera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galnera.widget.base.BaseImageView;

import lifecycle.LifecycleComponent;

public class LiveDoubleClickView extends BaseImageView implements LifecycleComponent {

    // 双击间隔时间
    public static final int DOUBLE_CLICK_INTERVAL = 300;
    public DoubleClickListener clickListener;
    // 消息
    public static final int MSG_SINGLE_CLICK = 1;
    // 点击次数
    private int clickCount;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the view.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SINGLE_CLICK -> {
                    // The count is cleared even when no listener is set.
                    if (clickListener != null && clickCount > 0) {
                        if (clickCount == 1) {
                            clickListener.onDoubleClick(false);
                        } else {
                            clickListener.onDoubleClick(true);
                        }
                    }
                    clickCount = 0;
                }
            }
        }
    };

    public LiveDoubleClickView(Context context) {
        this(context, null);
    }

    public LiveDoubleClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDoubleClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
    }

    // 设置点击监听
    public void setLiveDoubleClickListener(DoubleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 移除 handler 消息
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        releaseHandler();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Counted on down, so a press still held when the timer fires is included.
            case MotionEvent.ACTION_DOWN:
                ++clickCount;
                break;
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onClick();
                }
                if (handler != null) {
                    // Removing the pending message first makes each up restart the window. Ups at
                    // 0, 200 and 450 ms give one report at 750 ms with count 3.
                    handler.removeMessages(MSG_SINGLE_CLICK);
                    handler.sendEmptyMessageDelayed(MSG_SINGLE_CLICK, DOUBLE_CLICK_INTERVAL);
                }
                break;
            default:
                break;
        }
        // The return value comes from the superclass; the counting does not consume events.
        return super.onTouchEvent(event);
    }

    public interface DoubleClickListener {
        void onClick();

        void onDoubleClick(boolean isThreeClick);
    }
}
