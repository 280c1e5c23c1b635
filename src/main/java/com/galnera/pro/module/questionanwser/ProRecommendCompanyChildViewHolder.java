/*
 * Shows one recommended company as a list row: market type, name, price and change, up to two
 * research titles, and a button that adds the company to or removes it from the user's optional
 * list. setData fills the views from a RecommendCompany, and setCompany later pushes new price
 * values in through the CompanyRowHolder contract. The click handlers are set up once in the
 * constructor and read the currently bound data when clicked. They open the company or research
 * detail screens, toggle the optional state through either a logged-out or a logged-in path, and
 * send tracking events chosen by the page class name found in getArguments.
 */
package com.galnera.pro.module.questionanwser;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import app.tracking2.EventTracker;

import butterknife.Bind;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.ui.fragments.ArticleDetailFragment;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;

import subscriber.HttpSubscriber;

/**
 * Implements CompanyRowHolder, so an outside caller can read the bound Company through getCompany
 * and write new quotes back through setCompany.
 */
class ProRecommendCompanyChildViewHolder extends BaseAdvancedViewHolder<RecommendCompany> implements CompanyRowHolder {

    @Bind(R.id.iv_optional)
    ImageView mOptionalIv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    /**
     * setData shows and hides Indicator1 and Indicator2 together with research text views 1 and 2
     * respectively.
     */
    @Bind(R.id.iv_style_indicator1)
    View mIndicator1;
    @Bind(R.id.iv_style_indicator2)
    View mIndicator2;
    @Bind(R.id.tv_investment_research1)
    TextView mInvestmentResearchTv1;
    @Bind(R.id.tv_investment_research2)
    TextView mInvestmentResearchTv2;
    /**
     * Header area whose click opens the company detail screen.
     */
    @Bind(R.id.pro_include_holder_header)
    View mHolderHeader;

    /**
     * Subscriptions are made once per holder. Each handler reads the data field when it fires, so
     * binding new data with setData changes what later clicks act on without subscribing again.
     */
    public ProRecommendCompanyChildViewHolder(View itemView) {
        super(itemView);
        // 股票名称
        ViewClickUtils.debouncedClicks(mHolderHeader)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void avoid) {
                        // When no company is bound or its id is empty, the handler returns, so
                        // neither navigation nor tracking runs.
                        if (data == null || data.company_info == null) return;
                        Company company = data.company_info;
                        if (TextUtils.isEmpty(company.companyId)) return;
                        CompanyDetailActivity.start(context, data.company_info.companyId);

                        BaseBundle extra = getArguments();
                        // The class name in the arguments selects the tracking branch. Navigation
                        // has already happened above, so a page that matches neither name still
                        // opens the detail screen but logs nothing.
                        String belongPage = extra.getString("com.galnera.arg_class_name");
                        if (TextUtils.equals(ArticleDetailFragment.class.getName(), belongPage)) {
                            EventTracker.onEvent("article_details","股票名称点击次数");
                            HaUploader.addLog(LogBuilderFactory.create()
                                    .from(context)
                                    .setActionType(1)
                                    .setEventName("moduleClick")
                                    .addCustomParam("page_position", "图文详情股票_投研推荐模块的股票点击")
                                    .addCustomParam("company_id", data.company_info.companyId)
                                    .addCustomParam("aid", extra.getString("com.galnera.arg_article_id"))
                                    .build());
                        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), belongPage)) {
                            EventTracker.onEvent("optional_research","股票推荐模块：股票名称点击次数");
                            HaUploader.addLog(LogBuilderFactory.create()
                                    .from(context)
                                    .setActionType(1)
                                    .setEventName("moduleClick")
                                    .addCustomParam("page_position", String.format("%s_股票模块点击", data.company_info.name))
                                    .addCustomParam("subscribe", String.valueOf(extra.getInt("com.galnera.arg_position") + 1))
                                    .addCustomParam("company_id", data.company_info.companyId)
                                    .build());
                        }
                    }
                });
        // 投资研究
        ViewClickUtils.debouncedClicks(mInvestmentResearchTv1)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void avoid) {
                        if (data == null || data.company_info == null) return;
                        Company company = data.company_info;
                        // These guards stop before get(0) could fail or a detail could open
                        // without a moment id. The first title only needs a non-empty list.
                        if (ObjectUtils.isEmpty(data.issue_list)) return;
                        if (data.issue_list.get(0) == null) return;
                        if (TextUtils.isEmpty(data.issue_list.get(0).moment_id)) return;
                        openResearchDetail(company.companyId, data.issue_list.get(0).moment_id);
                    }
                });
        ViewClickUtils.debouncedClicks(mInvestmentResearchTv2)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void avoid) {
                        if (data == null || data.company_info == null) return;
                        Company company = data.company_info;
                        // The second title needs at least two entries, so a one-item list ends
                        // here before get(1) is reached.
                        if (ObjectUtils.isEmpty(data.issue_list) || data.issue_list.size() < 2)
                            return;
                        if (data.issue_list.get(1) == null) return;
                        if (TextUtils.isEmpty(data.issue_list.get(1).moment_id)) return;
                        openResearchDetail(company.companyId, data.issue_list.get(1).moment_id);
                    }
                });

        ViewClickUtils.debouncedClicks(mOptionalIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void avoid) {
                        if (data == null || data.company_info == null) return;
                        Company item = data.company_info;
                        // 未登录
                        if (!UserManager.getInstance().isLoggedIn()) {
                            boolean selected = item.selected;
                            // Capacity is checked only when adding, so removing a selected company
                            // is never blocked here. Returning at this point also skips
                            // trackAddOptional.
                            if (!selected && !OptionalCompanyManager.newInstance().checkCapacity()) {
                                return;
                            }
                            ProDataApi.newInstance()
                                    .selectCompany(item.companyId, !item.selected)
                                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<CommonResponse> response) {
                                            // The company is saved before its selected flag is
                                            // inverted. The icon is then redrawn from the new
                                            // flag.
                                            OptionalCompanyManager.newInstance().saveCompany(data.company_info);
                                            data.company_info.selected = !data.company_info.selected;
                                            refreshOptionalIcon();
                                        }
                                    });
                        } else {
                            // When the user is logged in, changeOptionalStatus updates the icon as
                            // the request starts and reverts it if the request fails.
                            changeOptionalStatus(item.companyId, !item.selected);
                        }
                        // Tracking runs as soon as either request has been started, not when it
                        // succeeds.
                        trackAddOptional();
                    }
                });
    }

    private void refreshPriceInfo() {
        if (data == null || data.company_info == null) return;
        // One color derived from the quote change is used for both the price text and the change
        // text. An empty price or an empty change hides its view instead of showing it blank.
        int changeColor = ProDetailUtils.getChangeColor(data.company_info.quote_change);
        String defaultShow = context.getString(R.string.default_show);
        // 价格
        if (TextUtils.isEmpty(data.company_info.share_price)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(data.company_info.share_price, mSharePriceTv);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, changeColor), mSharePriceTv);
        }

        // 涨跌幅
        if (TextUtils.isEmpty(data.company_info.quote_change)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            // A change equal to the default_show string is shown as it is. Any other value is put
            // through the pro_optional_quote_change_format string.
            if (TextUtils.equals(defaultShow, data.company_info.quote_change)) {
                ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format, data.company_info.quote_change), mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, changeColor), mQuoteChangeTv);
        }
    }

    private void refreshOptionalIcon() {
        if (data == null || data.company_info == null) return;
        // Redrawing is skipped once the hosting activity is no longer alive. The network callbacks
        // that call this method can run after the screen has gone.
        if (!ActivityUtils.isActivityAlive(context)) return;
        // A selected company shows the cancel drawable and an unselected one the add drawable.
        // Both ids are passed through ColorUtils.resolveResId before loading.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, ColorUtils.resolveResId(context, data.company_info.selected ? R.drawable.pro_company_list_cancel_dark : R.drawable.pro_company_list_add_dark));
        ViewUtils2.setImageDrawableAll(drawable, mOptionalIv);
    }

    /**
     * Opens the research detail for the moment id and logs the click according to the page name. A
     * page that matches neither name opens nothing. Within a branch the screen opens before the
     * data check, so when no company is bound only the log is skipped.
     */
    private void openResearchDetail(String companyId, String momentId) {
        BaseBundle extra = getArguments();
        String belongPage = extra.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ArticleDetailFragment.class.getName(), belongPage)) {
            // The origin label passed to the detail screen differs between the article page and
            // the recommendation module.
            ProDynamicVerticalPageActivity.startWithOrigin(context, momentId, "图文详情页");
            EventTracker.onEvent("article_details","投研标题点击次数");
            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "图文详情_投研推荐模块的股票投研点击")
                    .addCustomParam("aid", extra.getString("com.galnera.arg_article_id"))
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", momentId)
                    .build());
        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), belongPage)) {
            ProDynamicVerticalPageActivity.startWithOrigin(context, momentId, "自选--投研Tab");
            EventTracker.onEvent("optional_research","股票推荐模块：投研标题点击次数");
            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", String.format("%s_投研模块点击", data.company_info.name))
                    .addCustomParam("subscribe", String.valueOf(extra.getInt("com.galnera.arg_position") + 1))
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", momentId)
                    .build());
        }
    }

    /**
     * The refresh helpers run after super.setData because they read the data field rather than the
     * parameter. With no company, the market type and name are cleared, so a reused row shows no
     * leftover text.
     */
    @Override
    public void setData(RecommendCompany data) {
        super.setData(data);
        Company company = data.company_info;
        if (company != null) {
            // The market type is hidden when empty. Its background drawable is tinted with a fixed
            // gray color on every bind.
            mMarketTypeTv.setVisibility(TextUtils.isEmpty(company.marketType) ? View.GONE : View.VISIBLE);
            mMarketTypeTv.setText(company.marketType);
            mMarketTypeTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
            int color = ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, color));
            mCompanyNameTv.setText(company.name);
            mCompanyNameTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark));
        } else {
            mMarketTypeTv.setVisibility(View.GONE);
            mMarketTypeTv.setText(null);
            mCompanyNameTv.setText(null);
        }
        refreshPriceInfo();

        // 投研
        if (ObjectUtils.isEmpty(data.issue_list)) {
            ViewUtils2.setVisibilityAll(View.GONE, mIndicator1, mIndicator2, mInvestmentResearchTv1, mInvestmentResearchTv2);
        } else if (data.issue_list.size() == 1) {
            Issue issue1 = data.issue_list.get(0);
            // A null or blank first item in a one-item list hides both rows.
            if (issue1 == null || TextUtils.isEmpty(issue1.content)) {
                ViewUtils2.setVisibilityAll(View.GONE, mIndicator1, mIndicator2, mInvestmentResearchTv1, mInvestmentResearchTv2);
            } else {
                ViewUtils2.setTextAll(issue1.content, mInvestmentResearchTv1);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mIndicator1, mInvestmentResearchTv1);
                ViewUtils2.setVisibilityAll(View.GONE, mIndicator2, mInvestmentResearchTv2);
            }
        } else {
            Issue issue1 = data.issue_list.get(0);
            if (issue1 == null || TextUtils.isEmpty(issue1.content)) {
                ViewUtils2.setVisibilityAll(View.GONE, mIndicator1, mInvestmentResearchTv1);
            } else {
                ViewUtils2.setTextAll(issue1.content, mInvestmentResearchTv1);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mIndicator1, mInvestmentResearchTv1);
            }
            Issue issue2 = data.issue_list.get(1);
            if (issue2 == null || TextUtils.isEmpty(issue2.content)) {
                ViewUtils2.setVisibilityAll(View.GONE, mIndicator2, mInvestmentResearchTv2);
            } else {
                ViewUtils2.setTextAll(issue2.content, mInvestmentResearchTv2);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mIndicator2, mInvestmentResearchTv2);
            }
        }
        // The icon is redrawn last, so it matches the bound company's selected flag.
        refreshOptionalIcon();
    }

    /**
     * Returns the bound company object itself rather than a copy, so changes the caller makes to
     * it are seen by this row.
     */
    @Override
    public Company getCompany() {
        return data.company_info;
    }

    /**
     * Copies only the share price and quote change from the given company onto the bound one,
     * keeping its name and selected flag, then redraws just the price views. It does nothing while
     * no company is bound.
     */
    @Override
    public void setCompany(Company repoCompany) {
        if (data == null || data.company_info == null) return;
        data.company_info.share_price = repoCompany.share_price;
        data.company_info.quote_change = repoCompany.quote_change;
        refreshPriceInfo();
    }

    /**
     * Sets the flag and redraws the icon. It serves as the immediate update when a logged-in
     * toggle starts.
     */
    private void updateSelected(boolean selected) {
        data.company_info.selected = selected;
        refreshOptionalIcon();
    }

    /**
     * The logged-in toggle applies the new state in doOnSubscribe when the request starts, and
     * onError restores the opposite value. The icon therefore shows the requested state at once
     * and rolls back if the request fails.
     */
    private void changeOptionalStatus(@NonNull String companyId, final boolean selected) {
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                .getUserCompanyManagementObservable(companyId, selected)
                .doOnSubscribe(() -> {
                    updateSelected(selected);
                });

        // When the context is a BaseActivity, the request is bound to its DESTROY event, so the
        // subscription ends when that activity is destroyed. Other contexts get no such binding.
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                ToastHelper.showShortRes(selected ? R.string.add_success : R.string.optional_add_remove_success);
                // Only an add writes a read record for the company. A removal shows its toast and
                // stops there.
                if (selected) {
                    HxReadRecord rc = HxReadRecord.newInstance(companyId, ObjectType.COMPANY, 11100,
                            data.company_info.name);
                    HxReadRecorder.newInstance(getContext()).insertOrReplaceTx(rc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Setting the flag to !selected undoes the change made in doOnSubscribe before the
                // icon is redrawn.
                data.company_info.selected = !selected;
                refreshOptionalIcon();
            }
        });
    }

    /**
     * Counts a click on the optional button for the page named in the arguments. On the article
     * page it also sends a detailed log when a company is bound. The recommendation module records
     * only the counter event.
     */
    private void trackAddOptional() {
        BaseBundle extra = getArguments();
        String belongPage = extra.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ArticleDetailFragment.class.getName(), belongPage)) {
            EventTracker.onEvent("article_details","添加自选点击次数");
            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("content", "自选")
                    .addCustomParam("company_id", data.company_info.companyId)
                    .addCustomParam("aid", extra.getString("com.galnera.arg_article_id"))
                    .addCustomParam("page_position", "图文详情_自选按钮点击")
                    .build());
        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), belongPage)) {
            EventTracker.onEvent("optional_research","股票推荐模块：加自选功能点击次数");
        }
    }
}
