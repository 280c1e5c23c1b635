/*
 * Binds plain keyword strings to ProSearchKeywordChildViewHolder rows inflated from
 * pro_list_item_keyword, passing each string to the holder's setData after the base binding.
 */
package com.galnera.pro.module.main.search;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

public class ProSearchKeywordResultAdapter extends BaseAdvancedQuickAdapter<String, ProSearchKeywordChildViewHolder> {


        public ProSearchKeywordResultAdapter() {
            super(R.layout.pro_list_item_keyword);
        }

        @Override
        protected void convert(ProSearchKeywordChildViewHolder holder, String item) {
            super.convert(holder, item);
            holder.setData(item);
        }
}
