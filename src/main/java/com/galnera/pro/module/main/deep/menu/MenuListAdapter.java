/*
 * Adapter that renders Classify items in menu rows. Each bind registers the row root for click and
 * long-click callbacks. It then passes the item to the holder, which shows the item's name and
 * reflects its selected flag on the title.
 */
package com.galnera.pro.module.main.deep.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.model.Classify;

public class MenuListAdapter extends BaseAdvancedAdapter<Classify, MenuListAdapter.ViewHolder> {


    public MenuListAdapter() {
        super(R.layout.pro_list_item_menu);
    }

    @Override
    protected void convert(ViewHolder vh, Classify item) {
        super.convert(vh, item);
        // Registering rl_root is what routes row taps to the dialog's item-child click listener.
        // It runs again on every bind.
        addChildClickViewIds(R.id.rl_root);
        addChildLongClickViewIds(R.id.rl_root);
        vh.setData(item);
    }

    static class ViewHolder extends BaseAdvancedViewHolder<Classify> {

        /**
         * These fields are filled by the generated binder and cleared again on unbind.
         */
        @Bind(R.id.tv_name)
        TextView mTitleTv;
        @Bind(R.id.view_indicator)
        View mPinView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Classify classify) {
            super.setData(classify);

            mTitleTv.setText(classify.name);
            // Mirrors the selected flag, which the dialog rewrites for every item before
            // refreshing the list.
            mTitleTv.setSelected(classify.selected);
        }
    }
}
