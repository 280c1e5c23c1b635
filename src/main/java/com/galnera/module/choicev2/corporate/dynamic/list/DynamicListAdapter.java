/*
 * Binds each Dynamic item into the corporate value dynamic list layout through DynamicViewHolder.
 * It also turns on the list library's load-more support, so a paging list can append pages and
 * show a footer.
 */
package com.galnera.module.choicev2.corporate.dynamic.list;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

public class DynamicListAdapter extends BaseAdvancedAdapter<Dynamic, DynamicViewHolder>
        implements LoadMoreModule {

    private Tag tag;

    public DynamicListAdapter() {
        super(R.layout.list_item_corporate_value_dynamic);
    }

    @Override
    protected void convert(@NonNull DynamicViewHolder helper, Dynamic item) {
        // The base adapter's binding runs first, then the holder fills its views from the item.
        super.convert(helper, item);
        helper.setData(item);
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // A Java class implementing this Kotlin interface does not inherit its default bodies, so
        // the call goes to the interface's DefaultImpls bridge.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
