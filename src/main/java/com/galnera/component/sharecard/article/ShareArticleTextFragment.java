/*
 * Builds a share card for article text: takes an ArticleTextShare from the fragment arguments,
 * fills in the author's avatar and name, the title, text and time, draws a QR code for the share
 * URL, and gives the card and QR areas rounded white backgrounds. newInstance stores the payload
 * under a fixed key, onCreate reads it back, and onViewCreated runs loadContent once the views
 * exist. When shareCardInfo is set it is told the card is ready at the end of loadContent, without
 * waiting for the avatar image request. getShareView returns the whole fragment view.
 */
package com.galnera.component.sharecard.article;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.net.model.User;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.component.sharecard.bean.ArticleTextShare;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.UserManager;

import java.io.Serializable;

import app.ui.drawable.DrawableFactory;

public class ShareArticleTextFragment extends BaseShareCardFragment {

    @Bind(R.id.view_status_bar)
    View    mStatusBarView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.view_bg)
    View mBgView;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.pro_include_qr_code)
    View mProIncludeQrCode;

    /**
     * Null when no arguments were set. bindUser and bindTextContent check for this; bindQrCode
     * dereferences it inside its try, so a null payload ends in its catch.
     */
    private ArticleTextShare articleShare;

    /**
     * Accepts any Serializable, but onCreate casts it to ArticleTextShare, so a payload of another
     * type fails there with a ClassCastException.
     */
    public static ShareArticleTextFragment newInstance(Serializable data) {
        ShareArticleTextFragment fragment = new ShareArticleTextFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("com.galnera.arg_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_share_article_text;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleShare = (ArticleTextShare) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadContent writes to the bound view fields, so it runs here, once the view exists,
        // rather than in onCreate.
        loadContent();
    }

    @Override
    public View getShareView() {
        // The whole root view is shared, including the status bar view.
        return getView();
    }

    private void bindTextContent() {
        if (articleShare != null) {
            mTvContent.setText(articleShare.shareText);
            mTitle.setText(articleShare.title);
            // getTime returns null when neither timestamp is set, and setText(null) leaves the
            // date empty.
            mDateTv.setText(articleShare.getTime());
        }
    }

    private void bindQrCode() {
        try {
            // Encodes shareUrl as a square bitmap 81dp wide, converted to pixels for the current
            // screen density.
            mIvQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(articleShare.shareUrl, ConvertUtils.dp2px(81.0F)));

            // All four corners of the QR image background use 6dp.
            int radius = ConvertUtils.dp2px(6.0F);
            ViewUtils2.setBackgroundAll(
                    DrawableFactory.roundRectDrawableRes(getContext(),
                            radius,
                            radius,
                            radius,
                            radius,
                            R.color.pro_standard_white_ffffff_dark
                    ), mIvQrCode);

            // Corner radii are 0 for the first two corner arguments and 12dp for the last two, the
            // opposite of mBgView's background in loadContent.
            float bottomRadius = ConvertUtils.dp2px(12.0F);
            ViewUtils2.setBackgroundAll(
                    DrawableFactory.roundRectDrawableRes(getContext(),
                            0,
                            0,
                            bottomRadius,
                            bottomRadius,
                            R.color.pro_standard_white_ffffff_90
                    ), mProIncludeQrCode);
        } catch (Exception e) {
            // A failure is only printed. Any step after it in the try is skipped, so if the QR
            // bitmap fails, neither background is set either.
            e.printStackTrace();
        }
    }

    private void bindUser() {
        if (articleShare == null) {
            return;
        }

        // Falls back to the user held by UserManager and writes it back into the payload, so the
        // shared object itself is changed.
        if (articleShare.user == null) {
            articleShare.user = UserManager.getInstance().getUser();
        }

        User user = articleShare.user;
        if (user == null) {
            // With no user available, the avatar and name keep whatever the layout shows.
            return;
        }

        // The default dark avatar is shown both while loading and on error.
        GlideHelper.withSupportFragment(this)
                .load(user.avatar)
                .error(R.drawable.pro_default_avatar_dark)
                .placeholder(R.drawable.pro_default_avatar_dark)
                .transform(new RoundedCornersTransform(getContext(), 12))
                .into(mAvatarIv);
        mTvUsername.setText(user.username);
    }

    private void loadContent() {
        // Everything here runs synchronously except the avatar load, so by the time onReady is
        // called the text, QR code and backgrounds are already set.
        bindUser();
        bindTextContent();
        bindQrCode();

        // Only the first two corner arguments get 12dp, so the card background is rounded on one
        // side and meets the QR block's rounded bottom.
        float radius = ConvertUtils.dp2px(12.0F);
        ViewUtils2.setBackgroundAll(
                DrawableFactory.roundRectDrawableRes(getContext(),
                        radius,
                        radius,
                        0,
                        0,
                        R.color.pro_standard_white_ffffff_dark
                ), mBgView);
        // If the base class has no shareCardInfo, no ready notification is sent.
        if (super.shareCardInfo != null) {
            super.shareCardInfo.onReady();
        }
    }
}
