/*
 * Connects the five view fields of the investment-research holder to their layout views by
 * resource id, and unbind clears them again. Bind has to run before the holder uses those fields.
 * After unbind the holder keeps no references to the views.
 */
package com.galnera.pro.module.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProSearchComplexInvestmentResearchViewHolder$$ViewBinder<T extends ProSearchComplexInvestmentResearchViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // Each required lookup fails and reports the quoted field description when its id is
        // missing from the layout.
        t.mMarketTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        t.mCompanyNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        t.mQuestionTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mQuestionTitleTv'"), R.id.tv_title, "field 'mQuestionTitleTv'");
        // The picture is looked up as optional, so a layout without iv_picture can leave mImageIv
        // null, and the holder checks for null before loading an image.
        t.mImageIv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_picture, null), R.id.iv_picture, "field 'mImageIv'");
        t.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");

    }

    @Override
    public void unbind(T t) {
        t.mMarketTypeTv = null;
        t.mCompanyNameTv = null;
        t.mQuestionTitleTv = null;
        t.mImageIv = null;
        t.mTimeTv = null;
    }
}
