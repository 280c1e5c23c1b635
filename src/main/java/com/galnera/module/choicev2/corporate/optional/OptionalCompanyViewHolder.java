/*
 * Shows one company as a list row and handles a tap on it. setData writes the name, market, stock
 * code, price and change into the bound text views, and colours the price and the change the same
 * way. A debounced tap opens the company detail page and posts the action the list fragment uses
 * to reset its sorting on return. It also records two tracking events.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnTextView;
import app.route.EventMessage;
import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;

public class OptionalCompanyViewHolder extends BaseAdvancedViewHolder<Company> {

    @Bind(R.id.tv_company_name)
    DnTextView mCompanyNameTv;
    @Bind(R.id.tv_market)
    DnTextView mMarketTv;
    @Bind(R.id.tv_stock_code)
    DnTextView mStockCodeTv;
    @Bind(R.id.tv_price)
    DnTextView mPriceTv;
    @Bind(R.id.tv_price_limit)
    DnTextView mPriceLimitTv;

    public OptionalCompanyViewHolder(View itemView) {
        super(itemView);
        // The listener is debounced so quick repeated taps do not open the detail page several
        // times.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, (v) -> onCompanyClicked(v));
    }

    private void onCompanyClicked(View view) {
        Company company = getData();
        // A tap before any data is bound does nothing.
        if (company == null) {
            return;
        }
        CompanyDetailActivity.start(getContext(), company.companyId);
        // The list fragment answers this action after a short delay by clearing any non-default
        // sort and reloading.
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_optional_list_goto_other_page"));
        // Um 事件
        EventTracker.trackEvent("company_value_optional_page", "点击自选公司数量");
        // Ha 埋点
        trackClickLog();
    }

    private void trackClickLog() {
        if (getData() == null) {
            return;
        }
        // Any exception while building or queuing the log is printed and swallowed, so tracking
        // cannot interrupt the navigation that has already started.
        try {
            GalreNia log = GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("36", getData().companyId));
            // objectId holds the company id parsed to an int by HaUtils.parseInt, while the click
            // params carry it as the raw string.
            log.objectId = HaUtils.parseInt(getData().companyId);
            log.objectType = ObjectType.COMPANY;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(Company item) {
        super.setData(item);
        if (item == null) {
            return;
        }
        // The market label is hidden when marketType is null or empty and shown otherwise, so a
        // recycled row does not keep a visibility set for an earlier company.
        mMarketTv.setVisibility(TextUtils.isEmpty(item.marketType) ? View.GONE : View.VISIBLE);
        mMarketTv.setText(item.marketType);
        mCompanyNameTv.setText(item.name);
        mStockCodeTv.setText(item.symbol);
        mPriceLimitTv.setText(item.getFormatQuoteChange());
        // getShowColorByQuoteChange yields a colour resource id, which is resolved here against
        // the current context. The price text reuses it so both columns match.
        mPriceLimitTv.setTextColor(ContextCompat.getColor(getContext(), item.getShowColorByQuoteChange()));
        mPriceTv.setText(String.valueOf(item.share_price));
        mPriceTv.setTextColor(ContextCompat.getColor(getContext(), item.getShowColorByQuoteChange()));
    }
}
