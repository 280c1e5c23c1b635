/*
 * Fills a feed container with one view chosen from the data's adStyle and content theme. create
 * builds the base layout, then adds a BCFeedMediaView for "MP4" items or one of four template
 * views for other themes. stop closes the media view, which releases its inline player. The zoom
 * listener must be set before create, which is the only place it is handed to the media view.
 */
package cn.zenvabex.bc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CustomerBigImgView;
import cn.zenvabex.bc.widget.CustomerDownloadAppView;
import cn.zenvabex.bc.widget.CustomerLeftImgRightText;
import cn.zenvabex.bc.widget.CustomerWebView;

public class BCFeedView extends BCView {
	private LinearLayout mContainerLayout;
	private BCFeedMediaView mBCFeedMediaView;

	@Override
	protected int getContentLayout() {
		return Utils.getLayoutId(mContext, "bc_layout_feed_view");
	}

	@Override
	public void create() {
		// With null data the method returns before super.create runs, so nothing is built.
		if (mData == null)
			return;

		super.create();
		mContainerLayout = (LinearLayout) mRootView.findViewById(Utils.getId(mContext, "layout_container"));
		mContainerLayout.removeAllViews();

		// When both adStyle and theme are empty, the container is left empty.
		if (StringUtils.getInstance().isNullOrEmpty(mData.adStyle)
				&& (mData.content == null || StringUtils.getInstance().isNullOrEmpty(mData.content.theme))) {
			return;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		String cest = mData.content != null ? mData.content.theme : null;
		// MP4 wins if either field says so: adStyle "MP4" with theme "big_img" still gives a media
		// view.
		if ((mData.adStyle != null && mData.adStyle.equals("MP4"))
				|| (!StringUtils.getInstance().isNullOrEmpty(cest) && cest.equals("MP4"))) {
			mBCFeedMediaView = new BCFeedMediaView(mContext);
			mBCFeedMediaView.setData(mData);
			mBCFeedMediaView.setShareListener(mShareListener);
			if (mOnBizPlayerViewZoomListener != null)
				mBCFeedMediaView.setBizZoomListener(mOnBizPlayerViewZoomListener);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = Utils.dip2px(mContext, 10);
			lp.bottomMargin = Utils.dip2px(mContext, 10);
			mContainerLayout.addView(mBCFeedMediaView, lp);
		} else if (mData.content != null && !StringUtils.getInstance().isNullOrEmpty(mData.content.theme)) {
			String template = mData.content.theme;
			if (template.equals("big_img")) {
				CustomerBigImgView bigImgView = new CustomerBigImgView(mContext);
				bigImgView.setData(mData);
				mContainerLayout.addView(bigImgView, params);
			} else if (template.equals("small_img")) {
				CustomerLeftImgRightText leftImgRightText = new CustomerLeftImgRightText(mContext);
				leftImgRightText.setData(mData);
				mContainerLayout.addView(leftImgRightText, params);
			} else if (template.equals("app_d")) {
				CustomerDownloadAppView downloadAppView = new CustomerDownloadAppView(mContext);
				downloadAppView.setData(mData);
				mContainerLayout.addView(downloadAppView, params);
			} else if (template.equals("H5")) {
				CustomerWebView cwv = new CustomerWebView(mContext);
				cwv.setData(mData);
				mContainerLayout.addView(cwv, params);
			}
		}
	}

	@Override
	public void stop() {
		super.stop();
		if (mData != null) {
			// mBCFeedMediaView is set only for MP4 items, so other templates have nothing to close
			// here.
			if (mBCFeedMediaView != null) {
				mBCFeedMediaView.close();
			}
		}
	}

	private OnBizPlayerViewZoomListener mOnBizPlayerViewZoomListener;

	/**
	 * The listener is read only inside create, so one set afterwards does not reach a media view
	 * that is already built.
	 */
	public void setBizZoomListener(OnBizPlayerViewZoomListener listener) {
		this.mOnBizPlayerViewZoomListener = listener;
	}

	public interface OnBizPlayerViewZoomListener {
		public void onZoomOut();
	}

	public BCFeedView(Context context) {
		super(context);
	}

	public BCFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
