/*
 * Shows an intraday or five-day price chart for one company and, for the CN market, an order-book
 * panel under it. onViewCreated reads the arguments from newInstance and runs the first
 * loadTimeLineData. For markets other than HK, onResume subscribes to keep-alive pushes and
 * reloads on every resume after the first, and onPause drops the subscription; every market
 * registers and removes the network listener. Each pushed entity updates the order book, posts a
 * header refresh event, and then appends a bar, replaces the last one or reloads everything. While
 * the circle marker is shown, a pulse on animView loops through playPulseAnimation and the two
 * listener classes.
 */
package com.galnera.component.chart;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.data.Entry;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.chart.component.listener.ActionListener;
import com.galnera.component.chart.component.listener.CoupleChartValueListener;
import com.galnera.component.chart.component.listener.KLineSelectionListener;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.chart.component.util.CirclePosition;
import com.galnera.component.chart.component.view.OneDayChart;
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
import com.galnera.utils.UserCache;
import com.galnera.utils.NetworkStateManager;
import com.galnera.utils.NumberParser;

import app.route.EventMessage;
import app.stock.KlinePeriod;
import app.stock.Market;
import app.tracking2.EventTracker;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeLineFragment extends BaseFragment implements CoupleChartValueListener.ValueSelectionCallback, ActionListener,
        NetworkStateManager.NetworkChangeListener {

    @Bind(R.id.mChart)
    OneDayChart mChart;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.circle_frame_time)
    public FrameLayout cirCleView;
    @Bind(R.id.anim_view)
    public View animView;
    private Company company;
    /**
     * Read from the arguments in onViewCreated. It picks the five-day merge rule for pushed
     * entities and the period passed to chartListener.
     */
    public boolean fiveDay = false;
    private Market objectType;
    private KlinePeriod chartType;
    KLineSelectionListener chartListener;
    /**
     * Taken from each pushed entity; onAppEvent shows the circle marker only while this is true
     * and fiveDay is false.
     */
    private boolean light = false;
    /**
     * The first onResume skips the reload, because onViewCreated has already started one.
     */
    private boolean firstLoad = true;
    /**
     * One callback instance is made per fragment and passed on every subscribe; unsubscribing
     * needs only the cache key.
     */
    private final KlineEntityCallback entityListener;

    public TimeLineFragment() {
        entityListener = entity -> handleKeepAliveEntity(entity);
    }

    /**
     * The key is built from chartType and companyId, and unsubscribeKline builds the same key, so
     * both fields must be set and unchanged between the two calls.
     */
    private void subscribeKline() {
        KlineKeepAliveFacade.subscribe(
                ChartFormatUtils.getKLineCacheKey(chartType, company.companyId), entityListener
        );
    }
    /**
     * Fetches the order book only. It reads mChart.getLastData() for the reference close, so chart
     * data must already be set; loadTimeLineData calls this after setDataList. Results stop
     * arriving once the fragment is destroyed.
     */
    private void loadKLineData(){
        ProChartRepository.create().fetchKLine(company.companyId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<ProKLineEntity.OrderBook>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<ProKLineEntity.OrderBook>> httpResponseResponse) {
                ProKLineEntity.OrderBook data = httpResponseResponse.body().data;
                if (ObjectUtils.isEmpty(data)
                        ||ObjectUtils.isEmpty(data.getSellList())
                        ||ObjectUtils.isEmpty(data.getBuyList())){
                    // When the response or either side is empty, the panel gets blank rows instead
                    // of stale ones.
                    fillEmptyChart();
                    return;
                }
                List<ProKLineEntity.OrderBook.OrderBookLevel> list = buildKLineList(data);
                mChart.setBottomList(list,company.getSymbol(), mChart.getLastData().getLastClose());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fillEmptyChart();
            }
        });
    }
    /**
     * The argument keys here must match the ones read in onViewCreated.
     */
    public static TimeLineFragment newInstance(Company company, boolean fiveDay, Market objectType, KlinePeriod chartType) {
        Bundle bundle = new Bundle();
        TimeLineFragment fragment = new TimeLineFragment();
        bundle.putSerializable("com.galnera.arg_data", company);
        bundle.putBoolean("com.galnera.arg_boolean", fiveDay);
        bundle.putSerializable("com.galnera.arg_type", chartType);
        bundle.putSerializable("com.galnera.arg_object_type", objectType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Feeds the panel eleven default-constructed levels so it shows blank rows. This runs after
     * each successful chart load, before the real book arrives, and whenever a side is missing or
     * the fetch fails.
     */
    private void fillEmptyChart(){
        List<ProKLineEntity.OrderBook.OrderBookLevel> list = new ArrayList<>();
        for(int i = 0; i<11;i++){
            list.add(new ProKLineEntity.OrderBook.OrderBookLevel());
        }
        mChart.setBottomList(list,company.getSymbol(), mChart.getLastData().getLastClose());

    }

    /**
     * Sends the double-tap event to two trackers; the labels describe switching to the other
     * orientation. A failure in the second tracker is caught and printed, so onReset still
     * finishes.
     */
    private void reportDoubleClickTrack(){
        EventTracker.onEvent(ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape" , ScreenUtils.isLandscape() ? "双击K线切换竖屏的点击" : "双击K线切换横屏的点击");
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .setCurPage(ScreenUtils.isLandscape() ? "kline_horizontal_screen" : "share_details")
                            .addCustomParam("tracking_id", ScreenUtils.isLandscape() ? "898a4c3ad79a6b19c8076d3a21130c3a" : "6555641fe72fbff5bc3a857ee18819f0")
                            .addCustomParam("stock_code", company.getSymbol())
                            .addCustomParam("page_position",ScreenUtils.isLandscape()? "双击K线切换竖屏" : "双击K线切换横屏")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Row order is sells reversed, then one middle row holding the current price, then the buy levels.
     * The reverse is done in place on the response's own list, so building twice from the same
     * object would flip the sells back.
     */
    @NonNull
    private List<ProKLineEntity.OrderBook.OrderBookLevel> buildKLineList(ProKLineEntity.OrderBook responseListResponse) {
        List<ProKLineEntity.OrderBook.OrderBookLevel> list = new ArrayList<>();
        Collections.reverse(responseListResponse.getSellList());
        list.addAll(responseListResponse.getSellList());
        ProKLineEntity.OrderBook.OrderBookDetail m = new ProKLineEntity.OrderBook.OrderBookDetail();
        // Each side counts as empty until one of its prices parses to a nonzero value.
        boolean askEmpty = true;
        boolean bidEmpty = true;
        for (int i = 0; i < responseListResponse.getSellList().size(); i++) {
            if (NumberParser.parseFloat(responseListResponse.getSellList().get(i).getPrice()) != 0f) {
                askEmpty = false;
            }
        }
        for (int i = 0; i < responseListResponse.getBuyList().size(); i++) {
            if (NumberParser.parseFloat(responseListResponse.getBuyList().get(i).getPrice()) != 0f) {
                bidEmpty = false;
            }
        }
        // Example: with sells "0","0" and buys "10.5","0", bidEmpty becomes false, so the middle
        // row shows getBsRatio(). Only when every price on both sides is zero does it show "--".
        if(bidEmpty && askEmpty){
            m.setLabel("--");
        }else{
            m.setLabel(responseListResponse.getBsRatio());

        }
        list.add(m);
        list.addAll(responseListResponse.getBuyList());
        return list;
    }

    /**
     * Handles one push from the keep-alive channel. It ignores pushes that are empty or that
     * belong to another company. It also ignores pushes that arrive before the first chart load
     * has filled the data list, which the later last-bar lookups depend on.
     */
    private void handleKeepAliveEntity(ProKeepAliveKlineEntity entity) {
        if(ObjectUtils.isEmpty(entity)){
            return;
        }
        if(!entity.getC().equals(company.companyId)){
            return;
        }
        if(ObjectUtils.isEmpty(mChart.getDataList())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", entity);
        // The header is refreshed with the raw entity before any chart change, whether or not it
        // carries an order book.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_refresh_company_header_info", bundle));
        // Timestamps are compared directly with this interval, so both must use the same unit.
        long interval = chartType.getInterval();
        light = entity.isLight();
        if(entity.getBid()!=null){
            ProKLineEntity.OrderBook responseListResponse = entity.getBid();
            if(ObjectUtils.isEmpty(responseListResponse.getSellList())
                    ||ObjectUtils.isEmpty(responseListResponse.getBuyList())){
                fillEmptyChart();
            }else{
                // Unlike loadKLineData, the reference price and symbol come from the push itself
                // rather than from the chart's last bar.
                List<ProKLineEntity.OrderBook.OrderBookLevel> list = buildKLineList(responseListResponse);
                mChart.setBottomList(list,entity.getSymbol(), entity.getLastClose());
            }
        }
        // A clear flag replaces all data through a full reload. Outside five-day mode, the push is
        // compared with the last bar using >=. Example: with interval 60 and the last bar at 1000,
        // a push at 1060 appends and one at 1059 replaces the last bar.
        if (entity.isClear()) {
            // 重新加载数据
            loadTimeLineData();
        } else if(fiveDay){
            // 五日
            ProKLineEntity last = (ProKLineEntity)mChart.getDataList().get(mChart.getDataList().size() - 1);
            // If only one bar exists, it serves as both last and beforeLast.
            ProKLineEntity beforeLast = mChart.getDataList().size() >= 2
                    ? (ProKLineEntity)mChart.getDataList().get(mChart.getDataList().size() - 2) : last;

            // Five-day mode measures against the second-to-last bar, uses the absolute gap and a
            // strict comparison. Example: with interval 60 and beforeLast at 1000, a push at 1090
            // appends and one at 1040 replaces.
            if(Math.abs(entity.getTimeStamp()-beforeLast.getTimeStamp())>interval){
                LogUtils.d("=================大于 直接添加");
                mChart.appendEntity(entity);
            } else {
                LogUtils.d("=================小于 直接更新");

                mChart.replaceLastEntity(entity);
                // 更新尾部
            }
        } else if (entity.getTimeStamp() - mChart.getLastData().getTimeStamp() >= interval) {
            // 新建entity
            mChart.appendEntity(entity);
        } else {
            // 更新尾部
            mChart.replaceLastEntity(entity);
        }

    }


    /**
     * Needs the same company and chartType that were used in subscribeKline.
     */
    private void unsubscribeKline() {
        KlineKeepAliveFacade.unsubscribe(
                ChartFormatUtils.getKLineCacheKey(chartType, company.companyId)
        );
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType before, NetworkUtils.NetworkType now) {
        boolean isReconnected = now == null && before != null;
        if (isReconnected) {
            loadTimeLineData();
        }
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Fetches the chart points for the current chartType and decides the layout state. Empty data,
     * or an unlisted or exited company, shows the error view. On success it sets the data, shows
     * the content, puts blank order-book rows in place, and fetches the real book only for the CN
     * market.
     */
    public void loadTimeLineData() {
        ProChartRepository.create().fetchChart(company.companyId, chartType.getCode(),
                null, ChartFormatUtils.getFetchCount(chartType))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<ProChart>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<ProChart>> response) {
                ProChart data = response.body().data;
                if (ObjectUtils.isEmpty(data)) {
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    return;
                }
                if (company.isUnlisted() || company.isExitMarket()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    return;
                }
                // Having one point or none is an error only for a suspended company; otherwise
                // that short list is still drawn.
                if (ObjectUtils.isEmpty(data.getDataList()) || data.getDataList().size() <= 1) {
                    if (company.isSuspended()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        return;
                    }
                }
                List<ProKLineEntity> dataList = data.getDataList();
                mChart.setDataList(dataList, objectType);
                mChart.setLoading(false);
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                // This runs after setDataList because fillEmptyChart reads mChart.getLastData().
                fillEmptyChart();
                if(objectType.equals(Market.CN)){
                    loadKLineData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);

            }
        });
    }

    /**
     * Grows the view from 1x to 2x about its centre over 1000 ms. fillAfter keeps it enlarged
     * until ShrinkAnimationListener starts the shrink from 2x, so there is no jump between the
     * steps.
     */
    public void playPulseAnimation(final View view) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.setDuration(1000);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new ShrinkAnimationListener(this, view));
    }

    /**
     * Only setXAxisModify receives the argument; the reload fetches data for the company stored in
     * the field.
     */
    public void updateCompany(Company company) {
        mChart.setXAxisModify(company);
        loadTimeLineData();
    }

    public void setChartListener(KLineSelectionListener listener) {
        this.chartListener = listener;
    }

    @Override
    public void onEntrySelected(Entry e) {
        if (chartListener != null) {
            // The point's x value becomes the data-list index, and the period reflects whether
            // this chart is five-day.
            chartListener.onKLineSelected(getEntityAt(e), fiveDay ? KlinePeriod.T_5D : KlinePeriod.T_1D);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_time_line_chart;
    }

    /**
     * Positions the pulsing circle marker. HK companies never get the marker.
     */
    @Override
    public void onAppEvent(EventMessage msg) {
        super.onAppEvent(msg);
        if ("actions_refresh_chart_circle_point".equals(msg.getAction())) {
            if (ProDetailUtils.parseMarket(company.marketType).equals(Market.HK)) {
                return;
            }
            // Hides the marker and stops the pulse when there is no light flag or the chart is
            // five-day.
            if ( !light || fiveDay) {
                cirCleView.setVisibility(View.GONE);
                animView.clearAnimation();
            } else {
                CirclePosition position = (CirclePosition) msg.getBundle().get("com.galnera.arg_position");
                if(ObjectUtils.isEmpty(position)){
                    return;
                }
                // Centers the circle on the given position, with x shifted by ConvertUtils.dp2px(8.0F).
                cirCleView.setX(position.centerX + ConvertUtils.dp2px(8.0F) - SizeUtils.getMeasuredWidth(cirCleView) / 2.0F);
                cirCleView.setY(position.centerY  - SizeUtils.getMeasuredHeight(cirCleView) / 2.0F);
                cirCleView.setVisibility(View.VISIBLE);
                // Starts the pulse only when no animation is attached, so repeated position events
                // move the circle without restarting the loop.
                if (animView.getAnimation() == null) {
                    playPulseAnimation(animView);
                }
            }
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before the HK check, so every market drops it.
        NetworkStateManager.getInstance().removeListener(this);
        if (ProDetailUtils.parseMarket(company.marketType).equals(Market.HK)) {
            return;
        }
        // Unsubscribing runs on a background client rather than the main thread.
        cn.refactor.flora.Flora.getClient().runAsync(()->{
            unsubscribeKline();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the listener before adding it keeps one registration per fragment across
        // repeated resumes.
        NetworkStateManager.getInstance().removeListener(this);
        NetworkStateManager.getInstance().addListener(this);
        if (ProDetailUtils.parseMarket(company.marketType).equals(Market.HK)) {
            return;
        }
        cn.refactor.flora.Flora.getClient().runAsync(()->{
            subscribeKline();
        });
        // For non-HK markets, every resume after the first reloads to cover updates missed while
        // paused.
        if (firstLoad) {
            firstLoad = false;
        } else {
            loadTimeLineData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here rather than in onCreate, so everything that uses these fields
        // must run after onViewCreated.
        company = (Company) getArguments().getSerializable("com.galnera.arg_data");
        fiveDay = getArguments().getBoolean("com.galnera.arg_boolean");
        objectType = (Market) getArguments().getSerializable("com.galnera.arg_object_type");
        chartType = (KlinePeriod) getArguments().getSerializable("com.galnera.arg_type");
        mChart.setData(chartType, company, objectType, fiveDay);
        mChart.setOnValueSelectedCallback(this);

        cirCleView.setVisibility(View.GONE);

        int dark = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pro_color_special1_dark);
        // The local light here is a colour and hides the boolean field inside this method.
        int light = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pro_color_special1_light);
        mMultiStateLayout.setErrorView(R.layout.pro_chart_error_layout);
        mMultiStateLayout.getLoadingView().setBackgroundColor(!UserCache.isDarkMode ? light : dark);


        // Offline at creation, the error view stays until onConnected or a later onResume triggers
        // a reload.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadTimeLineData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
        }
        mChart.setOnDoubleClickListener(this);
    }

    @Override
    public void onSelectionCleared() {
        if (chartListener != null) {
            chartListener.onDismissed();
        }
    }

    /**
     * The x value is truncated to an index, so x 12.7 reads element 12; this needs x to lie within
     * the data list.
     */
    public ProKLineEntity getEntityAt(Entry entry) {
        float index = entry.getX();
        return (ProKLineEntity)mChart.getDataList().get((int)index);
    }

    @Override
    public void onReset() {
        // Casts the host to CompanyDetailActivity, so this fragment must live in that activity.
        // Both branches return without tracking when the ActivityUtils.isActivityAlive check fails.
        if(ScreenUtils.isPortrait()){
            if(!com.blankj.utilcode.util.ActivityUtils.isActivityAlive((CompanyDetailActivity)getActivity())){
                return;
            }
            ((CompanyDetailActivity)getActivity()).onDataReady();
        }else{
            if(!com.blankj.utilcode.util.ActivityUtils.isActivityAlive((CompanyDetailActivity)getActivity())){
                return;
            }
            ((CompanyDetailActivity)getActivity()).showDetailFragment();
        }
        // Tracking runs only after the activity check passes in either orientation.
        reportDoubleClickTrack();
    }
}
