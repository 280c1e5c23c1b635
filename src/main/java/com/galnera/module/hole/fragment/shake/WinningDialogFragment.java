/*
 * Shows a non-cancelable prize dialog for a ReceivePrizeInfo passed in through newInstance.
 * onViewCreated reads that argument, then initViews picks the visible views and the title, code,
 * hint and button texts from userPrizeInfo, and initListener hooks the two clicks. The action
 * button either copies the prize code (type 3) or posts a call-friend event. Both the button and
 * the close icon end in dismiss, which first posts an update event carrying mCallJsHintText.
 * onStart sizes and dims the window each time the dialog starts.
 */
package com.galnera.module.hole.fragment.shake;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.hole.bean.ReceivePrizeInfo;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WinningDialogFragment extends BaseDialogFragment {
    /**
     * Read once when the class loads, returned by getDimAmount and applied as the window's dim
     * amount in onStart.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();
    TextView mTvTitle;
    TextView mTvActivationCode;
    TextView mTvHint;
    TextView mTvBtn;
    FrameLayout mFlPicAll;
    View mAdImageAndTitle;
    View mHintAndCode;
    View mTop;
    ImageView mPic;
    ImageView mClose;
    private ReceivePrizeInfo mReceivePrizeInfo;

    /**
     * Text sent with dismiss's update event. initViews sets it only when userPrizeInfo is present,
     * so otherwise it stays null.
     */
    private String mCallJsHintText;

    /**
     * The prize info is stored as a Serializable under "com.galnera.arg_data" and read back by
     * parseArguments in onViewCreated.
     */
    public static WinningDialogFragment newInstance(ReceivePrizeInfo receivePrizeInfo) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", receivePrizeInfo);
        WinningDialogFragment fragment = new WinningDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested here, before the dialog's content view is set from the
        // view this method returns.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View viewRoot = inflater.inflate(R.layout.fragment_winning, container);
        // Fills the ten view fields through the ViewBinder; initViews and initListener depend on
        // them being set.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    private void initViews() {
        // Ad prizes show the picture frame, the ad block and the top view, and load sponsorLogo
        // into mPic as a circle image. Non-ad prizes, or a missing userPrizeInfo, hide all three.
        if (mReceivePrizeInfo.userPrizeInfo != null && mReceivePrizeInfo.userPrizeInfo.isAd()) {
            mFlPicAll.setVisibility(View.VISIBLE);
            mAdImageAndTitle.setVisibility(View.VISIBLE);
            mTop.setVisibility(View.VISIBLE);
            Options options = new Options()
                    .scaleType(0)
                    .dontAnimate();
            ImageLoader.displayCircleImage(getActivity(), mPic, mReceivePrizeInfo.userPrizeInfo.sponsorLogo, options);
        } else {
            mFlPicAll.setVisibility(View.GONE);
            mAdImageAndTitle.setVisibility(View.GONE);
            mTop.setVisibility(View.GONE);
        }
        mTvTitle.setText(R.string.winning_success);
        if (mReceivePrizeInfo.userPrizeInfo != null && !TextUtils.isEmpty(mReceivePrizeInfo.userPrizeInfo.code)) {
            mTvActivationCode.setText(mReceivePrizeInfo.userPrizeInfo.code);
            mTvActivationCode.setVisibility(View.VISIBLE);
        } else {
            mTvActivationCode.setVisibility(View.GONE);
        }
        // This container is hidden in every case; the code and hint views are toggled separately
        // below.
        mHintAndCode.setVisibility(View.GONE);
        if (mReceivePrizeInfo.userPrizeInfo == null) {
            mTvHint.setVisibility(View.GONE);
        } else {
            // Types 1, 2 and 4 get 16sp text in color_606060. Type 3 gets 12sp and keeps the
            // layout's color. Any other type, such as 5, keeps the layout's size and color.
            switch (mReceivePrizeInfo.userPrizeInfo.type) {
                case 1:
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    mTvHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_606060));
                    break;
                case 2:
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    mTvHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_606060));
                    break;
                case 3:
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    break;
                case 4:
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    mTvHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_606060));
                    break;
            }
            String receiveText = mReceivePrizeInfo.userPrizeInfo.receiveText;
            if (mReceivePrizeInfo.userPrizeInfo.type == 3) {// 卡券激活码
                // For type 3 the event text comes from a string resource instead of receiveText,
                // while the hint view itself still shows receiveText.
                mCallJsHintText = getString(R.string.at_my_system_message_look_activation_code);
            } else {
                mCallJsHintText = receiveText;
            }
            // A null or empty receiveText hides the hint. setText below still runs, so the hidden
            // view holds that empty value.
            if (TextUtils.isEmpty(receiveText)) {
                mTvHint.setVisibility(View.GONE);
            } else {
                mTvHint.setVisibility(View.VISIBLE);
            }
            mTvHint.setText(receiveText);
        }
        // Types 3 and 5 label the button copy_cdk. Every other type, and a missing userPrizeInfo,
        // gets call_friend_shake.
        if (mReceivePrizeInfo.userPrizeInfo != null
                && (mReceivePrizeInfo.userPrizeInfo.type == 3 || mReceivePrizeInfo.userPrizeInfo.type == 5)) {
            mTvBtn.setText(R.string.copy_cdk);
        } else {
            mTvBtn.setText(R.string.call_friend_shake);
        }
    }

    private void handleBtn() {
        // For type 3, the copy runs through a stream bound to DESTROY_VIEW, so it is dropped once
        // the view is destroyed. An empty code copies nothing and shows no toast. Every other case
        // posts the call-friend action as an EventBus event for whichever subscriber handles it.
        if (mReceivePrizeInfo.userPrizeInfo != null && mReceivePrizeInfo.userPrizeInfo.type == 3) {
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new SubscriberExtension<String>() {
                        @Override
                        public void onCall(String s) {
                            if (mReceivePrizeInfo.userPrizeInfo != null &&
                                    !TextUtils.isEmpty(mReceivePrizeInfo.userPrizeInfo.code)) {
                                Utils.doCopy(mReceivePrizeInfo.userPrizeInfo.code);
                                Toasts.showShort(R.string.content_copy_to_clipboardm_success);
                            }
                        }
                    });
        } else {
            EventBus.getDefault().post(new Event("com.galnera.actions_shake_call_friend_shake"));
        }
        // Reached in both branches right after subscribing, so the dialog closes whether or not a
        // copy happens.
        dismiss();
    }

    private void initListener() {
        // The action button routes to handleBtn; the close icon below only dismisses.
        ViewClick.clicks(mTvBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleBtn();
            }
        });

        ViewClick.clicks(mClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // mTvHint is non-null only while the views are bound, so a dismiss outside that window
        // closes the dialog without posting the update event.
        if (mTvHint != null) {
            Bundle args = new Bundle();
            args.putString("com.galnera.arg_string", mCallJsHintText);
            EventBus.getDefault().post(new Event("com.galnera.actions_update_shake_js_style", args));
        }
        super.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps do not close the dialog, which leaves the button and the
        // close icon as its only exits.
        setCancelable(false);
        // Must run before initViews, which reads mReceivePrizeInfo.
        parseArguments();
        initViews();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // Leaves a 44dp margin on each side. For example, on a 1080px-wide screen at density
            // 3, 1080 − 264 = 816px.
            params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            // getHeight returns MATCH_PARENT, which is -1, so this test fails here and the height
            // falls back to WRAP_CONTENT. A subclass returning a positive pixel count from
            // getHeight gets that fixed height.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    public float getDimAmount() {
        return DIM;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void parseArguments() {
        if (getArguments() != null) {
            // Expects the Serializable stored by newInstance. With no arguments, the field keeps
            // its current value.
            mReceivePrizeInfo = (ReceivePrizeInfo) getArguments().getSerializable("com.galnera.arg_data");
        }
    }
}
