/*
 * Reports channel page views by requesting channel object info from AnalyticsReporter and ignoring
 * the reply. The home-page path reports each channel tab at most once, by marking the tab object
 * held in NewsTabDataRepo. The other path reports on every call. Each request is tied to the
 * calling fragment and dropped when that fragment is destroyed.
 */
package com.galnera.component.analytics.business;

import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.component.ActivityManager;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.news.NewsTabDataRepo;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * Process-wide singleton that reports channel page views through AnalyticsReporter.
 */
public class ChannelAnalytics {

    /**
     * Created lazily by getInstance with a double null check, locking on ActivityManager.class.
     */
    private static ChannelAnalytics mInstance;

    private ChannelAnalytics() {

    }

    public static ChannelAnalytics getInstance() {
        if (mInstance == null) {
            synchronized (ActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new ChannelAnalytics();
                }
            }
        }
        return mInstance;
    }

    public void trackHomePageChannelPv(BaseFragment fragment, int channelId) {
        ChannelTab channelTabById = NewsTabDataRepo.getInstance().getChannelTabById(channelId);
        // Unknown channel ids and tabs already marked are skipped, so repeated visits to one home
        // tab send a single report.
        if (channelTabById == null || channelTabById.isTrackedPv) {
            return;
        }
        // The tab is marked before the request is sent, so a failed request is not repeated on the
        // next visit.
        channelTabById.isTrackedPv = true;
        AnalyticsReporter.getInstance()
        .requestObjectInfo(String.valueOf(channelId), ObjectType.CHANNEL)
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
            // The reply carries nothing used here; sending the request is the report itself.
            @Override
            public void onNext(Response<HttpResponse<BaseModel>> httpResponseResponse) {

            }
        });
    }

    public void trackOtherChannelPv(BaseFragment fragment, int channelId) {
        AnalyticsReporter.getInstance()
        .requestObjectInfo(String.valueOf(channelId), ObjectType.CHANNEL)
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<BaseModel>> httpResponseResponse) {

            }
        });
    }
}
