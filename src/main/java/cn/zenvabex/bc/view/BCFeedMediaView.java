/*
 * Shows one video item in a feed: a cover image, a title and alias, and start and reload icons
 * that launch inline playback. A tap goes through startPlay, which checks connectivity and asks
 * for confirmation off WIFI, then through addMediaView. addMediaView replaces whatever player
 * BCPlayerInstance holds with a new BCAdPlayerView for this item. The player's callbacks then move
 * the start icon, loading spinner, reload icon and player area between the idle, loading, playing
 * and retry states. setData must run before playback, since the player takes its data from mData.
 */
package cn.zenvabex.bc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvabex.bc.activities.MediaPlayActivity;
import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.player.widget.BCAdPlayerView;
import cn.zenvabex.bc.player.widget.BCPlayerAbstractVideoView;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.NetworkUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CircleImageView;

public class BCFeedMediaView extends FrameLayout {
	private Context mContext;
	private View mRootView;
	private RelativeLayout mNameLayout;
	private RelativeLayout mAliasLayout;
	private RelativeLayout mPlayLayout;
	private RelativeLayout mCoverLayout;
	private ImageView mStartIv;
	private CircleImageView mCircleImageView;
	private ImageView mReloadIv;
	private BCAdPlayerView mPlayerView;
	private BCData mData;
	private ImageView mCoverIv;

	private OnShareListener mShareListener;

	/**
	 * The view only stores this listener; it is notified when the player asks to zoom out, before
	 * the full-screen activity opens.
	 */
	public void setBizZoomListener(BCFeedView.OnBizPlayerViewZoomListener listener) {
		this.mOnBizPlayerViewZoomListener = listener;
	}

	private BCFeedView.OnBizPlayerViewZoomListener mOnBizPlayerViewZoomListener;

	public BCFeedMediaView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public BCFeedMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		// The layout and every child are resolved by name through Utils. A renamed resource yields
		// ID 0, so findViewById returns null for it.
		mRootView = LayoutInflater.from(mContext).inflate(Utils.getLayoutId(mContext, "bc_layout_feed_media"), null);
		this.addView(mRootView);
		mNameLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_name"));
		mAliasLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_alias"));
		mPlayLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_player"));
		mCoverLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_cover"));
		mStartIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_start"));
		mCircleImageView = (CircleImageView) mRootView.findViewById(Utils.getId(mContext, "iv_progress"));
		mCircleImageView.setResource(Utils.getDrawableId(mContext, "player_new_loading"));
		mReloadIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_refresh"));

		mStartIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the spinner or the player area is visible, so a second
				// tap cannot build another player over one already starting.
				if (mCircleImageView.getVisibility() == View.VISIBLE || mPlayLayout.getVisibility() == View.VISIBLE)
					return;
				startPlay();
			}
		});

		mReloadIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCircleImageView.getVisibility() == View.VISIBLE || mPlayLayout.getVisibility() == View.VISIBLE)
					return;
				startPlay();
			}
		});
	}

	/**
	 * With no connection it shows a short toast and stops. A non-empty network type other than
	 * "WIFI" raises a confirmation dialog: its positive button starts playback and its negative
	 * button only closes it. A null or empty type starts playback at once.
	 */
	private void startPlay() {
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			Toast.makeText(mContext, "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}

		String net = BCConfigUtils.getNet(mContext);
		if (!StringUtils.getInstance().isNullOrEmpty(net) && !net.equals("WIFI")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("正在使用移动数据网络，流量费用请咨询当地运营商");
			builder.setPositiveButton("继续欣赏", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					addMediaView();
				}
			});

			builder.setNegativeButton("放弃欣赏", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// The dialog cannot be cancelled, so it closes only through one of its two buttons.
			builder.setCancelable(false);
			// If showing the dialog fails, the error is printed and playback does not start.
			try {
				AlertDialog dialog = builder.create();
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			addMediaView();
		}
	}

	public BCData getData() {
		return mData;
	}

	/**
	 * The cover is the screen width minus 10dp wide and 0.390625 times that width tall: on a
	 * 1080px screen at density 3 that is 1050 by 410. Null data leaves the cover and texts
	 * unchanged. An empty title or alias keeps the text already shown.
	 */
	public void setData(BCData data) {
		this.mData = data;
		if (mData != null) {
			int width = BCConfigUtils.getScreenWidth() - Utils.dip2px(mContext, 10);
			mCoverIv = new ImageView(mContext);
			mCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int) (0.390625 * width));
			// Clearing first keeps repeated setData calls from stacking cover images.
			mCoverLayout.removeAllViews();
			mCoverLayout.addView(mCoverIv, lp);
			ImageUtils.setImage(mContext, BCApi.getInstance(mContext).getImageUrl(data), mCoverIv, 0, 0);
		}

		TextView nameTV = (TextView) mNameLayout.findViewById(Utils.getId(mContext, "tv_name"));
		TextView customAliasTV = (TextView) mAliasLayout.findViewById(Utils.getId(mContext, "tv_custom_alias"));
		if (mData != null && mData.content != null && !StringUtils.getInstance().isNullOrEmpty(mData.content.title)) {
			nameTV.setText(mData.content.title);
		}
		if (mData != null && !StringUtils.getInstance().isNullOrEmpty(mData.customAlias)) {
			customAliasTV.setText(mData.customAlias);
		}
	}

	public void setShareListener(OnShareListener listener) {
		this.mShareListener = listener;
	}

	/**
	 * One player is shared across feed items. Any player registered in BCPlayerInstance is
	 * detached and released before the new one is created and registered in its place.
	 */
	private void addMediaView() {
		BCPlayerInstance.setBizMediaPlaying(true);
		if (BCPlayerInstance.mPlayerView != null) {
			BCPlayerInstance.mPlayerView.removeFromSuperView();
		}
		BCPlayerInstance.release();

		mStartIv.setVisibility(View.INVISIBLE);
		mReloadIv.setVisibility(View.INVISIBLE);
		// The spinner stays visible until a player callback such as onPrepared or onReload hides
		// it.
		mCircleImageView.setVisibility(View.VISIBLE);
		mCircleImageView.start();
		mPlayLayout.removeAllViews();
		mPlayerView = new BCAdPlayerView(mContext);
		BCPlayerInstance.mPlayerView = mPlayerView;
		BCPlayerInstance.setCurrentVolumn(mContext, false);
		mPlayerView.setIsContinue(false);
		mPlayerView.create();

		mPlayerView.setData(mData);

		mPlayerView.setScreenMode(0);
		mPlayerView.setShareListener(mShareListener);

		// The player area is the cover height plus 53dp, for example 410 + 159 = 569px at density
		// 3.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getVideoHeight() + Utils.dip2px(mContext, 53));
		mPlayLayout.addView(mPlayerView, params);
		mPlayerView.setListener(new BCPlayerAbstractVideoView.BCPlayerAbstractVideoListener() {

			@Override
			public void onZoomOut() {
				if (mOnBizPlayerViewZoomListener != null)
					mOnBizPlayerViewZoomListener.onZoomOut();
				// getCurrentPosition is evaluated as an argument before close() releases the
				// player. The position passed to MediaPlayActivity therefore comes from the player
				// still in use.
				MediaPlayActivity.forward(mContext, mData, mShareListener, BCPlayerInstance.getCurrentPosition());
				BCFeedMediaView.this.close();
			}

			@Override
			public void onDestroy() {
				BCFeedMediaView.this.close();
			}

			@Override
			public void onComplete() {
				BCFeedMediaView.this.close();
			}

			@Override
			public void onRemoveFromSuperView() {
				mStartIv.setVisibility(View.VISIBLE);
				mCircleImageView.setVisibility(View.INVISIBLE);
				mCircleImageView.stop();
				mReloadIv.setVisibility(View.INVISIBLE);
				mPlayLayout.setVisibility(View.INVISIBLE);
				mPlayLayout.removeAllViews();
			}

			@Override
			public void onPrepared() {
				mStartIv.setVisibility(View.VISIBLE);
				mCircleImageView.setVisibility(View.INVISIBLE);
				mCircleImageView.stop();
				mReloadIv.setVisibility(View.INVISIBLE);
				mPlayLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNetChanged(String type) {
			}

			@Override
			public void onReload() {
				BCPlayerInstance.release();
				mStartIv.setVisibility(View.INVISIBLE);
				mCircleImageView.setVisibility(View.INVISIBLE);
				mCircleImageView.stop();
				mReloadIv.setVisibility(View.VISIBLE);
				mPlayLayout.setVisibility(View.INVISIBLE);
				mPlayLayout.removeAllViews();
			}

			@Override
			public void onZoomIn() {
			}

			@Override
			public void onEnterHome() {
				BCPlayerInstance.release();
				mStartIv.setVisibility(View.VISIBLE);
				mCircleImageView.setVisibility(View.INVISIBLE);
				mCircleImageView.stop();
				mReloadIv.setVisibility(View.INVISIBLE);
				mPlayLayout.setVisibility(View.INVISIBLE);
				mPlayLayout.removeAllViews();
			}
		});
	}

	/**
	 * Matches the cover height in setData, without the 53dp added for the player area.
	 */
	private int getVideoHeight() {
		return (int) ((BCConfigUtils.getScreenWidth() - Utils.dip2px(mContext, 10)) * 0.390625);
	}

	/**
	 * Returns the view to idle and releases the shared player. BCFeedView.stop and the player
	 * callbacks call it. Exceptions are printed, not thrown.
	 */
	public void close() {
		try {
			BCPlayerInstance.setBizMediaPlaying(false);
			mStartIv.setVisibility(View.VISIBLE);
			mCircleImageView.setVisibility(View.INVISIBLE);
			mCircleImageView.stop();
			mReloadIv.setVisibility(View.INVISIBLE);
			mPlayLayout.setVisibility(View.INVISIBLE);
			mPlayLayout.removeAllViews();
			BCPlayerInstance.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
