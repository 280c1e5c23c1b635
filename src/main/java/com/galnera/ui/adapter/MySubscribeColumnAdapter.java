/*
 * Lists subscribed columns, binding each non-null entry through its holder, and removes one entry
 * by an id string. removeById scans the data in order and drops only the first item whose id, as
 * text, forms the whole tail of that string.
 */
package com.galnera.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.MySubscribeColumnEntity;
import com.galnera.ui.holder.MySubscribeColumnHolder;

public class MySubscribeColumnAdapter extends BaseQuickAdapter<MySubscribeColumnEntity.ColumnEntity, MySubscribeColumnHolder> {

    public MySubscribeColumnAdapter() {
        super(R.layout.item_mysubscribe_colmun_list);
    }

    @Override
    protected void convert(MySubscribeColumnHolder holder, MySubscribeColumnEntity.ColumnEntity item) {
        if (item == null) {
            return;
        }
        holder.bind(item);
    }

    public void removeById(String id) {
        // A null or empty id removes nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            MySubscribeColumnEntity.ColumnEntity itemEntity = getData().get(i);
            if (itemEntity != null && endsWithWholeId(id, String.valueOf(itemEntity.id))) {
                remove(i);
                break;
            }
        }
    }

    /**
     * True when itemId ends id and no digit comes just before it: for "col_42" and "42" the char
     * before is '_', so true; for "142" it is '1', so false; for "42" start is 0, so true.
     */
    private static boolean endsWithWholeId(String id, String itemId) {
        if (!id.endsWith(itemId)) {
            return false;
        }
        int start = id.length() - itemId.length();
        return start == 0 || !Character.isDigit(id.charAt(start - 1));
    }


}
