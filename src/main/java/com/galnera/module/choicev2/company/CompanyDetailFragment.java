/*
 * Shows one company's detail page: a quote header, market and industry labels, two grids of detail
 * items (the second expandable), an optional kline chart, an ad banner, a watchlist button and a
 * ViewPager of content tabs. onViewCreated reads the company id, wires clicks and the state
 * layout, then loadCompanyInfo fetches the company and hands it to handleCompanyResponse. That
 * method redraws the header on every response, but builds the tabs and loads the tab web pages
 * only on the first successful response, guarded by isDataLoaded. Later quote updates come from
 * refreshCompanyHeader or from app events whose pushed entities rewrite the same views. Watchlist
 * state lives in isOptional and is kept in step by clicks, request results and events broadcast on
 * the EventBus.
 */
package com.galnera.module.choicev2.company;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.chart.ProChartViewBinder;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.column.CompanyColumnFragment;
import com.galnera.module.choicev2.company.news.CompanyNewsListFragment;
import com.galnera.module.choicev2.company.trend.CompanyTrendFragment;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.bean.Industry;
import com.galnera.module.choicev2.main.bean.LockStatus;
import com.galnera.module.push.PushChannelGuideManager;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.stock.IndustryStockListActivity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.WechatSDKUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FeedUtils;
import com.galnera.utils.NetworkStateManager;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.player.OrientationHelper2;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;
import app.route.EventMessage;
import app.router.WebPageRouter;
import app.stock.Market;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.tracking2.EventTracker;
import app.ui.drawable.DrawableFactory;
import app.callback2.VisibilityCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Network callbacks let a connection that comes back reload the company. The listener is
 * registered in onResume and removed in onPause, so these callbacks only arrive while the fragment
 * is resumed.
 */
public class CompanyDetailFragment extends BaseFragment implements VisibilityCallback, NetworkStateManager.NetworkChangeListener {

    /**
     * Tab identifiers passed as "com.galnera.arg_tab". They are not page indexes: tabPositionMap
     * translates them, because tabs with a zero count are left out.
     */
    public static final int TAB_INVESTMENT_RESEARCH = 0;
    public static final int TAB_COLUMN = 1;
    public static final int TAB_NEWS = 2;
    public static final int TAB_ANNOUNCEMENT = 3;
    public static final int TAB_FINANCE = 4;
    public static final int TAB_COMPANY_DATA = 5;
    public static final int TAB_CONTENT_AGGREGATION = 6;
    public static final int TAB_CIRCLE_TREND = 7;

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    /**
     * Bound fields are package-private so the generated binder in the same package can assign
     * them. They are null before binding and after unbinding.
     */
    @Bind(R.id.title_bar)
    ConstraintLayout            titleBar;
    @Bind(R.id.fl_tab_layout_wrapper)
    View                        mTabLayoutWrapperFl;
    @Bind(R.id.tab_layout)
    DnSlidingTabLayout          mTabLayout;
    @Bind(R.id.viewpager)
    ExposureViewPager           mViewPager;
    @Bind(R.id.header_view)
    ConstraintLayout            mHeaderView;
    @Bind(R.id.appbar)
    AppBarLayout                mAppBarLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout            mMultiStateLayout;
    @Bind(R.id.tv_company_value)
    TextView                    mSharePriceTv;
    @Bind(R.id.tv_company_data)
    TextView                    mRisingAndFallingPricesTv;
    @Bind(R.id.tv_company_percent)
    TextView                    mQuoteChangeTv;
    @Bind(R.id.grid_view)
    RecyclerView                gridView;
    @Bind(R.id.hide_layout)
    RecyclerView                mHideView;
    @Bind(R.id.ll_optional_real)
    View                        mOptionalRealLl;
    @Bind(R.id.tv_optional_text_real)
    TextView                    mOptionalTextRealTv;
    @Bind(R.id.tv_company_name)
    TextView                    mCompanyNameTv;
    @Bind(R.id.tv_market_type)
    TextView                    mMarketTypeTv;
    @Bind(R.id.tv_symbol)
    TextView                    mSymbolTv;
    @Bind(R.id.frameLayout)
    View                        mWrapperView;
    @Bind(R.id.iv_recommend_position)
    ImageView                   mRecommendPositionIv;
    @Bind(R.id.coordinator_layout)
    View                        mCoordinatorLayout;
    @Bind(R.id.iv_search)
    ImageView                   mSearchIv;
    @Bind(R.id.hk_chart_tips)
    ConstraintLayout            riskTipLayout;
    @Bind(R.id.tv_risk_tips)
    TextView                    mRiskTipsTv;
    @Bind(R.id.translate_layout)
    LinearLayout                translateLayout;
    @Bind(R.id.open_btn)
    AppCompatCheckedTextView    openBtn;
    @Bind(R.id.iv_back)
    View                        mBackIv;
    /**
     * The fake quote views mirror mSharePriceTv, mRisingAndFallingPricesTv and mQuoteChangeTv;
     * every writer sets text and color on both sets in one call.
     */
    @Bind(R.id.tv_company_value_fake)
    TextView                    mCompanyValueFakeTv;
    @Bind(R.id.tv_company_data_fake)
    TextView                    mCompanyDataFakeTv;
    @Bind(R.id.tv_company_percent_fake)
    TextView                    mCompanyPercentFake;
    @Bind(R.id.tv_industry)
    TextView                    mTvIndustry;
    @Bind(R.id.tv_industry_quote_change)
    TextView                    mTvIndustryQuoteChange;
    @Bind(R.id.tv_unit_information)
    TextView                    mUnitInformationTv;
    @Bind(R.id.tv_company_state)
    TextView                    mCompanyStateTv;
    /**
     * Unlike the other bound views this one is public. setupKline either hands it to the chart
     * binder or hides it.
     */
    @Bind(R.id.pro_chart)
    public View                 mChartView;
    @Bind(R.id.status_bar_view)
    View                        mStatusBarView;

    /**
     * Read from the "com.galnera.arg_id" argument in onViewCreated, and set to an empty string
     * when the fragment has no arguments. Both fetch methods return early while it is empty or
     * null.
     */
    private String               companyId;
    /**
     * Captured once in onViewCreated; applyStatusBarHeight copies it into mStatusBarView on the
     * first successful load.
     */
    private int statusBarHeight;
    /**
     * Created on the first company that has a kline and reused for later companies through
     * refreshCompany.
     */
    private ProChartViewBinder   chartBinder;
    private OrientationHelper2 playerManager;
    /**
     * Set true at the end of the first successful handleCompanyResponse. After that, failed or
     * empty responses no longer replace the page with an ERROR or EMPTY state, and the tabs are
     * not built again.
     */
    private boolean              isDataLoaded;
    /**
     * Last company received. refreshCompanyHeader keeps the previous value when a response carries
     * no data.
     */
    private Company              company;
    private boolean              isOpenKline;
    /**
     * Assigned only for an ad with a picture path, so banner clicks do nothing until such an ad
     * has arrived.
     */
    private Company.Ad adInfo;
    /**
     * Watchlist flag shown by refreshOptionalButton. It is set from the company response, from
     * click results and from events broadcast by other screens.
     */
    private boolean              isOptional;
    private String marketType;

    private LockStatus                    lockStatus;
    private Industry                      industry;
    /**
     * tabFragments and tabTitles are parallel lists: the same index is the same ViewPager page.
     * setupTabs clears and refills both together.
     */
    private final List<BaseFragment>      tabFragments   = new ArrayList<>();
    private final List<String>            tabTitles      = new ArrayList<>();
    // 每一页的标识，和Tab的标识的关系
    private SparseIntArray                tabPositionMap = new SparseIntArray();
    private PagerAdapter                     pagerAdapter;
    private ValueListFragment             valueListFragment;
    private CompanyAnnouncementFragment   announcementFragment;
    private CompanyDetailWebViewFragment companyDataFragment;
    private CompanyDetailWebViewFragment financeFragment;
    /**
     * Kept so onDestroyView can remove the same listener instance from the ViewPager.
     */
    private ExposureViewPager.PageSelectListener pageChangeListener;
    private boolean isFirstLaunch = true;// 是否首次初始化tab
    /**
     * Page index of the previously tracked tab. trackTabSwitch reads it as the "from" tab, and
     * trackTabClick updates it afterwards.
     */
    private int currentTabIndex = 0;// 记录当前tab index
    private boolean isHeaderRefreshEnabled = true;// HK股票价格不刷新

    /**
     * Called with openBtn's new checked state after it has toggled. Tracking runs first, so the
     * logged button name is still the label from before the change; then the label, the arrow
     * drawable and the visibility of the second grid follow the new state.
     */
    private void setChartExpanded(boolean isExpanded) {
        trackChartToggle();
        openBtn.setText(getString(isExpanded ? R.string.pro_comment_collapse_true : R.string.pro_comment_collapse_false));
        ViewUtils2.setRightDrawableRes(isExpanded ? R.drawable.ic_chart_arrow_up : R.drawable.ic_chart_arrow_down, openBtn);
        mHideView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        onTabsReady();
    }

    /**
     * Loads the company and hands it to handleCompanyResponse; the subscription ends when the view
     * is destroyed. On success after an earlier load, the state is first forced to CONTENT. On
     * error, only a page that has never loaded switches to ERROR, so a failed reload keeps the
     * data already shown.
     */
    private void loadCompanyInfo() {
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        ChoiceDataRepo.newInstance()
                .getCompanyInfo(companyId, false)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Company>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<Company>> response) {
                        if (isDataLoaded) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }
                        handleCompanyResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDataLoaded) return;
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    /**
     * Re-fetches the company only to redraw the quote texts and the detail grids. Tabs, badges and
     * watchlist state are left alone, and errors are only passed to the base subscriber.
     */
    private void refreshCompanyHeader() {
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        ChoiceDataRepo.newInstance()
                .getCompanyInfo(companyId, false)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Company>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<Company>> response) {
                        Company company = response.body().data;
                        if (company != null) {
                            CompanyDetailFragment.this.company = company;
                        }
                        showCompanyQuote(CompanyDetailFragment.this.company);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Matches the market type case-insensitively: "us" gives "USD" and "HK" gives "HKD". Any other
     * value, an empty string or null gives null, which the caller passes to setTextOrHide for the
     * unit label.
     */
    private String getCurrencyCode(String marketType) {
        if (TextUtils.isEmpty(marketType)) return null;
        switch (marketType.toUpperCase()) {
            case "US":
                return "USD";
            case "HK":
                return "HKD";
            default:
                return null;
        }
    }

    /**
     * Tries the targets in a fixed order and stops at the first that applies. A mini program is
     * opened when an id is set and the installed client supports it. Otherwise the article detail
     * screen opens when the ad matches an article type, and otherwise a web page opens when a url
     * is set. An ad that matches none of these does nothing.
     */
    private void onAdClick() {
        if (adInfo == null) {
            return;
        }

        // 小程序跳转
        if (!TextUtils.isEmpty(adInfo.mini_program_id) && WechatSDKUtils.isInstallAndSupportMiniProgram(getContext())) {
            WechatSDKUtils.gotoWechatMiniProgram(getContext(), adInfo.mini_program_id, adInfo.mini_program_path);
            return;
        }

        // 跳转到文章
        if (FeedUtils.isArticleTypeMatch(adInfo.ad_id, adInfo.object_type, adInfo.show_type)) {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("article_id", adInfo.ad_id);
            startActivity(intent);
            return;
        }

        // 跳转到 URL
        if (!TextUtils.isEmpty(adInfo.url)) {
            WebPageRouter.openUrlWithTitle(getContext(), adInfo.url, adInfo.title);
            return;
        }
    }

    /**
     * Writes the quote into the real and the fake text views, using one color derived from the
     * quote change for all six views. It then splits the detail pairs: the first nine go to the
     * always-visible grid and the rest to the expandable one. For example, 15 pairs give 9 visible
     * and 6 hidden. subList(0, 9) needs at least nine pairs and throws IndexOutOfBoundsException
     * with fewer.
     */
    private void showCompanyQuote(Company company) {
        ViewUtils2.setTextAll(company.getCompanyDetail().getShowTextBySharePrice(), mSharePriceTv, mCompanyValueFakeTv);
        // A quote change equal to the default placeholder string is shown as is; any other value
        // is formatted through the percent-sign string resource.
        ViewUtils2.setTextAll(TextUtils.equals(company.getCompanyDetail().getShowTextByQuoteChange(), getString(R.string.default_show)) ?
                getString(R.string.default_show) : getString(R.string.value_percent_sign, company.getCompanyDetail().getShowTextByQuoteChange()), mQuoteChangeTv, mCompanyPercentFake);
        ViewUtils2.setTextAll(company.getCompanyDetail().getRisingAndFallingPrices(), mRisingAndFallingPricesTv, mCompanyDataFakeTv);
        int textColor = ContextCompat.getColor(getContext(), company.getCompanyDetail().getShowColorByQuoteChange());
        ViewUtils2.setTextColorAll(textColor, mSharePriceTv, mCompanyValueFakeTv);
        ViewUtils2.setTextColorAll(textColor, mQuoteChangeTv, mCompanyPercentFake);
        ViewUtils2.setTextColorAll(textColor, mRisingAndFallingPricesTv, mCompanyDataFakeTv);

        List<Pair<String, String>> pairs = ProDetailUtils.getCompanyDetailItems(company);
        List<Pair<String, String>> gridList = pairs.subList(0, 9);
        List<Pair<String, String>> hideList = pairs.subList(9, pairs.size());
        // Both grids get a fresh three-column layout manager on each call, so nine visible pairs
        // fill three rows.
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mHideView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The check looks only at gridView, and both grids share the single decoration instance.
        // Repeated refreshes therefore add the divider once instead of stacking copies.
        if (gridView.getItemDecorationCount() < 1) {
            com.galnera.widget.recyclerviewdivider.EdgeDividerDecoration itemDecoration = new com.galnera.widget.recyclerviewdivider.EdgeDividerDecoration(getContext(), 20, 0) {
                @Override
                public boolean[] getEdgeFlags(int index) {
                    boolean[] flags = new boolean[]{false, false, false, false};
                    // Sets flag 2 for items in the first and second column of each three-item row.
                    // For example, items 0, 1, 3 and 4 get it, while items 2 and 5 do not.
                    if (index % 3 == 0 || index % 3 == 1) {
                        flags[2] = true;
                    }
                    return flags;
                }
            };
            gridView.addItemDecoration(itemDecoration);
            mHideView.addItemDecoration(itemDecoration);
        }
        gridView.setAdapter(new CompanyDetailGridAdapter(gridList));
        mHideView.setAdapter(new CompanyDetailGridAdapter(hideList));
    }

    /**
     * Performs the same header update as showCompanyQuote without the grids, and also redraws the
     * industry row. The placeholder check reads the detail's quote change, while the percent text
     * and the color come from the company-level getters. It returns early when the host activity
     * is no longer alive.
     */
    private void showCompanyData(Response<HttpResponse<Company>> response) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        Company company = response.body().data;
        ViewUtils2.setTextAll(company.getCompanyDetail().getShowTextBySharePrice(), mSharePriceTv, mCompanyValueFakeTv);
        ViewUtils2.setTextAll(TextUtils.equals(company.getCompanyDetail().getShowTextByQuoteChange(), getString(R.string.default_show))
                ? getString(R.string.default_show) : getString(R.string.value_percent_sign, company.getShowTextByQuoteChange()), mQuoteChangeTv, mCompanyPercentFake);
        ViewUtils2.setTextAll(company.getCompanyDetail().getRisingAndFallingPrices(), mRisingAndFallingPricesTv, mCompanyDataFakeTv);
        int textColor = ContextCompat.getColor(getContext(), company.getShowColorByQuoteChange());
        ViewUtils2.setTextColorAll(textColor, mSharePriceTv, mCompanyValueFakeTv);
        ViewUtils2.setTextColorAll(textColor, mQuoteChangeTv, mCompanyPercentFake);
        ViewUtils2.setTextColorAll(textColor, mRisingAndFallingPricesTv, mCompanyDataFakeTv);
        showIndustry(company.industry);
    }

    /**
     * Stores the industry for the industry click handler, even when it is null. Null, or both name
     * and zdf empty, hides both industry views. Otherwise the name is shown or hidden on its own,
     * and the change view is made visible only when zdf is non-empty. That view gets 16dp left
     * padding when a name precedes it and none when it stands alone.
     */
    private void showIndustry(Industry industry) {
        this.industry = industry;
        if (industry != null) {
            boolean isEmpty = TextUtils.isEmpty(industry.name) && TextUtils.isEmpty(industry.zdf);
            if (isEmpty) {
                ViewUtils2.setVisibilityAll(View.GONE, mTvIndustry, mTvIndustryQuoteChange);
            } else {
                ViewUtils2.setTextOrHide(industry.name, mTvIndustry);
                ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(industry.zdf), mTvIndustryQuoteChange);
                if (ObjectUtils.isNotEmpty(industry.zdf)) {
                    boolean isRemoveMargin = TextUtils.isEmpty(industry.name);
                    mTvIndustryQuoteChange.setPadding(isRemoveMargin ? 0 : ConvertUtils.dp2px(16.0F), 0, 0, 0);
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mTvIndustryQuoteChange);
                }
            }
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mTvIndustry, mTvIndustryQuoteChange);
        }
    }

    private void showContentState() {
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    /*
    * 统一处理个股信息
    * */
    private void handleCompanyResponse(Response<HttpResponse<Company>> response) {
        // A null response, body or data shows EMPTY only before the first successful load. After
        // that, such a response leaves the current page untouched.
        if (response == null ||
                response.body() == null ||
                response.body().data == null) {
            if (isDataLoaded) return;
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) return;

        // company and lockStatus are assigned before setupTabs, which passes lockStatus to the
        // content aggregation tab. The company is also marked in the local watchlist manager on
        // every response.
        company = response.body().data;
        OptionalCompanyManager.newInstance().markSelected(company);
        lockStatus = company.lock_status;
        // Must run before setupTabs, because it sets isOpenKline, which setupTabs reads at its
        // end.
        setupKline(company);

        // The status bar height and the tab set are applied only on the first successful load.
        // Later responses reuse the existing pager, even if the tab counts have changed.
        if (!isDataLoaded) {
            applyStatusBarHeight();
            setupTabs(company);
        }
        // Taken from the response before refreshOptionalButton redraws the button from it.
        isOptional = company.selected;// 判断订阅状态
        showCompanyQuote(company);
        refreshOptionalButton();
        showAdBanner(company.ad);
        mSymbolTv.setText(company.symbol);
        ViewUtils2.setTextAll(company.name, mCompanyNameTv);

        // Puts the company name into the announcement tab's arguments, creating the bundle if the
        // fragment has none. This runs on every load; on the first load it runs after setupTabs
        // has created the fragment.
        if (announcementFragment != null) {
            Bundle bundle = announcementFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                announcementFragment.setArguments(bundle);
            }
            bundle.putString("com.galnera.arg_string", company.name);
        }

        // marketType is assigned here, and the HK check below reads the value from this response.
        marketType = company.marketType;
        // 港股不刷新行情信息
        isHeaderRefreshEnabled = !ProDetailUtils.parseMarket(marketType).equals(Market.HK);
        mMarketTypeTv.setText(marketType);
        mMarketTypeTv.setVisibility(TextUtils.isEmpty(company.marketType)
                ? View.GONE
                : View.VISIBLE);
        // The badge color comes from the market type. The drawable is mutated before tinting so
        // that the tint stays on this copy and does not reach other users of the same drawable
        // resource.
        int color = ContextCompat.getColor(context, ProDetailUtils.getMarketColor(company.marketType));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg);
        if (drawable != null && mMarketTypeTv != null) {
            drawable = drawable.mutate();
            drawable.setTint(color);
            mMarketTypeTv.setBackground(drawable);
        }
        ViewUtils2.setTextOrHide(getCurrencyCode(company.marketType), mUnitInformationTv);
        ViewUtils2.setTextOrHide(company.getCompanyDetail().getExchangestat(), mCompanyStateTv);
        mRiskTipsTv.setSelected(true);
        showIndustry(company.industry);
        // Tags, the company data URL and the finance URL are pushed into the tab fragments only on
        // the first load, right after setupTabs created them. Each push is skipped when its
        // fragment or data is empty.
        if (!isDataLoaded) {
            if (ObjectUtils.isNotEmpty(company.tagList) && ObjectUtils.isNotEmpty(valueListFragment)) {
                valueListFragment.setTags(company.tagList);
            }
            if (ObjectUtils.isNotEmpty(companyDataFragment)) {
                companyDataFragment.loadUrl(company.basicInfoUrl);
            }
            if (ObjectUtils.isNotEmpty(financeFragment)) {
                financeFragment.loadUrl(company.financialViewUrl);
            }
            onTabsReady();
        }
        LockStatus lockStatus = company.lock_status;
        if (lockStatus != null) {
            boolean isUnlocked = lockStatus.isUnlocked();
        }
        UserManager.getInstance().refreshUserStatus();
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        // Set last, so an exception thrown earlier in this method leaves the next response treated
        // as a first load again.
        isDataLoaded = true;
    }

    /**
     * Redraws the watchlist button from isOptional. When true, it shows the selected background
     * and the "already added" label; when false, the plain background and a "+"-prefixed label.
     * Each state sets its own text color. It returns early when the host is no longer alive, and
     * onDarkModeChanged calls it again to re-resolve the resources.
     */
    private void refreshOptionalButton() {
        Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) return;
        Drawable drawable = ContextCompat.getDrawable(context, ColorUtils.resolveResId(getContext(),
                isOptional ? R.drawable.pro_shape_company_optional_selected_dark : R.drawable.pro_shape_company_optional_dark));
        if (isOptional) {
            mOptionalTextRealTv.setText(R.string.pro_already_add_optional);
            ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), R.color.pro_color_11_dark), mOptionalTextRealTv);
        } else {
            String optionalText = getResources().getString(R.string.corporate_value_optional);
            mOptionalTextRealTv.setText("+" + optionalText);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), R.color.pro_standard_black_222429_dark), mOptionalTextRealTv);
        }
        ViewUtils2.setBackgroundAll(drawable, mOptionalRealLl);
    }

    /*
    * 判断 当前页面是否是 投研、专栏、内容聚合 三个tab
    * */
    private boolean isTrackedTab(int position) {
        // 超出Tab数量，直接返回
        if (position >= mTabLayout.getTabCount()) {
            // A position past the tab count is not tracked, which also covers the time before tabs
            // exist.
            return false;
        }
        TextView textView = mTabLayout.getTitleView(position);
        boolean isTrackedTab = false;
        if (textView != null && textView.getText() != null) {
            String tabText = textView.getText().toString();
            if (ObjectUtils.isEmpty(tabText)) return false;

            // Compares the rendered tab title against the research and column strings and the
            // cached aggregation name. A missing or empty title counts as not tracked.
            isTrackedTab = tabText.equals(getString(R.string.pro_optional_investment_research))
                    || tabText.equals(getString(R.string.company_column))
                    || tabText.equals(GalneraSpCache.getContentAggregationName());
        }
        return isTrackedTab;
    }

    // 实时刷新底部自选按钮的状态
    private void setOptionalState(boolean isAdd) {
        isOptional = isAdd;
        refreshOptionalButton();
    }

    /**
     * Retries only when connected, going through LOADING to a new fetch. Otherwise the page stays
     * on NETWORK_ERROR, so the retry view remains available.
     */
    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadCompanyInfo();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Registered as the state-view creation listener. Only the ERROR and NETWORK_ERROR views get
     * the retry click; views for other states are left as created.
     */
    private void bindStateView(View v, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            v.setOnClickListener(clickedView -> onRetryClick(clickedView));
        }
    }

    /**
     * The orientation argument is ignored. Once data has loaded, the activity's orientation is
     * handed back to the sensor; before that, the requested orientation is left unchanged.
     */
    private void lockOrientation(int orientation) {
        boolean isActivityAlive = ActivityUtils.isActivityAlive(getActivity());
        if (!isActivityAlive) return;
        if (isDataLoaded) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Page-select callback from the ViewPager. It restores the CONTENT state, then logs the click
     * and the data-tab impression for the selected page.
     */
    private void onTabSelected(int position) {
        showContentState();
        trackTabClick(position);
        trackDataTab(position);
    }

    private void onTabsReady() {
    }

    /**
     * tab is one of the TAB_ identifiers, not a page index. setupTabs later maps it through
     * tabPositionMap when the tabs exist.
     */
    public static CompanyDetailFragment newInstance(@NonNull String companyId, int tab) {
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", companyId);
        bundle.putInt("com.galnera.arg_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The toast text is chosen from isOptional, so callers update it before calling. The event
     * carries arg_flag true; this fragment's own onAppEvent returns early on that flag, so only
     * other listeners apply the new state.
     */
    private void sendFavoriteChangedEvent() {
        ToastHelper.showShortRes(isOptional ? R.string.add_success : R.string.optional_add_remove_success);
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_company_id", companyId);
        bundle.putBoolean("com.galnera.arg_boolean", isOptional);
        bundle.putBoolean("com.galnera.arg_flag", true);
        EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
    }

    // 调用订阅接口
    private void toggleOptional(@NonNull String companyId, final boolean isAdd) {
        // The button flips in doOnSubscribe, before the request is sent. On error, isOptional is
        // set back to the opposite of isAdd and the button is redrawn. The request is bound to the
        // host activity's DESTROY event only when the context is a BaseActivity.
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId, isAdd)
                .doOnSubscribe(() -> setOptionalState(isAdd));
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                sendFavoriteChangedEvent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 失败，还原UI
                isOptional = !isAdd;
                refreshOptionalButton();
            }
        });
    }

    /**
     * Maps a TAB_ identifier to its page through tabPositionMap and falls back to page 0 when that
     * tab was left out. For example, with research and news as the only optional tabs present,
     * TAB_NEWS maps to page 1, while TAB_ANNOUNCEMENT is absent and goes to page 0. Any exception
     * is caught and printed.
     */
    private void scrollToTab(int tab) {
        try {
            if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
                return;
            }
            if (ObjectUtils.isEmpty(tabFragments)) return;
            int position = tabPositionMap.get(tab, 0);
            mViewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onKlineReady(Company company) {
    }

    /**
     * Relies on statusBarHeight having been read in onViewCreated before the first response
     * arrives.
     */
    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
        lp.height = statusBarHeight;
        mStatusBarView.setLayoutParams(lp);
    }

    private void bindClicks() {
        try {
            // Collapses the app bar and blocks dragging it. If the layout params carry no
            // AppBarLayout.Behavior, the cast or call throws and is swallowed, and the click
            // wiring below still runs.
            mAppBarLayout.setExpanded(false);
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
            // 禁止拖动
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        } catch (Exception e) {
        }
        ViewClickUtils.clicks(mSearchIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                ProSearchActivity.start(getContext());
                EventTracker.track("share_details", "点击“搜索”的次数");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("share_search_click")
                        .addCustomParam("content", "搜索")
                        .build());
            }
        });
        ViewClickUtils.clicks(openBtn).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // Toggles first so that isChecked already holds the new state that drives
                // expanding or collapsing.
                openBtn.toggle();
                setChartExpanded(openBtn.isChecked());
            }
        });
        ViewClickUtils.clicks(mOptionalRealLl).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getContext())) return;
                // Captures the intended action before any request, because isOptional is changed
                // later by the request paths.
                final boolean isAdd = !isOptional;
                // Logged-in users go through toggleOptional, which flips the button at once and
                // reverts it on failure.
                if (UserManager.getInstance().isLoggedIn()) {
                    toggleOptional(companyId, !isOptional);
                } else {
                    // Only adding is limited by the local capacity check; removal always proceeds.
                    if (!isOptional && !OptionalCompanyManager.newInstance().checkCapacity()) {
                        return;
                    }
                    ProDataApi.newInstance().selectCompany(companyId, !isOptional)
                            .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                                @Override
                                public void onSuccess(HttpResponse<CommonResponse> response) {
                                    // 完成加入自选，更新自选股
                                    OptionalCompanyManager.newInstance().setCompanySelected(companyId, marketType, isOptional);
                                    // On this path isOptional flips only after the server accepts,
                                    // and failures leave the button unchanged.
                                    isOptional = !isOptional;
                                    sendFavoriteChangedEvent();
                                    refreshOptionalButton();
                                }
                            });
                }
                // Tracking runs as soon as the request starts and uses the state chosen by this
                // click. It is skipped only when adding was refused above.
                if (isAdd) {
                    EventTracker.track("share_details", "点击“+自选”的次数");
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("share_optional_click")
                            .addCustomParam("content", "+自选")
                            .build());
                } else {
                    EventTracker.track("share_details", "点击“已添加”的次数");
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("share_added_click")
                            .addCustomParam("content", "已添加")
                            .build());
                }
            }
        });
        ViewClickUtils.clicks(mWrapperView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onAdClick();
            }
        });
        ViewClickUtils.clicks(mBackIv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;
                getActivity().finish();
            }
        });

        // One consumer serves both industry views. A tap does nothing until showIndustry has
        // stored an industry that has a code.
        ClickConsumer<Void> clickConsumer = new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (industry != null && !TextUtils.isEmpty(industry.code)) {
                    IndustryStockListActivity.start(getContext(), industry.code, industry.name);
                    EventTracker.track("share_details", "行业分类，点击次数");
                    trackIndustryClick();
                }
            }
        };
        ViewClickUtils.clicks(mTvIndustry).subscribe(clickConsumer);
        ViewClickUtils.clicks(mTvIndustryQuoteChange).subscribe(clickConsumer);
    }

    private void setupStateLayout() {
        // Registered before onViewCreated sets any state, so the first ERROR or NETWORK_ERROR view
        // already gets the retry click.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> bindStateView(view, state));
    }

    private void initPlayer() {
        playerManager = OrientationHelper2.create();
        // Each orientation change reported by the helper goes to lockOrientation.
        playerManager.setListener((int orientation) -> lockOrientation(orientation))
                .start(getContext());
    }

    /**
     * Builds the titles and fragments in a fixed order. Research, circle trend, content
     * aggregation, column and announcement are added only when their counts are positive; news,
     * finance and company data are always added. Each added tab maps its TAB_ identifier to the
     * current size of tabPositionMap. For example, with only the three fixed tabs, news, finance
     * and company data land on pages 0, 1 and 2.
     */
    private void setupTabs(@NonNull Company company) {
        tabTitles.clear();
        tabFragments.clear();

        if (company.valueListCount > 0) {
            tabTitles.add(getString(R.string.pro_optional_investment_research));
            // Kept so that handleCompanyResponse can pass the company tags to this fragment.
            tabFragments.add(valueListFragment = ValueListFragment.newInstance(companyId));
            tabPositionMap.put(TAB_INVESTMENT_RESEARCH, tabPositionMap.size());
        }
        if (company.circleTrendCount > 0) {
            tabTitles.add(GalneraSpCache.getIndustrialCircleTitle());
            tabFragments.add(CompanyTrendFragment.Companion.newInstance(companyId));
            tabPositionMap.put(TAB_CIRCLE_TREND, tabPositionMap.size());
        }
        if (company.viewpoint_cnt > 0) {
            tabTitles.add(GalneraSpCache.getContentAggregationName());
            tabFragments.add(CompanyContentAggregationFragment.newInstance(companyId, lockStatus, company.symbol));
            tabPositionMap.put(TAB_CONTENT_AGGREGATION, tabPositionMap.size());
        }
        if (company.columnListCount > 0) {
            tabTitles.add(getString(R.string.company_column));
            tabFragments.add(CompanyColumnFragment.newInstance(companyId));
            tabPositionMap.put(TAB_COLUMN, tabPositionMap.size());
        }
        tabTitles.add(getString(R.string.news));
        tabFragments.add(CompanyNewsListFragment.newInstance(companyId));
        tabPositionMap.put(TAB_NEWS, tabPositionMap.size());
        if (company.announcement_cnt > 0) {
            tabTitles.add(getString(R.string.announcement));
            tabFragments.add(announcementFragment = CompanyAnnouncementFragment.newInstance(companyId));
            tabPositionMap.put(TAB_ANNOUNCEMENT, tabPositionMap.size());
        }
        tabTitles.add(getString(R.string.finance));
        // The finance and company data web fragments are kept so that the first load can give them
        // their URLs.
        tabFragments.add(financeFragment = CompanyDetailWebViewFragment.newInstance(company, 1));
        tabPositionMap.put(TAB_FINANCE, tabPositionMap.size());
        tabTitles.add(getString(R.string.company_data));
        tabFragments.add(companyDataFragment = CompanyDetailWebViewFragment.newInstance(company, 0));
        tabPositionMap.put(TAB_COMPANY_DATA, tabPositionMap.size());

        pagerAdapter = new CompanyPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        // Keeps pages within six positions of the current one alive, so moving between them does
        // not recreate the tab fragments.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(pagerAdapter);
        // Stored in pageChangeListener so onDestroyView can remove exactly this listener.
        mViewPager.addPageSelectListener(pageChangeListener = position -> onTabSelected(position));
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(position + "====");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tab tap is tracked here and also when the resulting page selection reaches
        // onTabSelected.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                trackTabClick(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        if (isOpenKline) {
            onKlineReady(company);
        }
        // A missing "com.galnera.arg_tab" key reads as 0. The default-tab log is sent only for tab
        // 0 on the first setup. When there are no arguments at all, it is always sent.
        if (getArguments() != null) {
            int tab = getArguments().getInt("com.galnera.arg_tab");
            scrollToTab(getArguments().getInt("com.galnera.arg_tab"));
            if (tab == 0 && isFirstLaunch) {
                //UM埋点
                trackDefaultTab();
            }
            isFirstLaunch = false;
        } else {
            //UM埋点
            trackDefaultTab();
        }
    }

    /**
     * Gives the tab wrapper rounded top corners of 20dp converted to pixels. onDarkModeChanged
     * rebuilds the same drawable with the new theme color.
     */
    private void setupTabBackground() {
        float radius = ConvertUtils.dp2px(20.0F);
        mTabLayoutWrapperFl.setBackground(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0, 0,
                ColorUtils.getThemeColor(getContext(), R.color.pro_standard_black_121212_dark)));
    }

    /**
     * An ad without a picture leaves adInfo and the banner visibility unchanged. The banner width
     * is the screen width minus 32dp, and the height keeps a 343:60 ratio. For example, a 1080px
     * screen at 3x density gives a width of 1080 - 96 = 984 and a height of (int)(984 * 60 / 343)
     * = 172.
     */
    private void showAdBanner(Company.Ad ad) {
        if (ObjectUtils.isEmpty(ad) || ObjectUtils.isEmpty(ad.pic_path)) return;
        this.adInfo = ad;
        mWrapperView.setVisibility(View.VISIBLE);
        final int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32.0F);
        final int height = (int) (width * 60f / 343f);
        Options displayOptions = new Options()
                .scaleType(0)
                .placeholder(ColorUtils.getPlaceholderRes())
                .error(ColorUtils.getPlaceholderRes());
        ImageLoader.displayImage(getContext(), mRecommendPositionIv, ImageUrlBuilder.buildInterlacedUrl(ad.pic_path, width, height), displayOptions);
    }

    /**
     * Casts the host to CompanyDetailActivity, so the fragment must be hosted by that activity.
     * With a kline and a live host, it notifies the activity and either creates and attaches the
     * chart binder or refreshes the existing one. Otherwise the chart view is hidden.
     */
    private void setupKline(Company company) {
        isOpenKline = company.isOpenKline();
        CompanyDetailActivity activity = (CompanyDetailActivity) getActivity();
        if (isOpenKline && ActivityUtils.isActivityAlive(activity)) {
            activity.onCompanyChanged(company, isOpenKline);
            if (chartBinder == null) {
                chartBinder = ProChartViewBinder.newInstance(getChildFragmentManager(), false);
                chartBinder.attachView(mChartView);
                chartBinder.setData(company);
            } else {
                chartBinder.refreshCompany(company);
            }
        } else {
            mChartView.setVisibility(View.GONE);
        }
    }

    // 行业分类，点击事件
    private void trackIndustryClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("industry_cla_times_click")
                .addCustomParam("company_id", companyId)
                .build());
    }

    /**
     * The logged button name is the label from before setChartExpanded changes it. A failure while
     * building the log, such as a null company, is caught and printed, and the toggle goes on.
     */
    private void trackChartToggle() {
        EventTracker.track("share_details", "实时指标展开/收起按钮");
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "38b7eb83ff923351d310eb8dc709ecc1")
                    .addCustomParam("page_position", "展开/收起")
                    .addCustomParam("stock_code", company.getSymbol())
                    .addCustomParam("button_name", openBtn.getText().toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the move from currentTabIndex to item, taking both names from tabTitles and sending the
     * previous index plus one as a 1-based position. trackTabClick calls this before it updates
     * currentTabIndex.
     */
    private void trackTabSwitch(int item) {
        String lastIndexTabName = tabTitles.get(currentTabIndex);
        String currentIndexTabName = tabTitles.get(item);
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", lastIndexTabName + "_点击跳转")
                    .addCustomParam("content", currentIndexTabName)
                    .addCustomParam("subscribe", String.valueOf(currentTabIndex + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventName only decides whether anything is logged; the log itself carries the tab name and a
     * fixed position.
     */
    private void trackTopTab(String eventName, String tabName) {
        if (ObjectUtils.isEmpty(eventName)) return;
        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("tab_name", tabName)
                .addCustomParam("tracking_id", "def833cc4b45185888acf6a673a1b33c")
                .addCustomParam("page_position", "顶部tab")
                .build());
    }

    /**
     * Sends an impression log only when the selected page is the company data page. For example,
     * with the three fixed tabs that page is index 2.
     */
    private void trackDataTab(int position) {
        if (ObjectUtils.isEmpty(tabFragments) || companyDataFragment == null) return;
        int pageIndex = tabFragments.indexOf(companyDataFragment);
        if (pageIndex != position) return;
        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(8)
                .setEventName("company_data_tab_imp")
                .build());
    }

    /**
     * Ignores positions outside tabTitles. Each known title maps to one event name, and an unknown
     * title logs nothing. A known title goes to the tracker, the table log, the top-tab log and
     * the switch log, in that order, and only then becomes currentTabIndex.
     */
    private void trackTabClick(int position) {
        if (position < 0 || ObjectUtils.isEmpty(tabTitles) || position > tabTitles.size() - 1)
            return;
        String tabText = tabTitles.get(position);
        if (ObjectUtils.isEmpty(tabText)) return;
        String tabTrackEventName = null;
        if (tabText.equals(getString(R.string.company_research_and_investment))) {
            tabTrackEventName = "点击“投研”tab的次数";
        } else if (tabText.equals(GalneraSpCache.getContentAggregationName())) {
            tabTrackEventName = "关键问答tab点击";
        } else if (tabText.equals(getString(R.string.company_data))) {
            tabTrackEventName = "点击“资料”tab的次数";
        } else if (tabText.equals(getString(R.string.finance))) {
            tabTrackEventName = "点击“财务”tab的次数";
        } else if (tabText.equals(getString(R.string.announcement))) {
            tabTrackEventName = "点击“公告”tab的次数";
        } else if (tabText.equals(getString(R.string.company_column))) {
            tabTrackEventName = "点击“专栏”tab的次数";
        } else if (tabText.equals(getString(R.string.news))) {
            tabTrackEventName = "点击“新闻”tab的次数";
        }

        if (ObjectUtils.isEmpty(tabTrackEventName)) return;
        EventTracker.track("share_details", tabTrackEventName);

        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("share_details_table")
                .addCustomParam("tab_name", tabText)
                .addCustomParam("click_way", "非默认打开")
                .build());
        // TOP tab 点击
        trackTopTab(tabTrackEventName, tabText);

        // tab 切换
        trackTabSwitch(position);

        currentTabIndex = position;
    }

    private void trackDefaultTab() {
        try {
            // Logs the first tab as opened by default. The table log is sent for any non-empty
            // title, while the extra tracker event is sent only for research, column or news. An
            // empty title list throws here, and the exception is caught and printed.
            String tabText = tabTitles.get(0);
            if (ObjectUtils.isEmpty(tabText)) return;
            String tabTrackEventName = null;
            if (tabText.equals(getString(R.string.company_research_and_investment))) {
                tabTrackEventName = "点击“投研”tab的次数，仅默认打开";
            } else if (tabText.equals(getString(R.string.company_column))) {
                tabTrackEventName = "点击“专栏”tab的次数，仅默认打开";
            } else if (tabText.equals(getString(R.string.news))) {
                tabTrackEventName = "点击“新闻”tab的次数，仅默认打开";
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("share_details_table")
                    .addCustomParam("tab_name", tabText)
                    .addCustomParam("click_way", "默认打开")
                    .build());

            if (ObjectUtils.isEmpty(tabTrackEventName)) return;
            EventTracker.track("share_details", tabTrackEventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPageView() {
        // The page-view log is built in onReset. It adds the activity intent's visit source when
        // the host is alive and that extra is non-empty.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                DefaultLogBuilder builder = LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("company_id", String.valueOf(companyId))
                        .addCustomParam("page_position", "个股详情页面浏览");
                if (ActivityUtils.isActivityAlive(getActivity()) && getActivity().getIntent() != null) {
                    if (ObjectUtils.isNotEmpty(getActivity().getIntent().getStringExtra("com.galnera.arg_visit_source"))) {
                        builder.addCustomParam("visit_source", getActivity().getIntent().getStringExtra("com.galnera.arg_visit_source"));
                    }
                }
                HaUploader.addLog(builder.build());
            }
        });
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType newType, NetworkUtils.NetworkType oldType) {
        // Reloads only when the connection goes from no network to some network in portrait. A
        // change from one network type to another does not reload.
        boolean shouldRefresh = oldType == null && newType != null;
        if (shouldRefresh && ScreenUtils.isPortrait()) {
            loadCompanyInfo();
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Public entry point that repeats the initial fetch. handleCompanyResponse decides through
     * isDataLoaded whether the tabs are rebuilt.
     */
    public void reload() {
        loadCompanyInfo();
    }

    public String getCompanyName() {
        return company == null ? null : company.name;
    }

    public String getCompanySymbol() {
        return company == null ? null : company.getSymbol();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_detail;
    }

    @Override
    public void onStateChanged(boolean visible) {

    }

    /**
     * Adds a stay-time log for this company on top of the base page-view handling. The company id
     * string is converted by HaUtils.parseInt, and any failure is caught and printed.
     */
    @Override
    public void onPageViewEnd(long stayTime) {
        super.onPageViewEnd(stayTime);
        try {
            GalreNia log = GalreNiaFactory.createClickLog(getPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(stayTime, companyId));
            log.objectId = HaUtils.parseInt(companyId);
            log.objectType = ObjectType.COMPANY;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the host is gone. Otherwise it redraws the watchlist button, the tab
     * layout and the tab wrapper background for the new mode.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) return;

        refreshOptionalButton();
        mTabLayout.darkModeChange(isDarkMode);
        float radius = ConvertUtils.dp2px(20.0F);
        mTabLayoutWrapperFl.setBackground(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0, 0,
                ColorUtils.getThemeColor(getContext(), R.color.pro_standard_black_121212_dark)));
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            // 刷新是否自选
            if (event.getBundle().getBoolean("com.galnera.arg_flag")) return;
            // Applies only events sent by other screens; events from this fragment carry arg_flag
            // and have already returned above.
            isOptional = event.getBundle().getBoolean("com.galnera.arg_boolean");
            refreshOptionalButton();
        } else if ("com.galnera.component.playpay.payok".equals(event.getAction())) {
            // A pay-ok event for column id 1 restores the CONTENT state.
            if (1 == event.getBundle().getInt("com.galnera.arg_column_id")) {
                showContentState();
                onStateChanged(true);
            }
        } else if ("action_refresh_company_header_info".equals(event.getAction())) {
            ProKeepAliveKlineEntity keepAliveKlineEntity = (ProKeepAliveKlineEntity) event.getBundle().getSerializable("com.galnera.arg_data");
            // Companies whose market parses as HK never take header refresh events, because
            // handleCompanyResponse clears isHeaderRefreshEnabled for them.
            if (!isHeaderRefreshEnabled) return;
            // With no pushed entity in portrait, the header is re-fetched for the listed markets.
            // Other markets fall through to the entity check, which does nothing without an
            // entity.
            if (keepAliveKlineEntity == null && ScreenUtils.isPortrait()) {
                // 只在美股或者港股刷新
                switch (ProDetailUtils.parseMarket(company.marketType)) {
                    case US:
                    case HK:
                        refreshCompanyHeader();
                        return;
                    default:
                        break;
                }
            }
            // A pushed entity is applied only when its getC() value equals companyId. It then
            // redraws the same quote views and grids as showCompanyQuote, with the same nine-item
            // split and the same single decoration.
            if (keepAliveKlineEntity != null && companyId.equals(keepAliveKlineEntity.getC())) {
                ViewUtils2.setTextAll(keepAliveKlineEntity.getShare_price(), mSharePriceTv, mCompanyValueFakeTv);
                ViewUtils2.setTextAll(TextUtils.equals(keepAliveKlineEntity.getQuote_change(), getString(R.string.default_show)) ?
                        getString(R.string.default_show) : getString(R.string.value_percent_sign, keepAliveKlineEntity.getQuote_change()), mQuoteChangeTv, mCompanyPercentFake);
                ViewUtils2.setTextAll(keepAliveKlineEntity.getRisingAndFallingPrices(), mRisingAndFallingPricesTv, mCompanyDataFakeTv);
                int textColor = ContextCompat.getColor(getContext(), keepAliveKlineEntity.getShowColorByQuoteChange());
                ViewUtils2.setTextColorAll(textColor, mSharePriceTv, mCompanyValueFakeTv);
                ViewUtils2.setTextColorAll(textColor, mQuoteChangeTv, mCompanyPercentFake);
                ViewUtils2.setTextColorAll(textColor, mRisingAndFallingPricesTv, mCompanyDataFakeTv);
                List<Pair<String, String>> pairs = ProDetailUtils.getKlineDetailItems(keepAliveKlineEntity);
                List<Pair<String, String>> gridList = pairs.subList(0, 9);
                List<Pair<String, String>> hideList = pairs.subList(9, pairs.size());
                gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                mHideView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                if (gridView.getItemDecorationCount() < 1) {
                    com.galnera.widget.recyclerviewdivider.EdgeDividerDecoration itemDecoration = new com.galnera.widget.recyclerviewdivider.EdgeDividerDecoration(getContext(), 20, 0) {
                        @Override
                        public boolean[] getEdgeFlags(int index) {
                            boolean[] flags = new boolean[]{false, false, false, false};
                            if (index % 3 == 0 || index % 3 == 1) {
                                flags[2] = true;
                            }
                            return flags;
                        }
                    };
                    gridView.addItemDecoration(itemDecoration);
                    mHideView.addItemDecoration(itemDecoration);
                }
                gridView.setAdapter(new CompanyDetailGridAdapter(gridList));
                mHideView.setAdapter(new CompanyDetailGridAdapter(hideList));
            }
        } else if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            // 登录成功后切换到内容状态
            showContentState();
        }
    }

    /**
     * Forwards to the chart binder's notifyDataSetChanged, and does nothing before a chart binder
     * exists.
     */
    public void releaseChart() {
        if (chartBinder != null) {
            chartBinder.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackEvent("company_detail_page", "点击公司详情页浏览量");
    }

    /**
     * Removes the page listener before super tears down the view, while mViewPager is still set.
     */
    @Override
    public void onDestroyView() {
        if (mViewPager != null && pageChangeListener != null) {
            mViewPager.removePageSelectListener(pageChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so network callbacks only reach a resumed fragment.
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
        // companyId is read first, because reload and the click handlers below use it.
        companyId = getArguments() == null
                ? ""
                : getArguments().getString("com.galnera.arg_id");

        statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        setupTabBackground();
        setupStateLayout();
        // Clicks and the state listener are wired before the first state is set, so a
        // NETWORK_ERROR view already gets its retry click.
        bindClicks();

        // 有网络则进行加载
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reload();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            // Without a network no load starts, so the host's postponed enter transition is
            // started here.
            if (ActivityUtils.isActivityAlive(getActivity())) {
                getActivity().supportStartPostponedEnterTransition();
            }
        }
        PushChannelGuideManager.INSTANCE.showCompanyPushGuideDialogIfNeed(getContext());
        trackPageView();
    }
}
