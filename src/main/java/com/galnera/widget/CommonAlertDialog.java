/*
 * Wraps an AlertDialog that shows a custom layout without a title bar, holding a title, a hint, a
 * pay-type line and up to two buttons. The constructor builds the dialog and binds the view
 * fields, so any setter can be used right away; setters return this for chaining. setData stores
 * the texts and refreshes the views, hiding each view whose text is empty. Button clicks go to an
 * optional OnButtonClickListener and then dismiss the dialog. Showing and dismissing act only when
 * the context is a live BaseActivity.
 */
package com.galnera.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;

public class CommonAlertDialog {

    /**
     * Values passed as which to OnButtonClickListener: 0 for the left button, 1 for the right.
     */
    public static final int BUTTON_LEFT = 0;
    public static final int BUTTON_RIGHT = 1;
    private Context context;
    private CharSequence title;
    private String hint;
    private String payTypeText;
    /**
     * These fields are filled by ButterKnife.bind in initDialog and stay null before it runs.
     */
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.text_hint)
    TextView mHint;
    @Bind(R.id.text_pay_type)
    TextView mPayType;
    @Bind(R.id.text_left)
    TextView mTextLeft;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.rel_left_all)
    RelativeLayout mRelLeftAll;
    @Bind(R.id.rel_right_all)
    RelativeLayout mRelRightAll;
    private AlertDialog dialog;
    private OnButtonClickListener buttonClickListener;


    public CommonAlertDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Shows only the right button: the left text is null, so the left container is hidden.
     */
    public CommonAlertDialog setRightText(@NonNull String textContent) {
        setButtonTexts(null, textContent);
        return this;
    }

    /**
     * A null or empty text hides that button's whole container; a non-empty text sets the label
     * and shows the container. Example: ("", "OK") leaves just the right button.
     */
    public CommonAlertDialog setButtonTexts(@NonNull String textLeft, String textRight) {
        if (!TextUtils.isEmpty(textLeft)) {
            mTextLeft.setText(textLeft);
            if (mRelLeftAll.getVisibility() != View.VISIBLE) {
                mRelLeftAll.setVisibility(View.VISIBLE);
            }
        } else {
            mRelLeftAll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(textRight)) {
            mTextRight.setText(textRight);
            if (mRelRightAll.getVisibility() != View.VISIBLE) {
                mRelRightAll.setVisibility(View.VISIBLE);
            }
        } else {
            mRelRightAll.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 初始化创建的Dialog
     */
    private void initDialog() {
        // The dialog is created but not shown. With setCancelable(false), back presses and outside
        // taps do not close it until setCancelable(true) is called.
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(context).inflate(R.layout.largess_confirm_alert, null);
        // Binding to the inflated view fills the @Bind fields, so setters can be called straight
        // after construction.
        ButterKnife.bind(this, v);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setView(v);
    }

    @OnClick({R.id.text_left, R.id.text_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_left:
                try {
                    // The listener runs before the dismiss attempt. An exception from either is
                    // caught and printed, so a throwing listener also skips the dismiss.
                    if (null != buttonClickListener) {
                        buttonClickListener.onButtonClick(dialog, BUTTON_LEFT);
                    }
                    dismissIfActive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.text_right:
                try {
                    if (null != buttonClickListener) {
                        buttonClickListener.onButtonClick(dialog, BUTTON_RIGHT);
                    }
                    dismissIfActive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * 设置 标题，内容，支付方式
     * @param setTitle 标题
     * @param setContent 内容
     * @param textLeft 支付方式
     * @return 当前对话框
     */
    public CommonAlertDialog setContent(CharSequence setTitle, String setContent, String textLeft) {
        // Same as setData; the third argument fills the pay-type line.
        setData(setTitle, setContent, textLeft);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // dialog is assigned in the constructor and never cleared, so this call always reaches it.
        dialog.setOnDismissListener(onDismissListener);
    }

    public CommonAlertDialog setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public CommonAlertDialog setData(CharSequence setTitle, String setContent, String payType) {
        this.title = setTitle;
        this.hint = setContent;
        this.payTypeText = payType;
        updateViews();
        return this;
    }

    private void updateViews() {
        // Each of the three views is hidden for null or empty text, so setData with all nulls
        // leaves only the buttons. title is a CharSequence, so any styling spans in it are kept.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(hint)) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setText(hint);
            mHint.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(payTypeText)){
            mPayType.setVisibility(View.GONE);
        }else {
            mPayType.setText(payTypeText);
            mPayType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置对话框消失
     */
    public void dismissIfActive() {
        // Dismisses only while showing, and only for a BaseActivity context that passes
        // ActivityUtils.isActivityAlive. For any other context this does nothing.
        if (null != dialog && dialog.isShowing() && null != context && (context instanceof BaseActivity) && ActivityUtils.isActivityAlive(((BaseActivity) context))) {
            dialog.dismiss();
        }
    }

    /**
     * 是否显示 true--显示对话框  false--对话框未显示
     */
    public boolean isShowing() {
        // Reports only the dialog's own state, without the context check that show and
        // dismissIfActive make.
        return null != dialog && dialog.isShowing();
    }

    /**
     * 显示对话框
     */
    public void show() {
        // If the context is not a BaseActivity, or that activity is no longer alive, show does
        // nothing and raises no error.
        if (null != dialog && !dialog.isShowing() && null != context && (context instanceof BaseActivity) && ActivityUtils.isActivityAlive(((BaseActivity) context))) {
            dialog.show();
        }
    }

    /**
     * 内部自带按钮点击
     */
    public interface OnButtonClickListener {
        void onButtonClick(AlertDialog dialog, int which);
    }

    /**
     * Button callback under its older name: position 0 is the left button, 1 the right one.
     */
    public interface OnItemClickListener extends OnButtonClickListener {
        /**
         * position carries the same values as which: BUTTON_LEFT or BUTTON_RIGHT.
         */
        void itemClick(AlertDialog dialog, int position);

        /**
         * Because onButtonClick has a default body, itemClick is the only abstract method, so a
         * lambda can implement this interface.
         */
        @Override
        default void onButtonClick(AlertDialog dialog, int which) {
            itemClick(dialog, which);
        }
    }

    public CommonAlertDialog setItemClickListener(OnItemClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    /** One button: the right one. */
    public CommonAlertDialog setButtonString(String text) {
        return setRightText(text);
    }

    public CommonAlertDialog setButtonString(String textLeft, String textRight) {
        return setButtonTexts(textLeft, textRight);
    }

    /**
     * Same checks as dismissIfActive, so a dismiss with a context that is not a BaseActivity is
     * skipped without error.
     */
    public void dismiss() {
        dismissIfActive();
    }
}
