/*
 * Row holder for the name column of a stock list. Its constructor sizes an AutoSizeTextHelper for
 * the company name and subscribes one click handler that opens the company detail screen. setData
 * then fills name, code and market type from the item's nested Company and tints the market type
 * badge. The click handler reads the data field at click time, not a value captured in the
 * constructor.
 */
package com.galnera.pro.module.stock;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.util.autosize.AutoSizeTextHelper;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

class StockLeftViewHolder extends BaseAdvancedViewHolder<StockInfo> {

    /**
     * Upper and lower text sizes handed to the auto-size helper for the company name.
     */
    private static final int MAX_TEXT_SIZE = 14;
    private static final int MIN_TEXT_SIZE = 10;

    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;

    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;

    @Bind(R.id.tv_stock_code)
    TextView mStockCodeTv;

    private final AutoSizeTextHelper autoSizeHelper;

    public StockLeftViewHolder(View itemView) {
        super(itemView);

        // Half of the smaller of the two ScreenUtils values, less ConvertUtils.dp2px(24F). For example, with
        // 1080 and 2340, and 72 returned for the margin: 540 - 72 = 468.
        int maxAutoSizeWidth = Math.round(Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.5F) - ConvertUtils.dp2px(24F);
        this.autoSizeHelper = new AutoSizeTextHelper
                .Builder()
                .setMaxTextSize(MAX_TEXT_SIZE)
                .setMinTextSize(MIN_TEXT_SIZE)
                .setMaxWidth(maxAutoSizeWidth)
                .setTextView(mCompanyNameTv)
                .setTail(context.getString(R.string.pro_text_tail))
                .build();

        // Subscribed once per holder, so the same handler serves every item the recycled holder
        // shows.
        ViewClickUtils.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void nullable) {
                // No navigation unless ActivityUtils.isActivityAlive(context) passes.
                if (!ActivityUtils.isActivityAlive(context)) {
                    return;
                }

                // A tap on a row with no item or an empty com_id does nothing.
                if (data == null || TextUtils.isEmpty(data.com_id)) {
                    return;
                }
                CompanyDetailActivity.start(context, data.com_id);
            }
        });
    }

    @Override
    public void setData(StockInfo stockInfo) {
        // Runs before the company check, so the base class receives every item even when company
        // is null.
        super.setData(stockInfo);

        Company company = stockInfo.company;
        // With no company the method returns early, and the three text views keep whatever an
        // earlier bind left in them.
        if (company == null) {
            return;
        }

        // 股票名称
        autoSizeHelper.setText(company.name);
        // 股票代码
        ViewUtils2.setTextAll(company.symbol, mStockCodeTv);
        // 市场类型
        ViewUtils2.setTextOrHide(company.marketType, mMarketTypeTv);

        // 设置背景
        int color = ContextCompat.getColor(context, ProDetailUtils.getMarketColor(company.marketType));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg);
        // ContextCompat.getDrawable can return null, and in that case the badge keeps its old
        // background.
        if (drawable != null && mMarketTypeTv != null) {
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, color));
        }
    }
}
