/*
 * Shows a dialog that cannot be cancelled, with a hint, an action button and a close icon. After
 * onCreateView binds the views, onViewCreated fills in the texts and subscribes to clicks: the
 * close icon dismisses the dialog, and the button calls the listener that the caller registered.
 * onStart sizes and dims the window the same way as the read-me dialog. The button does not
 * dismiss the dialog itself, so closing it after the action is left to the listener.
 */
package com.galnera.module.hole.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

/**
 * 确定提现对话框
 * The type Determine withdraw dialog fragment.
 */
public class DetermineWithDrawDialogFragment extends BaseDialogFragment {

    /**
     * Filled by the generated ViewBinder during onCreateView, so they are null before that and
     * after unbind.
     */
    TextView mTvExitHInt;
    TextView mTvBtn;
    ImageView mIvClose;
    private static final float DIM = ViewUtils.getMaskAlpha();

    /**
     * Read only when the button is tapped, so the listener can be set at any time before then. If
     * it is null, the tap does nothing.
     */
    private IClickButtonListener mIClickButtonListener;

    /**
     * The caller's bundle is stored nested under "com.galnera.arg_bundle".
     */
    public static DetermineWithDrawDialogFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("com.galnera.arg_bundle", bundle);
        DetermineWithDrawDialogFragment fragment = new DetermineWithDrawDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View inflate = inflater.inflate(R.layout.fragment_determine_withdraw_dialog, container);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Back presses and outside touches will not close the dialog, so only the close icon, or a
        // listener calling dismiss, can remove it.
        setCancelable(false);
        initViews();
        initListener();
    }

    private void initListener() {
        ViewClick.clicks(mIvClose).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                dismiss();
            }
        });
        // The listener receives this dialog, so it can call dismiss once its action is done.
        ViewClick.clicks(mTvBtn).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mIClickButtonListener != null) {
                    mIClickButtonListener.click(DetermineWithDrawDialogFragment.this);
                }

            }
        });
    }


    private void initViews() {
        mTvExitHInt.setText(R.string.determine_with_draw_wx_wallet);
        mTvBtn.setText(R.string.immediately_get);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = getDimAmount();
            // The width is the screen width minus 88dp, for example 1080 - 264 = 816px at density
            // 3.
            attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            // getHeight returns MATCH_PARENT (-1), so this branch is skipped and the height
            // becomes WRAP_CONTENT unless a subclass returns a positive height.
            if (getHeight() > 0) {
                attributes.height = getHeight();
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
        }
    }


    public float getDimAmount() {
        return DIM;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void setClickButtonListener(IClickButtonListener clickButtonListener) {
        mIClickButtonListener = clickButtonListener;
    }

    /**
     * Callback for the action button. It is given the dialog fragment that was tapped.
     */
    public interface IClickButtonListener {
        /**
         * Click.
         *
         * @param dialogFragment the dialog fragment
         */
        void click(BaseDialogFragment dialogFragment);
    }

}
