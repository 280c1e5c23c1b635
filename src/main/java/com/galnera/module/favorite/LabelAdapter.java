/*
 * List adapter for the filter tags in the favorites pop-up: each row shows a tag's name and starts
 * selected according to isSelect. A tap on the name toggles its selected state.
 */
package com.galnera.module.favorite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;

/**
 * 收藏 - 弹窗 - 标签adapter
 */

public class LabelAdapter extends BaseQuickAdapter<Label, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    LabelAdapter() {
        super(R.layout.item_label);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Label item) {
        helper.setText(R.id.tv_name, item.name);
        helper.addOnClickListener(R.id.tv_name);
        helper.getView(R.id.tv_name).setSelected(item.isSelect);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the view's selected flag flips; the Label's isSelect field is left unchanged.
        view.setSelected(!view.isSelected());
    }
}
