/*
 * Renders one investment-research search hit. setData fills in the company name, market-type tag,
 * question title, publish time and an optional blurred thumbnail. Before parsing as HTML, it swaps
 * the <em> highlight markers in the response text for the two label strings. Item padding follows
 * the "com.galnera.arg_class_name" argument set by the owning screen. Tapping the row hides the
 * soft keyboard inside ProSearchActivity, opens the dynamic vertical page for the moment,
 * refreshes the search fragment and records click events. Tapping the tag or the company name
 * opens company details only when a company id exists.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.favorite.ProFavoriteInvestmentResearchFragment;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;

/**
 * 综合页的投研 viewholder
 */

public class ProSearchComplexInvestmentResearchViewHolder extends BaseAdvancedViewHolder<ProSearchInvestmentResearch> {

    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_title)
    TextView mQuestionTitleTv;
    @Bind(R.id.iv_picture)
    @Nullable
    ImageView mImageIv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;

    /**
     * mMarketTypeTv and mCompanyNameTv are used right after super(view), so they must already be
     * bound when the superclass constructor returns.
     */
    public ProSearchComplexInvestmentResearchViewHolder(View view) {
        super(view);

        // The whole row gets a debounced listener, and the lambda passes both the row and the
        // clicked view on to onItemClick.
        ViewClickUtils.setDefaultDebouncedClickListener(view, clickedView -> onItemClick(view, clickedView));
        ViewClickUtils.setDefaultDebouncedClickListener(mMarketTypeTv, this::onMarketTypeClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mCompanyNameTv, this::onCompanyNameClick);
    }

    @Override
    public void setData(ProSearchInvestmentResearch investmentResearch) {
        super.setData(investmentResearch);
        // Padding is recomputed on every bind, because a recycled holder can move between
        // positions and lists.
        updateItemPadding();
        if (investmentResearch.company_name != null) {
            // Highlighting applies only when both markers are present. For example, "A<em>B</em>C"
            // becomes A + start label + B + end label + C, which is then parsed in legacy HTML
            // mode.
            if (ObjectUtils.isNotEmpty(investmentResearch.company_name) && investmentResearch.company_name.contains("<em>") && investmentResearch.company_name.contains("</em>")) {
                String startLabel = context.getString(R.string.pro_search_font_label_start).trim();
                String endLabel = context.getString(R.string.pro_search_font_label_end).trim();
                String highlight = investmentResearch.company_name.replaceAll("<em>", startLabel).replaceAll("</em>", endLabel);
                ViewUtils2.setTextAll(HtmlCompat.fromHtml(highlight, HtmlCompat.FROM_HTML_MODE_LEGACY), mCompanyNameTv);
            } else {
                // Only this plain path sets an explicit text color; the highlighted path leaves
                // color to setTextAll and the parsed markup.
                mCompanyNameTv.setText(investmentResearch.company_name);
                mCompanyNameTv.setTextColor(ColorUtils.getColor(context, R.color.pro_color_5_dark));
            }
        } else {
            // Clearing the text on null stops a recycled holder from showing the previous item's
            // company.
            mCompanyNameTv.setText(null);
        }


        // A non-null but empty market type hides the tag while still setting its text and
        // background; a null one hides it and clears the text.
        if (investmentResearch.company_market_type != null) {
            mMarketTypeTv.setVisibility(TextUtils.isEmpty(investmentResearch.company_market_type) ? View.GONE : View.VISIBLE);
            mMarketTypeTv.setText(investmentResearch.company_market_type);

            int textColor = ContextCompat.getColor(getContext(), R.color.pro_standard_black_000000_dark);// 设置字体颜色
            mMarketTypeTv.setTextColor(textColor);

            // The same background shape is tinted with a fixed color on every bind, so the tag
            // never carries colors from an earlier item.
            int shapeColor = ContextCompat.getColor(getContext(), R.color.pro_color_cccccc);// 设置形状颜色
            int resId = R.drawable.pro_shape_quotes_market_type_bg; // 背景图标
            Drawable shapeDrawable = ContextCompat.getDrawable(getContext(), resId);
            Drawable drawable = ProDetailUtils.tintDrawable(shapeDrawable, shapeColor);
            mMarketTypeTv.setBackground(drawable);
        } else {
            mMarketTypeTv.setVisibility(View.GONE);
            mMarketTypeTv.setText(null);
        }


        // isNotEmpty is false for null, so a null title falls through to setText(null) below
        // rather than failing on contains.
        if (ObjectUtils.isNotEmpty(investmentResearch.issues_content) && investmentResearch.issues_content.contains("<em>") && investmentResearch.issues_content.contains("</em>")) {
            String startLabel = context.getString(R.string.pro_search_font_label_start).trim();
            String endLabel = context.getString(R.string.pro_search_font_label_end).trim();
            String highlight = investmentResearch.issues_content.replaceAll("<em>", startLabel).replaceAll("</em>", endLabel);
            ViewUtils2.setTextAll(HtmlCompat.fromHtml(highlight, HtmlCompat.FROM_HTML_MODE_LEGACY), mQuestionTitleTv);
        } else {
            mQuestionTitleTv.setText(investmentResearch.issues_content);
            mQuestionTitleTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
        }


        // The publish time goes through CommonUtils.formatDateShort before display.
        mTimeTv.setText(CommonUtils.formatDateShort(investmentResearch.moment_publish_time));

        // mImageIv is null when the inflated layout has no picture view, and then the image step
        // is skipped entirely.
        if (mImageIv != null) {
            // The 104 by 78 dp target size is converted to pixels and sent to buildInterlacedUrl,
            // which shapes the requested image URL.
            int width = ConvertUtils.dp2px(104);
            int height = ConvertUtils.dp2px(78);
            // The error and placeholder resources both come from ProDetailUtils getters.
            DisplayOptions options = new DisplayOptions().setErrorResId(ProDetailUtils.getPanelBackgroundColor()).setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
            String imageUrl = ImageUrlBuilder.buildInterlacedUrl(investmentResearch.moment_img_urls, width, height);
            ImageLoader.displayBlurredWithOptions(mImageIv.getContext(), mImageIv, imageUrl, options);
        }
    }

    /**
     * Reads the host class name from the holder arguments; without one, padding is left as it was.
     * In the favorites list every row gets 16dp top and 20dp bottom. In the search
     * investment-research tab the last row gets 20dp bottom and the others 36dp, with no top. Any
     * other host leaves padding untouched.
     */
    private void updateItemPadding() {
        String className = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.isEmpty(className)) {
            return;
        }

        if (TextUtils.equals(ProFavoriteInvestmentResearchFragment.class.getName(), className)) {
            itemView.setPadding(0, ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(20));

        } else if (TextUtils.equals(ProSearchInvestmentResearchFragment.class.getName(), className)) {
            // Example: with five items the row at position 4 is last and gets 20dp; positions 0 to
            // 3 get 36dp.
            if(getOwnerAdapter() != null && ObjectUtils.isNotEmpty(getOwnerAdapter().getData()) && getAdapterPosition() == getOwnerAdapter().getData().size() - 1){
                itemView.setPadding(0, 0, 0, ConvertUtils.dp2px(20));
            } else {
                itemView.setPadding(0, 0, 0, ConvertUtils.dp2px(36));
            }

        }
    }

    private void onItemClick(View view, View clickedView) {
        // Clicks that arrive before any data is bound do nothing.
        if (data == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
        // The keyboard is hidden only inside ProSearchActivity, so that it is not left open over
        // the page that opens next.
        boolean needHideKeyBord = activity instanceof ProSearchActivity;
        if (needHideKeyBord) {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }

        // 跳转到投研列表
        ProDynamicVerticalPageActivity.startWithOrigin(context, data.moment_id, "搜索页综合tab");

        // The search fragment is refreshed right after the navigation starts.
        ProSearchFragmentRefresher.create().refreshFragment();

        // 综合 tab 下投研点击
        trackInvestmentClick();
    }

    /**
     * Opens the same company detail as a tap on the company name; with no company id, nothing
     * happens.
     */
    private void onMarketTypeClick(View view) {
        // 点击地区
        //判断 公司id是否 有值 如果有值 跳转到 公司的详情页
        if (data != null && data.company_id != null) {
            CompanyDetailActivity.start(getContext(), data.company_id);
        }
    }

    /**
     * A null data or company id makes the tap do nothing.
     */
    private void onCompanyNameClick(View view) {
        // 点击公司名称，跳转到公司详情页（有时候 公司id 不存在，则不跳转）
        if (data != null && data.company_id != null) {
            CompanyDetailActivity.start(getContext(), data.company_id);
        }
    }

    /**
     * Reads data.moment_id without a null check, relying on onItemClick's guard before this call.
     */
    private void trackInvestmentClick() {
        EventTracker.onEvent("search", "综合tab下的投研点击次数");

        ProSearchTracker.create().trackClick(context, ObjectType.DYNAMIC, data.moment_id, null);
    }
}
