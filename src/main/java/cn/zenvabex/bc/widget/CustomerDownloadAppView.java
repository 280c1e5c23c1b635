/*
 * Tile with an icon, a title, a custom alias and a download button. setData fills the views and
 * keeps the item so that the button can pass it to BCManager.forwardAdDetail.
 */
package cn.zenvabex.bc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;

/**
 * 带下载按钮的平铺
 * @Title: CustomerDownloadAppView
 *
 */
public class CustomerDownloadAppView extends RelativeLayout {

	private View mRootView;

	private Context mContext;

	private ImageView mIconSdv;
	private TextView mNameTv, mCustomerAliasTv;
	private ImageView mDownloadIv;

	private BCData mData;

	public CustomerDownloadAppView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public CustomerDownloadAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(Utils.getLayoutId(mContext, "bc_layout_download_app"), null);
		mIconSdv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "sdv_icon_down"));
		mNameTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_name"));
		mCustomerAliasTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_custom_alias"));
		mDownloadIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_download"));
		// Clicks do nothing until setData has stored an item.
		mDownloadIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mData != null) {
					// Unlike BCView.handlerClick, this passes no share listener and a true last
					// flag.
					BCManager.getInstance(mContext).forwardAdDetail(mContext, mData, null, true);
				}
			}
		});
		addView(mRootView);
	}

	public void setData(BCData data) {
		// Null data keeps any earlier item and display.
		if (data == null) {
			return;
		}
		// The item is stored before the content check, so an item without content still makes the
		// button work, while the icon and texts keep their earlier values.
		this.mData = data;
		if (data.content == null) {
			return;
		}
		// The image URL comes from BCApi for the whole item rather than from its content.
		String blogoImg = BCApi.getInstance(mContext).getImageUrl(data);
		ImageUtils.setImage(mContext, blogoImg, mIconSdv, 0, 0);
		mNameTv.setText(StringUtils.getInstance().getRealOrEmpty(data.content.title));
		mCustomerAliasTv.setText(StringUtils.getInstance().getRealOrEmpty(data.customAlias));
	}

}
