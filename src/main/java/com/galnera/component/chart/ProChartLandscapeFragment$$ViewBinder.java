/*
 * Binds the six views of ProChartLandscapeFragment's layout into its fields and clears them again.
 * The bind method finds each view by id in the source, casts it to the field's type and assigns
 * it. The unbind method sets every field back to null.
 */
package com.galnera.component.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProChartLandscapeFragment$$ViewBinder<T extends ProChartLandscapeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the field's name as text, so a view missing from the layout produces
        // an error naming the field instead of a silent null. The view is then cast to
        // LinearLayout, TextView or ImageView.
        target.chart = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mChart, "field 'chart'"), R.id.mChart, "field 'chart'");
        target.tvCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvCompanyPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_price, "field 'tvCompanyPrice'"), R.id.tv_company_price, "field 'tvCompanyPrice'");
        target.tvVolume = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'"), R.id.tv_volume, "field 'tvVolume'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    }

    /**
     * Dropping the references means the fragment holds no views once unbound. Fields must be bound
     * again before the fragment touches them.
     */
    @Override
    public void unbind(T target) {
        target.chart = null;
        target.tvCompanyName = null;
        target.tvCompanyPrice = null;
        target.tvVolume = null;
        target.tvTime = null;
        target.ivClose = null;
    }
}
