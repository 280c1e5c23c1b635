/*
 * Draws a shareable card for one comment. The factory stores a serializable payload in the
 * arguments, onCreate reads it back into shareComment, and once the views are bound bindData fills
 * in the background, avatar, name, date, title, text and QR code. The card image is the fragment's
 * whole root view, returned by getShareView. When the comment has no image URL,
 * shareCardInfo.onReady is called right away.
 */
package com.galnera.pro.module.comment.ui.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import app.ui.drawable.DrawableFactory;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.net.model.User;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.pro.module.comment.info.ProShareComment;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils2;

import java.io.Serializable;

public class ProShareCommentFragment extends BaseShareCardFragment {

    /**
     * The payload must be a ProShareComment, because onCreate casts it to that type. The key used
     * here must match the one onCreate reads.
     */
    public static ProShareCommentFragment newInstance(Serializable serializable) {
        ProShareCommentFragment fragment = new ProShareCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", serializable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.view_status_bar)
    View mStatusBarView;
    @Bind(R.id.view_bg)
    View mBgView;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_username)
    TextView mUserNameTv;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.pro_include_qr_code)
    View mProIncludeQrCode;

    /**
     * Stays null when there are no arguments, and bindData then leaves every view at its layout
     * default.
     */
    private ProShareComment shareComment;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_share_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareComment = (ProShareComment) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindData needs the bound views, so it runs here rather than in onCreate.
        bindData();
    }

    @Override
    public View getShareView() {
        // Returns the root view, which is null before the view is created and after it is
        // destroyed.
        return getView();
    }

    /**
     * Notifies the listener right away when there is no image to wait for.
     */
    private void onInvalidData() {
        // Inside bindData, shareComment is already known to be non-null, so in practice this fires
        // on an empty imageUrl or a missing context.
        if (shareComment == null || TextUtils.isEmpty(shareComment.imageUrl) || getContext() == null) {
            if (shareCardInfo != null) {
                shareCardInfo.onReady();
            }
        }
    }

    private void loadQrCode() {
        try {
            if (getContext() == null) {
                return;
            }

            // The QR code encodes codeUrl at a size of 81dp converted to pixels. Any exception
            // from here on is caught below, which leaves the QR area blank but keeps the rest of
            // the card.
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(shareComment.codeUrl, ConvertUtils.dp2px(81f));
            mIvQrCode.setImageBitmap(bitmap);
            float radius = ConvertUtils.dp2px(6f);
            // A 6dp radius is applied to all four corners behind the QR image.
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, radius, radius, R.color.pro_standard_white_ffffff_dark), mIvQrCode);

            float radius2 = ConvertUtils.dp2px(12f);
            // The first two radii are zero and the last two are 12dp, which is the reverse of the
            // background in bindData.
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), 0f, 0f, radius2, radius2, R.color.pro_standard_white_ffffff_90), mProIncludeQrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindData() {
        if (shareComment == null || getContext() == null) {
            return;
        }

        float radius = ConvertUtils.dp2px(12f);
        // The first two radii are 12dp and the last two are zero.
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0f, 0f, R.color.pro_standard_white_ffffff_dark), mBgView);

        if (shareComment.user != null) {
            User user = shareComment.user;
            // The same default avatar serves as both placeholder and error image. When user is
            // null, the avatar and name keep their layout defaults.
            GlideHelper.withSupportFragment(this).load(user.avatar).error(R.drawable.pro_default_avatar_dark).placeholder(R.drawable.pro_default_avatar_dark)
                    .transform(new RoundedCornersTransform(getContext(), 12)).into(mAvatarIv);
            mUserNameTv.setText(user.username);
        }
        // The date, title and text are set even when user is null.
        mDateTv.setText(CommonUtils.formatDateMinute(shareComment.time));
        mTitleTv.setText(shareComment.title);
        mContentTv.setText(shareComment.content);

        // Runs before loadQrCode, and the QR code is built synchronously within that same call.
        onInvalidData();
        loadQrCode();
    }
}
