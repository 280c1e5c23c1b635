package com.galnera.module.user.agreement;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.useragreement.UserAgreement;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * @Describe 使用协议弹窗
 */
public class UserAgreementDialogFragment extends BaseDialogFragment {
    private static final float DIM = ViewUtils.getMaskAlpha();
    QMUISpanTouchFixTextView mHintTv;
    TextView mAgreeTv;
    TextView mNoAgreeTv;

    private INoAgreeListener mNoAgreeListener;
    private IAgreeListener mIAgreeListener;

    public static UserAgreementDialogFragment newInstance() {
        Bundle args = new Bundle();
        UserAgreementDialogFragment fragment = new UserAgreementDialogFragment();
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature must be requested before any content is set on the dialog, so this
        // runs before inflation.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_user_agreement_dialog, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListener();
        // Back press and outside taps are ignored. Dismissal is left to the agree listener.
        setCancelable(false);
    }


    private void initListener() {
        ViewClick.clicks(mAgreeTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mIAgreeListener != null) {
                    mIAgreeListener.agreement(UserAgreementDialogFragment.this);
                }
                // The agree count is recorded even when no listener is set. The dialog itself is
                // not dismissed here.
                UserAgreement.getInstance().clickDialogOpenNumber();
            }
        });

        ViewClick.clicks(mNoAgreeTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                UserAgreement.getInstance().clickDialogNoAgreeNumber();
                Toasts.showShort(R.string.exit_hx_app);
                // The exit is posted 800 ms later, after the toast is shown. System.exit(0) then
                // ends the whole process, not just this screen.
                mNoAgreeTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 800);
            }
        });
    }

    /**
     * Span offsets depend on the concatenation order below. Reordering or adding a segment means
     * recomputing both ranges.
     */
    private void initViews() {
        mHintTv.setMovementMethodDefault();
        String aStr = getString(R.string.agreement_a);
        String hxRegistorStr = getResources().getString(R.string.protocol_hx_register);
        String hxConnect = getResources().getString(R.string.protocol_hx_connect_label);
        String hxPrivacy = getResources().getString(R.string.protocol_hx_privacy);
        String cStr = getString(R.string.agreement_c);
        SpannableString text = new SpannableString(aStr + hxRegistorStr + hxConnect + hxPrivacy + cStr);
        // The register link covers [a, a+r). With lengths a=10 and r=6, that is chars 10 to 15.
        text.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.blue_2c8fe3),
                                           ContextCompat.getColor(getActivity(), R.color.blue_2c8fe3), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(getActivity(), ProtocolType.TYPE_REGISTRATION);
            }
        }, aStr.length(), aStr.length() + hxRegistorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The privacy link skips the connector segment. With a=10, r=6, c=1 and p=6, it covers
        // chars 17 to 22. The connector text stays plain.
        text.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.blue_2c8fe3),
                                           ContextCompat.getColor(getActivity(), R.color.blue_2c8fe3), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(getActivity(), ProtocolType.TYPE_PRIVACY);
            }
        }, aStr.length() + hxRegistorStr.length() + hxConnect.length(), aStr.length() + hxRegistorStr.length() + hxConnect.length() + hxPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mHintTv.setText(text);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // Width is the screen minus 124 dp. On a 1080 px screen at density 3, that is 1080 -
            // 372 = 708 px.
            params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(124);
            // Only a positive height is applied. The default -1 falls back to WRAP_CONTENT.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(params);
        }
    }

    /**
     * Overridable so subclasses can change the dim behind the dialog.
     */
    public float getDimAmount() {
        return DIM;
    }

    /**
     * Returns -1, which means wrap content. Subclasses return a positive pixel height to fix it.
     */
    public int getHeight() {
        return -1;
    }

    public void setNoAgreeListener(INoAgreeListener listener) {
        mNoAgreeListener = listener;
    }

    public void setIAgreeListener(IAgreeListener iAgreeListener) {
        mIAgreeListener = iAgreeListener;
    }

    public interface IAgreeListener {
        void agreement(BaseDialogFragment dialogFragment);
    }

    public interface INoAgreeListener {
        void noAgreement();
    }
}
