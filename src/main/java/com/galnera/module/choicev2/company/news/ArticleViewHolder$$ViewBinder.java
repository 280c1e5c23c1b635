/*
 * Connects ArticleViewHolder's view fields to the views in its item layout. bind looks up each id
 * in source through the Finder and assigns the cast view to the matching field. unbind sets the
 * same fields back to null. bind must run before the holder reads those fields, and after unbind
 * they are null again.
 */
package com.galnera.module.choicev2.company.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ArticleViewHolder$$ViewBinder<T extends ArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up as a required view; the quoted field name only describes the
        // failure if the view is absent, and the result is then cast to the field's widget type.
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mUserNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'"), R.id.tv_user_name, "field 'mUserNameTv'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mCompanyInfoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_company_info, "field 'mCompanyInfoLl'"), R.id.ll_company_info, "field 'mCompanyInfoLl'");
        target.mMarketTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName'"), R.id.tv_company_name, "field 'mCompanyName'");
        target.mSharePriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mQuoteChangeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the layout's views.
        target.mImageView = null;
        target.mTitleTv = null;
        target.mUserNameTv = null;
        target.mTimeTv = null;
        target.mCompanyInfoLl = null;
        target.mMarketTypeTv = null;
        target.mCompanyName = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
    }
}
