/*
 * Shows one BCData item as a full-width picture with its title and custom alias, sizing the
 * picture to keep the item's aspect ratio.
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
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;

/**
 * 大图
 * @Title: CustomerBigImgView
 *
 */
public class CustomerBigImgView extends RelativeLayout {

	private View mRootView;
	private Context mContext;

	private RelativeLayout mImageLayout;
	private TextView mNameTv, mCustomerAliasTv;

	private int mHeight;

	private ImageView mImageView;

	public CustomerBigImgView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public CustomerBigImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		mRootView = View.inflate(mContext, Utils.getLayoutId(mContext, "bc_layout_big_img"), null);
		mImageLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_image"));
		mNameTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_name"));
		mCustomerAliasTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_custom_alias"));
		addView(mRootView);
	}

	/**
	 * Null data or null content leaves the previous display unchanged.
	 */
	public void setData(BCData data) {
		if (data == null) {
			return;
		}
		if (data.content == null) {
			return;
		}
		// Missing or non-positive sizes fall back to 690 by 300.
		double adWidth = data.width <= 0 ? 690 : data.width;
		double adHeight = data.height <= 0 ? 300 : data.height;
		// Height follows the item's ratio across the screen width minus 15 dp on each side: on a
		// 1080 px screen where 15 dp is 45 px, width is 990, and the default ratio gives 990 × 300
		// / 690 = 430 px.
		int width = BCConfigUtils.getScreenWidth() - Utils.dip2px(mContext, 15) * 2;
		double ratio = adHeight / adWidth;
		mHeight = (int) (width * ratio);
		
		LayoutParams params = new LayoutParams(width, mHeight);
		
		// Each call replaces the previous image view, so binding the view again does not stack
		// pictures.
		if (mImageView != null) {
			mImageLayout.removeView(mImageView);
		}
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mImageView = imageView;
		
		mImageLayout.addView(imageView, params);
		// The image URL comes from BCApi for the whole item, not from its content.
		String blogoImg = BCApi.getInstance(mContext).getImageUrl(data);
		ImageUtils.setImage(mContext, blogoImg, imageView, 0, 0);
		
		mNameTv.setText(StringUtils.getInstance().getRealOrEmpty(data.content.title));
		mCustomerAliasTv.setText(StringUtils.getInstance().getRealOrEmpty(data.customAlias));
	}

}
