/*
 * Shows purchasable options as a single-choice list whose adapter listens to its own item clicks
 * and flags one selected entry through isSelect. Each new selection is posted as an EventBus Event
 * carrying the item in a Bundle. setSelectItem picks the starting selection from a price, and
 * clicks change the selection only after such an item has been chosen.
 */
package com.galnera.ui.adapter.pay;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.ConfirmPayEntity;
import com.galnera.ui.holder.PayAdapterHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayAdapter extends BaseQuickAdapter<ConfirmPayEntity.PurchaseDataList, PayAdapterHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The entry currently flagged as selected; it stays null until setSelectItem finds a match,
     * and while it is null item clicks do nothing.
     */
    private ConfirmPayEntity.PurchaseDataList selectItem;

    public PayAdapter() {
        super(R.layout.item_confirmpay);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(PayAdapterHolder helper, ConfirmPayEntity.PurchaseDataList item) {
        helper.bind(item);
    }

    public void setSelectItem(double changhsiprice) {
        List<ConfirmPayEntity.PurchaseDataList> list = getData();
        for (ConfirmPayEntity.PurchaseDataList item : list) {
            item.isSelect = false;
        }
        for (int i = 0; i < list.size(); i++) {
            // Picks the first entry whose sku_num is at least the price, falling back to the last
            // entry; e.g. with sku_num 10, 20, 50 a price of 15 selects index 1 and a price of 80
            // selects index 2.
            if (changhsiprice <= getData().get(i).sku_num || i == getData().size() - 1) {
                notifyDefaultItem(i);
                break;
            }
        }
    }


    private void notifyDefaultItem(int position) {
        if (position != -1) {
            if (position < getData().size()) {
                selectItem = getData().get(position);
                selectItem.isSelect = true;
                notifyDataSetChanged();
                sendSelectItem(selectItem);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConfirmPayEntity.PurchaseDataList purchaseDataListBean = getItem(position);
        if (selectItem == null) {
            return;
        }
        selectItem.isSelect = false;
        selectItem = purchaseDataListBean;
        if (selectItem == null) {
            return;
        }
        selectItem.isSelect = true;
        sendSelectItem(selectItem);
        notifyDataSetChanged();
    }

    private void sendSelectItem(ConfirmPayEntity.PurchaseDataList item) {
        Event event = new Event("com.galnera.ui.adapter.pay.ConfirmPayAdapter");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.ui.adapter.pay.ConfirmPayAdapter_selectxiubiitem", item);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }
}
