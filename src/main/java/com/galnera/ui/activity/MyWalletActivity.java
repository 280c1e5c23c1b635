/*
 * Wallet screen showing the income balance and the coin balance; tapping one opens a balance
 * screen and tapping the other opens a recharge screen. Values first come from the Settings cache,
 * then checkBalance fetches fresh figures, shows them and writes them back to the cache. Payment
 * and withdrawal events trigger another fetch. Each resume re-reads a cached JSON list to decide
 * whether the new-balance indicator shows.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.NewlyBalanceList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.BalanceDataRepo;
import com.galnera.component.playpay.RechargeActivity;
import com.galnera.module.balance.BalanceActivity;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;

public class MyWalletActivity extends BaseActivity {
    TextView myMoneyBalanceTv;
    LinearLayout myMoneyBalanceLy;
    TextView myMoneyXucoinTv;
    LinearLayout myMoneyXucoinLy;

    TitleBar titleBar;

    ImageView myMoneyBalanceNewlyRedImg;

    private String frozenBalance;
    private String incomeBalance;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyWalletActivity.class);
    }

    public static void launchActivity(Context context) {
        // Flags of 0 are not applied, so the intent keeps its default flags.
        launchActivity(context, 0);
    }

    public static void launchActivity(Context context, int flags) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });

        // Cached values fill the screen at once, and checkBalance replaces them when the request
        // succeeds.
        myMoneyBalanceTv.setText(String.format(getString(R.string.total_balance), Settings.getCacheMyBalance(this)));
        myMoneyXucoinTv.setText(Settings.getCacheMyXb(this));
        checkBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            String baseJson = Settings.getCacheNewlyLargess(this);
            NewlyBalanceList newlyBalanceList = new Gson().fromJson(baseJson, NewlyBalanceList.class);
            // The indicator shows only when the cached JSON is present and parses to a list with
            // at least one entry. Missing text, a null list or an empty list hide it.
            boolean isCache = !TextUtils.isEmpty(baseJson) && newlyBalanceList != null && newlyBalanceList.data != null && newlyBalanceList.data.size() > 0;
            if (isCache) {
                myMoneyBalanceNewlyRedImg.setVisibility(View.VISIBLE);
            } else {
                myMoneyBalanceNewlyRedImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Malformed cached JSON makes Gson throw; the indicator is then hidden rather than
            // letting onResume fail.
            myMoneyBalanceNewlyRedImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored, which also keeps the string switch from throwing
        // on null.
        if (event.getAction() == null) {
            return;
        }
        String action = event.getAction();
        switch (action) {
            // Any of the three payment-success actions or the two withdrawal actions refreshes the
            // balance, and every other action does nothing.
            case "com.galnera.component.playpay.ali_payok_success":
            case "com.galnera.component.playpay.wx_payok_success":
            case "com.galnera.component.action_pay_success":
                checkBalance();
                break;
            case "com.galnera.action.withdraw.success":
            case "com.galnera.action_withdraw_result_notification_received":
                checkBalance();
                break;
            default:
                break;
        }
    }

    /**
     * Each call subscribes to a new balance request. Only onNext is overridden here, so the cached
     * values stay on screen if no response is delivered.
     */
    private void checkBalance() {
        new BalanceDataRepo().getXiuBiBalance()
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BalanceEntity>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<BalanceEntity>> response) {
                        try {
                            // A missing body or missing data throws NullPointerException, which is
                            // caught below, leaving the earlier values and the cache untouched.
                            BalanceEntity balanceEntity = response.body().data;
                            incomeBalance = String.valueOf(balanceEntity.income_balance);
                            frozenBalance = String.valueOf(balanceEntity.income_frozen_in);
                            myMoneyBalanceTv.setText(String.format(getString(R.string.total_balance), balanceEntity.income_balance));
                            // The coin balance is rounded to a whole number for display; for
                            // example, 12.5 shows as 13 and 12.4 as 12.
                            myMoneyXucoinTv.setText(String.valueOf(Math.round(balanceEntity.balance)));
                            Settings.setCacheMyBalance(MyWalletActivity.this, String.valueOf(balanceEntity.income_balance));
                            // The coin cache stores the displayed, already rounded text, so the
                            // next onCreate shows the same whole number.
                            Settings.setCacheMyXb(MyWalletActivity.this, myMoneyXucoinTv.getText().toString());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void buttonClick(View view) {
        switch (view.getId()) {
            // The income-balance row opens BalanceActivity and the coin row opens
            // RechargeActivity, and each also records a my_wallet click event.
            case R.id.my_money_balance_ly:
                BalanceActivity.launchActivity(MyWalletActivity.this);
                UMEvent.eventMap(App.getInstance(), "app_my_wallet", "点击我的余额的数量");
                break;
            case R.id.my_money_xucoin_ly:
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                UMEvent.eventMap(this, "app_my_wallet", "点击我的嗅币的数量");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }
}
