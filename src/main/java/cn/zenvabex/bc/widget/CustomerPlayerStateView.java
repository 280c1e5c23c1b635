/*
 * Overlay that shows a player's state: a spinning CircleImageView while buffering, or a single
 * icon showing start when stopped and pause when playing. setState only switches visibility and
 * the icon, and the spin itself runs only between start and stop.
 */
package cn.zenvabex.bc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvabex.bc.utils.Utils;

/**
 * 视频播放状态
 * @Title: CustomerPlayerStateView
 *
 */
public class CustomerPlayerStateView extends RelativeLayout {

	public static final int PLAYER_STATE_BUFFERING = 0;
	public static final int PLAYER_STATE_STOPPED = 1;
	public static final int PLAYER_STATE_PLAYING = 2;

	private Context mContext;

	private CircleImageView mCircleIv;
	private ImageView mStateIv;

	public CustomerPlayerStateView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public CustomerPlayerStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		View rootView = View.inflate(mContext, Utils.getLayoutId(mContext, "bc_player_layout_state_view"), null);
		mCircleIv = (CircleImageView) rootView.findViewById(Utils.getId(mContext, "civ_buffer"));
		mStateIv = (ImageView) rootView.findViewById(Utils.getId(mContext, "iv_start_or_pause"));
		addView(rootView);
	}

	/**
	 * Values other than the three constants leave the views as they are.
	 */
	public void setState(int state) {
		switch (state) {
		case PLAYER_STATE_BUFFERING:
			mCircleIv.setVisibility(View.VISIBLE);
			mStateIv.setVisibility(View.GONE);
			break;
		case PLAYER_STATE_STOPPED:
			mCircleIv.setVisibility(View.GONE);
			mStateIv.setVisibility(View.VISIBLE);
			// The stopped state offers start and the playing state offers pause, so the icon shows
			// the next action.
			mStateIv.setImageResource(Utils.getDrawableId(mContext, "player_new_start"));
			break;
		case PLAYER_STATE_PLAYING:
			mCircleIv.setVisibility(View.GONE);
			mStateIv.setVisibility(View.VISIBLE);
			mStateIv.setImageResource(Utils.getDrawableId(mContext, "player_new_pause"));
			break;
		default:
			break;
		}
	}

	/**
	 * Takes effect only if the spinner has no drawable yet; any exception is printed and ignored.
	 */
	public void setProgressResource(int resId) {
		try {
			mCircleIv.setResource(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		mCircleIv.start();
	}

	public void stop() {
		mCircleIv.stop();
	}

}
