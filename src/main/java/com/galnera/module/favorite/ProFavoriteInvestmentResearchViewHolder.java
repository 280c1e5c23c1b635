/*
 * Shows one saved dynamic item: an optional company header, a title, a short date and an optional
 * thumbnail. Taps go to the item's page or to its company. The constructor sets debounced click
 * listeners on the row and on the market-type and company-name views. Each handler reads data at
 * tap time and returns early when the item, or for the header views its company, is missing.
 * setData turns <em> markers in the company name and title into start and end labels from
 * resources and renders the result as HTML; text without both markers is set plainly with a fixed
 * color.
 */
package com.galnera.module.favorite;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

class ProFavoriteInvestmentResearchViewHolder extends BaseAdvancedViewHolder<Dynamic> {
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_title)
    TextView mQuestionTitleTv;
    @Nullable
    @Bind(R.id.iv_picture)
    ImageView mImageIv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;

    public ProFavoriteInvestmentResearchViewHolder(View itemView) {
        super(itemView);
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> {
            onItemClick(v);
        });
        // The two header views get their own listeners, and both lead to the company page.
        ViewClickUtils.setDefaultDebouncedClickListener(mMarketTypeTv, v -> {
            onMarketTypeClick(v);
        });
        ViewClickUtils.setDefaultDebouncedClickListener(mCompanyNameTv, v -> {
            onCompanyNameClick(v);
        });
    }

    private void onItemClick(View view) {
        if (data == null) {
            return;
        }
        // The item's page is opened by moment_id, with a fixed origin string passed along
        // unchanged.
        ProDynamicVerticalPageActivity.startWithOrigin(context, data.moment_id, "\u6211\u7684\u6536\u85cf");
    }

    /**
     * Both header handlers open the same company page, keyed by company.companyId.
     */
    private void onMarketTypeClick(View view) {
        if (data == null || data.company == null) {
            return;
        }
        CompanyDetailActivity.start(getContext(), data.company.companyId);
    }

    /**
     * Uses the same guard and the same target as onMarketTypeClick.
     */
    private void onCompanyNameClick(View view) {
        if (data == null || data.company == null) {
            return;
        }
        CompanyDetailActivity.start(getContext(), data.company.companyId);
    }

    @Override
    public void setData(Dynamic data) {
        super.setData(data);

        // The first row gets 8 top padding and later rows get 16, both passed through ConvertUtils.dp2px.
        // Padding is reset on every bind because rows are reused.
        itemView.setPadding(0, ConvertUtils.dp2px(getAdapterPosition() == 0 ? 8.0F : 16.0F), 0, ConvertUtils.dp2px(20.0F));
        if (data.company != null) {
            // An empty or null marketType hides the view; its text, color and background are still
            // set.
            mMarketTypeTv.setVisibility(!TextUtils.isEmpty(data.company.marketType) ? View.VISIBLE : View.GONE);
            mMarketTypeTv.setText(data.company.marketType);
            mMarketTypeTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_000000_dark));
            int color = ColorUtils.getColor(getContext(), R.color.pro_standard_gray_a6ffffff_dark);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            // The background is the market-type shape drawable tinted with the gray color through
            // ProDetailUtils.tintDrawable.
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, color));

            // Both the opening and the closing tag must be present; a name with only one of them
            // is shown plainly, tag text included.
            if (ObjectUtils.isNotEmpty(data.company.name) && data.company.name.contains("<em>") && data.company.name.contains("</em>")) {
                // The labels are trimmed so that whitespace around them in the resources does not
                // enter the markup.
                String fontLabelStart = context.getString(R.string.pro_search_font_label_start).trim();
                String fontLabelEnd = context.getString(R.string.pro_search_font_label_end).trim();
                // Each marker is swapped for a label, so "A<em>B</em>" becomes "A", the start
                // label, "B", then the end label. Because the markers hold no regex
                // metacharacters, every occurrence is matched literally.
                String name = data.company.name.replaceAll("<em>", fontLabelStart).replaceAll("</em>", fontLabelEnd);
                // FROM_HTML_MODE_LEGACY parses the substituted labels as HTML markup.
                Spanned spanned = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY);
                ViewUtils2.setTextAll(spanned, mCompanyNameTv);
            } else {
                mCompanyNameTv.setText(data.company.name);
                mCompanyNameTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark));
            }
        } else {
            // Without a company, the market type is hidden and both header texts are cleared, so a
            // reused row shows none of the previous item's company.
            mMarketTypeTv.setVisibility(View.GONE);
            mMarketTypeTv.setText(null);
            mCompanyNameTv.setText(null);
        }

        // The title gets the same marker handling as the company name.
        if (ObjectUtils.isNotEmpty(data.title) && data.title.contains("<em>") && data.title.contains("</em>")) {
            String fontLabelStart = context.getString(R.string.pro_search_font_label_start).trim();
            String fontLabelEnd = context.getString(R.string.pro_search_font_label_end).trim();
            String information = data.title.replaceAll("<em>", fontLabelStart).replaceAll("</em>", fontLabelEnd);
            Spanned spanned = HtmlCompat.fromHtml(information, HtmlCompat.FROM_HTML_MODE_LEGACY);
            ViewUtils2.setTextAll(spanned, mQuestionTitleTv);
        } else {
            mQuestionTitleTv.setText(data.title);
            mQuestionTitleTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
        }

        // pro_timestamp goes through CommonUtils.formatDateShort, the same formatter the choice
        // rows use.
        mTimeTv.setText(CommonUtils.formatDateShort(data.pro_timestamp));

        // The picture view is present only when the layout has iv_picture, since it is bound as
        // optional.
        if (mImageIv != null) {
            // Requests a 104 by 78 image, with both sizes passed through ConvertUtils.dp2px, and error and
            // placeholder resources taken from ProDetailUtils.
            int width = ConvertUtils.dp2px(104.0F);
            int height = ConvertUtils.dp2px(78.0F);
            DisplayOptions options = new DisplayOptions()
                    .setErrorResId(ProDetailUtils.getPanelBackgroundColor())
                    .setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
            // data.imgUrl passes through buildInterlacedUrl with the pixel sizes above before the
            // blurred load.
            ImageLoader.displayBlurredWithOptions(mImageIv.getContext(),
                    mImageIv,
                    ImageUrlBuilder.buildInterlacedUrl(data.imgUrl, width, height),
                    options);
        }
    }
}
