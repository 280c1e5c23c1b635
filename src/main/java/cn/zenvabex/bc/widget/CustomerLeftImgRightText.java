/*
 * Row with an icon on the left and text on the right: setData loads the item's image into the icon
 * and writes its title and custom alias into the two text views.
 */
package cn.zenvabex.bc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;

/**
 * 左图右文
 * @Title: CustomerLeftImgRightText
 *
 */
public class CustomerLeftImgRightText extends RelativeLayout {

	private View mRootView;

	private Context mContext;

	private ImageView mIconSdv;
	private TextView mNameTv, mCustomerAliasTv;

	public CustomerLeftImgRightText(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public CustomerLeftImgRightText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	/**
	 * The layout and ids are looked up by name through Utils, so bc_layout_left_img_right_text
	 * must contain views named sdv_icon, tv_name and tv_custom_alias, or setData fails.
	 */
	private void initView() {
		mRootView = View.inflate(mContext, Utils.getLayoutId(mContext, "bc_layout_left_img_right_text"), null);
		mIconSdv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "sdv_icon"));
		mNameTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_name"));
		mCustomerAliasTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_custom_alias"));
		addView(mRootView);
	}

	/**
	 * Null data or null content returns early and leaves the previous icon and texts in place;
	 * nothing is kept for later use.
	 */
	public void setData(BCData data) {
		if (data == null) {
			return;
		}
		if (data.content == null) {
			return;
		}
		String blogoImg = BCApi.getInstance(mContext).getImageUrl(data);
		ImageUtils.setImage(mContext, blogoImg, mIconSdv, 0, 0);
		mNameTv.setText(StringUtils.getInstance().getRealOrEmpty(data.content.title));
		mCustomerAliasTv.setText(StringUtils.getInstance().getRealOrEmpty(data.customAlias));
	}

}
