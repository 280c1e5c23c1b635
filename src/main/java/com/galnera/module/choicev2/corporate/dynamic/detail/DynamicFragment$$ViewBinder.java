/*
 * Connects the fragment's view fields to the views of its inflated layout, looking each one up by
 * resource id. bind runs once per inflated view tree and fills all thirteen fields. unbind clears
 * the same thirteen fields, so the fragment keeps no views after its view is torn down. Each
 * lookup passes the field's name, so a missing or wrongly typed view can be traced to the field it
 * was meant for. Both methods must list the same set of fields.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnAppBarLayout;
import com.galnera.widget.base.DnCoordinatorLayout;
import com.galnera.widget.base.DnNestedScrollView;
import com.galnera.widget.base.DnWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A class calling methods in the target class's! Do not modify!
 */
public class DynamicFragment$$ViewBinder<T extends com.galnera.module.choicev2.corporate.dynamic.detail.DynamicFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that is searched for each id. findRequiredView treats every view as
     * mandatory, so a layout that lacks one of these ids makes binding fail instead of leaving the
     * field null.
     */
    @Override
    @SuppressWarnings("ResourceType")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView turns the found View into the field's widget type. The quoted field name is
        // only used in the error message when the lookup or the cast fails.
        target.mMarketTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market, "field 'mMarketTv'"), R.id.tv_market, "field 'mMarketTv'");
        target.mCompanyNameTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mValueTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'mValueTv'"), R.id.tv_value, "field 'mValueTv'");
        target.mOptionalTextTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_optional_text, "field 'mOptionalTextTv'"), R.id.tv_optional_text, "field 'mOptionalTextTv'");
        target.mOptionalPlusSignTextTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'"), R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'");
        target.mOptionalLl = (BaseLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_optional, "field 'mOptionalLl'"), R.id.ll_optional, "field 'mOptionalLl'");
        target.mQuestionTitleTv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_question_title, "field 'mQuestionTitleTv'"), R.id.tv_question_title, "field 'mQuestionTitleTv'");
        target.mWebView = (DnWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mAppBarLayout = (DnAppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'");
        target.mNestedScrollView = (DnNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nsv, "field 'mNestedScrollView'"), R.id.nsv, "field 'mNestedScrollView'");
        target.mRootCl = (DnCoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'"), R.id.cl_root, "field 'mRootCl'");
        target.mShimmerFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_shimmer_container, "field 'mShimmerFl'"), R.id.fl_shimmer_container, "field 'mShimmerFl'");
    }

    /**
     * Nulls every field that bind sets, in the same order. After this the fragment must not touch
     * these views until a new bind runs.
     */
    @Override
    public void unbind(T target) {

        target.mMarketTv = null;
        target.mCompanyNameTv = null;
        target.mValueTv = null;
        target.mOptionalTextTv = null;
        target.mOptionalPlusSignTextTv = null;
        target.mOptionalLl = null;
        target.mQuestionTitleTv = null;
        target.mWebView = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mNestedScrollView = null;
        target.mRootCl = null;
        target.mShimmerFl = null;
    }
}
