/*
 * Shows the audit-result page: it sets the title, makes the back button finish the hosting
 * activity, and renders a label followed by the contact phone. The phone part is a clickable span
 * without underline, and a long press anywhere on the text copies just the phone. Everything is
 * built once in initView, called from onViewCreated.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.module.choicev2.tigergroup.purchase.NoUnderLineClickableSpan;
import com.galnera.utils.Utils;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

/**
 * Audit-result page with a contact phone. The phone comes from argument "com.galnera.arg_string",
 * falling back to the default string when the argument is missing or empty.
 */
public class TigerGroupNotApprovedPageFragment extends BaseFragment {

    private int mColumnId;
    public static String FRAGMENT_TAG = "TigerGroupNotApprovedPageFragment";
    private final int REQUEST_CODE = 9462;
    TitleBar mTitleBar;
    TextView mTvPhone;

    /**
     * The value is accepted but not stored.
     */
    public void setDebug(boolean debug) {
    }

    public void setRenewStatus(boolean renewStatus) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiger_group_apply_result_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public static TigerGroupNotApprovedPageFragment newInstance(Bundle param) {
        TigerGroupNotApprovedPageFragment fragment = new TigerGroupNotApprovedPageFragment();
        fragment.setArguments(param);
        return fragment;

    }

    private void initView() {
        mTitleBar.setTitleText(R.string.audit_results);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                // Back finishes the whole hosting activity instead of stepping back within it.
                getActivity().finish();
            }

            @Override
            public void onClickRight() {
            }
        });
        String phone;
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("com.galnera.arg_string"))) {
            phone = getArguments().getString("com.galnera.arg_string");
        } else {
            phone = getString(R.string.tiger_group_phone);
        }
        // The phone goes last so the span offsets can be counted from the end of the string.
        String str = getString(R.string.tiger_secretary) + phone;
        mTvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the phone is copied, not the label. Returning true consumes the long press
                // so no click follows.
                Utils.doCopy(phone);
                ToastUtils.showShort(R.string.copy_phone_success);
                return true;
            }
        });
        SpannableString spannableString = new SpannableString(str);
        NoUnderLineClickableSpan clickableSpan = new NoUnderLineClickableSpan(getContext());
        // For example, a 6-character label plus an 11-digit phone gives a length of 17, so the
        // span covers 6 to 17, exactly the phone. EXCLUSIVE_INCLUSIVE would also extend the span
        // over any text appended at the end.
        spannableString.setSpan(clickableSpan, str.length() - phone.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable span.
        mTvPhone.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPhone.setText(spannableString);
        // A transparent highlight stops the tapped span from flashing a selection background.
        mTvPhone.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    public void setColumnId(int columnId) {
        this.mColumnId = columnId;
    }
}
