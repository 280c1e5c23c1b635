/*
 * Holder for a line row in the subscription list. It keeps the row item and a from value passed
 * through setFrom. It also keeps the Activity resolved from the row's context.
 */
package com.galnera.module.choicev2.mine.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.mine.bean.MineSubscribeLine;

public class MineSubscribeLineHolder extends BaseInjectViewHolder implements IViewHolder<MineSubscribeLine> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_mine_choice_subscribe_line;

    TextView mTitleTv;

    private Activity mActivity;
    private int mFrom;
    private MineSubscribeLine mItem;

    public MineSubscribeLineHolder(View root) {
        super(root);
        // If resolving the Activity throws, the stack trace is printed and mActivity stays null;
        // construction still succeeds.
        try {
            mActivity = ContextCompactUtils.getActivity(root.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(MineSubscribeLine item) {
        // Only keeps the item; no view is changed here.
        mItem = item;

    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
