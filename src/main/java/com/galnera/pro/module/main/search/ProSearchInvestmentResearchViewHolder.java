/*
 * Binds one investment-research search hit into a card showing market type, company name, question
 * title, content, publish time and an optional blurred picture, and routes taps on that card.
 * setData fills the views and turns the <em> hit markers in name, title and content into styled
 * text. A tap on the card opens the moment's vertical detail page, hides the soft keyboard when
 * the host is the search activity, refreshes the search fragment and reports the click. The
 * market-type and company-name labels open the company page instead. Every click handler reads the
 * data field that setData stores, so taps before binding do nothing.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;

public class ProSearchInvestmentResearchViewHolder extends BaseAdvancedViewHolder<ProSearchInvestmentResearch> {

    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_title)
    TextView mQuestionTitleTv;
    /**
     * Nullable because the layout may omit the picture view; setData skips image loading when it
     * is absent.
     */
    @androidx.annotation.Nullable
    @Bind(R.id.iv_picture)
    ImageView mImageIv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;

    public ProSearchInvestmentResearchViewHolder(View view) {
        super(view);
        // Taps on the two labels below go to their own listeners, since a clickable child view
        // consumes its own touches.
        ViewClickUtils.setOnClick(view, this::openMomentDetail);

        ViewClickUtils.setOnClick(mMarketTypeTv, this::openCompanyDetail);
        ViewClickUtils.setOnClick(mCompanyNameTv, this::openCompanyDetailFromName);

    }

    /**
     * Hides the keyboard only inside the search activity, then opens the moment page tagged with a
     * fixed origin label, asks the search fragment to refresh and reports the click, in that
     * order.
     */
    private void openMomentDetail(View view) {
        if (data == null) {
            return;
        }
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
        if (activity instanceof ProSearchActivity) {
            boolean visible = KeyboardUtils.isSoftInputVisible(activity);
            if (visible) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
        ProDynamicVerticalPageActivity.startWithOrigin(context, data.moment_id, "搜索页投研tab");
        ProSearchFragmentRefresher.create().refreshFragment();
        reportClick();
    }

    private void openCompanyDetail(View view) {
        // Both label handlers need a company id; without one the tap is ignored.
        if (data == null || data.company_id == null) {
            return;
        }

        CompanyDetailActivity.start(getContext(), data.company_id);
    }

    private void openCompanyDetailFromName(View view) {
        if (data == null || data.company_id == null) {
            return;
        }

        CompanyDetailActivity.start(getContext(), data.company_id);
    }

    /**
     * Sends a fixed search event plus a dynamic-type click record keyed by the moment id. It is
     * called only after openMomentDetail has checked data for null.
     */
    private void reportClick() {
        EventTracker.onEvent("search", "投研tab下的投研点击次数");
        ProSearchTracker.create().trackClick(context, ObjectType.DYNAMIC, data.moment_id, null);
    }

    @Override
    public void setData(ProSearchInvestmentResearch data) {
        super.setData(data);
        // An empty or null market type hides the label and clears its text, so a recycled row
        // shows nothing of the previous value.
        if (TextUtils.isEmpty(data.company_market_type)) {
            mMarketTypeTv.setText(null);
            mMarketTypeTv.setVisibility(View.GONE);
        } else {
            mMarketTypeTv.setText(data.company_market_type);
            mMarketTypeTv.setVisibility(View.VISIBLE);
            // Whenever the label is shown, its text colour and a tinted copy of the rounded
            // background are reapplied from the dark-palette resources.
            int textColor = ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark);
            mMarketTypeTv.setTextColor(textColor);
            int bgColor = ColorUtils.getColor(getContext(), R.color.pro_standard_gray_a6ffffff_dark);
            Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(background, bgColor));
        }

        // A null name clears the field, and a name without both <em> and </em> is shown as plain
        // text.
        if (data.company_name != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(data.company_name)
                    && data.company_name.contains("<em>")
                    && data.company_name.contains("</em>")) {
                // Both markers are replaced by the trimmed text of two string resources and the
                // result is parsed as HTML. For example, "Acme <em>Bio</em>" becomes "Acme " +
                // start + "Bio" + end before fromHtml renders it.
                String shadeColor = context.getString(R.string.pro_search_font_label_start).trim();
                String highlightColor = context.getString(R.string.pro_search_font_label_end).trim();
                String searchContent = data.company_name.replaceAll("<em>", shadeColor);
                searchContent = searchContent.replaceAll("</em>", highlightColor);
                Spanned spanned = HtmlCompat.fromHtml(searchContent, 0);
                ViewUtils2.setTextAll(spanned, mCompanyNameTv);
            } else {
                mCompanyNameTv.setText(data.company_name);
            }
        } else {
            mCompanyNameTv.setText(null);
        }

        // Same highlighting rule as the company name; null or empty title text falls to the else
        // branch and is set unchanged.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(data.issues_content)
                && data.issues_content.contains("<em>")
                && data.issues_content.contains("</em>")) {
            String shadeColor = context.getString(R.string.pro_search_font_label_start).trim();
            String highlightColor = context.getString(R.string.pro_search_font_label_end).trim();
            String searchContent = data.issues_content.replaceAll("<em>", shadeColor);
            searchContent = searchContent.replaceAll("</em>", highlightColor);
            Spanned spanned = HtmlCompat.fromHtml(searchContent, 0);
            ViewUtils2.setTextAll(spanned, mQuestionTitleTv);
        } else {
            mQuestionTitleTv.setText(data.issues_content);
        }

        // Same highlighting rule for the moment content shown in mContentTv.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(data.moment_content)
                && data.moment_content.contains("<em>")
                && data.moment_content.contains("</em>")) {
            String shadeColor = context.getString(R.string.pro_search_font_label_start).trim();
            String highlightColor = context.getString(R.string.pro_search_font_label_end).trim();
            String searchContent = data.moment_content.replaceAll("<em>", shadeColor);
            searchContent = searchContent.replaceAll("</em>", highlightColor);
            Spanned spanned = HtmlCompat.fromHtml(searchContent, 0);
            ViewUtils2.setTextAll(spanned, mContentTv);
        } else {
            mContentTv.setText(data.moment_content);
        }
        // The publish time is shown relative to now, as formatted by CommonUtils.
        mTimeTv.setText(CommonUtils.formatRelativeTime(data.moment_publish_time));
        if (mImageIv != null) {
            // Requests a 78 by 104 dp image converted to pixels; buildSizedUrl receives the height
            // before the width.
            int width = ConvertUtils.dp2px(78f);
            int height = ConvertUtils.dp2px(104f);
            // The values returned by ProDetailUtils serve as the error and placeholder resources
            // for the load.
            DisplayOptions options = new DisplayOptions()
                    .setErrorResId(ProDetailUtils.getDefaultTextColor())
                    .setPlaceholderResId(ProDetailUtils.getPanelBackgroundColor());
            // Loads the picture blurred, using the image view's own context.
            ImageLoader.displayBlurredWithOptions(mImageIv.getContext(), mImageIv, ImageUrlBuilder.buildSizedUrl(data.moment_img_urls, height, width), options);
        }
    }
}
