/*
 * Binds one news item to a list row: the title and author with highlights, the publish time, a
 * cover image and an optional strip with the linked company's market type, name, price and change.
 * setData fills the row using flags and ids read from getArguments(). A tap on the row opens the
 * article and sends tracking events chosen by those arguments, while a tap on the company strip
 * opens the company detail page. Through CompanyRowHolder, an outside quote updater can read the
 * row's company and push a new price and change, which refreshCompanyQuote redraws without
 * rebinding the row.
 */
package com.galnera.module.choicev2.company.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.company.column.CompanyColumnFragment;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.search.ProSearchFragmentRefresher;
import com.galnera.pro.module.main.search.ProSearchNewsFragment;
import com.galnera.pro.module.main.search.ProSearchNewsResultViewHolder;
import com.galnera.pro.module.main.search.ProSearchTracker;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import app.tracking2.EventTracker;

public class ArticleViewHolder extends BaseAdvancedViewHolder<News> implements CompanyRowHolder {
    @Bind(R.id.iv_image)
    ImageView mImageView;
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
    private String argId;

    /**
     * Both listeners are debounced; the company strip has its own listener, so a tap on it opens
     * the company rather than the article.
     */
    public ArticleViewHolder(View itemView) {
        super(itemView);
        ViewClickUtils.setDefaultDebouncedClickListener(mCompanyInfoLl, v -> onCompanyInfoClick(v));
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> onNewsClick(itemView, v));
    }

    /**
     * Redraws only the price and change views from data.com_info, and does nothing when no company
     * is bound. An empty share_price hides the price and an empty quote_change hides the change.
     * Both take the color ProDetailUtils picks from quote_change.
     */
    private void refreshCompanyQuote() {
        if (null != data && data.com_info != null) {
            final int changeColor = ProDetailUtils.getChangeColor(data.com_info.quote_change);
            String defaultStr= context.getString(R.string.default_show);
            if (TextUtils.isEmpty(data.com_info.share_price)) {
                ViewUtils2.setVisibilityAll(View.GONE,mSharePriceTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE,mSharePriceTv);
                ViewUtils2.setTextAll(data.com_info.share_price,mSharePriceTv);
                ViewUtils2.setTextColorAll(ContextCompat.getColor(context,changeColor),mSharePriceTv);
            }
            if (TextUtils.isEmpty(data.com_info.quote_change)) {
                ViewUtils2.setVisibilityAll(View.GONE,mQuoteChangeTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE,mQuoteChangeTv);
                // A change equal to the default placeholder string is shown as is. Any other
                // value, e.g. 1.5, is passed through pro_optional_quote_change_format.
                if (TextUtils.equals(defaultStr,data.com_info.quote_change)){
                    ViewUtils2.setTextAll(defaultStr,mQuoteChangeTv);
                }else {
                    ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format, data.com_info.quote_change),mQuoteChangeTv);
                }
                ViewUtils2.setTextColorAll(ContextCompat.getColor(context,changeColor),mQuoteChangeTv);
            }


        }
    }

    /**
     * Needs both the item and its company; the detail page is opened with com_info.companyId.
     */
    private void onCompanyInfoClick(View v) {
        if (getData() == null || getData().com_info == null) {
            return;
        }
        CompanyDetailActivity.start(getContext(), getData().com_info.companyId);
        EventTracker.onEvent("optional_news", "“个股详情”入口，点击次数（浏览次数）");
        trackEachStockClick();
    }

    private void onNewsClick(View itemView, View v) {
        // Requires bound data and a live context; otherwise the tap does nothing.
        if (data != null && ActivityUtils.isActivityAlive(context)) {
            Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
            // On the search screen the keyboard may still be showing, so it is hidden before the
            // article opens.
            if (activity instanceof ProSearchActivity) {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity);
                }
            }
            // Rows hosted by CompanyColumnFragment open the article with from code 12; every other
            // host uses the plain start.
            if (TextUtils.equals(CompanyColumnFragment.class.getName(),
                    getArguments().getString("com.galnera.arg_class_name"))) {
                ArticleDetailActivity.startArticleWithFrom(activity, data.getArticleId(), 12);
            } else {
                // 跳转到文章
                ArticleDetailActivity.startArticle(activity, data.getArticleId());
            }

            ProSearchFragmentRefresher.create().refreshFragment();
            // The origin argument picks which pair of card-click events is sent: 8300 selects the
            // list variant and any other value selects the card variant.
            int origin = getArguments().getInt("com.galnera.arg_origin");
            if (origin == 8300) {
                trackNewsCardListClick();
                EventTracker.onEvent("share_details", "“每个新闻”列表card，点击次数（浏览次数）");
            } else {
                trackNewsCardClick();
                EventTracker.onEvent("optional_news", "“每个新闻card”点击次数（浏览次数）");
            }
            // The host class name also decides which search-tab counter is recorded; other hosts
            // record none.
            String className = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProSearchNewsFragment.class.getName(), className)) {
                EventTracker.onEvent("search", "新闻tab下的内容点击次数");
            } else if (TextUtils.equals(ProSearchNewsResultViewHolder.class.getName(), className)) {
                EventTracker.onEvent("search", "综合tab下的新闻点击次数");
            }
            ProSearchTracker.create().trackClick(context, ObjectType.COMPANY_NEWS, data.getArticleId(), null);
        }
    }

    @Override
    public void setData(News news) {
        super.setData(news);
        // A null item returns before any view is touched, so the row keeps what it showed before.
        if (news == null) {
            return;
        }
        argId = getArguments().getString("com.galnera.arg_id");
        // Highlighted titles carry both <em> and </em>: the tags are replaced by the start and end
        // label strings and the result is parsed as legacy HTML. Example: "Q3 <em>profit</em>"
        // becomes start label, profit, end label before parsing. Any other title goes through
        // setTitleWithFreeTag.
        if (ObjectUtils.isNotEmpty(news.title) && news.title.contains("<em>") && news.title.contains("</em>")) {
            String startLabelTmp = context.getString(R.string.pro_search_font_label_start).trim();
            String endLabelTmp = context.getString(R.string.pro_search_font_label_end).trim();
            String replaceEmTitle = news.title.replaceAll("<em>", startLabelTmp).replaceAll("</em>", endLabelTmp);

            Spanned spanText = HtmlCompat.fromHtml(replaceEmTitle, HtmlCompat.FROM_HTML_MODE_LEGACY);
            ViewUtils2.setTextAll(spanText,mTitleTv);
        } else {
            setTitleWithFreeTag(news);
        }
        // Author names get the same highlight handling; a plain name is set as is.
        if (ObjectUtils.isNotEmpty(news.getAuthorName()) && news.getAuthorName().contains("<em>") && news.getAuthorName().contains("</em>")) {
            String startLabelTmp = context.getString(R.string.pro_search_font_label_start).trim();
            String endLabelTmp = context.getString(R.string.pro_search_font_label_end).trim();
            String replaceEmTitle = news.getAuthorName().replaceAll("<em>", startLabelTmp).replaceAll("</em>", endLabelTmp);

            Spanned spanText = HtmlCompat.fromHtml(replaceEmTitle, HtmlCompat.FROM_HTML_MODE_LEGACY);
            ViewUtils2.setTextAll(spanText,mUserNameTv);
        } else {
            ViewUtils2.setTextAll(news.getAuthorName(),mUserNameTv);
        }
        mTimeTv.setText(news.getFormatPublishTime());
        // INVISIBLE rather than GONE keeps the time's space in the row when publish_time is 0.
        mTimeTv.setVisibility(news.publish_time == 0 ? View.INVISIBLE : View.VISIBLE);

        int imageWidth = mImageView.getWidth();
        int imageHeight = mImageView.getHeight();
        // Before its first layout the image view reports a size of 0, so a default of 110 by 74 dp
        // sizes the requested image instead.
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = SizeUtils.dp2px(110);
            imageHeight = SizeUtils.dp2px(74);
        }
        final DisplayOptions options = new DisplayOptions()
                .setErrorResId(R.color.pro_standard_black_222429_40_dark)
                .setPlaceholderResId(R.color.pro_standard_black_222429_40_dark)
                .setPriority(2);
        ImageLoader.displayBlurredWithOptions(getContext(), mImageView,
                ImageUrlBuilder.buildInterlacedUrl(news.pic,
                        imageWidth, imageHeight), options);
        boolean hideCompanyInfo = !getArguments().getBoolean("com.galnera.arg_boolean_show_company_info");
        if (hideCompanyInfo) {
            mCompanyInfoLl.setVisibility(View.GONE);
        } else {
            mCompanyInfoLl.setVisibility(View.VISIBLE);
        }
        // When the strip is hidden or the item has no company, the inner views are hidden too, so
        // a reused row does not keep a previous item's company.
        if (hideCompanyInfo || data.com_info == null) {
            // 隐藏公司信息
            ViewUtils2.setVisibilityAll(View.GONE,mMarketTypeTv,mCompanyName,mSharePriceTv,mQuoteChangeTv);
            return;
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE,mMarketTypeTv,mCompanyName);
        int defaultColor = ColorUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark);
        // The market tag's background is tinted with the same gray used for the company name.
        Drawable marketTypeBackground = mMarketTypeTv.getBackground();
        DrawableCompat.setTint(marketTypeBackground, defaultColor);
        mMarketTypeTv.setBackground(marketTypeBackground);
        mMarketTypeTv.setText(data.com_info.marketType);
        mMarketTypeTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_black_121212_dark));
        mCompanyName.setText(data.com_info.name);
        mCompanyName.setTextColor(defaultColor);
        // Price and change start hidden, and refreshCompanyQuote shows each one only if it has a
        // value.
        ViewUtils2.setVisibilityAll(View.GONE,mSharePriceTv,mQuoteChangeTv);
        refreshCompanyQuote();
    }

    /**
     * A free item gets an icon in front of its title: an image span covers indexes 0 to 6, exactly
     * the six-character placeholder [icon], so that text never shows. External articles use the
     * free tag drawable and others use the limited-time free tag.
     */
    private void setTitleWithFreeTag(@NonNull News news) {
        if (news.isFree()) {
            SpannableString text = new SpannableString("[icon]" + news.title);
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), news.is_external_article?R.drawable.ic_pro_free_tag:R.drawable.ic_pro_limited_time_free_tag);
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            }
            QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(mDrawable, -100, 2.24f);
            text.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTitleTv.setText(text);
        } else {
            mTitleTv.setText(news.title);
        }
    }

    /**
     * “每个新闻”列表card，点击次数（浏览次数）
     */
    private void trackNewsCardListClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_list_click")
                    .addCustomParam("news_id", data.getArticleId())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * “每个新闻card”点击次数（浏览次数）
     */
    private void trackNewsCardClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_click")
                    .addCustomParam("news_id", data.getArticleId())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A second event records the article id and the row's 1-based position; e.g. adapter
        // position 0 is sent as subscribe 1.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_专栏tab_内容点击")
                    .addCustomParam("aid", getData().getArticleId())
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * “个股详情”入口，点击次数（浏览次数）
     */
    private void trackEachStockClick() {
        try {
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("each_stock_particulars")
                    .addCustomParam("content", "个股详情")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a quote updater find the row's company; returns null when nothing is bound.
     */
    @Override
    public Company getCompany() {
        return data == null ? null : data.com_info;
    }

    /**
     * Copies only share_price and quote_change into the bound company and redraws them, leaving
     * other company fields as they were. It expects a non-null company whenever the row has one,
     * and does nothing when the row has none.
     */
    @Override
    public void setCompany(Company company) {
        if (data != null && null != data.com_info) {
            data.com_info.share_price = company.share_price;
            data.com_info.quote_change = company.quote_change;
            refreshCompanyQuote();
        }
    }
}
