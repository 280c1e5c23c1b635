/*
 * Shows the in-review page. It has an optional progress indicator, a title bar whose back arrow
 * defers to the purchase fragment, and a secretary line ending in a phone number that can be
 * tapped or long-pressed to copy it. setRenewStatus must be called before the view is created to
 * hide the progress area; otherwise a ProgressBinder is attached to it. The phone comes from the
 * "com.galnera.arg_string" argument and falls back to a string resource when that argument is
 * missing or empty.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.module.choicev2.tigergroup.purchase.NoUnderLineClickableSpan;
import com.galnera.module.choicev2.tigergroup.purchase.binder.ProgressBinder;
import com.galnera.utils.Utils;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

/**
 * Description:
 * 审核中
 */
public class AuditHintFragment extends BaseFragment {
    public final static int RENEW = 0;
    private final int REQUEST_CODE = 9462;

    TextView mTigerSecretary;
    TitleBar mTitleBar;
    LinearLayout mViewParent;
    ViewGroup mProgressParent;
    private boolean debug;
    private boolean mHideProgress;

    private int mColumnId;
    private ProgressBinder mProgressBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The bundle may carry the phone number under "com.galnera.arg_string".
     */
    public static AuditHintFragment newInstance(Bundle arguments) {
        AuditHintFragment fragment = new AuditHintFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initViews() {
        // mHideProgress is read only here, when the view is created.
        if (mHideProgress) {
            mViewParent.setVisibility(View.GONE);
        } else {
            mViewParent.setVisibility(View.VISIBLE);
            // A new binder is made each time the view is created. It is attached to the container,
            // given its starting progress, and then asked to refresh, in that order.
            mProgressBinder = new ProgressBinder();
            mProgressBinder.attachView(mViewParent);
            mProgressBinder.setInitProgress(2);
            mProgressBinder.notifyDataSetChanged();
        }
        mTitleBar.setTitleText(R.string.tiger_running_apply_title);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                // Back is handled only when the host is TigerRunningPurchaseActivity and a
                // fragment is found under the tag "TigerRunningPurchaseFragment"; otherwise the
                // tap does nothing. The cast requires that fragment to be a
                // TigerRunningPurchaseFragment.
                if (getActivity() instanceof TigerRunningPurchaseActivity) {
                    Fragment fragment = ((TigerRunningPurchaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("TigerRunningPurchaseFragment");
                    if (null != fragment) {
                        ((TigerRunningPurchaseFragment) fragment).back();
                    }
                }
            }

            @Override
            public void onClickRight() {

            }
        });
        String phone;
        // TextUtils.isEmpty treats a missing (null) value and an empty string alike, so both fall
        // back to the resource.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("com.galnera.arg_string"))) {
            phone = getArguments().getString("com.galnera.arg_string");
        } else {
            phone = getString(R.string.tiger_group_phone);
        }
        // The phone is appended last so the span can be counted back from the end. For example, a
        // 5-character prefix plus an 11-digit phone gives a length of 16, and the span runs from 5
        // to 16.
        String secretary = getString(R.string.tiger_secretary) + phone;
        mTigerSecretary.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener captures phone, which is assigned once on each branch above and so
                // counts as effectively final.
                Utils.doCopy(phone);
                ToastUtils.showShort(R.string.copy_phone_success);
                return true;
            }
        });
        // Make the trailing phone number clickable
        SpannableString spannableString = new SpannableString(secretary);
        // Because the span is exclusive at the start and inclusive at the end, text inserted right
        // after the phone would join the span.
        spannableString.setSpan(new NoUnderLineClickableSpan(getContext()),
                secretary.length() - phone.length(),
                secretary.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the clickable span would not receive taps.
        mTigerSecretary.setMovementMethod(LinkMovementMethod.getInstance());
        mTigerSecretary.setText(spannableString);
        // A transparent highlight keeps the tapped number from being shaded.
        mTigerSecretary.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    /**
     * Passing true hides the progress area. The value has to be set before the view is created.
     */
    public void setRenewStatus(boolean hideProgress) {
        this.mHideProgress = hideProgress;
    }

    public void setColumnId(int columnId) {
        this.mColumnId = columnId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiger_running_audit_hint;
    }
}
