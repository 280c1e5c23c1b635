/*
 * Binds a name/value pair into a grid cell. The name is shown as given, a tag badge appears only
 * for one specific name, and the value goes through AutoSizeTextHelper so it shrinks to fit the
 * width left in its third of the row.
 */
package com.galnera.module.choicev2.company;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.pro.util.autosize.AutoSizeTextHelper;

public class CompanyDetailTagHolder extends BaseViewHolder implements DataBindable<Pair<String, String>> {
    /**
     * Rebuilt on every setData, so each bind sizes the text against the width computed for the
     * current name.
     */
    private AutoSizeTextHelper autoSizeHelper;

    public CompanyDetailTagHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Pair<String, String> data) {
        TextView name = (TextView) getView(R.id.name);
        TextView value = (TextView) getView(R.id.price);
        TextView tag = (TextView) getView(R.id.tag);
        // The name is set before the width calculation below, so measureView measures this row's
        // name rather than a recycled one.
        name.setText(data.first);
        tag.setVisibility(data.first.equals("市盈") ? View.VISIBLE : View.GONE);
        // Space left for the value in a three-column row, after the name and spacing
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44) * 2) / 3 - SizeUtils.measureView(name)[0] - ConvertUtils.dp2px(6);
        // The value's text size moves between a max of 13 and a min of 5 to fit the width. For
        // example, on a 1080 px screen at 3x density, (1080 − 264) / 3 = 272, minus a 100 px name
        // and 18 px gap, leaves 154 px.
        autoSizeHelper = new AutoSizeTextHelper.Builder()
                .setMaxTextSize(13)
                .setMinTextSize(5)
                .setMaxWidth(width)
                .setTextView(value)
                .build();
        autoSizeHelper.setText(data.second);
    }
}
