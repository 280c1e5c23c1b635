/*
 * Renders one recommended company row: market type, name, live price and quote change, up to two
 * research lines, and a toggle that adds the company to or removes it from the user's
 * optional-company list. The constructor wires debounced click handlers once, and setData later
 * fills the views from the bound RecommendCompany held in data, which every handler reads at click
 * time. Price and change can be refreshed on their own through the CompanyRowHolder methods.
 * Clicks lead to company detail, research detail or an optional-list request, and the analytics
 * sent for each are chosen by the host class name stored in the holder's arguments.
 */
package com.galnera.pro.module.dynamic;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.NonNull;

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
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.ui.fragments.ArticleDetailFragment;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import subscriber.ClickConsumer;
import rx.Observable;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

/**
 * Built from a row view whose layout must contain every id bound below.
 */
class ProRecommendCompanyChildViewHolder extends BaseAdvancedViewHolder<RecommendCompany> implements CompanyRowHolder {
    /**
     * ProRecommendCompanyChildViewHolder$$ViewBinder writes these fields by name, so renaming or
     * retyping one means changing the binder too.
     */
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    @Bind(R.id.iv_style_indicator1)
    View mIndicator1;
    @Bind(R.id.iv_style_indicator2)
    View mIndicator2;
    @Bind(R.id.tv_investment_research1)
    TextView mInvestmentResearchTv1;
    @Bind(R.id.tv_investment_research2)
    TextView mInvestmentResearchTv2;
    @Bind(R.id.iv_optional)
    ImageView mOptionalIv;
    @Bind(R.id.pro_include_holder_header)
    View mHolderHeader;


    /**
     * Handlers are subscribed once per holder and read data only when fired, so they act on
     * whichever company setData bound last.
     */
    public ProRecommendCompanyChildViewHolder(View view) {
        super(view);
        ViewClickUtils.debouncedClicks(mHolderHeader).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // Navigation needs a non-empty companyId; without one the click does nothing, not
                // even tracking.
                if (data != null && data.company_info != null) {
                    if (!TextUtils.isEmpty(data.company_info.companyId)) {
                        CompanyDetailActivity.start(context, data.company_info.companyId);
                        // The host class name in the arguments picks which analytics are sent; any
                        // other host navigates without tracking.
                        BaseBundle bundle = getArguments();
                        String clazzName = bundle.getString("com.galnera.arg_class_name");
                        if (TextUtils.equals(ArticleDetailFragment.class.getName(), clazzName)) {
                            // 统计
                            EventTracker.onEvent("article_details", "股票名称点击次数");
                            HaUploader.addLog(LogBuilderFactory.create()
                                    .from(context)
                                    .setActionType(1)
                                    .setEventName("moduleClick")
                                    .addCustomParam("page_position", "图文详情股票_投研推荐模块的股票点击")
                                    .addCustomParam("company_id", data.company_info.companyId)
                                    .addCustomParam("aid", bundle.getString("com.galnera.arg_article_id"))
                                    .build());
                        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), clazzName)) {
                            // 统计
                            EventTracker.onEvent("optional_research", "股票推荐模块：股票名称点击次数");
                            // The subscribe parameter is the one-based row position: arg_position
                            // 0 is sent as "1".
                            HaUploader.addLog(LogBuilderFactory.create()
                                    .from(context)
                                    .setActionType(1)
                                    .setEventName("moduleClick")
                                    .addCustomParam("page_position", String.format("%s_股票模块点击", data.company_info.name))
                                    .addCustomParam("subscribe", String.valueOf(bundle.getInt("com.galnera.arg_position") + 1))
                                    .addCustomParam("company_id", data.company_info.companyId)
                                    .build());
                        }
                    }
                }
            }
        });
        ViewClickUtils.debouncedClicks(mInvestmentResearchTv1).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // Row one opens the first issue's moment_id; a null issue or empty id makes the
                // click a no-op.
                if (data != null && data.company_info != null && !ObjectUtils.isEmpty(data.issue_list)) {
                    if (data.issue_list.get(0) != null && !TextUtils.isEmpty(data.issue_list.get(0).moment_id)) {
                        openResearchDetail(data.company_info.companyId, data.issue_list.get(0).moment_id);
                    }
                }
            }
        });
        ViewClickUtils.debouncedClicks(mInvestmentResearchTv2).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (data != null && data.company_info != null && !ObjectUtils.isEmpty(data.issue_list)) {
                    // The size check keeps get(1) in range when only one issue exists, a case in
                    // which setData also hides this row.
                    if (data.issue_list.size() >= 2 && data.issue_list.get(1) != null && !TextUtils.isEmpty(data.issue_list.get(1).moment_id)) {
                        openResearchDetail(data.company_info.companyId, data.issue_list.get(1).moment_id);
                    }
                }
            }
        });
        ViewClickUtils.debouncedClicks(mOptionalIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (data != null && data.company_info != null) {
                    // Logged-in users go through updateUserCompanyManagement, which flips the icon
                    // as soon as the request starts and reverts it on error.
                    if (UserManager.getInstance().isLoggedIn()) {
                        updateUserCompanyManagement(data.company_info.companyId, !data.company_info.selected);
                    } else {
                        // Capacity is checked only when adding; a failed check returns before the
                        // request and before trackAddOptionalClick, so that click is not tracked.
                        if (!data.company_info.selected) {
                            // 如果即将添加自选，需要检查容量
                            if (!OptionalCompanyManager.newInstance().checkCapacity()) {
                                return;
                            }
                        }
                        // The logged-out path sends the toggled value but changes selected only on
                        // success, so the icon stays as it was until the server answers.
                        ProDataApi.newInstance().selectCompany(data.company_info.companyId, !data.company_info.selected)
                                .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<CommonResponse> response) {
                                        // saveCompany runs while selected still holds the value
                                        // from before the flip below.
                                        OptionalCompanyManager.newInstance().saveCompany(data.company_info);
                                        data.company_info.selected = !data.company_info.selected;
                                        updateOptionalIcon();
                                    }
                                });
                    }
                    // Tracking fires as soon as a request is started, not when it succeeds.
                    trackAddOptionalClick();
                }
            }
        });
    }

    @Override
    public void setData(RecommendCompany company) {
        // company itself must be non-null; only its company_info and issue_list are checked.
        super.setData(company);
        if (company.company_info != null) {
            // The market-type tag is hidden when empty but still gets its text, color and tinted
            // background, so it is styled whenever it shows.
            mMarketTypeTv.setVisibility(TextUtils.isEmpty(company.company_info.marketType) ? View.GONE : View.VISIBLE);
            mMarketTypeTv.setText(company.company_info.marketType);
            mMarketTypeTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
            int tintColor = ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, tintColor));
            mCompanyNameTv.setText(company.company_info.name);
            mCompanyNameTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark));
        } else {
            // Without company info the market tag is hidden and the name text is cleared.
            mMarketTypeTv.setVisibility(View.GONE);
            mMarketTypeTv.setText(null);
            mCompanyNameTv.setText(null);
        }
        // Price views are drawn from data, not from the company argument.
        updatePriceViews();
        // Research rows follow the issue list: empty hides both rows, a single issue can show only
        // row one, and two or more show each of the first two rows whose issue has content. For
        // example [issue with content, issue with empty content] shows row one and hides row two;
        // entries past index 1 are ignored.
        if (ObjectUtils.isEmpty(company.issue_list)) {
            ViewUtils2.setVisibilityAll(View.GONE,
                    mIndicator1, mIndicator2, mInvestmentResearchTv1, mInvestmentResearchTv2);
        } else if (company.issue_list.size() == 1) {
            Issue issue = company.issue_list.get(0);
            if (issue != null && !TextUtils.isEmpty(issue.content)) {
                ViewUtils2.setTextAll(issue.content, mInvestmentResearchTv1);
                ViewUtils2.setVisibilityAll(View.VISIBLE,
                        mIndicator1, mInvestmentResearchTv1
                );
                ViewUtils2.setVisibilityAll(View.GONE,
                        mIndicator2, mInvestmentResearchTv2
                );
            } else {
                // A single issue without content hides both rows, including any left visible by a
                // previous binding of this holder.
                ViewUtils2.setVisibilityAll(View.GONE,
                        mIndicator1, mIndicator2, mInvestmentResearchTv1, mInvestmentResearchTv2
                );
            }
        } else {
            Issue issue = company.issue_list.get(0);
            if (issue != null && !TextUtils.isEmpty(issue.content)) {
                ViewUtils2.setTextAll(issue.content, mInvestmentResearchTv1);
                ViewUtils2.setVisibilityAll(View.VISIBLE,
                        mIndicator1, mInvestmentResearchTv1
                );
            } else {
                ViewUtils2.setVisibilityAll(View.GONE,
                        mIndicator1, mInvestmentResearchTv1
                );
            }
            Issue issue2 = company.issue_list.get(1);
            if (issue2 != null && !TextUtils.isEmpty(issue2.content)) {
                ViewUtils2.setTextAll(issue2.content, mInvestmentResearchTv2);
                ViewUtils2.setVisibilityAll(View.VISIBLE,
                        mIndicator2, mInvestmentResearchTv2
                );
            } else {
                ViewUtils2.setVisibilityAll(View.GONE,
                        mIndicator2, mInvestmentResearchTv2
                );
            }
        }
        // The icon is redrawn from company_info.selected on every bind.
        updateOptionalIcon();
    }

    @Override
    public Company getCompany() {
        // Expects a bound item; data is read without a null check.
        return data.company_info;
    }

    @Override
    public void setCompany(Company company) {
        // Only share_price and quote_change are copied from the incoming company; updates arriving
        // before a company is bound are dropped.
        if (data != null && data.company_info != null) {
            data.company_info.share_price = company.share_price;
            data.company_info.quote_change = company.quote_change;
            updatePriceViews();
        }
    }

    private void updatePriceViews() {
        if (data != null && data.company_info != null) {
            // One color drives both price and change text; getChangeColor yields a color resource
            // id, which ContextCompat resolves below.
            int changeColor = ProDetailUtils.getChangeColor(data.company_info.quote_change);
            String defaultText = context.getString(R.string.default_show);
            // Each value hides its view when empty instead of showing a blank.
            if (TextUtils.isEmpty(data.company_info.share_price)) {
                ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
                ViewUtils2.setTextAll(data.company_info.share_price, mSharePriceTv);
                ViewUtils2.setTextColorAll(ContextCompat.getColor(context, changeColor), mSharePriceTv);
            }
            if (TextUtils.isEmpty(data.company_info.quote_change)) {
                ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
                // A value equal to the default_show placeholder is shown as is; any other value is
                // substituted into pro_optional_quote_change_format, so "1.25" appears inside that
                // format rather than bare.
                if (TextUtils.equals(defaultText, data.company_info.quote_change)) {
                    ViewUtils2.setTextAll(defaultText, mQuoteChangeTv);
                } else {
                    ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format,
                            data.company_info.quote_change), mQuoteChangeTv);
                }
                ViewUtils2.setTextColorAll(ContextCompat.getColor(context, changeColor), mQuoteChangeTv);
            }
        }
    }

    private void updateOptionalIcon() {
        if (data != null && data.company_info != null) {
            // The icon is left alone once the host activity is no longer alive, since responses
            // can arrive after it closes.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) return;

            // A selected company shows the cancel drawable and an unselected one the add drawable,
            // each passed through resolveResId with the context.
            ViewUtils2.setImageResAll(ColorUtils.resolveResId(context,
                    data.company_info.selected ? R.drawable.pro_company_list_cancel_dark : R.drawable.pro_company_list_add_dark), mOptionalIv);
        }
    }

    private void openResearchDetail(String companyId, String resId) {
        // Navigation and the counter event depend only on the host class name; the detail log also
        // needs bound company info. For any other host the method does nothing, including no
        // navigation.
        BaseBundle bundle = getArguments();
        String clazzName = bundle.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ArticleDetailFragment.class.getName(), clazzName)) {
            // Navigation comes before the null check on data, so it happens even when the log
            // below is skipped.
            ProDynamicVerticalPageActivity.startWithOrigin(context, resId, "图文详情页");
            // 统计
            EventTracker.onEvent("article_details", "投研标题点击次数");

            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "图文详情_投研推荐模块的股票投研点击")
                    .addCustomParam("aid", bundle.getString("com.galnera.arg_article_id"))
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", resId)
                    .build());
        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), clazzName)) {
            ProDynamicVerticalPageActivity.startWithOrigin(context, resId, "自选--投研Tab");
            // 统计
            EventTracker.onEvent("optional_research", "股票推荐模块：投研标题点击次数");
            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", String.format("%s_投研模块点击", data.company_info.name))
                    .addCustomParam("subscribe", String.valueOf(bundle.getInt("com.galnera.arg_position") + 1))
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", resId)
                    .build());
        }
    }

    /**
     * Changes selected locally and redraws the icon without sending any request.
     */
    private void setSelectedState(boolean value) {
        data.company_info.selected = value;
        updateOptionalIcon();
    }

    /**
     * Adds or removes the company on the server for a logged-in user, updating the icon before the
     * answer arrives.
     */
    private void updateUserCompanyManagement(@NonNull final String companyId, final boolean add) {
        // doOnSubscribe applies add when the request is subscribed, so the icon changes before the
        // response; onError restores !add.
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                .getUserCompanyManagementObservable(companyId, add)
                .doOnSubscribe(() -> setSelectedState(add));
        // With a BaseActivity host the request is bound to its DESTROY event so callbacks stop
        // after destruction; other contexts get no such binding.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            observable = observable.compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                // The toast depends on direction: add_success when adding,
                // optional_add_remove_success when removing.
                ToastHelper.showShortRes(add ? R.string.add_success : R.string.optional_add_remove_success);
                if (add) {
                    // Added successfully.
                    com.galnera.component.readrecorder.HxReadRecord record = com.galnera.component.readrecorder.HxReadRecord.newInstance(companyId, ObjectType.COMPANY, 11100, data.company_info.name);
                    com.galnera.component.readrecorder.HxReadRecorder.newInstance(getContext()).insertOrReplaceTx(record);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the change applied in doOnSubscribe and redraws the icon.
                data.company_info.selected = !add;
                updateOptionalIcon();
            }
        });
    }

    private void trackAddOptionalClick() {
        // The host class name picks the event: the article-detail host also needs bound company
        // info for its detail log, while the recommend host sends only the counter event.
        BaseBundle bundle = getArguments();
        String clazzName = bundle.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ArticleDetailFragment.class.getName(), clazzName)) {
            // 统计
            EventTracker.onEvent("article_details", "添加自选点击次数");
            if (data == null || data.company_info == null) return;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("content", "自选")
                    .addCustomParam("company_id", data.company_info.companyId)
                    .addCustomParam("aid", bundle.getString("com.galnera.arg_article_id"))
                    .addCustomParam("page_position", "图文详情_自选按钮点击")
                    .build());
        } else if (TextUtils.equals(ProRecommendCompanyViewHolder.class.getName(), clazzName)) {
            // 统计
            EventTracker.onEvent("optional_research", "股票推荐模块：加自选功能点击次数");
        }
    }
}
