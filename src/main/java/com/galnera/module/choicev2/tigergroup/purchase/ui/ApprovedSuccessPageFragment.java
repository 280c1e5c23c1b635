/*
 * Shows the approval-success page: a transparent title bar moved below the status bar, the profile
 * name, a title and image chosen by the share info's column id, and a vertical line stretched to
 * the parent's height. Callers create the fragment with newInstance and pass the share info
 * through setShareInfo before its view exists. onViewCreated then reads the arguments and fills
 * the views from mSharePageInfo. A tap on the share button hands that same share info to
 * SharePreviewActivity.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SharePageInfo;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

public class ApprovedSuccessPageFragment extends BaseFragment {
    public final static String FRAGMENT_TAG = "ApprovedSuccessPageFragment";

    TitleBar mTitleBar;
    RelativeLayout mRelParent;
    View mViewLine;
    TextView mTvName;
    TextView mUserTitle;
    ImageView mIvRetailSpending;
    private boolean mRenew;
    private int mColumnId;
    private SharePageInfo mSharePageInfo;
    private boolean mDebug;

    /**
     * The bundle is expected to hold an Intent under "com.galnera.arg_intent"; parseArguments
     * reads the column id from that Intent.
     */
    public static ApprovedSuccessPageFragment newInstance(Bundle args) {
        ApprovedSuccessPageFragment fragment = new ApprovedSuccessPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        // The share info does not come from the arguments. It must already be set through
        // setShareInfo at this point, or the name, title and image keep their layout defaults.
        initViews();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public void onClick(View v) {
        // mSharePageInfo is passed on as it is, which is null if setShareInfo was never called.
        SharePreviewActivity.startWithArgs(getContext(), mSharePageInfo, 6);
    }

    /**
     * The column id is nested in an Intent stored under "com.galnera.arg_intent". It stays -1 if the
     * Intent lacks the extra, and keeps 0 if there are no arguments or no Intent.
     */
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Intent intent = bundle.getParcelable("com.galnera.arg_intent");
            if (intent != null) {
                mColumnId = intent.getIntExtra("com.galnera.arg_column_id", -1);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bars are transparent and the content does not fit system windows, so the page draws
        // under the status bar; initViews offsets the title bar by the status bar height for this
        // reason.
        mImmersionBar.fitsSystemWindows(false).transparentBar()
                .keyboardEnable(true)
                .fullScreen(false)
                .navigationBarColor(R.color.navigation_bar_color)
                .init();
    }

    private void initViews() {
        // The cast requires the title bar's parent to give it MarginLayoutParams. The extra margin
        // is added to the existing one: a top margin of 0 with a 72px status bar becomes 72px.
        // Because this runs before the first layout, editing the params in place takes effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                marginLayoutParams.topMargin + BarUtils.getStatusBarHeight(),
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin);
        mTitleBar.setTitleColor(R.color.white);
        // setBackgroundColor expects a resolved color value, so the resource is first resolved
        // against the activity.
        mTitleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tranparnt));
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                getActivity().onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });

        // Stretch the line to the full height of the parent once it has been laid out
        mRelParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // If unbind has already cleared the fields, the listener stays registered and lets
                // the frame draw.
                if (mRelParent == null || mViewLine == null) {
                    return true;
                }
                // The listener removes itself first so it runs only once. The height change below
                // triggers another layout, which would otherwise call this listener again on every
                // frame.
                mRelParent.getViewTreeObserver().removeOnPreDrawListener(this);
                // At pre-draw the parent has already been measured, so a parent 1200px tall gives
                // the line a height of 1200px.
                mViewLine.getLayoutParams().height = mRelParent.getHeight();
                mViewLine.requestLayout();
                return true;
            }
        });

        if (mSharePageInfo != null) {
            mTvName.setText(mSharePageInfo.proFileName);
            // Only column id 28 takes the retail-spending text and image. Any other value,
            // including the default 0, takes the technology-signup pair.
            if (mSharePageInfo.columnId == 28) {
                mUserTitle.setText(R.string.retail_spending_text);
                mIvRetailSpending.setImageResource(R.drawable.icon_retail_spending_audit_success_share);
            } else {
                mUserTitle.setText(R.string.technology_signup);
                mIvRetailSpending.setImageResource(R.drawable.icon_technology_signup_share);
            }
        }
    }

    public void setDebug(boolean debug) {
        this.mDebug = debug;
    }

    public void setRenewStatus(boolean renewStatus) {
        this.mRenew = renewStatus;
    }

    /**
     * initViews reads this value once, so a call made after the view is created only changes what
     * onClick passes on.
     */
    public void setShareInfo(SharePageInfo sharePageInfo) {
        this.mSharePageInfo = sharePageInfo;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_purchase_audit_success;
    }
}
