/*
 * Builds a share card for a comment from a CommentShareParams passed in as a fragment argument.
 * onCreate unpacks the argument into mShareBean. After the view is created, setupViews sizes a
 * square header and fills in the author's avatar, name, badge and vote counts, the title, content
 * and time, and a QR code of shareUrl. It then loads the background picture and signals the
 * inherited shareCardInfo callback through onReady. getShareView returns the bound
 * NestedScrollView as the view for the base class to share. Any view field read before binding is
 * null.
 */
package com.galnera.component.sharecard.extra;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.net.model.User;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import app.player.ImageLoadListener;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.io.Serializable;

public class ShareExtraCommentFragment extends BaseShareCardFragment {

    /**
     * These fields are assigned by the view binder, which is why they are package-private.
     */
    ImageView mAvatar;
    ImageView mAvatarMarkIv;
    TextView mTvCompanyPosition;
    TextView mUserName;
    ImageView mSupport;
    TextView mSupportNum;
    ImageView mOppose;
    TextView mOpposeNum;

    TextView mTitle;
    TextView mContentTv;
    TextView mTime;

    ImageView mQCCode;
    UserMarkFrameLayout mUmlLayout;

    /**
     * mBgImage, mMaskIv and mBgImageParent make up the header that showHeadImage sizes to the
     * screen width.
     */
    ImageView mBgImage;
    ImageView mMaskIv;
    FrameLayout mBgImageParent;
    NestedScrollView mNestedScrollView;

    /**
     * Null when the argument is missing or is not a CommentShareParams. setContent, setUserInfo
     * and setImage then skip their view updates.
     */
    private CommentShareParams mShareBean;

    /**
     * The payload is stored under "com.galnera.arg_data", and onCreate reads back that same key, so
     * the two must match. Any Serializable is accepted, but only a CommentShareParams is used.
     * Anything else leaves mShareBean null and the card text empty.
     */
    public static ShareExtraCommentFragment newInstance(Serializable serializable) {
        ShareExtraCommentFragment fragment = new ShareExtraCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", serializable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_share_card_extra_comment;
    }

    /**
     * Returns null before binding or after unbind, because the field is only set by the binder.
     */
    @Override
    public View getShareView() {
        return mNestedScrollView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so creating the fragment through newInstance,
        // which always sets a Bundle, is a precondition.
        Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");
        // instanceof is also false for a null value, so a missing key simply leaves mShareBean
        // null.
        if (serializable instanceof CommentShareParams) {
            mShareBean = (CommentShareParams) serializable;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mBgImage is given as the title bar view, so the bar setup adjusts the header picture for
        // the transparent status bar instead of the scroll content.
        mImmersionBar
                .titleBar(mBgImage)
                .fitsSystemWindows(false)
                .transparentBar()
                .fullScreen(false)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .init();
    }

    /**
     * showHeadImage sizes the header before setImage loads into it. setImage runs last because it
     * signals shareCardInfo, and the text and QR code should already be set by then.
     */
    private void setupViews() {
        showHeadImage();
        setUserInfo();
        setContent();
        setQrCode();
        setImage();
    }

    private void setContent() {
        // With no share data, the title, content and time keep their layout defaults.
        if (mShareBean != null) {
            mContentTv.setText(mShareBean.getShareContent());
            mTitle.setText(mShareBean.title);
            mTime.setText(mShareBean.getCommentTime());
        }
    }

    private void setQrCode() {
        try {
            // The QR side is 66 dp in pixels, for example 198 px on a 3.0-density screen. A null
            // mShareBean throws inside this try, so the QR view is just left unset.
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(mShareBean.shareUrl, ConvertUtils.dp2px(66));
            mQCCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHeadImage() {
        // The header is a square of the screen width, for example 1080 × 1080 on a 1080-px-wide
        // screen.
        int width = ScreenUtils.getScreenWidth();

        final ViewGroup.LayoutParams frameLayoutParams = mBgImageParent.getLayoutParams();
        // Each view's params are only changed when present, so a view without LayoutParams keeps
        // its layout size.
        if (frameLayoutParams != null) {
            frameLayoutParams.width = width;
            frameLayoutParams.height = width;
            mBgImageParent.setLayoutParams(frameLayoutParams);
        }

        final ViewGroup.LayoutParams layoutParams = mBgImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = width;
            mBgImage.setLayoutParams(layoutParams);
        }

        final ViewGroup.LayoutParams maskParams = mMaskIv.getLayoutParams();
        if (maskParams != null) {
            maskParams.width = width;
            maskParams.height = width;
            mMaskIv.invalidate();
        }
    }

    /**
     * shareCardInfo is notified on either path: once Glide delivers or fails to load the image, or at once when
     * there is no background URL. This way the card never waits for an image that was never
     * requested.
     */
    private void setImage() {
        // A null or empty background URL goes straight to the else branch and signals ready
        // without a request.
        if (mShareBean != null && ObjectUtils.isNotEmpty(mShareBean.getBgImage())) {
            GlideHelper.withSupportFragment(this)
                    .load(mShareBean.getBgImage())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .listener(new ImageLoadListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // shareCardInfo is inherited and may be null when no listener was
                            // registered; each path checks before calling it.
                            if (shareCardInfo != null) {
                                shareCardInfo.onReady();
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            if (shareCardInfo != null) {
                                shareCardInfo.onReady();
                            }
                            return false;
                        }
                    })
                    .into(mBgImage);
        } else {
            if (shareCardInfo != null) {
                shareCardInfo.onReady();
            }
        }
    }

    private void setUserInfo() {
        if (mShareBean == null) {
            return;
        }
        // Counts above 999 are capped for display: 1500 shows "999+", 42 shows "42".
        String supportNumStr = mShareBean.agree_num > 999 ? "999+" : String.valueOf(mShareBean.agree_num);
        // Zero or negative counts hide the label entirely, so the capped string is only used when
        // the count is positive.
        if (mShareBean.agree_num <= 0) {
            mSupportNum.setVisibility(View.GONE);
        } else {
            mSupportNum.setVisibility(View.VISIBLE);
            mSupportNum.setText(supportNumStr);
        }

        // Same rule as for agree_num: 1000 becomes "999+", and 0 hides the label.
        String opposeNumStr = mShareBean.disagree_num > 999 ? "999+" : String.valueOf(mShareBean.disagree_num);
        if (mShareBean.disagree_num <= 0) {
            mOpposeNum.setVisibility(View.GONE);
        } else {
            mOpposeNum.setVisibility(View.VISIBLE);
            mOpposeNum.setText(opposeNumStr);
        }
        // A missing user stops here, after the vote counts have already been set, so those still
        // show.
        if (mShareBean.user == null) {
            return;
        }
        User user = mShareBean.user;

        final Options options = new Options()
                .scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // The avatar is drawn as a circle. Its placeholder also serves as the error image, so a
        // null or failing URL still shows the default avatar.
        ImageLoader.displayCircleImage(this, mAvatar, user.avatar, options);

        // The badge shows only for users whose isExcellentAuthor() is true; otherwise it is
        // removed from layout with GONE.
        mAvatarMarkIv.setVisibility(user.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mUserName.setText(user.username);
        mUmlLayout.setData(user);
    }
}
