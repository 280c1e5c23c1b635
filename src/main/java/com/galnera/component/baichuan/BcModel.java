/*
 * Reads ad items (BCData) that BCManager holds by type and hands them to callers. Focus lists come
 * back as Observables that query BCManager only when subscribed. The channel variant keeps just
 * the items whose channelCode matches a prefixed channel id. The remaining methods return the
 * first 24-hour banner, forward click or show reports, and start the ad SDK, posting an event on
 * success so listeners can reload.
 */
package com.galnera.component.baichuan;

import android.text.TextUtils;

import cn.zenvabex.bc.listeners.OnInitResultListener;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.net.NetworkConstants;
import com.galnera.db.sp.PersistenceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class BcModel {

    /**
     * Type keys passed to BCManager.getDataByType; FOCUS_CHANNEL lists are narrowed by channel
     * code.
     */
    public static final String FOCUS_24 = "24_FOCUS";
    public static final String FOCUS_CHANNEL = "C_FOCUS";

    public static BcModel newInstance() {
        return new BcModel();
    }

    /**
     * Channel 1 reads "T_FOCUS" unfiltered; any other channel reads FOCUS_CHANNEL filtered by "c"
     * plus the number, e.g. 7 gives "c7".
     */
    public Observable<List<BCData>> getNewsFocusBcDataList(int channel) {
        if (1 == channel) {
            return getBcDataByTypeObservable("T_FOCUS");
        } else {
            return getBcDataByTypeObservable(FOCUS_CHANNEL, BcCustomType.getChannelType(channel));
        }
    }

    /**
     * Returns the first FOCUS_24 item, or null when the list is null or empty.
     */
    public BCData getMomentBannerBcData() {
        List<BCData> list = BCManager.getInstance(App.getInstance()).getDataByType(FOCUS_24);
        return ObjectUtils.isEmpty(list) ? null : list.get(0);
    }

    public Observable<List<BCData>> getBcDataByTypeObservable(@Nonnull final String type) {
        // unsafeCreate runs the lookup anew on each subscription, on the subscriber's thread; no
        // scheduler is applied here.
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<BCData>>() {
            @Override
            public void call(Subscriber<? super List<BCData>> subscriber) {
                subscriber.onNext(BCManager.getInstance(App.getInstance()).getDataByType(type));
                subscriber.onCompleted();
            }
        });
    }

    public Observable<List<BCData>> getBcDataByTypeObservable(@Nonnull final String type, final String channel) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<BCData>>() {
            @Override
            public void call(Subscriber<? super List<BCData>> subscriber) {
                List<BCData> bcDataList = BCManager.getInstance(App.getInstance()).getDataByType(type);
                // A null or empty channel emits the full list unchanged.
                if (TextUtils.isEmpty(channel)) {
                    subscriber.onNext(bcDataList);
                    subscriber.onCompleted();
                    return;
                }
                List<BCData> filterBcDataList = new ArrayList<>();
                // Drops null items and items whose channelCode differs, keeping order; the list
                // from BCManager must be non-null to reach this loop.
                for (BCData data : bcDataList) {
                    if (data == null || !channel.equals(data.channelCode)) {
                        continue;
                    }
                    filterBcDataList.add(data);
                }
                subscriber.onNext(filterBcDataList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * BC 点击或曝光上报
     */
    public void uploadClickOrShow(List<BCData> bcDataList, boolean isClick) {
        // Forwards the whole list and the flag to BCManager unchanged.
        BCManager.getInstance(App.getInstance()).uploadClickOrShow(bcDataList, isClick);
    }

    /**
     * 初始化 AD SDK
     */
    public void initAdSdk() {
        try {
            // With no cached city code the SDK starts through the overload without a city;
            // otherwise the cached code is passed. Both success paths post the same non-sticky
            // update event. Failures post nothing, and thrown exceptions are only printed.
            String cityCode = PersistenceUtils.getCacheCityCode();
            if (ObjectUtils.isEmpty(cityCode)) {
                BCManager.getInstance(App.getInstance()).initAdSDK(new OnInitResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String cacheDir) {
                        if (isSuccess) {
                            Event event = new Event("com.galnera.actions_ad_update_success");
                            EventBus.getDefault().post(event);
                        }
                    }
                }, "YOUR_BC_APP_KEY", NetworkConstants.getBCAdUrl());
            } else {
                BCManager.getInstance(App.getInstance()).initAdSDK(cityCode, new OnInitResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String cacheDir) {
                        if (isSuccess) {
                            Event event = new Event("com.galnera.actions_ad_update_success");
                            EventBus.getDefault().post(event);
                        }
                    }
                }, "YOUR_BC_APP_KEY", NetworkConstants.getBCAdUrl());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
