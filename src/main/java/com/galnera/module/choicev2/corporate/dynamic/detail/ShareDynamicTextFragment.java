/*
 * Builds a share card for a text moment by reading a DynamicTextShare from the fragment arguments
 * and filling the company, price, change, date, title and text views. It also draws a QR code for
 * the share link, then tells the inherited shareCardInfo that the card is ready. newInstance
 * stores the argument that onViewCreated reads back, and getShareView exposes the root view. When
 * the argument is missing or of another type, the views stay unfilled and onReady is not called.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.module.choicev2.bean.DynamicTextShare;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils2;
import app.ui.drawable.DrawableFactory;

import java.io.Serializable;

public class ShareDynamicTextFragment extends BaseShareCardFragment {
    /**
     * Longest text shown on the card, and longer text is cut to this many characters and wrapped
     * in the content_ellipsis string.
     */
    private final static int TEXT_LIMIT = 500;

    /**
     * The argument goes under "com.galnera.arg_data". onViewCreated renders nothing unless that
     * value is a DynamicTextShare.
     */
    public static ShareDynamicTextFragment newInstance(Serializable serializable) {
        ShareDynamicTextFragment fragment = new ShareDynamicTextFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", serializable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.view_status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.view_bg)
    View mBgView;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyName;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.pro_include_qr_code)
    View mProIncludeQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_share_dynamic_text;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // instanceof is false both for a missing key and for another type, so only a
        // DynamicTextShare gets past here.
        if (!(getArguments().getSerializable("com.galnera.arg_data") instanceof DynamicTextShare)) {
            return;
        }
        final DynamicTextShare data = (DynamicTextShare) getArguments().getSerializable("com.galnera.arg_data");
        if (data == null) {
            return;
        }
        // The card background rounds the first two corner arguments by 12dp and keeps the last two
        // square, while the QR strip below uses the opposite pair.
        float imageRadius = ConvertUtils.dp2px(12);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), imageRadius, imageRadius, 0, 0, R.color.pro_standard_white_ffffff_dark), mBgView);
        // A failure while making the QR bitmap or its backgrounds is only logged, so the text part
        // still renders and onReady is still called.
        try {
            mIvQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(data.shareUrl, ConvertUtils.dp2px(81)));
            int qrcodeRadius = ConvertUtils.dp2px(6);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), qrcodeRadius, qrcodeRadius, qrcodeRadius, qrcodeRadius, R.color.pro_standard_white_ffffff_dark), mIvQrCode);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), 0, 0, imageRadius, imageRadius, R.color.pro_standard_white_ffffff_90), mProIncludeQrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Despite the name this holds a resolved color value, used both to tint the market-type
        // badge and to color the company name.
        int colorRes= ContextCompat.getColor(getContext(), R.color.pro_color_747b89);
        Drawable backgroundDrawable = mMarketTypeTv.getBackground();
        DrawableCompat.setTint(backgroundDrawable, colorRes);
        mMarketTypeTv.setBackground(backgroundDrawable);
        mMarketTypeTv.setText(data.marketType);
        mCompanyName.setText(data.company);
        mCompanyName.setTextColor(colorRes);
        // Color resource id for the change, resolved below and shared by the price and change
        // texts so both get the same color.
        final int color = ProDetailUtils.getChangeColor(data.quoteChange);
        String defaultShow = getContext().getString(R.string.default_show);
        // An empty price or change sets its view to GONE, and otherwise the view is made visible
        // and filled.
        if (TextUtils.isEmpty(data.sharePrice)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(data.sharePrice, mSharePriceTv);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), color), mSharePriceTv);
        }
        if (TextUtils.isEmpty(data.quoteChange)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            // The default_show placeholder is shown as it is, and any other value goes through
            // pro_optional_quote_change_format.
            if (TextUtils.equals(defaultShow, data.quoteChange)) {
                ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(getContext().getString(R.string.pro_optional_quote_change_format, data.quoteChange), mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), color), mQuoteChangeTv);
        }
        mDateTv.setText(data.date);
        ViewUtils2.setTextAll(data.title, mTitleTv);
        // For example, a 620-character text shows its first 500 characters inside
        // content_ellipsis, while one of 500 or fewer is shown whole.
        mContentTv.setText(data.text.length() > TEXT_LIMIT ? getString(R.string.content_ellipsis, data.text.substring(0, TEXT_LIMIT)) : data.text);
        // onReady runs only after every view has been filled, so the card is complete when the
        // host is told.
        if (shareCardInfo != null) {
            shareCardInfo.onReady();
        }
    }

    /**
     * The root view from getView, which is null while the fragment has no view.
     */
    @Override
    public View getShareView() {
        return getView();
    }
}
