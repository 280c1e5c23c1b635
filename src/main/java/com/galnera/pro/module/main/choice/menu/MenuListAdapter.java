package com.galnera.pro.module.main.choice.menu;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;

/**
 * Rows of the choice type menu: the type name, shown selected for the selected type, and a
 * "Pinned" mark on the pinned type. A click or long click on a row goes to the child listeners.
 */
public class MenuListAdapter extends BaseAdvancedAdapter<ProChoiceType, BaseViewHolder> {

    public MenuListAdapter() {
        super(R.layout.pro_list_item_choice_menu);
    }

    @Override
    protected void convert(BaseViewHolder vh, ProChoiceType item) {
        super.convert(vh, item);
        addChildClickViewIds(R.id.flex_layout_item);
        addChildLongClickViewIds(R.id.flex_layout_item);
        vh.setText(R.id.tv_name, item.typeName);
        vh.getView(R.id.tv_name).setSelected(item.selected);
        vh.setGone(R.id.tv_pin, !item.pinned);
    }
}
