/*
 * Looks up sixteen views of the fragment's layout by resource id and stores each one in the
 * matching field of the target fragment, then clears those same fields on unbind. bind runs the
 * lookups in a fixed order. Each is a required lookup followed by a cast to the field's type,
 * except the two container fields typed as plain View, which take the found view with no cast.
 * unbind nulls exactly the fields bind set, so once it has run the fragment holds none of these
 * view references.
 */
package com.galnera.pro.module.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve ProDynamicFragment and any subclass, because it only
 * touches fields declared on ProDynamicFragment.
 */
public class ProDynamicFragment$$ViewBinder<T extends ProDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch slot reused for every lookup. The string passed with each call names
        // the target field, so a failed lookup or cast can report which field it was.
        View view;
        // findRequiredView is the required form of the lookup: a layout with no tv_market view
        // makes binding fail here, rather than leaving a null field for later code to hit.
        view = finder.findRequiredView(source, R.id.tv_market, "field 'mMarketTv'");
        target.mMarketTv = finder.castView(view, R.id.tv_market, "field 'mMarketTv'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mCompanyNameTv = finder.castView(view, R.id.tv_company_name, "field 'mCompanyNameTv'");
        view = finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mSharePriceTv = finder.castView(view, R.id.tv_share_price, "field 'mSharePriceTv'");
        view = finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        target.mQuoteChangeTv = finder.castView(view, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        view = finder.findRequiredView(source, R.id.ll_company_name, "field 'mCompanyNameLl'");
        // mCompanyNameLl and mSharePriceLl are declared as plain View, so the found view is
        // assigned directly with no castView step.
        target.mCompanyNameLl = view;
        view = finder.findRequiredView(source, R.id.ll_share_price, "field 'mSharePriceLl'");
        target.mSharePriceLl = view;
        view = finder.findRequiredView(source, R.id.tv_optional_text, "field 'mOptionalTextTv'");
        target.mOptionalTextTv = finder.castView(view, R.id.tv_optional_text, "field 'mOptionalTextTv'");
        view = finder.findRequiredView(source, R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'");
        target.mOptionalPlusSignTextTv = finder.castView(view, R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'");
        view = finder.findRequiredView(source, R.id.ll_optional, "field 'mOptionalLl'");
        target.mOptionalLl = finder.castView(view, R.id.ll_optional, "field 'mOptionalLl'");
        view = finder.findRequiredView(source, R.id.tv_question_title, "field 'mQuestionTitleTv'");
        target.mQuestionTitleTv = finder.castView(view, R.id.tv_question_title, "field 'mQuestionTitleTv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        // castView converts the found view to the field's declared type, here SmartRefreshLayout,
        // so a layout whose refresh_layout is a different widget fails at this point.
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fl_intercept_content, "field 'mContentInterceptFl'");
        target.mContentInterceptFl = finder.castView(view, R.id.fl_intercept_content, "field 'mContentInterceptFl'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'");
        target.mRootCl = finder.castView(view, R.id.cl_root, "field 'mRootCl'");
        view = finder.findRequiredView(source, R.id.rl_top_company_info, "field 'mTopCompanyInfoRl'");
        target.mTopCompanyInfoRl = finder.castView(view, R.id.rl_top_company_info, "field 'mTopCompanyInfoRl'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order. The fragment's null checks on
        // mRefreshLayout, mAppBarLayout and mRecyclerView cover calls that arrive after this.
        target.mMarketTv = null;
        target.mCompanyNameTv = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
        target.mCompanyNameLl = null;
        target.mSharePriceLl = null;
        target.mOptionalTextTv = null;
        target.mOptionalPlusSignTextTv = null;
        target.mOptionalLl = null;
        target.mQuestionTitleTv = null;
        target.mRefreshLayout = null;
        target.mContentInterceptFl = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mRootCl = null;
        target.mTopCompanyInfoRl = null;
    }
}
