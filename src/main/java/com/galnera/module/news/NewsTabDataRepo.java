/*
 * Keeps the news tab channel list in one process-wide instance with two lists: mChannelTabList
 * holds the latest known tabs, and mCurrentChannelTabList holds what the UI last took through
 * getNewsTabData or updateCurrentTabData. fetchNewsTabDataFromServer loads channels through
 * MenuDataRepo, rebuilds the list with the recommend channel first, and saves the "my" and "more"
 * lists to persistence. It posts an update event when the UI's list differs from the server's.
 * getNewsTabData serves memory first, then persisted data, then the recommend channel alone. Id
 * lookups search the UI's list, while the all-channel and channel-type lookups read persisted
 * storage.
 */
package com.galnera.module.news;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectsEqualUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.model.ChannelWrapper;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.menu.MenuDataRepo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 资讯 tab 页中的数据源。用于获取 Tab 数据。
 * <p>
 * 调用 fetchNewsTabDataFromServer 时，本地缓存数据会在最后更新
 * <p>
 */
public class NewsTabDataRepo extends BaseModel {

    /**
     * Null until a server fetch or updateCurrentTabData fills it; both reuse the same list object
     * after that by clearing it and adding again.
     */
    private ArrayList<ChannelTab> mChannelTabList;
    /**
     * 如果没有经过 updateCurrentTabData，则为 null，即没有经过用户数据更新
     */
    private ArrayList<ChannelTab> mCurrentChannelTabList;

    /**
     * Holder idiom: INSTANCE is built when the holder class is first loaded, which is the first
     * getInstance call, and the JVM makes that class initialisation thread-safe.
     */
    private static class NewsTabDataRepoHolder {
        private static NewsTabDataRepo INSTANCE = new NewsTabDataRepo();
    }

    private NewsTabDataRepo() {}

    public static NewsTabDataRepo getInstance() {
        return NewsTabDataRepoHolder.INSTANCE;
    }

    /// 用于冷启动 “推送跳转”  直接请求内容列表 之前从服务器获取
    public void initWithColdBootPushPage() {
        // An empty list also triggers the fetch, not only a null one.
        if (ObjectUtils.isEmpty(mChannelTabList)) {
            fetchNewsTabDataFromServer(null);
        }
    }

    /// 请求获取资讯 tab list
    public void fetchNewsTabDataFromServer(RxAppCompatActivity activity, Action0 onCompleted) {
        // The request runs on the io scheduler and results come back on the main thread, so onNext
        // changes the fields on the main thread.
        Observable<Response<HttpResponse<ChannelWrapper>>> observable = MenuDataRepo.newInstance().prepareCacheNewsTabData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // With an activity, the subscription ends when that activity is destroyed; with null, the
        // request is not tied to any lifecycle.
        if (activity != null) {
            observable = observable.compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<ChannelWrapper>>>(true) {
            @Override
            public void onNext(Response<HttpResponse<ChannelWrapper>> response) {
                // A missing or empty response leaves all cached and persisted data as it was, and
                // onCompleted is not called.
                if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                    return;
                }

                if (mChannelTabList == null) {
                    mChannelTabList = new ArrayList<>();
                }
                if (mChannelTabList.size() > 0) {
                    mChannelTabList.clear();
                }
                // The recommend channel always goes to index 0, ahead of the server's channels;
                // for example, server channels [A, B] become [RECOMMEND, A, B].
                mChannelTabList.add(0, ChannelTab.RECOMMEND_CHANNEL);
                ChannelWrapper data = response.body().data;
                mChannelTabList.addAll(data.my_channel_list);

                // The persisted "my" list therefore includes the recommend entry, while the "more"
                // list is stored exactly as received.
                PersistenceUtils.setMyChannelList(mChannelTabList);
                PersistenceUtils.setMoreChannelList(data.more_channel_list);

                // 如果当前 tab 数据与服务器数据不一致，则发送更新通知
                if (mCurrentChannelTabList != null && !ObjectsEqualUtils.isEqualList(mCurrentChannelTabList, mChannelTabList)) {
                    EventBus.getDefault().post(new Event("com.galnera.actions_update_tab_channel"));
                }

                // Runs only after a non-empty response has been applied and persisted.
                if (onCompleted != null) {
                    onCompleted.call();
                }
            }

        });
    }

    /**
     * Same fetch with no completion callback.
     */
    public void fetchNewsTabDataFromServer(RxAppCompatActivity activity) {
        fetchNewsTabDataFromServer(activity, null);
    }

    /**
     * Returns a new list on every call, so callers can change it without touching the cache. The
     * result is also recorded as the current UI list, so the next server fetch compares against
     * it.
     */
    public List<ChannelTab> getNewsTabData() {
        final List<ChannelTab> tabList = new ArrayList<>();
        if (ObjectUtils.isEmpty(mChannelTabList)) {
            List<ChannelTab> list = PersistenceUtils.getMyChannelList();
            if (ObjectUtils.isEmpty(list)) {
                tabList.add(ChannelTab.RECOMMEND_CHANNEL);
            } else {
                tabList.addAll(list);
            }
        } else {
            tabList.addAll(mChannelTabList);
        }
        updateCurrentTabData(tabList);
        return tabList;
    }

    /**
     * Copies tabList into both lists: the UI's list, and the in-memory list that a later server
     * fetch will overwrite.
     */
    public void updateCurrentTabData(List<ChannelTab> tabList) {
        if (mCurrentChannelTabList == null) {
            mCurrentChannelTabList = new ArrayList<>();
        }
        if (mCurrentChannelTabList.size() > 0) {
            mCurrentChannelTabList.clear();
        }
        mCurrentChannelTabList.addAll(tabList);

        if (mChannelTabList == null) {
            mChannelTabList = new ArrayList<>();
        }
        if (mChannelTabList.size() > 0) {
            mChannelTabList.clear();
        }
        mChannelTabList.addAll(tabList);
    }

    /**
     * True only after a non-empty list has been recorded as current.
     */
    public boolean hasBeenUpdatedWithCurrentTabData() {
        return ObjectUtils.isNotEmpty(mCurrentChannelTabList);
    }


    /**
     * Linear search of the UI's current list by getId, skipping null entries; returns the first
     * match, or -1 when nothing is recorded or no tab matches.
     */
    public int indexOfTabData(int channelId) {
        if (mCurrentChannelTabList == null || mCurrentChannelTabList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < mCurrentChannelTabList.size(); i++) {
            ChannelTab tab = mCurrentChannelTabList.get(i);
            if (tab == null) {
                continue;
            }

            if (channelId == tab.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index comes from indexOfTabData, so it is always within the current list's bounds here.
     */
    public ChannelTab getChannelTabById(int channelId) {
        int index = indexOfTabData(channelId);
        if (index < 0) {
            return null;
        }
        return mCurrentChannelTabList.get(index);
    }

    /**
     * Sends the common parameters plus channel_ids as a POST. Nothing here changes the cached
     * lists; callers handle the returned observable.
     */
    public Observable<Response<HttpResponse<ChannelWrapper>>> setChannelList(String channelIds) {
        String url = UrlLoader.load(NetworkConstants.setChannelList());
        return OkGo.<HttpResponse<ChannelWrapper>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("channel_ids", channelIds)
                .converter(new JsonConverter<HttpResponse<ChannelWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChannelWrapper>>());
    }

    /**
     * Compares getChannelId, not the getId that indexOfTabData uses. "My" channels are searched
     * before "more" channels, so a match in the "my" list wins.
     */
    public ChannelTab getChannelTabByIdFromAllData(int channelId) {
        List<ChannelTab> tabList = getAllChannels();
        if (ObjectUtils.isEmpty(tabList)) {
            return null;
        }
        for (ChannelTab model : tabList) {
            if (model == null) {
                continue;
            }
            if (channelId == model.getChannelId()) {
                return model;
            }
        }
        return null;
    }

    /**
     * The "my" channels come first, followed by the "more" channels.
     */
    public List<ChannelTab> getAllChannels() {
        List<ChannelTab> tabList = PersistenceUtils.getMyChannelList();
        tabList.addAll(PersistenceUtils.getMoreChannelList());
        return tabList;
    }

    public boolean myChannelHasVideoChannel() {
        // 3 为视频频道类型
        return ObjectUtils.isNotEmpty(getMyChannelTabOfType(3));
    }

    /**
     * Scans only the persisted "my" list and returns the first non-null channel of the given type,
     * or null if none matches.
     */
    public ChannelTab getMyChannelTabOfType(int type) {
        List<ChannelTab> tabList = PersistenceUtils.getMyChannelList();
        for (ChannelTab model : tabList) {
            if (model == null) {
                continue;
            }
            if (model.getChannelType() == type) {
                return model;
            }
        }
        return null;
    }
}
