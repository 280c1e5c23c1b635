/*
 * Base layout for views that are each bound to one BCData item. A static factory picks the
 * subclass from a type string, and construction inflates that subclass's layout. setData puts a
 * tap detector on the layout, and each tap ends in handlerClick, which routes the click to a
 * caller's listener or to BCManager. Call setData before create or any click, because both read
 * mData.
 */
package cn.zenvabex.bc.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenvabex.bc.listeners.OnEventListener;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.StringUtils;

public abstract class BCView extends RelativeLayout {

	protected Context mContext;

	protected View mRootView;

	private float mDownX;
	private float mDownY;

	/**
	 * Time of the last ACTION_DOWN, compared on release against the 500 ms tap limit.
	 */
	private long mDownMillis = 0l;

	protected BCData mData;
	protected String mStyleCode;

	protected OnOpenViewClickListener mOpenViewClickListener;
	protected OnShareListener mShareListener;

	protected OnCustomerClickListener mCustomerClickListener;

	protected Handler mHandler = new Handler();

	public BCView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public BCView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public void setOpenViewClickListener(OnOpenViewClickListener l) {
		this.mOpenViewClickListener = l;
	}

	/**
	 * Maps the exact strings F_OPEN, FEED, T_FOCUS and F_BANNER to their subclasses; null, empty
	 * or any other value gives null, so callers must check the result.
	 */
	public static BCView getAdViewByAdViewType(Context context, String adViewType) {
		if (StringUtils.getInstance().isNullOrEmpty(adViewType)) {
			return null;
		}
		if (adViewType.equals("F_OPEN")) {
			return new BCOpenView(context);
		}
		if (adViewType.equals("FEED")) {
			return new BCFeedView(context);
		}
		if (adViewType.equals("T_FOCUS")) {
			return new BCFocusView(context);
		}
		if (adViewType.equals("F_BANNER")) {
			return new BCFootBannerView(context);
		}
		return null;
	}

	/**
	 * Runs from the constructor before subclass field initializers, so getContentLayout must not
	 * depend on subclass fields; a value of zero or less leaves mRootView null, and setData then
	 * adds no touch handling.
	 */
	private void initView() {
		if (getContentLayout() > 0) {
			mRootView = View.inflate(mContext, getContentLayout(), null);
			addView(mRootView);
		}
	}

	public BCData getData() {
		return mData;
	}

	public void setData(BCData data) {
		this.mData = data;
		mStyleCode = mData.adStyle;
		
		// Items of type T_FOCUS, or items without a type, get no tap detector here.
		if (mRootView != null && mData != null && !StringUtils.getInstance().isNullOrEmpty(mData.type)
				&& !mData.type.equals("T_FOCUS")) {
			mRootView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						mDownMillis = System.currentTimeMillis();
						mDownX = event.getX();
						mDownY = event.getY();
						// Consuming DOWN is what lets this listener receive the matching UP or
						// CANCEL.
						return true;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// a short press with little movement counts as a click
						float moveX = Math.abs(mDownX - event.getX());
						float moveY = Math.abs(mDownY - event.getY());
						// A tap lasts under 500 ms and moves under 20 px on each axis: down at
						// (100,100) and up 300 ms later at (110,105) moves 10 and 5, so it counts
						// as a click, while a 25 px drift does not.
						if ((System.currentTimeMillis() - mDownMillis) < 500 && moveX < 20 && moveY < 20) {
							if (mOpenViewClickListener != null) {
								// Receives the down position, not the release position, plus the
								// root view's size.
								mOpenViewClickListener.click(mDownX, mDownY, v.getWidth(), v.getHeight());
							}
							handlerClick(false);
						}
						return true;
					default:
						return false;
					}
				}
			});
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void show() {
	}

	public void setOnEventListener(OnEventListener lister) {
		// Writes a static field on BCManager, so it is shared by every view and the last call
		// wins.
		BCManager.mCurrentEventListener = lister;
	}

	public void setShareListener(OnShareListener shareListener) {
		this.mShareListener = shareListener;
	}

	public void setCustomerClickListener(OnCustomerClickListener listener) {
		this.mCustomerClickListener = listener;
	}

	public void create() {
		refresh();
	}

	/**
	 * Reports the current item with the true flag, then hands it to updateAdData.
	 */
	private void refresh() {
		// 上传广告数据，刷新广告
		BCManager.getInstance(mContext).uploadClickOrShow(mData, true);
		BCManager.getInstance(mContext).updateAdData(mData);
	}

	/**
	 * Returns false when mData, its type or its actionCode is missing. A customer listener, if
	 * set, takes every click and returns true. Otherwise MP4 items open the detail only when
	 * requestClick is true, so taps through the touch listener do nothing for them.
	 */
	public boolean handlerClick(boolean requestClick) {
		if (mData != null && !StringUtils.getInstance().isNullOrEmpty(mData.type)
				&& !StringUtils.getInstance().isNullOrEmpty(mData.actionCode)) {
			if (mCustomerClickListener != null) {
				mCustomerClickListener.onCustomerClick(mData);
				return true;
			}
			if (StringUtils.getInstance().isNullOrEmpty(mData.adStyle)
					|| !mData.adStyle.equals("MP4")
					|| requestClick) {
				return BCManager.getInstance(mContext).forwardAdDetail(mContext, mData, mShareListener, false);
			}
		}
		return false;
	}

	public boolean isHalfOpenTheme() {
		if (mData != null && !StringUtils.getInstance().isNullOrEmpty(mData.splashTheme)
				&& mData.splashTheme.equals("half")) {
			return true;
		}
		return false;
	}

	public void start() {

	}

	public void stop() {

	}

	protected abstract int getContentLayout();

	/**
	 * 开屏界面点击事件监听器
	 */
	public interface OnOpenViewClickListener {
		public void click(float downX, float downY, int width, int height);
	}

	public interface OnCustomerClickListener {
		public void onCustomerClick(BCData data);
	}

}
