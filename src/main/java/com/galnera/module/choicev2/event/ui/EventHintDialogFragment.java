/*
 * Shows a confirm-style hint dialog with an optional title, optional content, an optional cancel
 * button and a positive button. Callers store texts and listeners through the setters before
 * showing. onViewCreated then copies the stored texts into the bound views and subscribes the
 * click handlers, and refreshUi repeats the copy after later changes. onStart sizes the window
 * each time the dialog starts. Back dismisses the dialog, while ok and cancel only call their
 * listeners, so the dialog stays open unless a listener dismisses it.
 */
package com.galnera.module.choicev2.event.ui;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class EventHintDialogFragment extends BaseDialogFragment {

    public static final String FRAGMENT_TAG = "EventHintDialogFragment";
    /**
     * Read once when the class loads and shared by every instance as the window dim amount.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvHintContent;
    TextView mTvCancel;
    TextView mOk;
    private String mCancelText;
    private String mPositiveText;
    private OnCancelListener mOnCancelListener;
    private OnDismissListener mOnDismissListener;
    private OnClickListener mOnClickListener;
    private String mTitle;
    private String mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_common_hint_dialogfragment, container);
        // Fills the view fields through the generated view binder before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initListener();
    }

    private void initListener() {
        ViewClick.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Goes through the overridden dismiss, so a set dismiss listener is also notified.
                dismiss();
            }
        });

        ViewClick.clicks(mOk).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(EventHintDialogFragment.this);
                }
            }
        });

        ViewClick.clicks(mTvCancel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Cancel does not close the dialog by itself, so the listener decides whether it
                // closes.
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(EventHintDialogFragment.this);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.dimAmount = getDimAmount();
            // Leaves 86dp of total horizontal margin. On a 1080px-wide screen at density 3, 86dp
            // is 258px, which gives a width of 822px.
            windowLayoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(86);
            // getHeight returns MATCH_PARENT, which is -1, so this test fails and the height wraps
            // its content unless a subclass returns a positive pixel height.
            if (getHeight() > 0) {
                windowLayoutParams.height = getHeight();
            } else {
                windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(windowLayoutParams);
        }
    }

    public static EventHintDialogFragment newInstance() {
        Bundle args = new Bundle();
        EventHintDialogFragment fragment = new EventHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        // The views are null until the layout is bound, so refreshUi called earlier changes
        // nothing. The texts stay in the fields and are applied once the view is created.
        if (mOk != null) {
            mOk.setText(mPositiveText);
        }
        if (mTvTitle != null) {
            mTvTitle.setText(mTitle);
            // A null or empty title hides the view so it takes no space. Content and cancel follow
            // the same rule, while the ok button is always shown.
            mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        }
        if (mTvHintContent != null) {
            mTvHintContent.setText(mContent);
            mTvHintContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        }
        if (mTvCancel != null) {
            mTvCancel.setText(mCancelText);
            mTvCancel.setVisibility(TextUtils.isEmpty(mCancelText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Call this after changing texts on a dialog already showing, because the setters only store
     * values.
     */
    public void refreshUi() {
        setupViews();
    }

    public float getDimAmount() {
        return DIM;
    }

    /**
     * Returns this for chaining. It also replaces any listener set through setOnCancelListener,
     * since both write the same field.
     */
    public EventHintDialogFragment setCancelButton(String text, OnCancelListener onClickListener) {
        mCancelText = text;
        mOnCancelListener = onClickListener;
        return this;
    }

    public void setPositiveButton(String text, OnClickListener onClickListener) {
        mPositiveText = text;
        mOnClickListener = onClickListener;
    }

    public EventHintDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public EventHintDialogFragment setContent(String content) {
        mContent = content;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs only after the base dismiss, and only when a dismiss listener has been set.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnCancelListener {
        void onCancel(BaseDialogFragment dialog);
    }

    public interface OnClickListener {
        void onClick(BaseDialogFragment dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
