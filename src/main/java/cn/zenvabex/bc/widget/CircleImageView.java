/*
 * ImageView that spins its drawable: start posts a runnable that advances the angle by 3 degrees
 * every 10 ms and invalidates through the handler, and onDraw rotates the canvas about the view
 * centre by that angle.
 */
package cn.zenvabex.bc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private static final int INCREMENT = 3;
	private static final int DELAY_TIME = 10;
	public static final int CIRCLE_IMAGE_VIEW_MESSAGE = 1000;
	private int mArc;
	private boolean mIsStop;
	private int mMsgCount;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == CIRCLE_IMAGE_VIEW_MESSAGE) {
				invalidate();
			}
		}
	};

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// After stop sets the flag, the next tick resets the angle to 0, redraws once and does
			// not reschedule, so restarting needs start.
			if (mIsStop) {
				mArc = 0;
				mHandler.sendEmptyMessage(CIRCLE_IMAGE_VIEW_MESSAGE);
				mHandler.removeCallbacks(runnable);
			} else {
				mHandler.sendEmptyMessage(CIRCLE_IMAGE_VIEW_MESSAGE);
				// Wraps at 360, so one full turn takes 120 ticks, about 1.2 s plus scheduling
				// delay.
				mArc = (mArc + INCREMENT) % 360;
				mHandler.postDelayed(this, DELAY_TIME);
			}
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mHandler != null) {
			// Drops pending ticks when the view is detached, which halts the spin until start is
			// called again.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	public void stop() {
		mIsStop = true;
		invalidate();
	}

	public void start() {
		mIsStop = false;
		// Removing the runnable first keeps repeated start calls from running several loops at
		// once.
		mHandler.removeCallbacks(runnable);
		mHandler.postDelayed(runnable, DELAY_TIME);
	}

	public void setResource(int resID) {
		// Sets the image only when none is set yet; a later call with another resource is ignored.
		if (this.getDrawable() == null) {
			this.setImageDrawable(this.getResources().getDrawable(resID));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(mArc, this.getWidth() / 2, this.getHeight() / 2);
		super.onDraw(canvas);
	}
}
