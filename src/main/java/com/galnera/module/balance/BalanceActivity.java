/*
 * Shows the user's balance and pending income above a tabbed pager, and drives withdrawal to
 * WeChat. onCreate starts three requests: withdraw availability, balance amounts and real-name
 * status. Each one stores its result in a field that later taps read. A withdraw tap passes three
 * gates in order: the availability flags, real-name verification, and a bound WeChat account. The
 * account is checked locally, fetched from the server or bound through WeChat OAuth, and then
 * WithDrawActivity opens with the parsed cash. EventBus actions from the withdraw and real-name
 * screens refresh the affected parts.
 */
package com.galnera.module.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.auth.galnera.WeixinAuthHelper;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.record.WithdrawRecordActivity;
import com.galnera.module.balance.withdraw.WithDrawActivity;
import com.galnera.module.balance.withdraw.WithDrawModel;
import com.galnera.module.user.UserModel;
import com.galnera.ui.activity.HXBrowserActivity;
import com.galnera.utils.Global;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BalanceActivity extends BaseActivity {

    TextView mTotalBalanceTv;
    TextView mUpcomingBalanceTv;
    TitleBar mTitleBar;
    ViewPager mViewPager;
    SlidingTabLayout mTabLayout;
    AppBarLayout mAppBarLayout;
    TextView mWithdrawWXTv;
    DnTextView mAuthRealNameTv;

    private BalanceFragmentPagerAdapter mPagerAdapter;
    /**
     * Parsed from income_balance in reqLoadData. It stays 0 until a balance loads and keeps its
     * old value when parsing fails. This is the amount WithDrawActivity receives.
     */
    private float mAvailableCash;
    /**
     * Null until reqCheckWithdrawAvailable succeeds; a withdraw tap while it is null only
     * re-requests it, so the user has to tap again.
     */
    private WithdrawAvailable mWithdrawAvailable;
    /**
     * Last usable real-name response. checkRealNameAvailable reuses it instead of querying again,
     * and the real-name success event clears it so the next check asks the server.
     */
    private Response<HttpResponse<User>> mCheckRealNameResponse;

    public static Intent createIntent(Context context) {
        return new Intent(context, BalanceActivity.class);
    }

    public static void launchActivity(Context context) {
        launchActivity(context, 0);
    }

    /**
     * Flags are applied only when positive, so the overload passing 0 leaves the Intent's flags
     * untouched.
     */
    public static void launchActivity(Context context, int flag) {
        Intent intent = new Intent(context, BalanceActivity.class);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews needs only the bound fields. The three requests after it are independent and
        // may complete in any order, and each one fills its own field or label.
        setupViews();
        reqCheckWithdrawAvailable();
        reqLoadData();
        checkAuthRealNameStatus();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Withdraw success re-checks availability and reloads amounts, a result notification only
        // reloads amounts, and real-name success drops the cached check before asking again.
        if ("com.galnera.action.withdraw.success".equals(event.getAction())) {
            reqCheckWithdrawAvailable();
            reqLoadData();
        } else if ("com.galnera.action_withdraw_result_notification_received".equals(event.getAction())) {
            reqLoadData();
        } else if ("com.galnera.actions_withdraw_auth_real_name_success".equals(event.getAction())) {
            mCheckRealNameResponse = null;
            checkAuthRealNameStatus();
        }
    }

    private void setupViews() {
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                WithdrawRecordActivity.launchActivity(BalanceActivity.this);
            }
        });
        // setViewPager reads the pager's adapter, so the adapter must be set first.
        mPagerAdapter = new BalanceFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private void reqCheckWithdrawAvailable() {
        WithDrawModel model = new WithDrawModel();
        model.getCheckWithDrawAvailable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<WithdrawAvailable>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<WithdrawAvailable>> response) {
                        // An incomplete response leaves mWithdrawAvailable as it was, so an
                        // earlier result survives a failed refresh.
                        if (response != null &&
                                response.body() != null &&
                                response.body().data != null) {
                            mWithdrawAvailable = response.body().data;
                        }
                    }
                });
    }

    private void reqLoadData() {
        final BalanceModel model = new BalanceModel();
        model.getBalanceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<BalanceEntity>>>() {
                    @Override
                    public void call(Response<HttpResponse<BalanceEntity>> response) {
                        // The error action below does nothing, so a failed load leaves the
                        // previous amounts and mAvailableCash in place with no message.
                        if (response == null ||
                                response.body() == null ||
                                response.body().data == null) {
                            return;
                        }
                        BalanceEntity entity = response.body().data;
                        // The format strings receive the server's amount strings exactly as sent.
                        mTotalBalanceTv.setText(String.format(
                                getString(R.string.total_balance), entity.income_balance));
                        mUpcomingBalanceTv.setText(String.format(
                                getString(R.string.upcoming_balance), entity.income_frozen_in));

                        try {
                            // For example, "12.50" gives 12.5; a non-numeric value throws, is
                            // logged, and leaves mAvailableCash at its previous value.
                            mAvailableCash = Float.parseFloat(entity.income_balance);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Ignored
                    }
                });
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_wechat:
                // Checks run in this order: termination, then an earlier withdrawal, then
                // real-name status. Each blocking case shows a toast and stops.
                if (mWithdrawAvailable != null) {
                    if (mWithdrawAvailable.termination) {
                        Toasts.showShort(getString(R.string.cannot_withdraw_termination));
                        return;
                    }
                    if (mWithdrawAvailable.withdrew) {
                        Toasts.showShort(getString(R.string.cannot_withdraw_withdrew));
                        return;
                    }
                    checkRealNameAvailable(false);
                } else {
                    reqCheckWithdrawAvailable();
                }
                break;
            case R.id.tv_relation_note:
                // Picks one of two bundled asset pages according to Global.DARK_MODE and opens it
                // in the in-app browser.
                String url = Global.DARK_MODE ? "file:///android_asset/withdraw_note.html" : "file:///android_asset/withdraw_note_night.html";
                HXBrowserActivity.start(this, url, false);
                break;
            case R.id.tv_auth_real_name:
                AuthRealNameActivity.launchActivity(this);
                break;
        }
    }

    private void checkAuthRealNameStatus() {
        // true only updates the status label, while false acts on the result and continues the
        // withdraw flow.
        checkRealNameAvailable(true);
    }

    private void checkRealNameAvailable(boolean onlyRefreshStatus) {
        // A cached response is handled at once without a network call, so after the first valid
        // check a withdraw tap goes straight to the next gate.
        if (mCheckRealNameResponse != null) {
            onCheckRealNameResponse(mCheckRealNameResponse, onlyRefreshStatus);
            return;
        }
        UserModel model = new UserModel();
        model.checkRealName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        onCheckRealNameResponse(response, onlyRefreshStatus);
                    }
                });
    }

    private void onCheckRealNameResponse(Response<HttpResponse<User>> response, boolean onlyRefreshStatus) {
        // An incomplete response is neither cached nor shown, so the label is not updated and a
        // withdraw tap ends here.
        if (response == null ||
                response.body() == null ||
                response.body().data == null) {
            return;
        }
        mCheckRealNameResponse = response;
        boolean isAuth = response.body().data.real_name;
        if (onlyRefreshStatus) {
            // The label switches to the verified text and color when authenticated. It is made
            // visible only after a valid answer arrives.
            mAuthRealNameTv.setText(isAuth ? R.string.withdraw_authenticated_real_name : R.string.withdraw_auth_real_name);
            mAuthRealNameTv.setTextColorSupport(isAuth ? R.color.dn_content_13 : R.color.dn_content_1);
            mAuthRealNameTv.setVisibility(View.VISIBLE);
        } else {
            // An unverified user is sent to AuthRealNameActivity instead; its success event later
            // clears the cache so the next tap asks the server again.
            if (!isAuth) {
                AuthRealNameActivity.launchActivity(this);
            } else {
                // The account counts as bound locally when the user has bindinfo and WeixinAuthHelper
                // reports a bound WeChat account. Otherwise the server is asked, and that path can
                // fall through to WeChat OAuth.
                boolean isBindWX = false;
                User user = UserManager.getInstance().getUser();
                if (user != null &&
                        !ObjectUtils.isEmpty(user.bindinfo) &&
                        new WeixinAuthHelper().isWeixinBound()) {
                    isBindWX = true;
                }
                if (isBindWX) {
                    WithDrawActivity.launchActivity(this, mAvailableCash);
                } else {
                    checkBoundWXAccountOnCurrentUser();
                }
            }
        }
    }

    /**
     * Asks WeChat through UMShareAPI for platform info, then passes openid and access_token from
     * the result map to reqBindWXAccount. Cancel, error, or any exception while reading the map or
     * starting the bind all show the same failure toast.
     */
    private void reqWXAuth() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String accessToken = "";
                String openID = "";
                try {
                    openID = map.get("openid");
                    accessToken = map.get("access_token");
                    reqBindWXAccount(openID, accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toasts.showShort(getString(R.string.fail_auth_wx_message));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toasts.showShort(getString(R.string.fail_auth_wx_message));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toasts.showShort(getString(R.string.fail_auth_wx_message));
            }
        });
    }

    private void reqBindWXAccount(String openID, String accessToken) {
        // No schedulers or lifecycle binding are applied here. A true result opens the withdraw
        // screen, while false or an error shows a bind failure toast.
        new WeixinAuthHelper().bindWeixin(this, openID, accessToken)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            WithDrawActivity.launchActivity(BalanceActivity.this, mAvailableCash);
                        } else {
                            Toasts.showShort(getString(R.string.fail_bind_account));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toasts.showShort(getString(R.string.fail_bind_account));
                    }
                });
    }


    private void checkBoundWXAccountOnCurrentUser() {
        final WeixinAuthHelper model = new WeixinAuthHelper();
        // Fetches bind info from the server, then asks whether it holds a WeChat nickname. If so,
        // the withdraw screen opens; otherwise it falls back to OAuth through reqWXAuth. A failure
        // in the first step shows a toast, but one in the second is only logged.
        model.fetchWeixinBindInfo(this)
                .subscribe(new ResponseSubscriber<BindInfoData.BindInfo>() {
                    @Override
                    public void onNext(BindInfoData.BindInfo bindInfo) {
                        model.hasWeixinNickname(BalanceActivity.this, bindInfo)
                                .subscribe(new ResponseSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean boundWX) {
                                        if (boundWX) {
                                            WithDrawActivity.launchActivity(BalanceActivity.this, mAvailableCash);
                                        } else {
                                            reqWXAuth();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(getString(R.string.fail_get_bind_message));
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // Re-applies the status bar setup and the tab styling so both match the new mode.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUiNotBg(mTabLayout);
    }
}
