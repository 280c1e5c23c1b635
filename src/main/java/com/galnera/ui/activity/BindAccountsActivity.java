/*
 * Shows which sign-in methods the current user has bound (phone, email, and the WeChat, QQ, Weibo,
 * Alipay and Xiaomi accounts) and lets the user bind, change or unbind each one. loadBindInfo
 * fetches the third-party bindings from BindApi and merges them with the phone and email held by
 * UserManager into boolean flags and BindInfo fields; refreshAllViews then redraws every row and
 * bindSwitchListeners arms the switches. A tap leads to an OAuth authorization, to
 * AlterBindActivity, or through showUnbindDialog to startBinding, which unbinds an account or
 * starts a phone or email change. Returning activity results and two bind-success event actions
 * trigger loadBindInfo again.
 */
package com.galnera.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.accounts.AlterBindActivity;
import com.galnera.component.accounts.BindApi;
import com.galnera.component.accounts.BindEMailInfo;
import com.galnera.component.accounts.UnBindingOtherInfo;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.net.model.User;
import com.galnera.module.auth.AuthHelper;
import com.galnera.module.user.UserModel;
import com.galnera.module.user.delinstruction.bean.UrlBean;
import com.galnera.module.user.delinstruction.datarepo.UserDelInstructionDataRepo;
import com.galnera.module.user.delinstruction.ui.UserDelInstructionActivity;
import com.galnera.pro.module.main.UserInfoManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.umeng.OAuthLoginHelper;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.RomUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.switchbutton.UntouchableSwitch;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.galnera.component.net.exception.HXResponseException;
import app.route.EventMessage;
import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BindAccountsActivity extends BaseActivity {

    /**
     * These keys are compared with the from value of each server BindInfo record and are also the
     * type strings handed to AlterBindActivity and to the unbind request, so changing one breaks
     * the match in loadBindInfo's switch.
     */
    private final static String TYPE_PHONE = "phone";
    private final static String TYPE_MAIL = "mail";
    private final static String TYPE_WX = "weixin";
    private final static String TYPE_QQ = "qq";
    private final static String TYPE_WEIBO = "sina";
    private final static String TYPE_ALIPAY = "alipay";
    private final static String TYPE_XIAOMI = "mi";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.phone_right_icon)
    ImageView phoneRightIcon;
    @Bind(R.id.mail_right_icon)
    ImageView mailRightIcon;
    @Bind(R.id.xiugai_mima_text)
    TextView alterPassWord;
    @Bind(R.id.text_phoneNumber)
    TextView mPhoneNumber;
    @Bind(R.id.image_phone_icon)
    ImageView mPhoneIcon;
    @Bind(R.id.text_mail)
    TextView mMailText;
    @Bind(R.id.image_mail_icon)
    ImageView mMailIcon;
    @Bind(R.id.switch_wx)
    UntouchableSwitch mSwitchWx;
    @Bind(R.id.weixin_image)
    ImageView mWxIcon;
    @Bind(R.id.tv_wx_nikename)
    TextView mWxNikeName;
    @Bind(R.id.switch_qq)
    UntouchableSwitch mSwitchQQ;
    @Bind(R.id.qq_image)
    ImageView mQqIcon;
    @Bind(R.id.tv_qqnikename)
    TextView mQqNikeName;
    @Bind(R.id.switch_weibo)
    UntouchableSwitch mSwitchWeiBo;
    @Bind(R.id.weibo_image)
    ImageView mWeiBoIcon;
    @Bind(R.id.tv_weibo_nikename)
    TextView mWeiBoNikeName;
    @Bind(R.id.switch_ali)
    UntouchableSwitch mSwitchAli;
    @Bind(R.id.alipay_image)
    ImageView mAliPayIcon;
    @Bind(R.id.tv_aliNikename)
    TextView mAliNikeName;
    @Bind(R.id.xiaomi_all)
    ViewGroup mXiaoMiAll;
    @Bind(R.id.xiaomi_image)
    ImageView mXiaoMiImgIv;
    @Bind(R.id.tv_xiaomiNikename)
    TextView mXiaoMiUserNameTv;
    @Bind(R.id.switch_xiaomi)
    UntouchableSwitch mSwitchXiaoMi;
    @Bind(R.id.xiaomi_line)
    View mLineXiaomi;
    @Bind(R.id.ll_user_del_instruction)
    LinearLayout mUserDelInstruction;

    /**
     * Created lazily by showProgress and reused afterwards; it stays null until showProgress is
     * called on an activity that is not finishing.
     */
    private HXProgressDialog progressDialog;

    /**
     * countryCode gets a fixed value in loadUserBindState and is null until the first load
     * callback runs; requestPhoneBind strips any plus sign from it before sending.
     */
    private String countryCode;
    private String phoneNumber;
    private String email;

    /**
     * Set only after a successful loadBindInfo. Every switch listener returns at once while it is
     * false, so a failed first load leaves the switches inert until a later load succeeds.
     */
    private boolean dataLoaded;

    /**
     * One flag per sign-in method: the third-party flags come from the server list and the phone
     * and mail flags from the cached User. The load paths only ever set them to true, and
     * onUnbindSuccess is the place that clears a third-party flag.
     */
    private boolean phoneBound = false;
    private boolean mailBound = false;
    private boolean wxBound = false;
    private boolean qqBound = false;
    private boolean weiboBound = false;
    private boolean aliBound = false;
    private boolean xiaomiBound = false;
    private boolean otherBound = false;

    private boolean pendingFlag = false;

    // 确认后是否跳转去绑定手机号，而不是解绑
    private boolean goBindPending = false;

    /**
     * The last record seen for each platform, kept for its nickname. These are not cleared on
     * unbind, but the row methods hide the nickname whenever the matching flag is false.
     */
    private BindInfoData.BindInfo phoneBindInfo;
    private BindInfoData.BindInfo xiaomiBindInfo;
    private BindInfoData.BindInfo mailBindInfo;
    private BindInfoData.BindInfo wxBindInfo;
    private BindInfoData.BindInfo qqBindInfo;
    private BindInfoData.BindInfo weiboBindInfo;
    private BindInfoData.BindInfo aliBindInfo;

    private BindApi bindApi;

    /**
     * Links handed to the deletion-instructions screen. This stays null until the onStart request
     * either succeeds with data or fails and falls back to the cached values.
     */
    private UrlBean urlBean;

    private List<BindInfoData.BindInfo> bindInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindApi must exist before loadBindInfo subscribes to it. initViews runs first so the
        // title bar, switch sizes and Xiaomi row visibility are set before the asynchronous load
        // redraws the rows.
        bindApi = new BindApi();
        initViews();
        loadBindInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the deletion page gets fresh URLs. Values from a successful
        // response are cached in GalneraSpCache and read back on error.
        UserDelInstructionDataRepo.newInstance().reqUserDelUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UrlBean>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UrlBean>> httpResponseResponse) {
                        // A response without a body or data leaves both urlBean and the cache as
                        // they were.
                        if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().data != null) {
                            urlBean = httpResponseResponse.body().data;
                            GalneraSpCache.setUserDeleteInstructionUrl(urlBean.user_delete_instruction_url);
                            GalneraSpCache.setUserDeleteConfirmUrl(urlBean.user_delete_confirm_url);
                            GalneraSpCache.setUserDeletePolicyUrl(urlBean.user_delete_policy_url);
                            GalneraSpCache.setUserRegisterProtocolUrl(urlBean.registration_protocol_url);
                            GalneraSpCache.setUserPrivacyProtocolUrl(urlBean.privacy_policy_url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On any failure urlBean is rebuilt from the cached values, which hold
                        // whatever the last successful response stored.
                        urlBean = new UrlBean();
                        urlBean.user_delete_instruction_url = GalneraSpCache.getUserDeleteInstructionUrl();
                        urlBean.user_delete_confirm_url = GalneraSpCache.getUserDeleteConfirmUrl();
                        urlBean.user_delete_policy_url = GalneraSpCache.getUserDeletePolicyUrl();
                        urlBean.registration_protocol_url = GalneraSpCache.getUserRegisterProtocolUrl();
                        urlBean.privacy_policy_url = GalneraSpCache.getUserPrivacyProtocolUrl();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_accounts;
    }

    @Override
    public void onThemeChanged(boolean themeChanged) {
        // The theme can change while the activity is being torn down; in that case it returns
        // before any view is touched.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
        // Only the status bar and the WeChat, phone and mail rows are redrawn here; the other rows
        // keep the drawables they resolved on their last update.
        updateWxView();
        updatePhoneView();
        updateMailView();
    }

    public void showProgress() {
        // The dialog is only created when the activity is not finishing; if that check fails, the
        // second block sees null and shows nothing.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new HXProgressDialog(this).setDimAmount(0.5f);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }
        // Dark status-bar text is requested only when UserCache is not in dark mode, and the bar
        // colours come from ColorUtils each time this runs.
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // Events without an action are ignored. The two bind-success actions reload the bindings,
        // and the switch-account action closes this screen.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.user_bind_ok":
            case "com.galnera.actions_bind_success":
                loadBindInfo();
                break;
            case "com.galnera.actions_switch_account":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws every row from the current flags and BindInfo fields without any network call, so
     * callers must update that state first.
     */
    protected void refreshAllViews() {
        updateXiaomiView();
        updateWxView();
        updateQqView();
        updateWeiboView();
        updateAliView();
        updatePhoneView();
        updateMailView();
    }

    /**
     * The switch always mirrors the flag. When the account is bound, the nickname is shown only if
     * a record with a non-empty nickname exists and is hidden otherwise. The icon swaps between
     * the bound and unbound drawables through ColorUtils.resolveResId, and the WeChat, QQ, Weibo
     * and Alipay row methods below follow the same steps.
     */
    private void updateXiaomiView() {
        mSwitchXiaoMi.setChecked(xiaomiBound);
        if (xiaomiBound) {
            if (xiaomiBindInfo != null && !TextUtils.isEmpty(xiaomiBindInfo.nickname)) {
                mXiaoMiUserNameTv.setVisibility(View.VISIBLE);
                mXiaoMiUserNameTv.setText(xiaomiBindInfo.nickname);
            } else {
                mXiaoMiUserNameTv.setVisibility(View.GONE);
            }
            mXiaoMiImgIv.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_binding_xiaomi_dark));
        } else {
            mXiaoMiImgIv.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_un_binding_xiaomi_dark));
            mXiaoMiUserNameTv.setVisibility(View.GONE);
        }
    }

    private void updateWxView() {
        mSwitchWx.setChecked(wxBound);
        if (wxBound) {
            if (wxBindInfo != null && !TextUtils.isEmpty(wxBindInfo.nickname)) {
                mWxNikeName.setVisibility(View.VISIBLE);
                mWxNikeName.setText(wxBindInfo.nickname);
            } else {
                mWxNikeName.setVisibility(View.GONE);
            }
            mWxIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_binding_weixin_dark));
        } else {
            mWxIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_un_binding_weixin_dark));
            mWxNikeName.setVisibility(View.GONE);
        }
    }

    private void updateQqView() {
        mSwitchQQ.setChecked(qqBound);
        if (qqBound) {
            if (qqBindInfo != null && !TextUtils.isEmpty(qqBindInfo.nickname)) {
                mQqNikeName.setVisibility(View.VISIBLE);
                mQqNikeName.setText(qqBindInfo.nickname);
            } else {
                mQqNikeName.setVisibility(View.GONE);
            }
            mQqIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.icon_midqq));
        } else {
            mQqIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.un_binding_qq));
            mQqNikeName.setVisibility(View.GONE);
        }
    }

    private void updateWeiboView() {
        mSwitchWeiBo.setChecked(weiboBound);
        if (weiboBound) {
            if (weiboBindInfo != null && !TextUtils.isEmpty(weiboBindInfo.nickname)) {
                mWeiBoNikeName.setVisibility(View.VISIBLE);
                mWeiBoNikeName.setText(weiboBindInfo.nickname);
            } else {
                mWeiBoNikeName.setVisibility(View.GONE);
            }
            mWeiBoIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.icon_midweibo));
        } else {
            mWeiBoIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.un_binding_weibo));
            mWeiBoNikeName.setVisibility(View.GONE);
        }
    }

    private void updateAliView() {
        mSwitchAli.setChecked(aliBound);
        if (aliBound) {
            if (aliBindInfo != null && !TextUtils.isEmpty(aliBindInfo.nickname)) {
                mAliNikeName.setVisibility(View.VISIBLE);
                mAliNikeName.setText(aliBindInfo.nickname);
            } else {
                mAliNikeName.setVisibility(View.GONE);
            }
            mAliPayIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.icon_midalipay));
        } else {
            mAliPayIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.un_binding_alipay));
            mAliNikeName.setVisibility(View.GONE);
        }
    }

    /**
     * phoneNumber is non-null whenever phoneBound is true, because loadUserBindState sets the flag
     * only for a non-empty number.
     */
    private void updatePhoneView() {
        if (phoneBound) {
            String substring;
            // Masks the middle four digits of a run of eleven digits: 12345678901 becomes
            // 123****8901. A value with no such run is shown unchanged.
            substring = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mPhoneNumber.setText(substring);
            mPhoneNumber.setVisibility(View.VISIBLE);
            mPhoneNumber.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e3_dark));
            mPhoneIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_binding_mobile_dark));
        } else {
            // The unbound branch does not touch visibility, so the label keeps whatever visibility
            // it had and shows the not-bound text.
            mPhoneNumber.setText(R.string.no_bind_string);
            mPhoneNumber.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e3_dark));
            mPhoneIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_un_binding_mobile_dark));
        }
    }

    private void updateMailView() {
        String mailStr;
        if (mailBound) {
            try {
                // Keeps the first two characters, adds four asterisks, then appends everything
                // from the @ onward. A one-character value makes substring(0, 2) throw, and the
                // catch falls back to the first character alone. The value must contain an @,
                // because indexOf would return -1 and the final substring, outside the try, would
                // throw.
                mailStr = email.substring(0, 2);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                mailStr = email.substring(0, 1);
            }
            mailStr += "****";
            mailStr += email.substring(email.indexOf("@"));
            mMailText.setText(mailStr);
            mMailText.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e3_dark));
            mMailIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_binding_email_dark));
        } else {
            mMailText.setText(R.string.no_bind_string);
            mMailText.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e3_dark));
            mMailIcon.setImageResource(ColorUtils.resolveResId(this, R.drawable.pro_ic_un_binding_email_dark));
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick({R.id.xiugai_mima, R.id.root_view_mail, R.id.root_view_phone})
    public void mOnClick(View view) {
        // A bound mail or phone row asks for confirmation first. An unbound one goes straight to
        // AlterBindActivity in bind mode, passing the text the row currently shows.
        switch (view.getId()) {
            case R.id.xiugai_mima:
                //修改密码
                Intent intent = new Intent(BindAccountsActivity.this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.root_view_mail:
                if (mailBound) {
                    showUnbindDialog(TYPE_MAIL);
                } else {
                    //去修改绑定
                    Intent bindIntent = AlterBindActivity.createIntent(this, getString(R.string.email_bind),
                            TYPE_MAIL, true, mMailText.getText().toString());
                    startActivityForResult(bindIntent, -1);
                }
                break;
            case R.id.root_view_phone:
                if (phoneBound) {
                    showUnbindDialog(TYPE_PHONE);
                } else {
                    //去修改绑定
                    Intent bindIntent = AlterBindActivity.createIntent(this, getString(R.string.phone_number_bind),
                            TYPE_PHONE, true, mPhoneNumber.getText().toString());
                    startActivityForResult(bindIntent, -1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMShare SDK so a pending third-party authorization can
        // complete, then reloads the bindings whatever the request or result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        loadBindInfo();
    }

    private void initViews() {
        // The title bar is set up before the user check, so it is configured even when no user is
        // cached. Everything after the check is skipped in that case, including the password
        // label, the deletion-row click and the Xiaomi row visibility.
        initTitleBar();
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        // Only is_set_password equal to 1 selects the alter-password label; any other value
        // selects the set-password label.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().is_set_password == 1) {
            alterPassWord.setText(R.string.alter_password_string);
        } else {
            alterPassWord.setText(R.string.set_password_string);
        }


        // Each of the five switches is resized in code to 60 by 36 dp, replacing the size from the
        // layout.
        ViewGroup.LayoutParams layoutParams = mSwitchQQ.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(60.0f);
        layoutParams.height = CommonUtils.dpToPx(36.0f);
        mSwitchQQ.setLayoutParams(layoutParams);

        layoutParams = mSwitchWx.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(60.0f);
        layoutParams.height = CommonUtils.dpToPx(36.0f);
        mSwitchWx.setLayoutParams(layoutParams);

        layoutParams = mSwitchWeiBo.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(60.0f);
        layoutParams.height = CommonUtils.dpToPx(36.0f);
        mSwitchWeiBo.setLayoutParams(layoutParams);

        layoutParams = mSwitchAli.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(60.0f);
        layoutParams.height = CommonUtils.dpToPx(36.0f);
        mSwitchAli.setLayoutParams(layoutParams);

        layoutParams = mSwitchXiaoMi.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(60.0f);
        layoutParams.height = CommonUtils.dpToPx(36.0f);
        mSwitchXiaoMi.setLayoutParams(layoutParams);

        // Debounced so that quick repeated taps open one screen. It passes urlBean as it is at tap
        // time, which is still null if the onStart request has not finished.
        ViewClickUtils.debouncedClicks(mUserDelInstruction).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                UserDelInstructionActivity.start(BindAccountsActivity.this, urlBean);
            }
        });

        // The Xiaomi row and its divider line are shown only when RomUtils reports a Xiaomi device
        // with a notch, and hidden in every other case.
        if (RomUtils.isXiaomiWithNotch()) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mLineXiaomi, mXiaoMiAll);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mLineXiaomi, mXiaoMiAll);
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.bind_and_accounts_string);
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back in the title bar behaves like the system back key.
                BindAccountsActivity.this.onBackPressed();
            }
        });
    }

    private void showUnbindDialog(String type) {
        // Reset on every call so a previous dialog's choice does not carry over; the confirm
        // handler reads this field at tap time, not a copy taken here.
        goBindPending = false;

        // 取消按钮
        final String cancelStr;
        // 确定按钮
        String okStr;

        String tips = null;
        cancelStr = getString(R.string.cancel);
        okStr = getString(R.string.hx_ok);

        // 确认的类型
        switch (type) {
            // The phone and mail rows only get change prompts and never set goBindPending.
            case TYPE_PHONE:
                tips = getString(R.string.alter_mobile_string);
                break;
            case TYPE_MAIL:
                tips = getString(R.string.alter_mail_string);
                break;

            case TYPE_WX:
                // If any other method is bound, the dialog offers an unbind. Otherwise the confirm
                // button becomes go-bind, and confirming sends the user to bind a phone instead.
                // The WeChat, QQ, Weibo and Alipay cases check the other flags but not
                // xiaomiBound, while the Xiaomi case checks all the others except otherBound.
                if (phoneBound || qqBound || weiboBound || aliBound || mailBound || otherBound) {
                    tips = getString(R.string.un_bind_wx_string);
                } else {
                    goBindPending = true;
                    okStr = getString(R.string.go_bind_string);
                    tips = getString(R.string.other_only_string);
                }
                break;
            case TYPE_QQ:
                if (phoneBound || wxBound || weiboBound || aliBound || mailBound || otherBound) {
                    tips = getString(R.string.un_bind_qq_string);
                } else {
                    goBindPending = true;
                    okStr = getString(R.string.go_bind_string);
                    tips = getString(R.string.other_only_string);
                }
                break;
            case TYPE_WEIBO:
                if (phoneBound || wxBound || qqBound || aliBound || mailBound || otherBound) {
                    tips = getString(R.string.un_bind_weibo_string);
                } else {
                    goBindPending = true;
                    okStr = getString(R.string.go_bind_string);
                    tips = getString(R.string.other_only_string);
                }
                break;
            case TYPE_ALIPAY:
                if (phoneBound || wxBound || qqBound || weiboBound || mailBound || otherBound) {
                    tips = getString(R.string.un_bind_ali_string);
                } else {
                    goBindPending = true;
                    okStr = getString(R.string.go_bind_string);
                    tips = getString(R.string.other_only_string);
                }
                break;
            case TYPE_XIAOMI:
                if (phoneBound || wxBound || qqBound || weiboBound || aliBound || mailBound) {
                    tips = getString(R.string.un_bind_xiaomi_string);
                } else {
                    goBindPending = true;
                    okStr = getString(R.string.go_bind_string);
                    tips = getString(R.string.other_only_string);
                }
                break;
            default:
                break;
        }

        // The strings are computed first, but nothing is shown if the activity is finishing or
        // destroyed, and goBindPending may already have been set by then.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }

        // The positive button routes to onUnbindConfirmed with the same type; the negative button
        // only closes the dialog.
        new ProCommonDialog.Builder(this)
                .setMessageVisibility(View.GONE)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(tips)
                .setPositiveButtonText(okStr, (dialog, which) -> onUnbindConfirmed(type, dialog, which))
                .setNegativeTextValue(cancelStr)
                .create()
                .showDialog();
    }

    private void onUnbindConfirmed(String type, DialogInterface dialog, int which) {
        // Uses goBindPending as it is now: true sends the user to bind a phone, and false runs the
        // unbind or change for the type. The dialog is then found by using the ProCommonDialog
        // simple class name as its fragment tag and dismissed allowing state loss, so the dismiss
        // still goes through after state has been saved. If no DialogFragment has that tag,
        // nothing is dismissed.
        startBinding(type, goBindPending);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }
        ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    private void loadBindInfo() {
        // Without a token no request is made, and since bindSwitchListeners only runs from the
        // callbacks below, the switches are left with no listeners.
        if (UserManager.getInstance().getToken() == null) {
            return;
        }

        bindApi.getBindInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindInfoData>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BindInfoData>> response) {
                        // First asks UserInfoManager to refresh the user; loadUserBindState below
                        // reads the user from UserManager.
                        UserInfoManager.getInstance().refreshUserInfo(BindAccountsActivity.this);
                        // The list is read only when the body reports success and carries
                        // bindinfo; otherwise the flags keep their earlier values and the rows are
                        // redrawn from them.
                        if (response != null && response.body() != null && response.body().success
                                && response.body().data != null && response.body().data.bindinfo != null) {
                            for (BindInfoData.BindInfo bindInfo : response.body().data.bindinfo) {
                                // Records without a from value are skipped, and unknown platforms
                                // fall to default and are ignored. A platform missing from the
                                // list keeps its earlier flag, because nothing here sets a flag to
                                // false.
                                if (TextUtils.isEmpty(bindInfo.from)) {
                                    continue;
                                }
                                switch (bindInfo.from) {
                                    case TYPE_WX:
                                        wxBound = true;
                                        wxBindInfo = bindInfo;
                                        break;
                                    case TYPE_QQ:
                                        qqBound = true;
                                        qqBindInfo = bindInfo;
                                        break;
                                    case TYPE_WEIBO:
                                        weiboBound = true;
                                        weiboBindInfo = bindInfo;
                                        break;
                                    case TYPE_ALIPAY:
                                        aliBound = true;
                                        aliBindInfo = bindInfo;
                                        break;
                                    case TYPE_XIAOMI:
                                        xiaomiBound = true;
                                        xiaomiBindInfo = bindInfo;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Order matters: the phone and mail flags must be set before the redraw,
                        // and the listeners are attached after it. dataLoaded is set last, so the
                        // switches react only once the whole state is in place.
                        loadUserBindState();
                        refreshAllViews();
                        bindSwitchListeners();
                        dataLoaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still redraws from the cached user and attaches listeners
                        // but leaves dataLoaded as it was, so after a first failure every switch
                        // tap is ignored.
                        super.onError(e);
                        loadUserBindState();
                        refreshAllViews();
                        bindSwitchListeners();
                    }
                });
    }

    private void loadUserBindState() {
        User user = UserManager.getInstance().getUser();
        // Reads the phone and email from the cached User; a null user gives null for both and
        // leaves both flags unchanged. A phone value of "0" counts as unbound, so only a non-empty
        // value other than that sets phoneBound.
        phoneNumber = user == null ? null : user.mobile;
        email = user == null ? null : user.email;
        // The country code is fixed here rather than read from the user, and requestPhoneBind
        // sends it.
        countryCode = "86";
        if (!TextUtils.isEmpty(phoneNumber) && !"0".equals(phoneNumber)) {
            phoneBound = true;
        }
        if (!TextUtils.isEmpty(email)) {
            mailBound = true;
        }
    }

    // 暂未使用
    private void onBindTypeSelected(String type) {
    }

    /**
     * Called after every load, whether it succeeded or failed, and re-enables the five switches
     * each time.
     */
    private void bindSwitchListeners() {
        // Re-enables the Alipay and Xiaomi switches, which their own click handlers disable; they
        // become usable again only when the next load runs this method.
        mSwitchWx.setEnabled(true);
        mSwitchQQ.setEnabled(true);
        mSwitchWeiBo.setEnabled(true);
        mSwitchAli.setEnabled(true);
        mSwitchXiaoMi.setEnabled(true);
        mSwitchWx.setOnLayerClickListener(new UntouchableSwitch.OnLayerClickListener() {
            @Override
            public void onLayerClick(UntouchableSwitch s) {
                // Taps before a successful load are ignored. A bound WeChat account gets the
                // unbind dialog. For an unbound one, the network must be connected before the
                // OAuth helper starts WeChat authorization with setLoginMode(1), and the SDK
                // result comes back through onActivityResult.
                if (!dataLoaded) {
                    return;
                }
                if (wxBound) {
                    showUnbindDialog(TYPE_WX);
                } else {
                    if (!NetworkChecker.hasConnectedNetwork(BindAccountsActivity.this)) {
                        ToastHelper.showShortRes(R.string.generic_check);
                        return;
                    }
                    ToastHelper.showShortText(getString(R.string.jmp_ing_hint_string));
                    new OAuthLoginHelper.Builder(BindAccountsActivity.this)
                            .setLoginMode(1)
                            .build()
                            .authorize(SHARE_MEDIA.WEIXIN);
                }
            }
        });

        mSwitchQQ.setOnLayerClickListener(new UntouchableSwitch.OnLayerClickListener() {
            @Override
            public void onLayerClick(UntouchableSwitch s) {
                // Same flow as the WeChat switch, using the QQ flag, dialog type and
                // SHARE_MEDIA.QQ.
                if (!dataLoaded) {
                    return;
                }

                if (qqBound) {
                    showUnbindDialog(TYPE_QQ);
                } else {
                    if (!NetworkChecker.hasConnectedNetwork(BindAccountsActivity.this)) {
                        ToastHelper.showShortRes(R.string.generic_check);
                        return;
                    }
                    ToastHelper.showShortText(getString(R.string.jmp_ing_hint_string));
                    new OAuthLoginHelper.Builder(BindAccountsActivity.this)
                            .setLoginMode(1)
                            .build()
                            .authorize(SHARE_MEDIA.QQ);

                }
            }
        });

        mSwitchWeiBo.setOnLayerClickListener(new UntouchableSwitch.OnLayerClickListener() {
            @Override
            public void onLayerClick(UntouchableSwitch s) {
                if (!dataLoaded) {
                    return;
                }
                if (weiboBound) {
                    showUnbindDialog(TYPE_WEIBO);
                } else {
                    if (!NetworkChecker.hasConnectedNetwork(BindAccountsActivity.this)) {
                        ToastHelper.showShortRes(R.string.generic_check);
                        return;
                    }
                    ToastHelper.showShortText(getString(R.string.jmp_ing_hint_string));
                    new OAuthLoginHelper.Builder(BindAccountsActivity.this)
                            .setLoginMode(1)
                            .build()
                            .authorize(SHARE_MEDIA.SINA);

                }
            }
        });
        mSwitchAli.setOnLayerClickListener(new UntouchableSwitch.OnLayerClickListener() {
            @Override
            public void onLayerClick(UntouchableSwitch s) {
                if (!dataLoaded) {
                    return;
                }
                // The switch is disabled before either branch, including the no-network return,
                // and stays disabled until bindSwitchListeners runs after the next load.
                mSwitchAli.setEnabled(false);
                if (aliBound) {
                    showUnbindDialog(TYPE_ALIPAY);
                } else {
                    if (!NetworkChecker.hasConnectedNetwork(BindAccountsActivity.this)) {
                        ToastHelper.showShortRes(R.string.generic_check);
                        return;
                    }
                    ToastHelper.showShortText(getString(R.string.jmp_ing_hint_string));
                    // Unlike the WeChat, QQ and Weibo switches, the Alipay builder sets no login
                    // mode.
                    new OAuthLoginHelper.Builder(BindAccountsActivity.this)
                            .build()
                            .authorize(SHARE_MEDIA.ALIPAY);
                }
            }
        });

        mSwitchXiaoMi.setOnLayerClickListener(new UntouchableSwitch.OnLayerClickListener() {
            @Override
            public void onLayerClick(UntouchableSwitch s) {
                if (!dataLoaded) {
                    return;
                }
                // Disabled for the same reason and duration as the Alipay switch.
                mSwitchXiaoMi.setEnabled(false);
                if (xiaomiBound) {
                    showUnbindDialog(TYPE_XIAOMI);
                } else {
                    if (!NetworkChecker.hasConnectedNetwork(BindAccountsActivity.this)) {
                        ToastHelper.showShortRes(R.string.generic_check);
                        return;
                    }
                    ToastHelper.showShortText(getString(R.string.jmp_ing_hint_string));
                    // Xiaomi authorization goes through AuthHelper.MiAuth, not OAuthLoginHelper,
                    // with the same literal that TYPE_XIAOMI holds.
                    AuthHelper.MiAuth.authorize(BindAccountsActivity.this, "mi");
                }
            }
        });
    }

    private void startBinding(String bindType, boolean isBindOther) {
        // isBindOther comes from goBindPending. When it is true, AlterBindActivity opens to bind a
        // phone with the current phone number and country code, and nothing is unbound.
        if (isBindOther) {
            // 仅剩这一种登录方式时，先去绑定手机号
            startActivityForResult(AlterBindActivity.createIntentWithCode(this, "",
                    TYPE_PHONE, true, phoneNumber, countryCode), -1);
            return;
        }
        switch (bindType) {
            case TYPE_ALIPAY:
            case TYPE_WX:
            case TYPE_XIAOMI:
            case TYPE_QQ:
            case TYPE_WEIBO:
                // For third-party types the server unbind request is started, and shareLogin runs
                // right after it is subscribed, not after it succeeds.
                unbindOther(bindType);
                shareLogin(bindType);
                break;
            case TYPE_MAIL:
                // Mail and phone confirmations call BindApi with the current email or phone, and
                // only a successful reply opens AlterBindActivity with its bind flag false.
                requestMailBind(email);
                break;
            case TYPE_PHONE:
                requestPhoneBind(phoneNumber, countryCode);
                break;
            default:
                break;
        }
    }

    private void requestMailBind(String email) {
        bindApi.sendBindEmail(email, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                        // A missing body ends silently; a body whose success is false also opens
                        // nothing and shows no message.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().success) {
                            Intent intent = AlterBindActivity.createIntent(BindAccountsActivity.this, "",
                                    TYPE_MAIL, false, email);
                            startActivityForResult(intent, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof HXResponseException) {
                            com.galnera.component.net.Error error = ((HXResponseException) e).getResponseError();
                            if (error != null) {
                                // Code 1003 gets a fixed resource message. Other errors show the
                                // server message, or an empty string when it has none. Errors that
                                // are not HXResponseException show nothing extra here.
                                if (error.code == 1003) {
                                    ToastHelper.showShortRes(R.string.alter_mail_string);
                                } else {
                                    ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                                }
                            }
                        }
                    }
                });
    }

    private void requestPhoneBind(final String phone, final String code) {
        // Any plus sign is removed from the code, so "+86" and "86" send the same value. code must
        // be non-null, which holds once loadUserBindState has run.
        bindApi.sendMobileCountryCode(phone, code.replace("+", ""), this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().success) {
                            // The intent takes the phoneNumber field, which is the same value
                            // startBinding passed in as phone.
                            Intent intent = AlterBindActivity.createIntentWithCode(BindAccountsActivity.this, "",
                                    TYPE_PHONE, false, phoneNumber, code);
                            startActivityForResult(intent, -1);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof HXResponseException) {
                            com.galnera.component.net.Error error = ((HXResponseException) e).getResponseError();
                            if (error != null) {
                                // Both branches show the same text: the server message, or an
                                // empty string when there is none.
                                if (error.code == 1003) {
                                    ToastHelper.showShortText(!TextUtils.isEmpty(error.message) ? error.message : "");
                                } else {
                                    ToastHelper.showShortText(!TextUtils.isEmpty(error.message) ? error.message : "");
                                }
                            }
                        }
                    }
                });
    }

    private void shareLogin(String platformType) {
        // Only QQ, WeChat and Weibo map to a SHARE_MEDIA whose stored authorization is deleted;
        // Alipay and Xiaomi fall to default and only log an error.
        SHARE_MEDIA shareMedia = null;
        switch (platformType) {
            case TYPE_QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case TYPE_WX:
                shareMedia = SHARE_MEDIA.WEIXIN;

                break;
            case TYPE_WEIBO:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        if (shareMedia != null) {
            new OAuthLoginHelper.Builder(this).build().deleteAuthorization(shareMedia);
        } else {
            DebugLog.logError("devuser", "不支持的类型：" + platformType);
        }
    }

    /**
     * Runs only for a logged-in user. The fetched profile is stored both as Gson JSON for UserCache
     * and as the object's toString in PreferenceStore.
     */
    private void refreshUserInfo() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // 登录的情况下 刷新缓存 并调用解析数据的方法
        new UserModel().fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            // Gson JSON goes to UserCache, while PreferenceStore receives the
                            // object's toString output.
                            String profile = new Gson().toJson(response.body().data);

                            PreferenceStore.setProfile(response.body().data.toString());
                            UserCache.saveUserFromJson(profile);
                            // The reward flag is read back from UserManager after the cache write.
                            // A null user or any is_open_reward other than 1 turns the reward
                            // switch off in both PreferenceStore and UserManager.
                            User user = UserManager.getInstance().getUser();
                            if (user != null && user.is_open_reward == 1) {
                                PreferenceStore.setSwitchLargess(true);
                                UserManager.getInstance().setRewardOpen(true);
                            } else {
                                PreferenceStore.setSwitchLargess(false);
                                UserManager.getInstance().setRewardOpen(false);
                            }
                        }
                    }
                });
    }

    private void unbindOther(@NonNull String type) {
        // Only a success body is acted on. There is no onError here, so a failed request leaves
        // the flag and the row unchanged.
        bindApi.unbindOtherAccount(type, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UnBindingOtherInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UnBindingOtherInfo>> response) {

                        if (response != null && response.body() != null) {
                            if (response.body().success) {
                                // 刷新当前页面UI和状态
                                try {
                                    // onUnbindSuccess runs before data.message is read, so a reply
                                    // without data still clears the flag and redraws. The
                                    // resulting NullPointerException is caught, and the user-info
                                    // refresh below still runs.
                                    onUnbindSuccess(type);
                                    ToastHelper.showShortText(response.body().data.message);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                UserInfoManager.getInstance().refreshUserInfo(BindAccountsActivity.this);
                            }
                        }
                    }
                });
    }

    private void onUnbindSuccess(@NonNull String type) {
        // Clears only the flag of a third-party type and redraws its row; the stored BindInfo
        // stays but is hidden because the flag is now false. Phone and mail fall to default, yet
        // every call still ends with refreshUserInfo.
        switch (type) {
            case TYPE_WX:
                wxBound = false;
                updateWxView();
                break;
            case TYPE_WEIBO:
                weiboBound = false;
                updateWeiboView();
                break;
            case TYPE_ALIPAY:
                aliBound = false;
                updateAliView();
                break;
            case TYPE_QQ:
                qqBound = false;
                updateQqView();
                break;
            case TYPE_XIAOMI:
                xiaomiBound = false;
                updateXiaomiView();
                break;
            default:
                break;
        }
        refreshUserInfo();
    }

}
