/*
 * Shows one news item in a list row: its title, source and time, plus an optional strip with a
 * company's market type, name, share price and quote change. setData fills the views from a News
 * item and takes the strip's visibility from the holder's arguments, and refreshQuote fills the
 * two price fields. getCompany and setCompany expose com_info through CompanyRowHolder, so its
 * price and change can be replaced and drawn again. A tap on the row opens the source URL and logs
 * events chosen by the arg_origin and arg_class_name arguments, while a tap on the strip opens the
 * company detail screen.
 */
package com.galnera.module.choicev2.company.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.search.ProSearchFragmentRefresher;
import com.galnera.pro.module.main.search.ProSearchNewsFragment;
import com.galnera.pro.module.main.search.ProSearchNewsResultViewHolder;
import com.galnera.pro.module.main.search.ProSearchTracker;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.tracking2.EventTracker;
import app.router.WebPageRouter;

public class ExternalArticleViewHolder extends BaseAdvancedViewHolder<News> implements CompanyRowHolder {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_user_name)
    TextView mUserNameTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.ll_company_info)
    LinearLayout mCompanyInfoLl;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyName;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;

    public ExternalArticleViewHolder(View itemView) {
        super(itemView);
        // Both listeners are debounced; the strip has its own listener, so by the usual Android
        // touch handling a tap on it opens the company detail instead of the article.
        ViewClickUtils.setDefaultDebouncedClickListener(mCompanyInfoLl, view -> onCompanyInfoClick(view));
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, view -> onItemClick(itemView, view));
    }

    /**
     * Returns early without data or company info. The price and the change share one color taken
     * from the quote change, and an empty string hides the matching view.
     */
    private void refreshQuote() {
        if (data == null || data.com_info == null) {
            return;
        }
        int redOrGreenColor = ProDetailUtils.getChangeColor(data.com_info.quote_change);
        final String defaultShow = context.getString(R.string.default_show);
        if (TextUtils.isEmpty(data.com_info.share_price)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(data.com_info.share_price, mSharePriceTv);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, redOrGreenColor), mSharePriceTv);
        }
        if (TextUtils.isEmpty(data.com_info.quote_change)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            // Example: a quote_change equal to the default_show string is shown as is, while any
            // other value goes through the pro_optional_quote_change_format string.
            if (TextUtils.equals(defaultShow, data.com_info.quote_change)) {
                ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format, data.com_info.quote_change), mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ContextCompat.getColor(context, redOrGreenColor), mQuoteChangeTv);
        }
    }

    private void onCompanyInfoClick(View view) {
        if (getData() == null || getData().com_info == null) {
            return;
        }
        // Opens the detail screen for the companyId held in com_info, then logs two events for the
        // entry.
        CompanyDetailActivity.start(getContext(), getData().com_info.companyId);
        EventTracker.trackEvent("optional_news", "“个股详情”入口，点击次数（浏览次数）");
        trackStockDetailClick();
    }

    private void onItemClick(View view, View itemView) {
        if (getData() == null) {
            return;
        }
        // Arguments for the web page carry origin 8300 and the news title.
        final Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 8300);
        bundle.putString("com.galnera.arg_share_title", getData().title);
        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
        // The soft keyboard is hidden first only when the row sits inside the search activity and
        // the keyboard is showing.
        if (activity instanceof ProSearchActivity && KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
        // The source URL gets the query parameter that PrivacyPolicyManager adds before it is
        // opened.
        String clickUrl = PrivacyPolicyManager.addIgnorableQueryParameter(getData().source_url);
        WebPageRouter.openUrlWithArgs(getContext(), clickUrl, null, bundle);
        // Rows whose origin is 8300, the value CompanyNewsListFragment puts in its adapter
        // arguments, log the list-click events; every other origin logs the card-click event.
        if (getArguments().getInt("com.galnera.arg_origin") == 8300) {
            EventTracker.trackEvent("share_details", "“每个新闻”列表card，点击次数（浏览次数）");
            trackNewsListClick();
        } else {
            EventTracker.trackEvent("optional_news", "“每个新闻card”点击次数（浏览次数）");
            trackNewsCardClick();
        }
        // After the page opens, the search fragment is refreshed, and arg_class_name adds one more
        // search event for rows shown by ProSearchNewsFragment or by
        // ProSearchNewsResultViewHolder.
        ProSearchFragmentRefresher.create().refreshFragment();
        String className = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ProSearchNewsFragment.class.getName(), className)) {
            EventTracker.trackEvent("search", "新闻tab下的内容点击次数");
        } else if (TextUtils.equals(ProSearchNewsResultViewHolder.class.getName(), className)) {
            EventTracker.trackEvent("search", "综合tab下的新闻点击次数");
        }
        ProSearchTracker.create().trackClick(context, ObjectType.COMPANY_NEWS, data.news_id, null);
    }

    /**
     * Each log has its own try, so a failure in the first one still lets the second be sent; the
     * subscribe value is the 1-based row position, for example adapter position 0 gives "1".
     */
    private void trackNewsListClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_list_click")
                    .addParam("news_id", data.news_id)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("page_position", "个股详情_新闻tab_内容点击")
                    .addParam("news_id", getData().getArticleId())
                    .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single log with the news id; any exception is printed and not rethrown.
     */
    private void trackNewsCardClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_click")
                    .addParam("news_id", data.news_id)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackStockDetailClick() {
        try {
            // The data check sits inside the try, and when there is no data nothing is logged.
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("each_stock_particulars")
                    .addParam("content", "个股详情")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(News data) {
        // The base setData stores the item before any field below is read.
        super.setData(data);
        // Title and source are parsed as HTML only when they contain both <em> and </em>; each tag
        // is first replaced with the trimmed search font label strings, and otherwise the raw text
        // is set.
        if (ObjectUtils.isNotEmpty(data.title) && data.title.contains("<em>") && data.title.contains("</em>")) {
            String start_tag = context.getString(R.string.pro_search_font_label_start).trim();
            String end_tag = context.getString(R.string.pro_search_font_label_end).trim();
            ViewUtils2.setTextAll(HtmlCompat.fromHtml(data.title.replaceAll("<em>", start_tag)
                    .replaceAll("</em>", end_tag), HtmlCompat.FROM_HTML_MODE_LEGACY), mTitleTv);
        } else {
            ViewUtils2.setTextAll(data.title, mTitleTv);
        }
        if (ObjectUtils.isNotEmpty(data.source_root) && data.source_root.contains("<em>") && data.source_root.contains("</em>")) {
            String start_tag = context.getString(R.string.pro_search_font_label_start).trim();
            String end_tag = context.getString(R.string.pro_search_font_label_end).trim();
            ViewUtils2.setTextAll(HtmlCompat.fromHtml(data.source_root.replaceAll("<em>", start_tag)
                    .replaceAll("</em>", end_tag), HtmlCompat.FROM_HTML_MODE_LEGACY), mUserNameTv);
        } else {
            ViewUtils2.setTextAll(data.source_root, mUserNameTv);
        }
        // A zero timestamp is still formatted, but the view is made invisible, so it keeps its
        // space in the row.
        mTimeTv.setText(CommonUtils.formatDateShort(data.getTimestamp()));
        mTimeTv.setVisibility(data.getTimestamp() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Bundle.getBoolean returns false when the key is missing, so the company strip stays
        // hidden unless this argument is true.
        boolean hide = !getArguments().getBoolean("com.galnera.arg_boolean_show_company_info");
        mCompanyInfoLl.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (hide) {
            ViewUtils2.setVisibilityAll(View.GONE, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv);
        } else {
            // When the strip is shown but com_info is null, the container stays visible with all
            // four children hidden, and setData ends here.
            if (this.data.com_info == null) {
                ViewUtils2.setVisibilityAll(View.GONE, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv);
                return;
            }
            ViewUtils2.setVisibilityAll(View.VISIBLE, mMarketTypeTv, mCompanyName);
            int white50Color = ColorUtils.getColor(context, R.color.pro_standard_gray_e2e2e3_dark);
            // The market type background is tinted with the same color that the company name uses
            // for its text.
            Drawable drawable = mMarketTypeTv.getBackground();
            DrawableCompat.setTint(drawable, white50Color);
            mMarketTypeTv.setBackground(drawable);
            mMarketTypeTv.setText(this.data.com_info.marketType);
            mMarketTypeTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark));

            mCompanyName.setText(this.data.com_info.name);
            mCompanyName.setTextColor(white50Color);

            // Runs last so that price and change are drawn from the com_info just bound.
            refreshQuote();
        }
    }

    @Override
    public Company getCompany() {
        // Returns the com_info object held by the News item itself, not a copy, so changes made
        // through it reach the row's data.
        return data == null ? null : data.com_info;
    }

    @Override
    public void setCompany(Company company) {
        // Ignored when the row has no data or no company info; only price and change are copied
        // before the quote views are drawn again.
        if (data != null && data.com_info != null) {
            data.com_info.share_price = company.share_price;
            data.com_info.quote_change = company.quote_change;
            refreshQuote();
        }
    }
}
