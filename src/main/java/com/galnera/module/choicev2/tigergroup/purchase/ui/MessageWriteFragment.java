/*
 * Shows a sign-up form inside the purchase flow, fills it from a server profile and posts it back,
 * then passes control to the host purchase fragment. Once the view exists it sets up the title
 * bar, progress header and listeners, then requests the profile if the network is up. That
 * response fills the inputs, and its order number goes to the host. Pickers for country code,
 * position, field and group type return their choices through onEvent, which writes the labels
 * and, for group type, mColumnId. Tapping Next reads the inputs into mSignUpUserInfo, validates
 * them in a fixed order and submits them with mColumnId; on success the host is given the column
 * id and moved to its next step.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SignUpInfo;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SignUpUserInfo;
import com.galnera.module.choicev2.tigergroup.purchase.binder.ProgressBinder;
import com.galnera.module.choicev2.tigergroup.purchase.datarepo.TigerRunningDataRepo;
import com.galnera.pro.module.login.ProCountryCodeActivity;
import com.galnera.ui.activity.TicketIndustryActivity;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageWriteFragment extends BaseFragment {

    TitleBar mTitleBar;
    TextView mNext;
    View mNextBgView;
    TextView mCountryCode;
    RelativeLayout mPositionAll;
    RelativeLayout mTmtAll;
    ImageView mTmtMore;
    TextView mTmt;
    TextView mPosition;
    EditText mEmail;
    EditText mWxId;
    EditText mMobile;
    EditText mCompany;
    EditText mUserName;
    EditText mApplyAccount;
    LinearLayout mParent;
    FrameLayout mRoot;
    RelativeLayout mSelectTigerMemberRel;
    TextView mTigerRunName;
    private ProgressBinder mProgressBinder;
    // 续费
    private boolean mRenew;
    /**
     * Request type passed to the picker for the group-type list. onEvent compares against the same
     * constant to tell that result apart from the results of type 2 and type 1.
     */
    private final int SELECT_TIGER_MEMBER = 16;
    /**
     * Set to true by ITextWatcher the first time mEmail, mWxId, mMobile or mCompany text changes.
     * No shown code resets it.
     */
    private boolean mTracker;
    /**
     * Sent with the submission and passed to the host fragment on success. setColumnId sets it
     * from outside, and a group-type choice in onEvent overwrites it with 28 or 27.
     */
    private int mColumnId;
    private final String mSpKey = "MessageWriteFragmentUserInfo";
    private HXProgressDialog mProgressDialog;
    /**
     * Only getUserInput creates this form snapshot, so it stays null until check() has run at
     * least once.
     */
    private SignUpUserInfo mSignUpUserInfo;
    /**
     * Server data set by reqData. It supplies the profile used to fill the form and the position
     * and profession lists handed to the pickers.
     */
    private SignUpInfo mSignUpInfo;
    private boolean debug;
    /**
     * Compared with the keyboard height that KeyboardUtils reports; above this value the Next
     * button and its background are hidden.
     */
    private static final int SOFT_KEYBOARD_HEIGHT = 400;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_write;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are set up before the request so that the response can write into
        // bound inputs. If there is no network at this moment, the profile is not requested, and
        // nothing here retries it.
        initViews();
        initListener();

        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            reqData();
        }
    }

    public static MessageWriteFragment newInstance(Bundle bundle) {
        MessageWriteFragment fragment = new MessageWriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When true, Next skips check() and goes straight to submitInfoUserInfo.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        super.onDestroyView();
    }

    private void initListener() {
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // Example: a reported height of 800 is over 400, so Next and its background become
            // GONE. When the keyboard closes and the height drops to 0, both become VISIBLE again.
            ViewHelper.setVisibility(height > SOFT_KEYBOARD_HEIGHT ? View.GONE : View.VISIBLE, mNext, mNextBgView);
        });

        initEditText();

        ViewClick.clicks(mCountryCode).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The chosen code does not come back through this listener; it arrives in onEvent
                // under the getcountrycode action.
                Intent intent = new Intent(getActivity(), ProCountryCodeActivity.class);
                intent.putExtra("info_type", 6);
                startActivity(intent);
            }
        });

        ViewClick.clicks(mNext).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // 隐藏软键盘
                KeyboardUtils.hideSoftInput(getActivity());
                // 测试接口
                if (debug) {
                    // mSignUpUserInfo is built only inside check(). On this path
                    // submitInfoUserInfo therefore returns at once unless an earlier tap has
                    // already run check().
                    submitInfoUserInfo();
                    return;
                }
                // check() also copies the form into mSignUpUserInfo as a side effect, so the
                // normal path always submits what is currently on screen.
                if (!check()) {
                    return;
                }
                submitInfoUserInfo();
            }
        });

        // 点击职位
        ViewClick.clicks(mPositionAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                Intent intent = new Intent(getActivity(), TicketIndustryActivity.class);
                // The option list is attached only once mSignUpUserInfo holds a position, which
                // happens after check() has read one from the label. Before that, the picker opens
                // without the extra.
                if (mSignUpUserInfo != null && mSignUpUserInfo.position != null) {
                    ArrayList<String> arr = new ArrayList<>();
                    if (mSignUpInfo != null && mSignUpInfo.positionList != null) {
                        arr.addAll(mSignUpInfo.positionList);
                    }
                    intent.putExtra("info_Arrs", arr);
                }
                intent.putExtra("info_type", 2);
                startActivity(intent);
            }
        });

        // 点击tmt
        ViewClick.clicks(mTmtAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                Intent intent = new Intent(getActivity(), TicketIndustryActivity.class);
                // Same pattern as the position picker, but gated on field and using the profession
                // list.
                if (mSignUpUserInfo != null && mSignUpUserInfo.field != null) {
                    ArrayList<String> arr = new ArrayList<>();
                    if (mSignUpInfo != null && mSignUpInfo.professionList != null) {
                        arr.addAll(mSignUpInfo.professionList);
                    }
                    intent.putExtra("info_Arrs", arr);
                }
                intent.putExtra("info_type", 1);
                startActivity(intent);
            }
        });

        // 点击虎跑类型
        ViewClick.clicks(mSelectTigerMemberRel).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The activity is needed to read the string array. The chosen entry returns
                // through onEvent with type SELECT_TIGER_MEMBER.
                if (getActivity() != null) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    Collections.addAll(list, getActivity().getResources().getStringArray(R.array.tigerRunMembaer));
                    TicketIndustryActivity.start(getActivity(), list, SELECT_TIGER_MEMBER);
                }
            }
        });


        // 申请账号
        mApplyAccount.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_apply_account)) {
                    // Only while the reason field has text it can still scroll does it stop the
                    // parent from taking the drag. The hold is released on ACTION_UP. Returning
                    // false lets the EditText handle the touch as usual.
                    if (canVerticalScroll(mApplyAccount)) {//解决ScrollView里存在多个滚动的问题
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Decides whether the text can still scroll from its current offset by comparing the laid-out
     * text height with the visible height inside the compound padding.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Example: layout height 600 and view height 300 with paddings of 20 and 20 give an extent
        // of 260 and a difference of 340; at scrollY 0 the result is true because 0 < 339. If the
        // layout height is 200, the difference is -60, and scrollY 0 gives false.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void submitInfoUserInfo() {
        // Nothing is posted until getUserInput has created the snapshot.
        if (mSignUpUserInfo == null) return;
        new TigerRunningDataRepo()
                .submitInfoUserInfo(mSignUpUserInfo, mColumnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        switchNextButtonStatus(false);
                        showProgress();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgress();
                        switchNextButtonStatus(true);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        switchNextButtonStatus(true);
                        dismissProgress();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        dismissProgress();
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // Only a body whose success flag is true moves the flow on. Any other
                        // response leaves the form unchanged, as far as this handler is concerned.
                        if (response != null && response.body() != null && response.body().success) {
                            // The host fragment is found by using its simple class name as the
                            // tag. In a different activity, or without that tag, a successful
                            // submit does nothing further here.
                            if (getActivity() instanceof TigerRunningPurchaseActivity) {
                                Fragment fragment = ((TigerRunningPurchaseActivity) getActivity())
                                        .getSupportFragmentManager()
                                        .findFragmentByTag(TigerRunningPurchaseFragment.class.getSimpleName());
                                if (fragment != null) {
                                    TigerRunningPurchaseFragment tigerRunningPurchaseFragment = (TigerRunningPurchaseFragment) fragment;
                                    // 重新设置一下，为了前面类型切换了之后，保证类型的正确性。
                                    tigerRunningPurchaseFragment.setColumnId(mColumnId);
                                    tigerRunningPurchaseFragment.next();
                                }
                            }
                        }
                    }
                });
    }

    private void initEditText() {
        // Each watched field gets its own watcher, but they all set the single mTracker flag.
        mEmail.addTextChangedListener(new ITextWatcher());
        mWxId.addTextChangedListener(new ITextWatcher());
        mMobile.addTextChangedListener(new ITextWatcher());
        mCompany.addTextChangedListener(new ITextWatcher());
    }

    /**
     * mRenew is read only in initViews, so it must be set before the view is created to affect the
     * progress header.
     */
    public void setRenewStatus(boolean status) {
        mRenew = status;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    private void getUserInput() {
        // Every value is trimmed, so input made only of spaces counts as empty in check().
        String userName = mUserName.getText().toString().trim();
        String position = mPosition.getText().toString().trim();
        String tmt = mTmt.getText().toString().trim();
        String company = mCompany.getText().toString().trim();
        String mobile = mMobile.getText().toString().trim();
        String wxId = mWxId.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        String applyAccount = mApplyAccount.getText().toString().trim();
        String countryCode = mCountryCode.getText().toString().trim();
        String userType = mTigerRunName.getText().toString().trim();

        // Strips every '+' so that only digits remain for the country, e.g. "+44" becomes "44".
        if (!TextUtils.isEmpty(countryCode) && countryCode.contains("+")) {
            countryCode = countryCode.replace("+", "");
        }
        if (mSignUpUserInfo == null) {
            mSignUpUserInfo = new SignUpUserInfo();
        }
        mSignUpUserInfo.name = userName;
        // A label still showing the please_select placeholder leaves the earlier value of that
        // field unchanged, so check() reports it as missing until a real choice is made.
        if (!getString(R.string.please_select).equals(position)) {
            mSignUpUserInfo.position = position;
        }
        if (!getString(R.string.please_select).equals(tmt)) {
            mSignUpUserInfo.field = tmt;
        }
        if (!getString(R.string.please_select).equals(userType)) {
            mSignUpUserInfo.groupIdName = userType;
        }
        mSignUpUserInfo.organization = company;
        mSignUpUserInfo.mobile = mobile;
        mSignUpUserInfo.wechat = wxId;
        mSignUpUserInfo.email = email;
        mSignUpUserInfo.applyReason = applyAccount;
        mSignUpUserInfo.country = countryCode;
    }

    /**
     * Reads the form, then checks group type, name, position, field, company, mobile, mWxId text,
     * email and reason for emptiness in that order, then the email and mobile formats. The first
     * failure shows a toast and returns false. Only failures on EditText fields that call noInput
     * move focus.
     */
    private boolean check() {
        getUserInput();
        if (TextUtils.isEmpty(mSignUpUserInfo.groupIdName)) {
            Toasts.showShort(getString(R.string.tiger_run_membe_type));
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.name)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.change_username)));
            noInput(mUserName);
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.position)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.position_string)));
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.field)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.tmt_field)));
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.organization)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.settings_company)));
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.mobile)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.mobile_text)));
            noInput(mMobile);
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.wechat)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.wxcode_string)));
            noInput(mWxId);
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.email)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.email_hint)));
            noInput(mEmail);
            return false;
        }
        if (TextUtils.isEmpty(mSignUpUserInfo.applyReason)) {
            Toasts.showShort(getString(R.string.u_xx_no_write, getString(R.string.apply_account)));
            noInput(mApplyAccount);
            return false;
        }
        // Format checks run only after all emptiness checks pass. An empty reason is therefore
        // reported before a malformed email.
        if (!RegexUtils.isEmail(mSignUpUserInfo.email)) {
            Toasts.showShort(getString(R.string.email_format_error));
            noInput(mEmail);
            return false;
        }
        if (!RegexUtils.isMobileSimple(mSignUpUserInfo.mobile)) {
            Toasts.showShort(getString(R.string.mobile_format_error));
            noInput(mMobile);
            return false;
        }
        return true;
    }

    /**
     * Makes the field focusable in touch mode before asking for focus, then opens the keyboard so
     * the user can correct the value at once.
     */
    private void noInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(getActivity());
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        if ("com.galnera.action.getcountrycode".equals(event.getAction())) {
            String code = event.getBundle().getString("com.galnera.arg_code");
            mCountryCode.setText(code);
        }

        if ("com.galnera.actions_select_position_or_industry".equals(event.getAction())) {
            int type = event.getBundle().getInt("com.galnera.arg_type", -1);
            List<String> list = event.getBundle().getStringArrayList("com.galnera.arg_list");
            // An empty or missing list is dropped before the type is checked, so no label changes.
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            switch (type) {
                case SELECT_TIGER_MEMBER:
                    mTigerRunName.setText(list.get(0));
                    if (getActivity() != null) {
                        String[] typeStr =  getActivity().getResources().getStringArray(R.array.tigerRunMembaer);
                        // Example: choosing the first entry of tigerRunMembaer sets 28, and any
                        // other entry sets 27. Without an attached activity the label still
                        // changes but mColumnId keeps its previous value.
                        if (list.get(0).equals(typeStr[0])) {
                            mColumnId = 28;
                        } else {
                            mColumnId = 27;
                        }
                    }
                    break;
                case 2:
                    // A multi-item result is ignored; only a single choice updates the position
                    // label.
                    if (list.size() == 1) {
                        mPosition.setText(list.get(0));
                    }
                    break;
                case 1:
                    if (list.size() == 1) {
                        mTmt.setText(list.get(0));
                    }
                    break;
            }
        }
    }

    public void dismissProgress() {
        // Safe to call more than once: nothing happens unless the dialog exists and is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (mProgressDialog == null) {
            // Created lazily on first use with the background dimmed to half, then reused for
            // later submits.
            mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void switchNextButtonStatus(boolean enabled) {
        ViewHelper.setClickable(enabled, mNext);
    }

    // 填充视图信息
    private void initViews() {
        // Next starts clickable. The progress header is hidden when mRenew is already true.
        switchNextButtonStatus(true);
        mParent.setVisibility(mRenew ? View.GONE : View.VISIBLE);

        mCountryCode.setText(R.string.china_country);

        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {

            @Override
            public void onClickLeft() {
                // Back is passed to the host purchase fragment. Outside that activity, or without
                // that fragment, the left button does nothing.
                if (getActivity() instanceof TigerRunningPurchaseActivity) {
                    Fragment fragment = ((TigerRunningPurchaseActivity) getActivity())
                            .getSupportFragmentManager()
                            .findFragmentByTag(TigerRunningPurchaseFragment.class.getSimpleName());
                    if (fragment != null) {
                        TigerRunningPurchaseFragment tigerRunningPurchaseFragment = (TigerRunningPurchaseFragment) fragment;
                        tigerRunningPurchaseFragment.back();
                    }
                }
            }

            @Override
            public void onClickRight() {

            }
        });
        mTitleBar.setTitleText(R.string.tiger_running_apply_title);

        // The progress header is drawn into mParent with its initial value of 0.
        mProgressBinder = new ProgressBinder();
        mProgressBinder.attachView(mParent);
        mProgressBinder.setInitProgress(0);
        mProgressBinder.notifyDataSetChanged();

        handleCache();
    }

    private void reqData() {
        // Bound until the fragment is destroyed, not until its view is. The response first hands
        // the order number to the host, then fills the form.
        new TigerRunningDataRepo()
                .reqUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SignUpInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SignUpInfo>> response) {
                        // A missing body or missing data leaves the form empty and mSignUpInfo
                        // null.
                        if (response != null && response.body() != null && response.body().data != null) {
                            mSignUpInfo = response.body().data;
                            saveOrderInfo();
                            initUserInfo(mSignUpInfo.profile);
                        }
                    }
                });
    }

    private void saveOrderInfo() {
        // Runs only when the profile has a non-empty order number, and only when the host activity
        // holds the purchase fragment under its tag.
        if (mSignUpInfo != null && mSignUpInfo.profile != null
                && !TextUtils.isEmpty(mSignUpInfo.profile.orderNo)) {
            if (getActivity() instanceof TigerRunningPurchaseActivity) {
                Fragment fragment = ((TigerRunningPurchaseActivity) getActivity())
                        .getSupportFragmentManager()
                        .findFragmentByTag(TigerRunningPurchaseFragment.class.getSimpleName());
                if (fragment != null) {
                    TigerRunningPurchaseFragment tigerRunningPurchaseFragment = (TigerRunningPurchaseFragment) fragment;
                    tigerRunningPurchaseFragment.setOrderInfo(mSignUpInfo.profile.orderNo);
                }
            }
        }
    }

    /**
     * Only afterTextChanged does any work: the first edit to a watched field sets mTracker, and
     * later edits do nothing more.
     */
    private class ITextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!mTracker) {
                mTracker = true;
            }
        }
    }

    private void handleCache() {
    }

    /**
     * Copies only the non-empty profile values into the inputs, overwriting whatever is currently
     * shown there. Country code and group type are not filled from the profile.
     */
    private void initUserInfo(SignUpUserInfo result) {
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.name)) {
            mUserName.setText(result.name);
        }
        if (!TextUtils.isEmpty(result.position)) {
            mPosition.setText(result.position);
        }
        if (!TextUtils.isEmpty(result.organization)) {
            mCompany.setText(result.organization);
        }
        if (!TextUtils.isEmpty(result.field)) {
            mTmt.setText(result.field);
        }
        if (!TextUtils.isEmpty(result.mobile)) {
            mMobile.setText(result.mobile);
        }
        if (!TextUtils.isEmpty(result.wechat)) {
            mWxId.setText(result.wechat);
        }
        if (!TextUtils.isEmpty(result.applyReason)) {
            mApplyAccount.setText(result.applyReason);
        }
        if (!TextUtils.isEmpty(result.email)) {
            mEmail.setText(result.email);
        }
        if (!TextUtils.isEmpty(result.applyReason)) {
            mApplyAccount.setText(result.applyReason);
        }
    }
}
