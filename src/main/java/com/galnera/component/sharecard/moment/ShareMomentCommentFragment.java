/*
 * Builds a share card for a moment comment from a MomentSingleCommentInfo passed in as a fragment
 * argument. onCreate unpacks it into mMomentSingleCommentInfo. After the view is created,
 * setupViews picks a random header drawable, fills in the author, the content with vote counts,
 * and a QR code of share_url. It then calls onReady on the inherited shareCardInfo without waiting
 * for a network image for the header. getShareView hands the bound mFlContent to the base class.
 */
package com.galnera.component.sharecard.moment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.io.Serializable;
import java.util.Random;

public class ShareMomentCommentFragment extends BaseShareCardFragment {

    /**
     * The header index is drawn from 0 to IMAGE_COUNT − 1, that is 0 to 4, so this count has to
     * match the share_card_bgN drawables present.
     */
    private final static int IMAGE_COUNT = 5;
    ImageView mIvHead;
    ImageView mIvAvatar;
    ImageView mAvatarMarkIv;
    TextView mTvUsername;
    TextView mTvCompanyPosition;
    TextView mTvContent;
    FrameLayout mFlContent;
    ImageView mIvQrCode;
    ImageView mSupport;
    TextView mSupportNum;
    ImageView mOppose;
    TextView mOpposeNum;
    UserMarkFrameLayout mUmlLayout;

    /**
     * Null when the argument is missing or of another type. setContent and setUserInfo then leave
     * their views unchanged.
     */
    private MomentSingleCommentInfo mMomentSingleCommentInfo;

    public static ShareMomentCommentFragment newInstance(Serializable serializable) {
        ShareMomentCommentFragment fragment = new ShareMomentCommentFragment();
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Returns early if the inherited mImmersionBar was not created, so the chained setup below
        // only runs on a live instance.
        if (null == mImmersionBar) {
            return;
        }
        // mIvHead serves as the title bar view, so the transparent status bar overlays the header
        // drawable.
        mImmersionBar
                .titleBar(mIvHead)
                .fitsSystemWindows(false)
                .transparentBar()
                .fullScreen(false)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_moment_comment;
    }

    @Override
    public View getShareView() {
        return mFlContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the extra-comment card, this tolerates absent arguments and just leaves the data
        // null.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");
            if (serializable instanceof MomentSingleCommentInfo) {
                mMomentSingleCommentInfo = (MomentSingleCommentInfo) serializable;
            }
        }
    }

    private void setupViews() {
        showHeadImage();
        setUserInfo();
        setContent();
        setQrCode();
        // The header is a local drawable, so the card signals ready right after the views are
        // filled, and only if a listener exists.
        if (shareCardInfo != null) {
            shareCardInfo.onReady();
        }
    }

    private void setContent() {
        if (mMomentSingleCommentInfo != null) {
            mTvContent.setText(mMomentSingleCommentInfo.content);
            // Counts above 999 show as "999+": 1000 gives "999+", 7 gives "7". The string is used
            // only when the count is positive.
            String supportNumStr = mMomentSingleCommentInfo.agree_num > 999 ? "999+" : mMomentSingleCommentInfo.agree_num + "";
            if (mMomentSingleCommentInfo.agree_num <= 0) {
                mSupportNum.setVisibility(View.GONE);
            } else {
                mSupportNum.setVisibility(View.VISIBLE);
                mSupportNum.setText(supportNumStr);
            }

            String opposeNumStr = mMomentSingleCommentInfo.disagree_num > 999 ? "999+" : mMomentSingleCommentInfo.disagree_num + "";
            // A count of zero or below hides the label with GONE instead of showing "0".
            if (mMomentSingleCommentInfo.disagree_num <= 0) {
                mOpposeNum.setVisibility(View.GONE);
            } else {
                mOpposeNum.setVisibility(View.VISIBLE);
                mOpposeNum.setText(opposeNumStr);
            }
        }
    }

    private void setQrCode() {
        try {
            // A null info object throws inside this try, so the QR view stays unset while
            // setupViews continues to onReady. The side is 66 dp in pixels.
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(mMomentSingleCommentInfo.share_url, ConvertUtils.dp2px(66));
            mIvQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHeadImage() {
        final ViewGroup.LayoutParams layoutParams = mIvHead.getLayoutParams();
        if (layoutParams != null) {
            int width = ScreenUtils.getScreenWidth();
            layoutParams.width = width;
            // The header is half as tall as it is wide, with integer division: a 1080-px screen
            // gives 1080 × 540, and a 1081-px screen also gives 540.
            layoutParams.height = width / 2;
            mIvHead.invalidate();
        }

        // Pick one of the share_card_bgN drawables at random as the header
        Random random = new Random();
        // nextInt(IMAGE_COUNT) returns a value from 0 to 4 inclusive, so each call may pick a
        // different header.
        int imageIndex = random.nextInt(IMAGE_COUNT);
        // The name is built at run time, for example index 2 looks up "share_card_bg2" in the app
        // package. If no such drawable exists, getIdentifier returns 0.
        int drawableId = this.getResources().getIdentifier("share_card_bg" + imageIndex, "drawable", getContext().getPackageName());
        mIvHead.setImageResource(drawableId);
    }

    private void setUserInfo() {
        // Both the info and its user must be present. The vote counts are handled in setContent,
        // so they still show when user_info is null.
        if (mMomentSingleCommentInfo == null || mMomentSingleCommentInfo.user_info == null) {
            return;
        }
        final Options options = new Options()
                .scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // The avatar loads as a circle, with the same placeholder used for loading and errors, so
        // a bad URL still shows the default avatar.
        ImageLoader.displayCircleImage(this, mIvAvatar, mMomentSingleCommentInfo.user_info.avatar, options);
        mUmlLayout.setData(mMomentSingleCommentInfo.user_info);
        // The badge is visible only when isExcellentAuthor() is true, and is otherwise removed
        // from layout.
        mAvatarMarkIv.setVisibility(mMomentSingleCommentInfo.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mTvUsername.setText(mMomentSingleCommentInfo.user_info.username);
        mUmlLayout.setData(mMomentSingleCommentInfo.user_info);
    }

}
