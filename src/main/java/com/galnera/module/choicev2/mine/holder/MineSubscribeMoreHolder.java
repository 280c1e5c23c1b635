/*
 * Holder for the "more" row in the subscription list. A tap posts an EventBus event carrying the
 * row's type, then switches the row to a loading look with the title hidden, a spinner shown and
 * the row disabled. Each bind restores the normal look and rebuilds the title from the row's type
 * and number. The loading state therefore lasts until the row is bound again.
 */
package com.galnera.module.choicev2.mine.holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.mine.bean.MineSubscribeMore;
import com.galnera.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class MineSubscribeMoreHolder extends BaseInjectViewHolder implements IViewHolder<MineSubscribeMore> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_mine_choice_subscribe_more;

    FrameLayout mMoreLayout;
    TextView mTitleTv;
    ProgressBar mProgressBar;

    private Activity mActivity;
    private int mFrom;

    /**
     * Type of the last bound row; the click listener reads it at tap time, so a recycled holder
     * reports its current row.
     */
    private int mMoreHolderType;

    public MineSubscribeMoreHolder(View root) {
        super(root);
        mActivity = ContextCompactUtils.getActivityFromView(root);

        // The listener is attached right after super(root), so the bound views must already be set
        // by then or this line throws.
        mMoreLayout.setOnClickListener(v -> {
            LogUtil.i("MineSubscribeMoreHolder", "点击更多-->>type-->>" + mMoreHolderType);

            // Listeners to this action read the row type from the bundle under the arg_data key.
            Event event = new Event("com.galnera.actions_mine_choice_subscribe_more");
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_data", mMoreHolderType);
            event.setBundle(bundle);
            EventBus.getDefault().post(event);

            mTitleTv.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);

            // Disabling the row blocks further taps; only a later bind enables it again.
            mMoreLayout.setEnabled(false);
        });
    }

    @Override
    public void bind(MineSubscribeMore item) {

        // Holders are recycled, so any loading state left by a tap on the previous row is undone
        // here.
        mMoreLayout.setEnabled(true);

        if (mTitleTv.getVisibility() != View.VISIBLE){
            mTitleTv.setVisibility(View.VISIBLE);
        }

        if (mProgressBar.getVisibility() != View.GONE){
            mProgressBar.setVisibility(View.GONE);
        }

        String titleText = "";

        mMoreHolderType = item.type;

        // Types 3, 2 and 1 each pick a string resource; any other type leaves the prefix empty.
        switch (item.type) {
            case 3: {
                titleText = mActivity.getString(R.string.mine_subscribe_open_article);
            }
            break;
            case 2: {
                titleText = mActivity.getString(R.string.mine_subscribe_open_activity);
            }
            break;

            case 1:{
                titleText = mActivity.getString(R.string.mine_subscribe_open_column);
            }
            break;

            default:
        }

        // The number is appended after the holder_space string. For example, type 1 with number 5
        // gives the column string, then the separator, then "5". An unknown type with number 5
        // gives just the separator and "5".
        titleText = titleText + mActivity.getString(R.string.holder_space) + item.number;

        mTitleTv.setText(titleText);

    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
