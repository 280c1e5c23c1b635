/*
 * Shows a title-less dialog where the user types text to submit, and keeps any unsent text as a
 * draft between openings. onCreateView inflates and binds the layout. setupViews then attaches a
 * watcher that enables the submit view only for non-blank input of at most 100 characters,
 * restores the draft from TimelineChatContentController and opens the keyboard. onStart sizes the
 * window, and onDestroy saves whatever text remains as the draft. Submitting sends the text and
 * the user id through TimelineModel, and a successful response clears the stored draft.
 */
package com.galnera.module.article.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.article.TimelineChatContentController;
import com.galnera.module.article.model.TimelineModel;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;

public class TimelineFeedBackDialogFragment extends BaseDialogFragment {


    /**
     * Read once when the class loads; onStart applies it as the window dim amount through
     * getDimAmount.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();

    EditText mExContent;
    TextView mSubmit;

    private IButtonClickListener buttonClickListener;


    public TimelineFeedBackDialogFragment() {
    }

    /**
     * The arguments Bundle is empty, so the fragment carries no state of its own; the draft comes
     * from TimelineChatContentController instead.
     */
    public static TimelineFeedBackDialogFragment newInstance() {

        Bundle args = new Bundle();

        TimelineFeedBackDialogFragment fragment = new TimelineFeedBackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before DialogFragment creates the dialog in
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window feature is requested before the inflated view becomes the dialog's
            // content, because requestFeature cannot be called after content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_timeline_chat, container);
        // This fills mExContent and mSubmit through the generated binder, and it must run before
        // setupViews uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        mExContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check uses the untrimmed text. For example, "   " trims to empty and
                // stays disabled, "hi" (length 2) is enabled, and 101 characters are disabled.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim())) {
                    //这里的逻辑是：输入框有值时判断字符长度，然后对按钮进行设置
                    if (s.length() < 1 || s.length() > 100) {
                        mSubmit.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable
                                .bg_gray_button_timelin));
                        mSubmit.setEnabled(false);
                    } else {
                        mSubmit.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable
                                .bg_red_button_timelin));
                        mSubmit.setEnabled(true);
                    }
                } else {
                    //这里的逻辑是：输入框无值时长度也为零，无法防止首次空格输入，所以直接在长度的基础之上加上空字符串验证
                    mSubmit.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable
                            .bg_gray_button_timelin));
                    mSubmit.setEnabled(false);
                }
            }
        });

        // The controller is kept in a field so that onDestroy can save the draft through the same
        // instance.
        chatContentController = new TimelineChatContentController();
        String s = chatContentController.get();
        if (!TextUtils.isEmpty(s)) {
            mExContent.setText(s);
            mExContent.setSelection(s.length());
        }
        // The soft keyboard is shown 100 ms after setup rather than right away.
        mExContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mExContent);
            }
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }

        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // For example, on a 1080 px wide screen at density 3, 84 dp is 252 px, so the dialog
            // is 828 px wide.
            params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(84);
            // The default getHeight returns MATCH_PARENT, which is -1 and so not positive, so the
            // height becomes WRAP_CONTENT unless a subclass returns a positive pixel height.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    /**
     * onStop and onDestroy both cast the context to BaseActivity, so any other kind of host throws
     * ClassCastException.
     */
    @Override
    public void onStop() {
        ((BaseActivity) getContext()).hideKeyboard();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ((BaseActivity) getContext()).hideKeyboard();
        // Whatever is in the field is saved as the draft, including text that was just submitted.
        // The success handler in handelReq clears it if the response arrives after this save.
        String s = mExContent.getText().toString();
        chatContentController.save(s);
        super.onDestroy();
    }

    public void setButtonClickListener(IButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface IButtonClickListener {
        void call(String confirmButtonMsg);
    }


    public float getDimAmount() {
        return DIM;
    }

    /**
     * Returning MATCH_PARENT (-1) means onStart treats the height as not fixed.
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    /**
     * The generated binder calls this for clicks on iv_back and tv_submit only.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_submit:
                String s = mExContent.getText().toString();
                // Only an empty string is rejected here; whitespace-only input is kept out by the
                // watcher disabling the submit view.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The request starts before the dialog is dismissed; its result is handled later
                // by the subscriber, not by this method.
                handelReq(s);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the superclass tears the dialog down.
        KeyboardUtils.hideSoftInput(mExContent);
        super.dismiss();
    }

    private void handelReq(String s) {
        // With no uid nothing is sent, and onDestroy still keeps the text as a draft.
        if (TextUtils.isEmpty(UserManager.getInstance().getUid())) {
            return;
        }
        TimelineModel model = new TimelineModel();
        ResponseSubscriber<Response<HttpResponse<CommunalEntity>>> mSubscriber = new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                // The draft is cleared only when the response, its body and the success flag are
                // all present.
                if (response != null && response.body() != null && response.body().success) {
                    // The toast appears only when the server sends a non-empty message; the draft
                    // is cleared in either case.
                    if (!TextUtils.isEmpty(response.body().data.message)) {
                        Toasts.showShort(response.body().data.message);
                    }
                    //清除本地存储
                    TimelineChatContentController controller = new TimelineChatContentController();
                    // A new controller is used here instead of the fragment's field to remove the
                    // stored draft.
                    controller.clear();
                }
            }
        };
        model.submitChatContent(s, UserManager.getInstance().getUid()).subscribe(mSubscriber);
    }

    private TimelineChatContentController chatContentController;

}
