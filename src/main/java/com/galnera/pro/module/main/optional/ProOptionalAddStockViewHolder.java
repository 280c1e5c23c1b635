/*
 * Shows one suggested Company in the add-stock grid and lets a tap toggle whether it is selected.
 * setData fills in the name, symbol, market-type badge and quote change, then draws the check icon
 * from the item's isChecked flag. A tap flips that flag on the Company object itself, so the
 * choice lives in the adapter's data list rather than in the holder and survives view recycling.
 */
package com.galnera.pro.module.main.optional;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.util.autosize.AutoSizeTextHelper;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

public class ProOptionalAddStockViewHolder extends BaseAdvancedViewHolder<Company> {

    /**
     * The lower and upper sizes given to AutoSizeTextHelper, which fits the company name into the
     * item width.
     */
    private static final int MIN_TEXT_SIZE = 6;
    private static final int TITLE_TEXT_SIZE = 14;

    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_symbol)
    TextView mSymbolTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChange;
    @Bind(R.id.iv_chose)
    ImageView mChoseIv;
    @Bind(R.id.view_space)
    View mSpaceView;

    private AutoSizeTextHelper autoSizeHelper;

    public ProOptionalAddStockViewHolder(View itemView) {
        super(itemView);
        ViewClickUtils.debouncedClicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                // A holder that has not received data yet ignores taps.
                if (getData() == null) {
                    return;
                }
                getData().isChecked = !getData().isChecked;
                refreshCheckState();
            }
        });
        ViewClickUtils.debouncedClicks(mSpaceView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
            }
        });
        // One third of ScreenUtils.getScreenWidth() less ConvertUtils.dp2px(88.0F). For example, 1080 and 264 give (1080 - 264) / 3
        // = 272.
        int itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88.0F)) / 3;
        // mCompanyNameTv must already be bound at this point, because the helper is built around
        // it.
        autoSizeHelper = new AutoSizeTextHelper.Builder()
                .setMaxTextSize(TITLE_TEXT_SIZE)
                .setMinTextSize(MIN_TEXT_SIZE)
                .setMaxWidth(itemWidth)
                .setTextView(mCompanyNameTv)
                .build();
    }

    /**
     * Chooses the selected or unselected drawable from isChecked, and does nothing without data or
     * a bound icon.
     */
    private void refreshCheckState() {
        if (getData() == null || mChoseIv == null) {
            return;
        }
        ViewUtils2.setImageResAll(getData().isChecked ? R.drawable.pro_optional_selected : R.drawable.pro_optional_unselect, mChoseIv);
    }

    private void bindMarketType() {
        Company item = getData();
        if (item == null) {
            return;
        }
        // The shared badge shape is tinted with the colour that ProDetailUtils maps the market
        // type to; the text and background are set only if both the drawable and the view exist.
        int color = ContextCompat.getColor(getContext(), ProDetailUtils.getMarketColor(item.marketType));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
        if (null != drawable && null != mMarketTypeTv) {
            mMarketTypeTv.setText(getData().marketType);
            mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, color));
        }
    }

    @Override
    public void setData(Company data) {
        super.setData(data);
        // data is dereferenced directly, so null must not be passed. super.setData runs first
        // because bindMarketType and refreshCheckState read getData().
        autoSizeHelper.setText(data.name);
        mSymbolTv.setText(data.symbol);
        bindMarketType();
        mQuoteChange.setText(getContext().getString(R.string.pro_optional_quote_change_format,
                String.valueOf(data.quote_change)));
        mQuoteChange.setTextColor(ContextCompat.getColor(getContext(), ProDetailUtils.getChangeColor(data.quote_change)));
        mQuoteChange.setVisibility(View.GONE);
        // Redraws the icon for this item, replacing whatever state a previously bound item left on
        // the recycled view.
        refreshCheckState();
    }
}
