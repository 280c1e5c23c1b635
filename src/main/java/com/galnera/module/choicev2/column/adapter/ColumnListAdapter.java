/*
 * Shows a list of ChoiceColumn items, each bound through a ChoiceColumnHolder, and lets callers
 * update one column's subscription status in place. The click listener stored on the adapter is
 * handed to each holder when it is bound, so a listener set later only reaches rows bound after
 * that.
 */
package com.galnera.module.choicev2.column.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.listener.OnHolderClickListener;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.main.holder.ChoiceColumnHolder;

import java.util.ArrayList;

public class ColumnListAdapter extends BaseQuickAdapter<ChoiceColumn, BaseViewHolder> {

    private OnHolderClickListener mOnHolderClickListener;

    public void setColumnHolderClickListener(OnHolderClickListener mOnHolderClickListener) {
        this.mOnHolderClickListener = mOnHolderClickListener;
    }

    public ColumnListAdapter() {
        super(new ArrayList<ChoiceColumn>());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Returns a ChoiceColumnHolder rather than a plain BaseViewHolder, because convert casts
        // the holder back to that type; the two must stay in step or binding fails with a
        // ClassCastException.
        return new ChoiceColumnHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_column, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceColumn item) {
        ChoiceColumnHolder columnHolder = (ChoiceColumnHolder) helper;
        // Origin and listener are reapplied on every bind because holders are recycled across
        // rows.
        columnHolder.bindOrigin(7001);
        columnHolder.setColumnHolderClickListener(mOnHolderClickListener);
        columnHolder.bind(item);
    }

    public void synColumnSubscribeStatus(String columnId, int status) {
        // Stops at the first column whose id matches. An empty or null columnId matches nothing,
        // and a matching column without user_buy_status is left as is with no refresh.
        for (int i = 0; i < getData().size(); i++) {
            ChoiceColumn column = getData().get(i);
            if (column != null && !TextUtils.isEmpty(columnId) && columnId.equals(column.id)) {
                if (column.user_buy_status != null) {
                    column.user_buy_status.status_int = status;
                    // The whole list is redrawn because only the data object changed and no
                    // position is tracked.
                    notifyDataSetChanged();
                }
                return;
            }
        }
    }

}
