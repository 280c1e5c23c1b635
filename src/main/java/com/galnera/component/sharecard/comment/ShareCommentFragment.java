/*
 * Reads a CommentShareParams from the arguments in onCreate. Once the view exists, it sizes the
 * top image area, fills in user info, comment text and QR code, then starts the background load.
 * Ready is sent from bindBackground: from the Glide listener when there is an image URL and a
 * context, otherwise at once. bindBackground runs last in loadContent, so every other part is set
 * before ready can fire. Unlike the article card, the view shared is the NestedScrollView rather
 * than the fragment's root.
 */
package com.galnera.component.sharecard.comment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import app.player.ImageLoadListener;
import com.galnera.R;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.net.model.User;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.io.Serializable;

/**
 * Share card for a comment: background image, user info with agree and disagree counts, comment
 * text, time and a QR code. When there is a background image, ready is signalled only once it has
 * loaded or failed to load.
 */
public class ShareCommentFragment extends BaseShareCardFragment {

    @Bind(R.id.tv_title)
    TextView     mTitle;
    @Bind(R.id.iv_avatar)
    ImageView    mAvatarIv;
    @Bind(R.id.iv_avatar_mark)
    ImageView    mAvatarMarkIv;
    @Bind(R.id.text_company_position)
    TextView     mTvCompanyPosition;
    @Bind(R.id.tv_username)
    TextView     mUserName;
    @Bind(R.id.tv_content)
    TextView     mContentTv;
    @Bind(R.id.tv_time)
    TextView     mTime;
    @Bind(R.id.iv_support)
    ImageView    mSupport;
    @Bind(R.id.tv_support_num)
    TextView     mSupportNum;
    @Bind(R.id.iv_oppose)
    ImageView    mOppose;
    @Bind(R.id.tv_oppose_num)
    TextView     mOpposeNum;
    @Bind(R.id.iv_qrcode)
    ImageView    mQCCode;
    @Bind(R.id.iv_image)
    ImageView mBgImage;
    @Bind(R.id.iv_mask)
    ImageView mMaskIv;
    @Bind(R.id.top_pic_layout)
    FrameLayout  mBgImageParent;
    @Bind(R.id.ll_user_info)
    ViewGroup mUserInfo;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.uml_layout)
    UserMarkFrameLayout mUmlLayout;

    /**
     * Null when no arguments were set. bindUserInfo, bindCommentText and bindBackground check for
     * this; bindQrCode dereferences it inside its try, so a null value only lands in its catch.
     */
    private CommentShareParams commentShareParams;


    /**
     * onCreate casts the payload to CommentShareParams, so any other Serializable fails there with
     * a ClassCastException.
     */
    public static ShareCommentFragment newInstance(Serializable serializable) {
        ShareCommentFragment fragment = new ShareCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", serializable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_share_card_article_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentShareParams = (CommentShareParams) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    @Override
    public View getShareView() {
        // The capture target is the scroll view, so content below the visible area is included.
        return mNestedScrollView;
    }

    private void bindCommentText() {
        if (commentShareParams != null) {
            mContentTv.setText(commentShareParams.getShareContent());
            mTitle.setText(commentShareParams.title);
            mTime.setText(commentShareParams.getCommentTime());
        }
    }


    private void bindBackground() {
        // All three conditions must hold to load an image; if any one fails, the else branch
        // reports ready right away.
        if (commentShareParams != null && !TextUtils.isEmpty(this.commentShareParams.getBgImage()) && getContext() != null) {
            // The placeholder and the error image are the same drawable from ColorUtils, so a
            // failed load looks the same as one still in progress.
            GlideHelper
                    .withContext(getContext())
                    .load(this.commentShareParams.getBgImage())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(ColorUtils.getPlaceholder())
                    .error(ColorUtils.getPlaceholder())
                    .listener(new ImageLoadListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (shareCardInfo != null) {
                                shareCardInfo.onReady();
                            }
                            // Returning false lets Glide put the loaded drawable into mBgImage as
                            // usual; onReady has already been called before that happens.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (shareCardInfo != null) {
                                shareCardInfo.onReady();
                            }
                            // Returning false leaves the error placeholder to be shown as usual.
                            return false;
                        }
                    }).into(mBgImage);
        } else {
            // With no image to wait for, the card counts as ready as soon as the other parts are
            // bound.
            if (this.shareCardInfo != null) {
                this.shareCardInfo.onReady();
            }
        }
    }

    private void bindQrCode() {
        try {
            // A 66dp square QR code for shareUrl. Any exception, including a null params object,
            // is printed and leaves the QR image empty.
            mQCCode.setImageBitmap(QrCodeGenerator.createQrBitmap(commentShareParams.shareUrl, ConvertUtils.dp2px(66.0F)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindUserInfo() {
        if (commentShareParams == null) {
            return;
        }
        // For events the whole user info block is hidden, and counts, avatar and name are never
        // set.
        if (commentShareParams.isEvent()) {
            mUserInfo.setVisibility(View.GONE);
        } else {
            String aggree;
            String disAgree;
            // Counts above 999 are capped for display: 1500 shows "999+", while 42 shows "42".
            if (commentShareParams.agree_num > 999) {
                aggree = "999+";
            } else {
                aggree = commentShareParams.agree_num + "";
            }
            // A count of zero or below hides its label entirely, instead of showing "0".
            if (commentShareParams.agree_num <= 0) {
                mSupportNum.setVisibility(View.GONE);
            } else {
                mSupportNum.setVisibility(View.VISIBLE);
                mSupportNum.setText(aggree);
            }
            if (commentShareParams.disagree_num > 999) {
                disAgree = "999+";
            } else {
                disAgree = commentShareParams.disagree_num + "";
            }
            if (commentShareParams.disagree_num <= 0) {
                mOpposeNum.setVisibility(View.GONE);
            } else {
                mOpposeNum.setVisibility(View.VISIBLE);
                mOpposeNum.setText(disAgree);
            }
            User user = commentShareParams.user;
            // The counts are set before this return, so a null user still shows them, but the
            // avatar, mark, name and mark layout keep their layout defaults.
            if (user == null) {
                return;
            }
            // The avatar placeholder is used both while loading and on error, with centre-crop
            // scaling.
            DisplayOptions options = new DisplayOptions()
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .disable()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.display(this,
                    mAvatarIv,
                    user.avatar,
                    options
            );
            // The mark is shown only when user.isExcellentAuthor() returns true.
            mAvatarMarkIv.setVisibility(user.isExcellentAuthor() ? View.VISIBLE : View.GONE);
            mUserName.setText(user.username);
            mUmlLayout.setData(user);
        }
    }

    private void loadContent() {

        // The image area is sized before any binding, so the background load starts into an area
        // that already has its final dimensions.
        adjustImageHeights();
        bindUserInfo();
        bindCommentText();
        bindQrCode();
        bindBackground();
    }

    private void adjustImageHeights() {
        ViewGroup.LayoutParams params = mBgImage.getLayoutParams();
        if (params != null) {
            params.width = ScreenUtils.getScreenWidth();
            // Integer division comes before the multiply: a width of 1080 gives 1080 / 16 = 67,
            // then 67 * 9 = 603, rather than the exact 607.5.
            params.height = params.width / 16 * 9;
            mBgImage.invalidate();
        }
        ViewGroup.LayoutParams parentParams = mBgImageParent.getLayoutParams();
        if (params != null) {
            // The parent and the mask get the same full-width 16:9 size as the image, so all three
            // line up.
            parentParams.width = ScreenUtils.getScreenWidth();
            parentParams.height = parentParams.width / 16 * 9;
            mBgImageParent.invalidate();
        }
        ViewGroup.LayoutParams maskParams = mMaskIv.getLayoutParams();
        if (params != null) {
            maskParams.width = ScreenUtils.getScreenWidth();
            maskParams.height = maskParams.width / 16 * 9;
            mMaskIv.invalidate();
        }
    }
}
