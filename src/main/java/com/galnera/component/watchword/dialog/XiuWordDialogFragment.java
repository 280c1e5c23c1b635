/*
 * Shows a dialog whose background, message and button depend on a status stored by newInstance.
 * The status is either PRIZE_STATUS or one of two error statuses that look the same and differ
 * only in the XiuWatchword counters they report. Once the layout is inflated and the views are
 * bound, onViewCreated reads the arguments, styles the views for the status and attaches the
 * button handler, in that order. In the error statuses the button opens MemberCenterActivity and
 * dismisses the dialog. For a prize it checks login and passes the dialog to the registered
 * IReceiveListener, and a click that fails the login check is finished in onResume.
 */
package com.galnera.component.watchword.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.watchword.XiuWatchword;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XiuWordDialogFragment extends BaseDialogFragment {

    public static final int PRIZE_STATUS = 1;

    public static final int INVALIDATION_STATUS = 2;

    public static final int NUMBER_RESTRICTION_STATUS = 3;


    TextView mAgreeTv;
    QMUISpanTouchFixTextView mPrizeHintTv;
    ImageView mBg;

    /**
     * Holds one of the three status constants. It stays 0 without arguments and becomes -1 when
     * the arguments lack the status; with either value no styling or click branch matches.
     */
    private int mCurrentStatus;
    private String mWordHintText = "777";
    /**
     * May be null, in which case a prize claim only records the click counter.
     */
    private IReceiveListener mIReceiveListener;
    private boolean mJmpLogin;

    /**
     * Read once when the class is initialized, then used as the window dim amount in onStart.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();

    public static XiuWordDialogFragment newInstance(int currentStatus, String content) {
        Bundle bundle = new Bundle();
        // paresArguments reads back these same two keys, so renaming one without the other loses
        // that argument.
        bundle.putInt("com.galnera.arg_status", currentStatus);
        bundle.putString("com.galnera.arg_string", content);
        XiuWordDialogFragment bundleFragment = new XiuWordDialogFragment();
        bundleFragment.setArguments(bundle);
        return bundleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog window gets its content, so this
        // runs while the view is still being created.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View mContentView = inflater.inflate(R.layout.fragment_xiu_word, container);
        // Fills mAgreeTv, mPrizeHintTv and mBg through the ViewBinder; every later step assumes
        // they are set.
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first because initViews switches on mCurrentStatus and shows
        // mWordHintText.
        paresArguments();
        initViews();
        initListener();
    }

    private void paresArguments() {
        if (getArguments() != null) {
            // A missing string argument replaces the default with null; initPrizeText returns
            // early on that, while error() passes it straight to setText.
            mWordHintText = getArguments().getString("com.galnera.arg_string");
            mCurrentStatus = getArguments().getInt("com.galnera.arg_status", -1);
        }
    }

    private void initListener() {
        ViewClick.clicks(mAgreeTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // 无效词
                if (mCurrentStatus == INVALIDATION_STATUS) {
                    MemberCenterActivity.launchActivity(getContext(), 0);
                    dismiss();
                    XiuWatchword.getInstance().invalidClickJmpBlackNumber();
                    // 数字限制
                } else if (mCurrentStatus == NUMBER_RESTRICTION_STATUS) {
                    MemberCenterActivity.launchActivity(getContext(), 0);
                    dismiss();
                    XiuWatchword.getInstance().placeNumberClickJmpBlackNumber();
                    // 中奖
                } else if (mCurrentStatus == PRIZE_STATUS) {
                    // 进行登录校验
                    if (!LoginUtils.checkLogin(getActivity())) {
                        // Returning here skips the claim counter, so the counter is reported only
                        // for a logged-in claim.
                        mJmpLogin = true;
                        return;
                    }
                    XiuWatchword.getInstance().clickReceivButtonNumber();
                    if (mIReceiveListener != null) {
                        mIReceiveListener.receive(XiuWordDialogFragment.this);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks must pass: a claim is retried only after a prize click was stopped by the
        // login check, and only once the user is logged in.
        if (mJmpLogin) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (mIReceiveListener != null) {
                    mIReceiveListener.receive(XiuWordDialogFragment.this);
                }
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
    }

    private void initViews() {
        // Any other status leaves the layout's own styling untouched.
        switch (mCurrentStatus) {
            case PRIZE_STATUS:
                mBg.setImageResource(R.drawable.ic_xiu_word_dialog_black_bg);
                mPrizeHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.brown_d2bb99));
                mAgreeTv.setBackgroundResource(R.drawable.ic_greement_red);
                mAgreeTv.setText(R.string.immediately_get);
                initPrizeText(mWordHintText);
                XiuWatchword.getInstance().showPrizeBlackNumber();
                break;
            case INVALIDATION_STATUS:
                error();
                XiuWatchword.getInstance().showInvalidDialogNumber();
                break;
            case NUMBER_RESTRICTION_STATUS:
                error();
                XiuWatchword.getInstance().showPlaceNumberDialogNumber();
                break;
        }
    }

    /**
     * Shared by both error statuses: a gray background, dimmed plain message text and the
     * know_black button label.
     */
    private void error() {
        mBg.setImageResource(R.drawable.ic_xiu_word_dialog_gray_bg);
        mPrizeHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_30));
        mPrizeHintTv.setText(mWordHintText);
        mAgreeTv.setBackgroundResource(R.drawable.ic_xiu_word_invalidate_button_bg);
        mAgreeTv.setText(R.string.know_black);
    }

    /**
     * 中奖文本处理
     */
    private void initPrizeText(String sourceString) {
        // Empty or null text leaves the hint view with whatever the layout holds.
        if (TextUtils.isEmpty(sourceString)) {
            return;
        }
        mPrizeHintTv.setMovementMethodDefault();
        int[] indexs = getNumberIndex(sourceString);
        // 字数少于两个的时候
        if (sourceString.length() <= 1) {
            if ((indexs[1] + 1) == sourceString.length()) {
                Spannable builder = new SpannableString(sourceString);
                builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(28)), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff6060)), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPrizeHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6060));
                mPrizeHintTv.setText(builder);
            } else {
                mPrizeHintTv.setText(sourceString);
                mPrizeHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.brown_d2bb99));
            }
            return;
        }

        // For "win 25 now" the digit run is {4,5}, so the red colour and VerticalCenterSpan, sized
        // at 28dp converted to pixels, cover indices 4 up to 6 exclusive, which is "25". Text
        // without digits gives {0,-1}, so these spans run from 0 to 0.
        Spannable builder = new SpannableString(sourceString);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brown_d2bb99)), 0, sourceString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff6060)), indexs[0], indexs[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff6060)), indexs[0], indexs[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new VerticalCenterSpan(ConvertUtils.dp2px(28)), indexs[0], indexs[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrizeHintTv.setText(builder);
    }

    /**
     * 返回文本中数字部分的起始和结束下标
     */
    public int[] getNumberIndex(String content) {
        // The first run of digits, or {0, -1} when there is none.
        Matcher matcher = Pattern.compile("[0-9]+").matcher(content);
        if (!matcher.find()) {
            return new int[]{0, -1};
        }
        // end() points one past the match, so subtracting one makes the second index inclusive;
        // "ab123" gives {2, 4}.
        return new int[]{matcher.start(), matcher.end() - 1};
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // getHeight returns -1 here, so the height wraps its content; only a positive override
            // sets a fixed height in pixels.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    public float getDimAmount() {
        return DIM;
    }


    public int getHeight() {
        return -1;
    }

    public void setIReceiveListener(IReceiveListener listener) {
        mIReceiveListener = listener;
    }

    public interface IReceiveListener {
        void receive(BaseDialogFragment dialogFragment);
    }
}
