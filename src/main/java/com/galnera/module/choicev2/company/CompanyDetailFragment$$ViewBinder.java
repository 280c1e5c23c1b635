/*
 * Binds and unbinds the bound view fields of CompanyDetailFragment. bind looks up each view by
 * resource id in the given source and stores it in the target's package-private field. Where the
 * field type is narrower than View, the lookup goes through castView. unbind sets the same fields
 * back to null so the fragment stops holding the views. The two methods and the fragment's @Bind
 * declarations must name the same fields and ids. Adding or removing a bound view therefore means
 * changing the field, its line in bind and its line in unbind together.
 */
package com.galnera.module.choicev2.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnSlidingTabLayout;

/**
 * The type parameter lets one binder fill the fields of CompanyDetailFragment or any subclass of
 * it. The $$ViewBinder suffix is the name ButterKnife's runtime pairs with the target class, so
 * the class must keep this name and package.
 */
public class CompanyDetailFragment$$ViewBinder<T extends CompanyDetailFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required: findRequiredView fails when the id is absent from source,
        // and the quoted field description is used in the failure message. A layout missing any of
        // these ids therefore fails at bind time instead of leaving a null field. castView then
        // checks that the found view fits the declared type and reports the same description on a
        // mismatch.
        target.titleBar = ((ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'"));
        // Fields declared as plain View skip castView because no narrowing is needed, so any view
        // type with this id is accepted.
        target.mTabLayoutWrapperFl = ((View) finder.findRequiredView(source, R.id.fl_tab_layout_wrapper, "field 'mTabLayoutWrapperFl'"));
        target.mTabLayout = ((DnSlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'"));
        target.mViewPager = ((ExposureViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'"));
        target.mHeaderView = ((ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_view, "field 'mHeaderView'"), R.id.header_view, "field 'mHeaderView'"));
        target.mAppBarLayout = ((AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'"));
        target.mStatusBarView = ((View) finder.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'"));
        target.mMultiStateLayout = ((MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'"));
        target.mSharePriceTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_value, "field 'mSharePriceTv'"), R.id.tv_company_value, "field 'mSharePriceTv'"));
        target.mRisingAndFallingPricesTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_data, "field 'mRisingAndFallingPricesTv'"), R.id.tv_company_data, "field 'mRisingAndFallingPricesTv'"));
        target.mQuoteChangeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_percent, "field 'mQuoteChangeTv'"), R.id.tv_company_percent, "field 'mQuoteChangeTv'"));
        // Both grids are RecyclerViews; the fragment later gives each a three-column
        // GridLayoutManager and its own adapter.
        target.gridView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'"));
        target.mHideView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hide_layout, "field 'mHideView'"), R.id.hide_layout, "field 'mHideView'"));
        target.mOptionalRealLl = ((View) finder.findRequiredView(source, R.id.ll_optional_real, "field 'mOptionalRealLl'"));
        target.mOptionalTextRealTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_optional_text_real, "field 'mOptionalTextRealTv'"), R.id.tv_optional_text_real, "field 'mOptionalTextRealTv'"));
        target.mCompanyNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'"));
        target.mMarketTypeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'"));
        target.mSymbolTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_symbol, "field 'mSymbolTv'"), R.id.tv_symbol, "field 'mSymbolTv'"));
        target.mWrapperView = ((View) finder.findRequiredView(source, R.id.frameLayout, "field 'mWrapperView'"));
        target.mRecommendPositionIv = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_position, "field 'mRecommendPositionIv'"), R.id.iv_recommend_position, "field 'mRecommendPositionIv'"));
        target.mCoordinatorLayout = ((View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'"));
        target.mSearchIv = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv'"), R.id.iv_search, "field 'mSearchIv'"));
        target.riskTipLayout = ((ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.hk_chart_tips, "field 'riskTipLayout'"), R.id.hk_chart_tips, "field 'riskTipLayout'"));
        target.mRiskTipsTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_risk_tips, "field 'mRiskTipsTv'"), R.id.tv_risk_tips, "field 'mRiskTipsTv'"));
        target.translateLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.translate_layout, "field 'translateLayout'"), R.id.translate_layout, "field 'translateLayout'"));
        target.openBtn = ((AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.open_btn, "field 'openBtn'"), R.id.open_btn, "field 'openBtn'"));
        target.mBackIv = ((View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'"));
        // The three fake text views are bound separately from the real quote views, and the
        // fragment always writes both sets together.
        target.mCompanyValueFakeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_value_fake, "field 'mCompanyValueFakeTv'"), R.id.tv_company_value_fake, "field 'mCompanyValueFakeTv'"));
        target.mCompanyDataFakeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_data_fake, "field 'mCompanyDataFakeTv'"), R.id.tv_company_data_fake, "field 'mCompanyDataFakeTv'"));
        target.mCompanyPercentFake = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_percent_fake, "field 'mCompanyPercentFake'"), R.id.tv_company_percent_fake, "field 'mCompanyPercentFake'"));
        target.mTvIndustry = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'"), R.id.tv_industry, "field 'mTvIndustry'"));
        target.mTvIndustryQuoteChange = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry_quote_change, "field 'mTvIndustryQuoteChange'"), R.id.tv_industry_quote_change, "field 'mTvIndustryQuoteChange'"));
        target.mUnitInformationTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_information, "field 'mUnitInformationTv'"), R.id.tv_unit_information, "field 'mUnitInformationTv'"));
        target.mCompanyStateTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_state, "field 'mCompanyStateTv'"), R.id.tv_company_state, "field 'mCompanyStateTv'"));
        // mChartView is public in the fragment, but it is bound the same way as the
        // package-private fields.
        target.mChartView = ((View) finder.findRequiredView(source, R.id.pro_chart, "field 'mChartView'"));
    }

    /**
     * Clears every field that bind set, in the same order, so no view reference outlives the
     * fragment's view. Any fragment code that reads these fields after this runs sees null.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mTabLayoutWrapperFl = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mHeaderView = null;
        target.mAppBarLayout = null;
        target.mStatusBarView = null;
        target.mMultiStateLayout = null;
        target.mSharePriceTv = null;
        target.mRisingAndFallingPricesTv = null;
        target.mQuoteChangeTv = null;
        target.gridView = null;
        target.mHideView = null;
        target.mOptionalRealLl = null;
        target.mOptionalTextRealTv = null;
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mSymbolTv = null;
        target.mWrapperView = null;
        target.mRecommendPositionIv = null;
        target.mCoordinatorLayout = null;
        target.mSearchIv = null;
        target.riskTipLayout = null;
        target.mRiskTipsTv = null;
        target.translateLayout = null;
        target.openBtn = null;
        target.mBackIv = null;
        target.mCompanyValueFakeTv = null;
        target.mCompanyDataFakeTv = null;
        target.mCompanyPercentFake = null;
        target.mTvIndustry = null;
        target.mTvIndustryQuoteChange = null;
        target.mUnitInformationTv = null;
        target.mCompanyStateTv = null;
        target.mChartView = null;
    }
}
