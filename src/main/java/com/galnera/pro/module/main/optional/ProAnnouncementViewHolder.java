/*
 * Renders one announcement row: title and short date, and optionally a company tag with share
 * price and quote change, plus an investment-research marker. setData picks the layout mode from
 * argument flags. A row click opens the announcement PDF as a titled web preview, logs tracking,
 * stores a read record and posts a ReadEvent. onReadEvent then dims every attached holder whose
 * item matches, this one included. Through CompanyRowHolder, outside code can read the row's
 * company and push fresh price values, which updateStockPrice redraws.
 */
package com.galnera.pro.module.main.optional;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.browserecord.ProBrowseAnnouncementFragment;
import com.galnera.module.browserecord.ProBrowseRecordContainerFragment;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.company.CompanyAnnouncementFragment;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.company.CompanyDetailFragment;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.router.WebPageRouter;
import app.tracking2.EventTracker;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import subscriber.ClickConsumer;

import com.galnera.module.choicev2.bean.InvestResearchSimple;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProAnnouncementViewHolder extends BaseAdvancedViewHolder<Announcement> implements CompanyRowHolder
{
    /**
     * The binder assigns these package-visible fields directly by id. Each id must exist in the
     * row layout, or binding fails.
     */
    @Bind(R.id.tv_time)
    TextView               mTimeTv;
    @Bind(R.id.tv_content)
    TextView               mContentTv;
    @Bind(R.id.tv_market_type)
    TextView               mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView               mCompanyName;
    @Bind(R.id.tv_share_price)
    TextView               mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView               mQuoteChangeTv;
    @Bind(R.id.pro_include_holder_header)
    View                   mProIncludeHolderHeader;
    @Bind(R.id.view_divider)
    View                   mDividerView;
    @Bind(R.id.tv_investment)
    TextView               mTvInvestment;
    /**
     * Public constant naming the row layout whose ids the fields above expect.
     */
    @LayoutRes
    public static final int layoutId = R.layout.pro_list_item_announcement;

    ProAnnouncementViewHolder(View itemView) {
        super(itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        // A debounced tap on the company header goes to openCompanyDetail. A tap anywhere else on
        // the row goes to the subscriber below.
        ViewClickUtils.setDefaultDebouncedClickListener(mProIncludeHolderHeader, this::openCompanyDetail);
        // 跳转详情
        ViewClickUtils.debouncedClicks(itemView)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        // Guards against a tap before setData has run and against a context whose
                        // activity is already finishing.
                        if (data != null && ActivityUtils.isActivityAlive(context)) {
                            // Inside a company detail screen, that fragment's company name wins
                            // over the announcement's own. For example, a name such as Acme gives
                            // the announcement_detail_title text formatted with Acme. An empty or
                            // missing name falls back to the plain announcement string.
                            CompanyDetailFragment fragment = FragmentUtils.findFragment(context, CompanyDetailFragment.class);
                            String companyName;
                            if (fragment == null) {
                                companyName = data.com_info == null ? null : data.com_info.name;
                            } else {
                                companyName = fragment.getCompanyName();
                            }
                            String previewName = TextUtils.isEmpty(companyName) ? context.getString(R.string.announcement)
                                    : context.getString(R.string.announcement_detail_title, companyName);
                            String url = PrivacyPolicyManager.addIgnorableQueryParameter(Uri.parse(data.pdf)
                                    .buildUpon().scheme("https")
                                    .appendQueryParameter("___PDF_PREVIEW_TITLE___", previewName)
                                    .toString());
                            WebPageRouter.openUrl(context, url);
                            // Tracking and the read record run after the page is opened. The
                            // ReadEvent comes last and reaches this holder's onReadEvent too,
                            // which dims the row.
                            trackCardClick();
                            recordReadHistory(data);
                            EventBus.getDefault().post(new ReadEvent(data.getReadObjectId(), data.getReadObjectType()));
                        }
                    }
                });

        ViewClickUtils.debouncedClicks(mTvInvestment)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        // Nothing happens unless the announcement has research data with at least
                        // one entry.
                        if (getData() == null || getData().moment_data == null) {
                            return;
                        }
                        List<InvestResearchSimple> investmentList = getData().moment_data.getList();
                        if (investmentList == null || investmentList.isEmpty()) {
                            return;
                        }
                        // Exactly one research item opens its page directly. Two or more open a
                        // picker dialog instead.
                        if (investmentList.size() == 1) {
                            ProDynamicVerticalPageActivity.startWithCompany(context, investmentList.get(0)
                                    .getId(), getData().companyId, "个股详情页公告Tab");
                            trackResearchClick(investmentList.get(0)
                                    .getId());
                            EventTracker.trackEvent("share_details", "公告tab 下 投研标识点击次数");
                        } else {
                            Activity activity = ActivityUtils.getActivityByContext(context);
                            if (!ActivityUtils.isActivityAlive(activity)) {
                                return;
                            }
                            // The host activity must be a BaseActivity for this cast to succeed.
                            ProInvestmentListDialogFragment.show((BaseActivity) activity, ProInvestmentListDialogFragment.newInstance(investmentList, "个股详情页公告Tab", data.companyId, 0));
                        }
                    }
                });
    }

    /**
     * Shows price and change in the color ProDetailUtils derives from quote_change, and hides
     * either view when its text is empty. A quote_change equal to the default_show placeholder is
     * shown as is. Any other value goes through pro_optional_quote_change_format. Both setData and
     * setCompany call this.
     */
    private void updateStockPrice() {
        if (data == null || data.com_info == null) {
            return;
        }
        int color = ProDetailUtils.getChangeColor(data.com_info.quote_change);
        String defaultShow = context.getString(R.string.default_show);
        if (TextUtils.isEmpty(data.com_info.share_price)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(data.com_info.share_price, mSharePriceTv);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, color), mSharePriceTv);
        }
        if (TextUtils.isEmpty(data.com_info.quote_change)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            if (TextUtils.equals(defaultShow, data.com_info.quote_change)) {
                ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format, data.com_info.quote_change), mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, color), mQuoteChangeTv);
        }
    }

    @Override
    public void setData(Announcement data) {
        super.setData(data);
        if (getData() == null) {
            return;
        }
        mContentTv.setText(data.title);
        mTimeTv.setText(CommonUtils.formatDateShort(data.pro_timestamp));
        boolean fullOfBottomEnabled = getArguments().getBoolean("com.galnera.arg_flag");
        // Both padding and divider are set on every bind, in either mode, so a reused view never
        // keeps the other mode's state.
        itemView.setPadding(itemView.getPaddingLeft(), fullOfBottomEnabled ? SizeUtils.dp2px(16.0F) : 0, itemView.getPaddingRight(), itemView.getPaddingBottom());
        if (fullOfBottomEnabled) {
            ViewUtils2.setVisibilityAll(data.isLastItem ? View.GONE : View.VISIBLE, mDividerView);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mDividerView);
        }
        ViewUtils2.setVisibilityAll(fullOfBottomEnabled ? View.GONE : View.VISIBLE, mProIncludeHolderHeader);
        if (fullOfBottomEnabled) {
            ViewUtils2.setVisibilityAll(View.GONE, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv);
        } else {
            if (data.com_info == null) {
                ViewUtils2.setVisibilityAll(View.GONE, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv);
                return;
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mMarketTypeTv, mCompanyName);
                // The one gray color tints the market-type badge background and also colors the
                // company-name text.
                int dividerBgColor = ColorUtils.getColor(context, R.color.pro_standard_gray_e2e2e3_dark);
                Drawable drawable = mMarketTypeTv.getBackground();
                DrawableCompat.setTint(drawable, dividerBgColor);
                mMarketTypeTv.setBackground(drawable);
                mMarketTypeTv.setText(data.com_info.marketType);
                mMarketTypeTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark));

                mCompanyName.setText(data.com_info.name);
                mCompanyName.setTextColor(dividerBgColor);

                updateStockPrice();
            }
        }
        updateReadStatus();

        // The marker is hidden first, then shown only for a non-empty research list. Its alpha
        // follows the research data's own read flag, where isRead == 1 counts as read.
        mTvInvestment.setVisibility(View.GONE);
        if (getData().moment_data == null) {
            return;
        }
        List<InvestResearchSimple> items = getData().moment_data.getList();
        if (items != null && !items.isEmpty()) {
            mTvInvestment.setAlpha(ProDetailUtils.getAlphaForState(getData().moment_data.getIsRead() == 1));
            mTvInvestment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped entirely when the com.galnera.arg_disable_read_status_ui argument is set. Otherwise
     * the alpha from the item's read state is applied to every row view except the divider and the
     * investment marker, which has its own alpha.
     */
    private void updateReadStatus() {
        if (getArguments().getBoolean("com.galnera.arg_disable_read_status_ui")) {
            return;
        }
        if (getData() != null) {
            ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(getData().isRead()), mTimeTv, mContentTv, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv, mProIncludeHolderHeader);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvent(ReadEvent event) {
        if (event == null) {
            return;
        }
        if (getData() == null) {
            return;
        }
        if (event.equalsObject(getData().getReadObjectId(), getData().getReadObjectType())) {
            getData().setRead(true);
            updateReadStatus();
        }
    }

    @Override
    public Company getCompany() {
        return data.com_info;
    }

    @Override
    public void setCompany(Company company) {
        data.com_info.share_price = company.share_price;
        data.com_info.quote_change = company.quote_change;
        updateStockPrice();
    }

    /**
     * Opens company detail by com_info.companyId, then records the entrance click with both
     * trackers. A row without company info does nothing.
     */
    private void openCompanyDetail(View v) {
        {
            if (getData() == null || getData().com_info == null) {
                return;
            }
            CompanyDetailActivity.start(getContext(), getData().com_info.companyId);

            EventTracker.trackEvent("optional_notice",
                    "“个股详情”入口，点击次数");
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("each_stock_particulars_entrance")
                    .addCustomParam("content", "个股详情")
                    .build());
        }
    }

    /**
     * The only caller passes the bound item, so checking the parameter and then reading this.data
     * refers to the same object. The record stores id, type and title.
     */
    private void recordReadHistory(Announcement data) {
        if (data == null || TextUtils.isEmpty(this.data.id)) {
            return;
        }
        HxReadRecord readRecord = HxReadRecord.newInstance(this.data.id, ObjectType.COMPANY_ANNOUNCEMENT, 10001, this.data.title);
        HxReadRecorder.newInstance(context)
                .insertOrReplaceTx(readRecord);
    }

    /**
     * Called only from the company-announcement branch of trackCardClick. The subscribe value is
     * the 1-based row position, so adapter position 0 is sent as "1".
     */
    private void trackModuleClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_公告tab_内容点击")
                    .addCustomParam("notice_id", getData().id)
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when a single research item is opened directly. The research id is logged
     * together with the announcement's companyId.
     */
    private void trackResearchClick(String researchId) {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_公告tab_投研标识")
                    .addCustomParam("company_id", getData().companyId)
                    .addCustomParam("research_id", researchId)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses events by the host fragment class name passed in the arguments. Only the three named
     * fragments log anything. Any other name, or no name, sends nothing. Exceptions are caught and
     * printed, so a tracking failure cannot interrupt the click handler that called this.
     */
    private void trackCardClick() {
        try {
            String className = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(CompanyAnnouncementFragment.class.getName(), className)) {
                EventTracker.trackEvent("share_details",
                        "“每个公告“列表card，点击次数（浏览次数）");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("notice_card_list_click")
                        .addCustomParam("notice_id", data.id)
                        .build());
                trackModuleClick();
            } else if (TextUtils.equals(ProAnnouncementFragment.class.getName(), className)) {
                EventTracker.trackEvent("optional_notice",
                        "“每个公告card”点击次数（浏览次数）");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("notice_card_click")
                        .addCustomParam("notice_id", data.id)
                        .build());
            } else if (TextUtils.equals(ProBrowseAnnouncementFragment.class.getName(), className)) {
                EventTracker.trackEvent("miaotou_history", "公告内容点击");
                // The browse-record branch builds its log differently. Previous and current page
                // names come from ProBrowseRecordContainerFragment rather than from the context.
                HaUploader.addLog(LogBuilderFactory.create()
                        .newBuilder()
                        .setPrePage(HaUtils.getPrePageOf(context, ProBrowseRecordContainerFragment.class))
                        .setCurPage(HaUtils.getPageNameOf(context, ProBrowseRecordContainerFragment.class))
                        .setActionType(1)
                        .addCustomParam("current_tab", "")
                        .addCustomParam("page_position", "item列表")
                        .addCustomParam("element", "item内容_热区")
                        .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                        .addCustomParam("item_type", String.valueOf(37))
                        .addCustomParam("item_content", data.id)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
