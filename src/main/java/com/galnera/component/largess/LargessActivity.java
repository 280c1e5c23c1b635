/*
 * Screen for rewarding a piece of content with coins. onCreate reads the content id, content type,
 * recipient and origin from the intent, then fetches the preset amounts and the balance at the
 * same time; both requests end when the activity is destroyed. The chosen amount, mAmount, starts
 * at the first preset and then follows the selection and custom-number events that reach onEvent.
 * send() refuses until both an amount and a balance are known, opens RechargeActivity when the
 * balance is too small and reloads the balance when it returns, and otherwise submits the reward,
 * posts the success event with the launch extras and closes.
 */
package com.galnera.component.largess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ireaderunion.entity.BaseIReaderResponse;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.CoinInfo;
import com.galnera.component.net.model.CoinMolder;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.BalanceDataRepo;
import com.galnera.component.playpay.RechargeActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import netparams.RequestParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rewards a piece of content with coins from the user's balance: pick a preset amount or type one, then
 * send. A balance too small for the amount opens the top-up screen instead. A sent reward posts
 * actions_largess_success for the screens that show the content.
 */
public class LargessActivity extends BaseActivity {

    /**
     * Lets onActivityResult recognise the return from the top-up screen.
     */
    private static final int REQUEST_RECHARGE = 1;

    private String mObjectId, mObjectType, mToUid;
    private int mOrigin;
    /**
     * -1 means no balance has loaded yet; send() does nothing until a balance request succeeds.
     */
    private double mBalance = -1;
    /**
     * 0 means no usable amount; it stays 0 when the coin list fails or the typed amount does not
     * parse.
     */
    private int mAmount;
    private TextView mBalanceTv;
    private final LargessCoinListAdapter mAdapter = new LargessCoinListAdapter();

    public static void launchActivity(Context context, String objectId, String objectType, String toUid, int origin) {
        // Same launch, with no caller extras.
        launchActivity(context, objectId, objectType, toUid, null, origin);
    }

    /** extras (e.g. the caller's arg_hash_code) come back in the success event. */
    public static void launchActivity(Context context, String objectId, String objectType, String toUid, Bundle extras, int origin) {
        Intent intent = new Intent(context, LargessActivity.class);
        // Caller extras go in first, so the four largess keys below override any keys of the same
        // name in them.
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("com.galnera.largess_arg_content_id", objectId);
        intent.putExtra("com.galnera.largess_arg_content_type", objectType);
        intent.putExtra("com.galnera.largess_arg_to_user_id", toUid);
        intent.putExtra("com.galnera.largess_arg_origin", origin);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_largess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mObjectId = intent.getStringExtra("com.galnera.largess_arg_content_id");
        mObjectType = intent.getStringExtra("com.galnera.largess_arg_content_type");
        mToUid = intent.getStringExtra("com.galnera.largess_arg_to_user_id");
        // 0 when the origin extra is missing.
        mOrigin = intent.getIntExtra("com.galnera.largess_arg_origin", 0);
        mBalanceTv = findViewById(R.id.tv_largess_balance);
        RecyclerView recyclerView = findViewById(R.id.rv_largess_coin);
        // Three amount cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_largess_send).setOnClickListener(v -> send());
        // Both requests run at once and may answer in either order; send() guards against either
        // value being missing.
        reqCoinList();
        reqBalance();
    }

    private void reqCoinList() {
        OkGo.<HttpResponse<CoinInfo>>post(UrlLoader.load(NetworkConstants.getLargessCoinList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<CoinInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CoinInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CoinInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CoinInfo>> response) {
                        // With no preset amounts, nothing is shown and mAmount stays 0.
                        if (response == null || response.body() == null || response.body().data == null
                                || response.body().data.money == null) return;
                        List<CoinMolder> items = new ArrayList<>();
                        // Each preset becomes one item; with money [10, 50, 100] the list holds
                        // three presets followed by the custom-entry item.
                        for (Integer coin : response.body().data.money) {
                            CoinMolder item = new CoinMolder();
                            item.coin = coin;
                            items.add(item);
                        }
                        CoinMolder custom = new CoinMolder();
                        // itemType 1 marks the custom-entry cell, which is always added last.
                        custom.itemType = 1;
                        items.add(custom);
                        // The first preset amount is chosen until the user picks another.
                        if (items.size() > 1) {
                            // Reached only when at least one preset exists beside the
                            // always-present custom item.
                            items.get(0).select = true;
                            mAmount = items.get(0).coin;
                        }
                        mAdapter.setNewData(items);
                    }
                });
    }

    private void reqBalance() {
        new BalanceDataRepo().getXiuBiBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BalanceEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BalanceEntity>> response) {
                        if (response == null || response.body() == null || response.body().data == null) return;
                        // Kept as a double for the comparisons in send().
                        mBalance = response.body().data.balance;
                        // Shown rounded to the nearest coin: a balance of 12.6 shows as 13
                        // followed by the currency string.
                        mBalanceTv.setText(Math.round(mBalance) + getString(R.string.xiu_currency));
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Only events with both an action and a bundle can change the amount; the base class has
        // already handled the event.
        if (event.getAction() == null || event.getBundle() == null) return;
        switch (event.getAction()) {
            case "com.galnera.action.actions_largess_select_coin_item":
                CoinMolder item = (CoinMolder) event.getBundle().getSerializable("com.galnera.largess_arg_data");
                // A missing item or coin gives 0, which send() rejects.
                mAmount = item != null && item.coin != null ? item.coin : 0;
                break;
            case "com.galnera.action.actions_largess_custom_num":
                try {
                    // Parses the typed text: "25" gives 25; empty, non-numeric or out-of-int-range
                    // text gives 0; a negative number parses, but send() rejects it.
                    mAmount = Integer.parseInt(event.getBundle().getString("com.galnera.largess_arg_data", ""));
                } catch (NumberFormatException e) {
                    mAmount = 0;
                }
                break;
            default:
                break;
        }
    }

    private void send() {
        // With no usable amount or no loaded balance, the tap is ignored.
        if (mAmount <= 0 || mBalance < 0) return;
        if (mBalance < mAmount) {
            // Passes the shortfall: a balance of 30.0 and an amount of 50 give 20.0. The reward is
            // not sent after topping up; the user taps send again once the balance has reloaded.
            RechargeActivity.launchActivityForResult(this, REQUEST_RECHARGE, mAmount - mBalance, mAmount, mOrigin);
            return;
        }
        // Submits the content id, content type, recipient and coin amount together with the common
        // request params.
        OkGo.<HttpResponse<BaseIReaderResponse>>post(UrlLoader.load(NetworkConstants.getLargessSubmit()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", mObjectId)
                .params("object_type", mObjectType)
                .params("to_uid", mToUid)
                .params("coin", mAmount)
                .converter(new JsonConverter<HttpResponse<BaseIReaderResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BaseIReaderResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseIReaderResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseIReaderResponse>> response) {
                        // A missing or unsuccessful reply shows a busy toast and keeps the screen
                        // open for another try.
                        if (response == null || response.body() == null || !response.body().success) {
                            Toasts.showShort(getString(R.string.server_busy));
                            return;
                        }
                        // Copies the launch extras, so listeners get back the caller's extras and
                        // the four largess keys; launchActivity always puts extras, so there is a
                        // bundle to copy.
                        Bundle bundle = new Bundle(getIntent().getExtras());
                        // The server's reply goes under the same arg_data key.
                        bundle.putSerializable("com.galnera.largess_arg_data", response.body().data);
                        EventBus.getDefault().post(new Event("com.galnera.actions_largess_success", bundle));
                        Toasts.showShort(getString(R.string.largess_success));
                        // Closes only after the success event has been posted.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the top-up screen, cancelled or not, reloads the balance.
        if (requestCode == REQUEST_RECHARGE) reqBalance();
    }
}
