/*
 * Connects the views of an investment research row to ProFavoriteInvestmentResearchViewHolder and
 * releases them. bind finds market type, company name, title and time by id as required views and
 * the picture as an optional one, casting each to its field's type. The title field is filled from
 * R.id.tv_title. unbind nulls all five fields.
 */
package com.galnera.module.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProFavoriteInvestmentResearchViewHolder$$ViewBinder<T extends ProFavoriteInvestmentResearchViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        Object view;
        // A missing required id fails with the quoted field description.
        view = finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mMarketTypeTv = (TextView) finder.castView((View) view, R.id.tv_market_type, "field 'mMarketTypeTv'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mCompanyNameTv = (TextView) finder.castView((View) view, R.id.tv_company_name, "field 'mCompanyNameTv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mQuestionTitleTv'");
        target.mQuestionTitleTv = (TextView) finder.castView((View) view, R.id.tv_title, "field 'mQuestionTitleTv'");
        // The optional lookup matches the @Nullable mImageIv, which setData checks before loading
        // an image.
        view = finder.findOptionalView(source, R.id.iv_picture, null);
        target.mImageIv = (ImageView) finder.castView((View) view, R.id.iv_picture, "field 'mImageIv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView((View) view, R.id.tv_time, "field 'mTimeTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null until bind runs again.
        target.mMarketTypeTv = null;
        target.mCompanyNameTv = null;
        target.mQuestionTitleTv = null;
        target.mImageIv = null;
        target.mTimeTv = null;
    }
}
