/*
 * Shows one company search result, with highlighted name, market, symbol and a price line colored
 * by quote change, and opens the company detail screen on tap. The constructor resolves the
 * context and wires the click once, and bind(Company) stores the item that the click reads.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.Global;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

public class SearchCorporationViewHolder extends BaseViewHolder implements IViewHolder<Company>{

    public static final int RES_ID = R.layout.item_search_result_corporation;

    DnTextView mNameTv;
    DnTextView mMarketTv;
    DnTextView mStockCodeTv;
    DnTextView mPriceTv;
    DnView mLineView;

    private Context mContext;
    private Company mItem;

    public SearchCorporationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Prefers the Activity behind the view's context and falls back to the raw context if
            // that lookup throws.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        }catch (Exception e){
            mContext = itemView.getContext();
        }
        // The handler reads mItem at tap time, so it opens whichever company was bound last.
        ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void unused) {
                CompanyDetailActivity.start(mContext,mItem.companyId);
            }
        });
    }

    @Override
    public void bind(Company item) {
        mItem = item;
        String replaceAllTemp = null;
        String name = mItem.name;
        // Same em-to-font highlighting as the author row, but here the tags are not stripped from
        // the model afterwards.
        if (!TextUtils.isEmpty(name) && name.contains("<em>") && name.contains("</em>")) {
            String replaceAll = name.replaceAll("<em>", Global.DARK_MODE ? "<font color='#ff6060'>" : "<font color='#BC3535'>");
            replaceAllTemp = replaceAll.replaceAll("</em>", "</font>");
            Spanned spanned = HtmlCompat.fromHtml(replaceAllTemp,0);
            mNameTv.setText(spanned);
        } else {
            mNameTv.setText(name);
        }
        mMarketTv.setText(mItem.marketType);
        mStockCodeTv.setText(mItem.symbol);
        String quoteChange = mItem.getShowTextByQuoteChange();
        String sharePrice = mItem.getShowTextBySharePrice();
        String priceStr;
        // When the quote change text equals the default_show string, the slash format is used; any
        // other value uses the percent-sign format, and both take sharePrice then quoteChange.
        if(TextUtils.equals(mContext.getString(R.string.default_show),quoteChange)){
            priceStr = mContext.getString(R.string.share_price_and_quote_change_slash,sharePrice,quoteChange);
        }else{
            priceStr = mContext.getString(R.string.share_price_and_quote_change_percent_sign_slash,sharePrice,quoteChange);
        }
        mPriceTv.setText(priceStr);
        // getShowColorByQuoteChange yields a color resource id, resolved here against the context.
        mPriceTv.setTextColor(ContextCompat.getColor(mContext,mItem.getShowColorByQuoteChange()));
        // hintLine set to true hides the divider, and false shows it.
        if(mItem.hintLine){
            mLineView.setVisibility(View.GONE);
        }else {
            mLineView.setVisibility(View.VISIBLE);
        }

    }
}
