/*
 * Builds the shareable success card: the same name, title and image as the success page, plus a QR
 * code for the share URL, with the content sized to the screen height. The share info arrives as a
 * Serializable through newInstance, and parseArguments reads it back before initView fills the
 * views. getShareView exposes mContentLayout as the view to share. initView ends by calling
 * shareCardInfo.onReady when that callback is set.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SharePageInfo;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.Utils;

import java.io.Serializable;

public class ApprovedSuccessShareFragment extends BaseShareCardFragment {

    TextView mTvName;
    TextView mUserTitle;
    ImageView mIvRetailSpending;
    ViewGroup mContentLayout;
    View mLine;

    ViewGroup mShareContentAll;
    ImageView mQrCode;
    ViewGroup mHxInfo;
    private SharePageInfo mSharePageInfo;

    /**
     * parseArguments casts data to SharePageInfo, so any other Serializable type throws a
     * ClassCastException when the view is created. A null value leaves mSharePageInfo null.
     */
    public static ApprovedSuccessShareFragment newInstance(@Nullable Serializable data) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        ApprovedSuccessShareFragment fragment = new ApprovedSuccessShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getShareView() {
        return mContentLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        initView();
    }

    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSharePageInfo = (SharePageInfo) bundle.getSerializable("com.galnera.arg_data");
        }
    }

    private void initView() {
        // Fit the share content to the screen height minus the info footer
        mShareContentAll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the resize below runs once and does not
                // repeat on the layout it triggers.
                mShareContentAll.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: a 2340px screen, a 300px footer and 52dp at 3x density (156px) give
                // 2340 - 300 - 156 = 1884px.
                int height = ScreenUtils.getScreenHeight() - mHxInfo.getHeight() - ConvertUtils.dp2px(52);
                mShareContentAll.getLayoutParams().height = height;
                // The line gets the same height so it spans the whole content area.
                mLine.getLayoutParams().height = height;
                mLine.requestLayout();
                mShareContentAll.requestLayout();
                return true;
            }
        });
        // If mSharePageInfo is null, the NullPointerException from reading shareUrl is caught
        // here, like any encoding failure, and the QR image stays empty. The bitmap size is 66dp
        // converted to pixels.
        try {
            mQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(this.mSharePageInfo.shareUrl, Utils.dip2px(66.0F)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSharePageInfo != null) {
            mTvName.setText(mSharePageInfo.proFileName);
            // This uses the same rule as the success page: only column id 28 selects the
            // retail-spending pair.
            if (mSharePageInfo.columnId == 28) {
                mUserTitle.setText(R.string.retail_spending_text);
                mIvRetailSpending.setImageResource(R.drawable.icon_retail_spending_audit_success_share);
            } else {
                mUserTitle.setText(R.string.technology_signup);
                mIvRetailSpending.setImageResource(R.drawable.icon_technology_signup_share);
            }
        }
        // onReady is called synchronously once the views are filled. The height set by the
        // pre-draw listener is applied later, when the view is first drawn.
        if (shareCardInfo != null) {
            shareCardInfo.onReady();
        }
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_purchase_audit_success_share_page;
    }
}
