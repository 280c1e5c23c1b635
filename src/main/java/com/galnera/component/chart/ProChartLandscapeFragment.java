/*
 * Shows a company in landscape with a header line (name, price, volume, time) and a chart. The
 * company comes from the fragment arguments and is read in onViewCreated. loadCompanyInfo then
 * fetches fresh data, replaces the stored company and writes the header. It also builds the chart
 * binder or refreshes it. The header is reloaded on network reconnection and dark-mode changes,
 * and live quote events can overwrite it directly. The network listener is registered only between
 * onResume and onPause.
 */
package com.galnera.component.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.NetworkStateManager;
import com.galnera.utils.ViewUtils2;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import app.route.EventMessage;
import subscriber.HttpSubscriber;

public class ProChartLandscapeFragment extends BaseFragment implements NetworkStateManager.NetworkChangeListener {
    @Bind(R.id.mChart)
    LinearLayout chart;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_price)
    TextView tvCompanyPrice;
    @Bind(R.id.tv_volume)
    TextView tvVolume;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * Null until onViewCreated reads the arguments, then replaced by each successful fetch. The
     * event handler compares live quotes against this company's id.
     */
    private Company company;
    private ProChartViewBinder chartBinder;
    /**
     * Tells loadCompanyInfo whether the binder is already attached to the current view's chart
     * container.
     */
    private boolean chartLoaded = false;

    public static ProChartLandscapeFragment newInstance(Company company) {
        Bundle args = new Bundle();
        // Uses the same key that onViewCreated reads back.
        args.putSerializable("com.galnera.arg_company_id", company);
        ProChartLandscapeFragment fragment = new ProChartLandscapeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType, NetworkUtils.NetworkType newType) {
        // Reloads header and chart only when newType is null and networkType is not. Every other
        // combination is ignored.
        if (newType == null && networkType != null) {
            loadCompanyInfo(false);
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public String getPageName() {
        return "kline_horizontal_screen";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_chart_landscape_view;
    }

    @Override
    public void onDarkModeChanged(boolean isDark) {
        // A full reload, including the chart, so the reloaded views pick up the new mode's
        // colours.
        loadCompanyInfo(false);
    }

    @Override
    public void onAppEvent(EventMessage msg) {
        super.onAppEvent(msg);
        if ("action_refresh_company_header_info".equals(msg.getAction())) {
            ProKeepAliveKlineEntity klineEntity = (ProKeepAliveKlineEntity) msg.getBundle().getSerializable("com.galnera.arg_data");
            // With no payload, a header-only refresh runs just for HK and US markets when ScreenUtils.isLandscape()
            // holds. Other markets keep their current header.
            if (klineEntity == null && ScreenUtils.isLandscape()) {
                // Markets other than HK and US fall through the switch without a reload.
                switch (ProDetailUtils.parseMarket(company.marketType)) {
                    case HK:
                    case US:
                        loadCompanyInfo(true);
                        break;
                }
            }
            //在不是有交易公司时不刷新
            if (klineEntity != null && company.companyId.equals(klineEntity.getC())) {
                // Price, colour and volume come straight from the event entity. The time shown is
                // the device clock as hour and minute, not a time carried by the entity.
                tvCompanyPrice.setText(klineEntity.getShare_price());
                tvCompanyPrice.setTextColor(ContextCompat.getColor(getContext(), klineEntity.getShowColorByQuoteChange()));
                tvVolume.setText(klineEntity.getKeepAliveVolume());
                tvTime.setText(ChartFormatUtils.formatTime(System.currentTimeMillis(), ChartFormatUtils.TimeFormatType.HOUR_MINUTE));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so reconnection reloads happen only while the fragment is resumed.
        NetworkStateManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkStateManager.getInstance().addListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the argument checks, so a recreated view builds a new binder instead of
        // refreshing one tied to the old container.
        chartLoaded = false;
        if (getArguments() == null) {
            return;
        }
        company = (Company) getArguments().getSerializable("com.galnera.arg_company_id");
        if (company == null) {
            return;
        }
        loadCompanyInfo(false);
        // Runs only when a company was found in the arguments.
        trackPageView();
    }

    private void trackPageView() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                // Runs on each stay-time reset. It reads company at that moment, so the symbol
                // comes from the latest fetched company.
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(20)
                        .setCurPage("kline_horizontal_screen")
                        .setEventName("pageView")
                        .addParam("tracking_id", "f3989a7ad4ebd124fb1e1d98afb4c189")
                        .addParam("stock_code", company.getSymbol())
                        .build());
            }
        });
    }

    /**
     * With updateInfoOnly true, only the header is rewritten. With false, the chart is also
     * created or refreshed. Nothing happens when company or its companyId is empty.
     */
    public void loadCompanyInfo(boolean updateInfoOnly) {
        if (!ObjectUtils.isEmpty(company) && !ObjectUtils.isEmpty(company.companyId)) {
            // The subscription ends at DESTROY_VIEW, so no callback touches views after they are
            // gone.
            ChoiceDataRepo.newInstance().getCompanyInfo(company.companyId, false)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<Company>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<Company>> responseV2) {
                            // Replacing the field changes the company used by later events,
                            // reloads and the page-view log.
                            company = responseV2.body().data;
                            bindCompanyInfo();
                            if (updateInfoOnly) {
                                return;
                            }
                            // The chart binder is created once per view; later loads reuse it through
                            // refreshCompany.
                            if (chartBinder != null && chartLoaded) {
                                chartBinder.refreshCompany(company);
                            } else {
                                // Uses the child fragment manager, so the chart's fragments belong
                                // to this fragment.
                                chartBinder = ProChartViewBinder.newInstance(getChildFragmentManager(), true);
                                chartBinder.attachView(chart);
                                chartBinder.setData(company);
                                chartLoaded = true;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go only to the base subscriber. The header and chart keep
                            // whatever they last showed.
                            super.onError(e);
                        }
                    });
        }
    }

    public void bindCompanyInfo() {
        // Expects company and its detail to be non-null, as set by a successful fetch.
        tvCompanyName.setText(company.getCompanyDetail().name);
        tvCompanyPrice.setText(company.getCompanyDetail().getShare_price());
        tvCompanyPrice.setTextColor(ContextCompat.getColor(getContext(), company.getShowColorByQuoteChange()));
        tvVolume.setText(company.getCompanyDetail().getVolume());
        tvTime.setText(ChartFormatUtils.formatTime(System.currentTimeMillis(), ChartFormatUtils.TimeFormatType.HOUR_MINUTE));
        // Set again on every bind. Each call replaces the previous listener.
        ivClose.setOnClickListener(this::onCloseClicked);
        // Runs after the colour set three lines above, so the price ends up coloured by the
        // detail's quote change.
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), company.getCompanyDetail().getShowColorByQuoteChange()), tvCompanyPrice);
    }

    private void onCloseClicked(View view) {
        // The cast requires the fragment to be hosted in CompanyDetailActivity, which then
        // switches back to its detail view.
        if (ActivityUtils.isActivityAlive(getContext())) {
            if (getActivity() != null) {
                ((CompanyDetailActivity) getActivity()).showDetailFragment();
            }
        }
    }

    public void refresh() {
        // The same full reload used by dark-mode changes, open to callers outside the fragment.
        loadCompanyInfo(false);
    }
}
