/*
 * Shows a candlestick chart for one company and one period, combining fetched history with a live
 * keep-alive feed. newInstance packs the company, market and period into arguments, and
 * onViewCreated reads them before the first loadData(null). Further pages come through
 * onTextSelected, which passes its string on as the load type. While resumed, the fragment
 * subscribes to live bars for its company and period, except for the HK market, and each live bar
 * is either appended or overwrites the newest bar. Chart selection callbacks go to klineListener,
 * and a network reconnect reloads the whole list.
 */
package com.galnera.component.chart;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.data.Entry;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.chart.component.listener.ActionListener;
import com.galnera.component.chart.component.listener.CoupleChartValueListener;
import com.galnera.component.chart.component.listener.KLineSelectionListener;
import com.galnera.component.chart.component.listener.TextSelectionListener;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.chart.component.view.KlineChart;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.component.keepalive.business.kline.KlineEntityCallback;
import com.galnera.pro.component.keepalive.business.kline.KlineKeepAliveFacade;
import com.galnera.pro.module.chart.ProChart;
import com.galnera.pro.module.chart.ProChartRepository;
import com.galnera.utils.NetworkStateManager;
import com.galnera.utils.UserCache;

import subscriber.HttpSubscriber;
import app.route.EventMessage;
import app.stock.KlinePeriod;
import app.stock.Market;
import app.tracking2.EventTracker;

import java.util.List;

public class KLineFragment extends BaseFragment implements CoupleChartValueListener.ValueSelectionCallback, ActionListener, TextSelectionListener, NetworkStateManager.NetworkChangeListener {

    @Bind(R.id.mChart)
    KlineChart        mChart;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout  mMultiStateLayout;
    /**
     * Becomes false at the first onResume, which skips the reload there because onViewCreated has
     * already started one.
     */
    private boolean firstResume = true;

    /**
     * Kept in a field so that every subscribe hands the live feed the same callback object.
     */
    private final KlineEntityCallback entityConsumer =
            this::onKlineEntity;

    /**
     * Drops updates for another company and updates that arrive before the chart has any bars; the
     * rest are first broadcast so the header refreshes.
     */
    private void onKlineEntity(ProKeepAliveKlineEntity entity) {
        if (ObjectUtils.isEmpty(entity)) {
            return;
        }
        if (!entity.getC().equals(company.companyId)) {
            return;
        }
        if (ObjectUtils.isEmpty(mChart.getDataList())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", entity);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_refresh_company_header_info", bundle));
        // A new bar starts only when the gap from the last bar reaches the interval: with an
        // interval of 60 and a last bar at 120, an entity at 180 is appended while one at 150
        // overwrites the last bar.
        long interval = chartType.getInterval();
        if (!ObjectUtils.isEmpty(entity) && !ObjectUtils.isEmpty(
                mChart.getLastData())) {
            if (entity.getTimeStamp() - mChart.getLastData()
                                              .getTimeStamp() >= interval) {
                mChart.appendEntity(entity);
            } else {
                mChart.updateLastEntity(entity);
            }
        }
    }

    /**
     * Subscribe and unsubscribe build the key from the same period and company, so the unsubscribe
     * only matches the earlier subscription if both fields are unchanged in between.
     */
    private void subscribeKline() {
        KlineKeepAliveFacade.subscribe(ChartFormatUtils.getKLineCacheKey(
                chartType, company.companyId),
                entityConsumer);
    }

    private void unsubscribeKline() {
        KlineKeepAliveFacade.unsubscribe(ChartFormatUtils.getKLineCacheKey(
                chartType, company.companyId));
    }

    private Company company;
    private KlinePeriod chartType;
    private Market objectType;
    KLineSelectionListener klineListener;

    /**
     * These argument keys must match the ones read in onViewCreated; the company key carries the
     * whole Company object, not only its id.
     */
    public static KLineFragment newInstance(Company company, Market type, KlinePeriod chartType) {
        Bundle bundle = new Bundle();
        KLineFragment fragment = new KLineFragment();
        bundle.putSerializable("com.galnera.arg_company_id", company);
        bundle.putSerializable("com.galnera.arg_type", chartType);
        bundle.putSerializable("com.galnera.arg_object_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The event ids, labels and referrers switch between two sets depending on ScreenUtils. Logging
     * errors are caught so they cannot break the double-tap handling.
     */
    private void trackDoubleClick() {
        String eventId = ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape";
        String eventLabel = "双击K线切换横屏的点击";
        if (ScreenUtils.isLandscape()) {
            eventLabel = "双击K线切换竖屏的点击";
        }
        EventTracker.onEvent(eventId, eventLabel);

        try {
            String screedId;
            String refer;
            if (ScreenUtils.isLandscape()) {
                screedId = "898a4c3ad79a6b19c8076d3a21130c3a";
                refer = "kline_horizontal_screen";
            } else {
                screedId = "6555641fe72fbff5bc3a857ee18819f0";
                refer = "share_details";
            }
            HaUploader.addLog(LogBuilderFactory.create()
                                               .from(getContext())
                                               .setActionType(1)
                                               .setEventName("moduleClick")
                                               .setCurPage(refer)
                                               .addCustomParam("tracking_id", screedId)
                                               .addCustomParam("stock_code", company.getSymbol())
                                               .addCustomParam("page_position",
                                                       ScreenUtils.isLandscape() ? "双击K线切换竖屏" : "双击K线切换横屏")
                                               .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType currentNetwork, NetworkUtils.NetworkType lastNetwork) {
        // Only a change from no network to a network counts as a reconnect; switching between two
        // networks does not reload.
        boolean isReconnected = currentNetwork != null && lastNetwork == null;
        if (isReconnected) {
            loadData(null);
        }
    }

    @Override
    public void onDisconnected() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_k_line_chart;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network listener is added on every resume and removed in onStop. For the HK market
        // the method returns before both the live subscription and the reload.
        NetworkStateManager.getInstance().addListener(this);
        if (ProDetailUtils.parseMarket(company.marketType).equals(Market.HK)) {
            return;
        }
        // Passed to runAsync rather than called directly, matching unsubscribeKline in onStop.
        cn.refactor.flora.Flora.getClient().runAsync(this::subscribeKline);

        if (firstResume) {
            firstResume = false;
            return;
        } else {
            loadData(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkStateManager.getInstance().removeListener(this);
        if (ProDetailUtils.parseMarket(company.marketType).equals(Market.HK)) {
            return;
        }
        cn.refactor.flora.Flora.getClient().runAsync(this::unsubscribeKline);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        company = (Company) getArguments().getSerializable("com.galnera.arg_company_id");
        chartType = (KlinePeriod) getArguments().getSerializable("com.galnera.arg_type");
        objectType = (Market) getArguments().getSerializable("com.galnera.arg_object_type");
        mChart.setData(chartType, company, objectType, false);

        mMultiStateLayout.setErrorView(R.layout.pro_chart_error_layout);
        int darkColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pro_color_25_dark);
        int lightColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pro_color_25_light);
        // The loading background follows UserCache.isDarkMode as read when the view is created.
        mMultiStateLayout.getLoadingView().setBackgroundColor(UserCache.isDarkMode ? darkColor : lightColor);
        // When offline, the error state stays until onConnected sees a reconnect and calls
        // loadData(null).
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(null);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
        }
        mChart.setOnLoadDataListener(this);
        mChart.setOnChartValueSelected(this);
        mChart.setOnOrientationChanged(this);
    }

    @Override
    public void onSelectionCleared() {
        if (klineListener != null) {
            klineListener.onDismissed();
            // The legend refresh is skipped while the chart has no bars, and nothing happens at
            // all without klineListener.
            if (!mChart.getDataList().isEmpty()) {
                mChart.refreshVisibleLegend();
            }
        }
    }

    /**
     * The entry's x value is used as an index into the chart's data list, so x 3.0 maps to the
     * fourth bar; the cast drops any fractional part.
     */
    public ProKLineEntity toKLineEntity(Entry entry) {
        float index = entry.getX();
        return (ProKLineEntity) mChart.getDataList().get((int) index);
    }

    /**
     * Fetching runs on one scheduler and results are delivered on another. The subscription ends
     * on the fragment's DESTROY event. Where ObjectUtils.isEmpty(loadType) holds, the list is replaced and an
     * empty response or an error shows state 3. Otherwise the page is prepended.
     */
    public void loadData(String loadType) {
        ProChartRepository.create()
                          .fetchChart(company.companyId, chartType.getCode(),
                                  loadType, ChartFormatUtils.getFetchCount(chartType))
                          .subscribeOn(rx.schedulers.Schedulers.io())
                          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                          .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<ProChart>>>() {
                              @Override
                              public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<ProChart>> response) {
                                  final ProChart data = response.body().data;
                                  // The views may already be gone when the response arrives, in
                                  // which case the result is dropped.
                                  if (mChart == null || mMultiStateLayout == null) {
                                      return;
                                  }
                                  // Because && binds tighter than ||, a null or empty data object
                                  // shows the error state for any load type, while an empty bar
                                  // list does so only on a full load.
                                  if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(loadType) && data.getDataList()
                                                                         .isEmpty()) {
                                      mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                                      return;
                                  }
                                  // A full load empties the list first, so the prependHistoryData
                                  // call below fills an empty list and serves both full and paged
                                  // loads.
                                  if (ObjectUtils.isEmpty(loadType)) {
                                      mChart.getDataList()
                                            .clear();
                                  }
                                  final List<ProKLineEntity> kLineEntityList = data.getDataList();
                                  // An empty page during paged loading turns off further left-side
                                  // loading, and any non-empty page turns it back on.
                                  if (ObjectUtils.isNotEmpty(loadType) && kLineEntityList.isEmpty()) {
                                      mChart.setLeftLoadMoreEnable(false);
                                  } else {
                                      mChart.prependHistoryData(kLineEntityList, data.getExtra().getBorderDate());
                                      mChart.setLeftLoadMoreEnable(true);
                                  }
                                  mChart.setLoading(false);
                                  mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                              }

                              @Override
                              public void onError(Throwable e) {
                                  super.onError(e);
                                  // A failed paged load keeps the bars already shown and only ends
                                  // the loading indicator.
                                  if (mChart != null && mMultiStateLayout != null) {
                                      if (ObjectUtils.isEmpty(loadType)) {
                                          mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                                      }
                                      mChart.setLoading(false);
                                  }
                              }
                          });
    }

    public void setListener(KLineSelectionListener listener) {
        klineListener = listener;
    }

    @Override
    public void onReset() {
        // The cast assumes the host is CompanyDetailActivity. Portrait calls onDataReady and
        // landscape calls showDetailFragment; a dead activity returns before the tracking call.
        if (ScreenUtils.isPortrait()) {
            CompanyDetailActivity activity = (CompanyDetailActivity) getActivity();
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            activity.onDataReady();
        } else {
            CompanyDetailActivity activity = (CompanyDetailActivity) getActivity();
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            activity.showDetailFragment();
        }
        trackDoubleClick();
    }

    @Override
    public void onEntrySelected(Entry e) {
        // Without klineListener, nothing is forwarded and neither legend is updated.
        if (klineListener != null) {
            ProKLineEntity entity = toKLineEntity(e);
            klineListener.onKLineSelected(entity, chartType);
            mChart.updateMainLegend(entity);
            mChart.updateSubIndicatorLegend(entity);
        }
    }

    @Override
    public void onTextSelected(String ktag) {
        // A non-empty string makes loadData fetch a further page instead of replacing the list.
        loadData(ktag);
    }
}
