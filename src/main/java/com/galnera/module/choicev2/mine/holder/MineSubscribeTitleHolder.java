/*
 * Holder for a section title row in the subscription list. It shows the row's title text as
 * returned by a styling helper. It also keeps the row, the Activity from the root view, and a from
 * value given through setFrom.
 */
package com.galnera.module.choicev2.mine.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.mine.bean.MineSubscribeTitle;
import com.galnera.utils.Utils;

public class MineSubscribeTitleHolder extends BaseInjectViewHolder implements IViewHolder<MineSubscribeTitle> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_mine_choice_subscribe_title;

    TextView mTitleTv;

    private Activity mActivity;
    private int mFrom;
    private MineSubscribeTitle mItem;

    public MineSubscribeTitleHolder(View root) {
        super(root);
        mActivity = ContextCompactUtils.getActivityFromView(root);
    }

    @Override
    public void bind(MineSubscribeTitle item) {
        mItem = item;
        // The raw title is passed through Utils.setMediumBoldSpanText, and its result, not the
        // plain string, is what the TextView shows.
        mTitleTv.setText(Utils.setMediumBoldSpanText(item.title));
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
