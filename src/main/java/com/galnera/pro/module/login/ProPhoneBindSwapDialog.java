/*
 * Shows a dialog built from a BindPhoneSwap passed through its arguments, which cannot be
 * dismissed by touching outside it. newInstance stores the BindPhoneSwap in the arguments;
 * initViews reads it back, wires the buttons and builds a title with the two account strings in
 * bold. The change-bind button notifies the ChangeBindListener, if one is set, and then dismisses;
 * the other two buttons only dismiss. showDialog attaches a dialog to a live FragmentActivity.
 */
package com.galnera.pro.module.login;

import android.app.Activity;
import subscriber.ClickConsumer;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.dialog.AbstractDialogFragment;
import com.galnera.pro.module.login.bean.BindPhoneSwap;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

public class ProPhoneBindSwapDialog extends AbstractDialogFragment {
    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_change_bind)
    TextView mChangeBindTv;
    @Bind(R.id.tv_think)
    TextView mThinkTv;

    /**
     * Public and also settable through setChangeBindListener; it may stay null, in which case the
     * change-bind click only dismisses.
     */
    public ChangeBindListener changeBindListener;

    private BindPhoneSwap swapInfo;

    private void bindClickListeners() {
        // The listener runs before dismissal, and dismissAllowingStateLoss is used so closing does
        // not throw if the host's state was already saved.
        ViewClickUtils.debouncedClicks(mChangeBindTv)
                      .subscribe(new ClickConsumer<Void>() {
                          @Override
                          public void accept(Void unused) {
                              if (changeBindListener != null) {
                                  changeBindListener.onChangeBindClick();
                              }
                              ProPhoneBindSwapDialog.this.dismissAllowingStateLoss();
                          }
                      });
        ViewClickUtils.debouncedClicks(mThinkTv)
                      .subscribe(new ClickConsumer<Void>() {
                          @Override
                          public void accept(Void unused) {
                              ProPhoneBindSwapDialog.this.dismissAllowingStateLoss();
                          }
                      });
        ViewClickUtils.debouncedClicks(mCloseIv)
                      .subscribe(new ClickConsumer<Void>() {
                          @Override
                          public void accept(Void unused) {
                              ProPhoneBindSwapDialog.this.dismissAllowingStateLoss();
                          }
                      });
    }

    public static ProPhoneBindSwapDialog newInstance(BindPhoneSwap swap) {
        ProPhoneBindSwapDialog proPhoneBindSwapDialog = new ProPhoneBindSwapDialog();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initViews.
        bundle.putSerializable("com.galnera.arg_data", swap);
        proPhoneBindSwapDialog.setArguments(bundle);
        return proPhoneBindSwapDialog;
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pro_dialog_phone_bind_layout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            swapInfo = (BindPhoneSwap) getArguments().getSerializable("com.galnera.arg_data");
        }
        // Without swap data the method returns before bindClickListeners, so none of the buttons
        // respond and the title text is never set.
        if (swapInfo == null) return;
        bindClickListeners();
        StringBuilder sb = new StringBuilder();
        String title1 = getString(R.string.pro_bind_change_phone_title_1);
        // When isWeChat is set, only the first part of the title changes and the description view
        // is hidden.
        if (swapInfo.isWeChat) {
             title1 = getString(R.string.pro_bind_change_phone_title_we_chat);
             ViewUtils2.setVisibilityAll(View.GONE, mDescTv);
        }
        // The full-width comma is attached to the bound account, so it falls inside the first bold
        // span.
        String account = swapInfo.bindAccount + "，";
        String title2 = getString(R.string.pro_bind_change_phone_title_2);
        String current = swapInfo.currentAccount;
        sb.append(title1)
          .append(account)
          .append(title2)
          .append(current);
        SpannableString spannableString = new SpannableString(sb);
        // Span offsets follow the append order: with title1 of 5 characters, account "abc，" (4)
        // and title2 of 3, the first bold range is [5, 9) and the second runs from 12 to the end,
        // covering currentAccount.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title1.length(), title1.length() + account.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title1.length() + account.length() + title2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ViewUtils2.setTextAll(spannableString, mTitleTv);
    }

    public void setChangeBindListener(ChangeBindListener changeBindListener) {
        this.changeBindListener = changeBindListener;
    }

    public interface ChangeBindListener {
        void onChangeBindClick();
    }

    /**
     * The dialog argument is what gets added, but the fragment tag comes from getClass() of the
     * instance this is called on; nothing is shown if the activity is not alive or is not a
     * FragmentActivity.
     */
    public void showDialog(Activity activity, ProPhoneBindSwapDialog dialog) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) return;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
