/*
 * Renders a share card for a Picture passed in through the fragment arguments. newInstance stores
 * the object in the Bundle and onCreate reads it back. onViewCreated then fills the text fields,
 * loads the background image and draws a QR code, but only when a Picture was found. Empty text
 * fields hide their rows, and the image view is sized to the screen's aspect ratio. shareCardInfo
 * is told onReady once the image load either succeeds or fails. The view fields are filled by
 * ShareHoleFragment$$ViewBinder.
 */
package com.galnera.component.sharecard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.hole.bean.Picture;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils;

import java.io.Serializable;

/**
 * Share card for a Picture; getShareView() returns the content layout that represents the card.
 */
public class ShareHoleFragment extends BaseShareCardFragment {

    /**
     * Set by ShareHoleFragment$$ViewBinder and cleared on unbind, so these are only valid while
     * the fragment's view exists.
     */
    ImageView mBgIv;
    View mCornerBgView;
    TextView mDateTv;
    LinearLayout mDateLl;
    TextView mLocationTv;
    LinearLayout mLocationLl;
    TextView mDescTv;
    TextView mLabelTv;
    TextView mCopyrightTv;
    ImageView mIvQrCode;
    View mContentLayout;
    TextView mPvTv;

    /**
     * Null when no arguments were supplied; onViewCreated then leaves the card unfilled.
     */
    private Picture mPicture;

    public static ShareHoleFragment newInstance(Serializable serializable) {
        ShareHoleFragment holeFragment = new ShareHoleFragment();
        Bundle arguments = new Bundle();
        // onCreate reads back the value under this same key; it must be a Picture, or the cast
        // there throws ClassCastException.
        arguments.putSerializable("com.galnera.arg_data", serializable);
        holeFragment.setArguments(arguments);
        return holeFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_hole;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == getArguments()) {
            return;
        }
        mPicture = (Picture) getArguments().getSerializable("com.galnera.arg_data");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class; when it stays null, no bar styling is applied
        // here.
        if (null == mImmersionBar) {
            return;
        }
        // Adds a status bar top margin to the whole fragment view, with a transparent bar and dark
        // status bar text.
        ImmersionBar.with(this).titleBarMarginTop(getView())
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPicture != null) {
            setTextView();
            bgImage();
            setQrCode();
        }
    }

    private void setTextView() {
        // Each optional field hides its row when empty instead of showing blank text; the label's
        // visibility is settled here before the view count checks it below.
        if (TextUtils.isEmpty(mPicture.place)) {
            mLocationLl.setVisibility(View.GONE);
        } else {
            mLocationTv.setText(mPicture.place);
        }

        if (TextUtils.isEmpty(mPicture.event_time)) {
            mDateLl.setVisibility(View.GONE);
        } else {
            mDateTv.setText(mPicture.event_time);
        }

        if (TextUtils.isEmpty(mPicture.tag)) {
            mLabelTv.setVisibility(View.GONE);
        } else {
            mLabelTv.setText(mPicture.tag);
        }

        if (TextUtils.isEmpty(mPicture.content)) {
            mDescTv.setVisibility(View.GONE);
        } else {
            mDescTv.setText(mPicture.content);
        }

        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // which hides the count. "0" or a negative number also hides it, while "35" is shown
            // as is.
            int view_num = Integer.parseInt(mPicture.view_num);
            if (view_num > 0) {
                mPvTv.setText(mPicture.view_num);
                // With the label hidden, the count's left margin is set to 22dp.
                if (View.GONE == mLabelTv.getVisibility()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPvTv.getLayoutParams();
                    layoutParams.leftMargin = ConvertUtils.dp2px(22f);
                    mPvTv.setLayoutParams(layoutParams);
                }
            } else {
                mPvTv.setVisibility(View.GONE);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            mPvTv.setVisibility(View.GONE);
        }

        mCopyrightTv.setText(mPicture.copyright);
        mCopyrightTv.setVisibility(TextUtils.isEmpty(mPicture.copyright) ? View.GONE : View.VISIBLE);
    }

    private void setQrCode() {
        try {
            // The QR code is requested at 66dp converted to pixels; any failure is printed and
            // leaves the image view empty.
            Bitmap mBitmap = QrCodeGenerator.createQrBitmap(mPicture.share_url, ConvertUtils.dp2px(66f));
            mIvQrCode.setImageBitmap(mBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bgImage() {
        // With no image path nothing loads, and shareCardInfo is never notified.
        if (!ObjectUtils.isNotEmpty(mPicture.image_path)) {
            return;
        }

        int imageWidth = ScreenUtils.getScreenWidth();
        int imageHeight = ScreenUtils.getScreenHeight();
        // The card image is the screen width less 40dp, with its height scaled to the screen's
        // aspect ratio. On a 1080x1920 screen at density 3, that is 1080 - 120 = 960 wide and
        // 960*1920/1080 = 1706 high after truncation.
        final int viewWidth = imageWidth - ConvertUtils.dp2px(40f);
        final int viewHeight = (int) (1.f * viewWidth * imageHeight / imageWidth);

        ViewGroup.LayoutParams layoutParams = mBgIv.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        mBgIv.setLayoutParams(layoutParams);

        // Requests the image at the full screen width and height rather than the smaller view
        // size.
        String url = CDNImageArguments.getUrlBySpec(mPicture.image_path, imageWidth, ScreenUtils.getScreenHeight());
        GlideHelper.withSupportFragment(this)
                .load(url)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .dontAnimate()
                .into(new ImageViewTarget<Drawable>(mBgIv) {
                    @Override
                    protected void setResource(Drawable resource) {
                        // A null resource or cleared view returns early without calling onReady.
                        if (resource == null || mBgIv == null) {
                            return;
                        }
                        mBgIv.setImageDrawable(resource);

                        // The corner overlay is given the same size as the image by changing its
                        // params in place and then calling requestLayout.
                        ViewGroup.LayoutParams layoutParams = mCornerBgView.getLayoutParams();
                        layoutParams.width = viewWidth;
                        layoutParams.height = viewHeight;
                        mCornerBgView.requestLayout();

                        // A failed load is reported ready from onLoadFailed below.
                        if (shareCardInfo != null) {
                            shareCardInfo.onReady();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Lets the base target show the error drawable, then reports ready, so
                        // readiness is signalled whether or not the image loads.
                        super.onLoadFailed(errorDrawable);
                        if (shareCardInfo != null) {
                            shareCardInfo.onReady();
                        }
                    }
                });
    }

    @Override
    public View getShareView() {
        return mContentLayout;
    }
}
