/*
 * Refreshes the share prices shown in a RecyclerView's visible rows. A monitor bound to the list
 * in the constructor calls back with company ids. These are filtered by the
 * ISharePriceRealTimeRequest, joined with commas and sent through SharePriceDataRepo. Each
 * response is matched by companyId against view holders that implement the list or single-company
 * response interfaces. The timestamp from setTimeStamp is sent as the dateline and also changes
 * how single-company rows refresh. Start, stop, immediate refresh and the lifecycle observer all
 * delegate to the monitor.
 */
package com.galnera.pro.util.shareprice;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import lifecycle.LifecycleComponent;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.component.interval.monitor.SharePriceMonitor;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 股价更新工具
 *
 */
public class SharePriceUtils {

    /**
     * 轮询监听器
     */
    private final SharePriceMonitor mSharePriceMonitor = new SharePriceMonitor(this::fetchSharePrice);

    /**
     * Turns the ids the monitor reports into the set actually sent; may be null, which stops every
     * fetch from the monitor path.
     */
    private final ISharePriceRealTimeRequest mSharePriceRealTimeRequest;

    private final RecyclerView mRecyclerView;

    /**
     * 时间戳
     */
    private long timeStamp;

    /**
     * Field initializers run before this body, so the monitor already exists when it is bound to
     * the list.
     */
    private SharePriceUtils(RecyclerView recyclerView, ISharePriceRealTimeRequest sharePriceRealTimeRequest) {
        mRecyclerView                   = recyclerView;
        mSharePriceRealTimeRequest      = sharePriceRealTimeRequest;
        mSharePriceMonitor.bindToRecyclerView(mRecyclerView);
    }

    public static SharePriceUtils newInstance(RecyclerView recyclerView, ISharePriceRealTimeRequest sharePriceRealTimeRequest) {
        return new SharePriceUtils(recyclerView, sharePriceRealTimeRequest);
    }

    public void startInterval() {
        mSharePriceMonitor.reSubscribe();
    }

    /**
     * Stores seconds: 1234567 ms becomes 1234. Zero means no dateline is sent.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp / 1000;
    }

    /**
     * Receives the monitor's ids. Both an empty input and an empty filtered set skip the request.
     */
    private void fetchSharePrice(List<Integer> companyIds) {
        if (ObjectUtils.isEmpty(companyIds)) {
            return;
        }

        if (mSharePriceRealTimeRequest == null || ObjectUtils.isEmpty(mSharePriceRealTimeRequest.getCompanyIds(companyIds))) { return; }

        StringBuilder stringBuilder = new StringBuilder();
        // getCompanyIds is called a second time here, so the joined ids come from this call.
        for (String companyId : mSharePriceRealTimeRequest.getCompanyIds(companyIds)) {
            stringBuilder.append(companyId);
            stringBuilder.append(",");
        }
        // The set was checked to be non-empty, so at least one comma exists to drop: ids "12" and
        // "34" become "12,34".
        final String result = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        fetchSharePrice(result);
    }

    /**
     * 获取股票最新价格
     * @param companyIds 股票ID
     */
    public void fetchSharePrice(String companyIds) {
        // The request needs a live BaseActivity behind the list, so its lifecycle can end the
        // subscription on DESTROY.
        if (mRecyclerView == null) { return; }
        final Activity activity = ActivityUtils.getActivityByContext(mRecyclerView.getContext());
        if (!ActivityUtils.isActivityAlive(activity)) { return; }

        if (!(activity instanceof BaseActivity)) { return; }
        final BaseActivity baseActivity = (BaseActivity) activity;
        // A zero timestamp sends a null dateline.
        SharePriceDataRepo.newInstance()
                .getSharePrice(companyIds, timeStamp == 0 ? null : String.valueOf(timeStamp))
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<Company>>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<List<Company>>> response) {
                        // The stop-refresh event is posted before any checks, so it goes out even
                        // for an empty response.
                        EventBus.getDefault().post(new Event("com.ralletia.action_stop_refresh_animator"));
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) { return; }
                        if (mRecyclerView == null) { return; }
                        if (!ActivityUtils.isActivityAlive(activity)) { return; }
                        // Only attached child views are visited, so rows scrolled off screen are
                        // not refreshed.
                        final int childCount = mRecyclerView.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            final View itemView = mRecyclerView.getChildAt(index);
                            if (itemView == null) { continue; }
                            Object tag = mRecyclerView.getChildViewHolder(itemView);
                            List<Company> list = response.body().data;
                            // The holder receives the response companies whose companyId appears
                            // in its own list, in response order. An old list with a repeated id
                            // adds the match twice, and a holder with no matches gets an empty
                            // list.
                            if (tag instanceof IListSharePriceRealTimeResponse && !ObjectUtils.isEmpty(((IListSharePriceRealTimeResponse) tag).getCompanies())) {
                                IListSharePriceRealTimeResponse reportHolder = (IListSharePriceRealTimeResponse) tag;
                                final List<Company> oldCompany = reportHolder.getCompanies();
                                List<Company> companies = new ArrayList<>();
                                for (Company company : list) {
                                    if (company == null) { continue; }
                                    for (Company entry : oldCompany) {
                                        if (entry == null) { continue; }
                                        if (Objects.equals(entry.companyId, company.companyId)) {
                                            // 更新公司
                                            companies.add(company);
                                        }
                                    }
                                }
                                // 刷新公司
                                reportHolder.refreshSharePrice(companies);
                            }
                            // 更新股票数据
                            if (tag instanceof ISharePriceRealTimeResponse) {
                                // With a dateline set, every matching company is passed on and the
                                // scan continues. Without one, only the first match is considered,
                                // and it is passed on only if share_price or quote_change differ.
                                ISharePriceRealTimeResponse reportHolder = (ISharePriceRealTimeResponse) tag;
                                final Company newEntry = reportHolder.getCompany();
                                for (Company company : list) {
                                    if (company == null || newEntry == null) { continue; }
                                    if (Objects.equals(newEntry.companyId, company.companyId)) {
                                        // 更新公司
                                        if (timeStamp > 0) {
                                            reportHolder.refreshSharePrice(company);
                                            continue;
                                        }
                                        if (Objects.equals(newEntry.share_price, company.share_price) && Objects.equals(newEntry.quote_change, company.quote_change)) {
                                            break;
                                        }
                                        reportHolder.refreshSharePrice(company);
                                        break;
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same stop-refresh event is posted on failure, so the refresh
                        // animation ends either way.
                        super.onError(e);
                        EventBus.getDefault().post(new Event("com.ralletia.action_stop_refresh_animator"));
                    }
                });
    }

    /**
     * 立即刷新
     */
    public void refreshImmediately() {
        if (mSharePriceMonitor == null) { return; }
        mSharePriceMonitor.refreshImmediately();
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (mSharePriceMonitor == null) { return; }
        mSharePriceMonitor.startInterval();
    }

    /**
     * 停止刷新
     */
    public void stopRefresh(){
        if (mSharePriceMonitor == null) { return; }
        mSharePriceMonitor.stopInterval();
    }

    /**
     * Exposes the monitor's lifecycle observer, so the owner can register it and tie the monitor
     * to its lifecycle.
     */
    public LifecycleComponent getLifeCycleObserver() {
        return mSharePriceMonitor.getLifeCycleObserver();
    }
}
