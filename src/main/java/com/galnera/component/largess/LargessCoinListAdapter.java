/*
 * Lists coin choices in two view types: type 0 rows are preset amounts drawn by
 * LargessCoinListHolder, and type 1 is the custom-amount cell drawn by LargessCoinEditHolder. The
 * adapter is its own item-click listener. A click clears select on every non-null item, marks the
 * clicked one, redraws every row and posts the chosen CoinMolder over EventBus. initTempCoinMolder
 * instead selects the first type-1 item. Selection lives in each item's select flag, which both
 * holders read in bind.
 */
package com.galnera.component.largess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.CoinMolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LargessCoinListAdapter extends BaseMultiItemQuickAdapter<CoinMolder, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private CoinMolder mCurCoinMolder;

    public LargessCoinListAdapter() {
        super(new ArrayList<>());
        // These type-to-layout pairs match the layouts that onCreateDefViewHolder inflates.
        addItemType(0, R.layout.item_largess_coin);
        addItemType(1, R.layout.item_largess_coin_edit);
        setOnItemClickListener(this);
    }

    /**
     * Each view type gets its own holder subclass, which convert later casts back to; any other
     * type falls back to the base holder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_largess_coin, parent, false);
                holder = new LargessCoinListHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_largess_coin_edit, parent, false);
                holder = new LargessCoinEditHolder(view);
                break;
            default:
                holder = super.onCreateDefViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinMolder item) {
        if (item == null) {
            return;
        }

        // Item types other than 0 and 1 are left unbound.
        switch (item.getItemType()) {
            case 0:
                LargessCoinListHolder listHolder = (LargessCoinListHolder) helper;
                listHolder.bind(item);
                break;
            case 1:
                LargessCoinEditHolder editHolder = (LargessCoinEditHolder) helper;
                editHolder.bind(item);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CoinMolder item = getData().get(position);

        // Every non-null item is unselected first, so after the click only the clicked item is
        // selected.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) == null) {
                continue;
            }
            getData().get(i).select = false;
        }

        item.select = true;
        // notifyDataSetChanged rebinds every row, so the old choice loses its highlight. If the
        // custom cell is the one chosen, its bind clears the field, focuses it and shows the
        // keyboard.
        notifyDataSetChanged();

        Event event = new Event("com.galnera.action.actions_largess_select_coin_item");
        Bundle bundle = new Bundle();
        // The item goes into the Bundle as a Serializable under the shared largess data key.
        bundle.putSerializable("com.galnera.largess_arg_data", item);
        event.setBundle(bundle);

        EventBus.getDefault().post(event);
    }

    public void initTempCoinMolder() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) == null) {
                continue;
            }
            getData().get(i).select = false;
        }
        // Stops at the first type-1 item, selects it and remembers it in mCurCoinMolder; if the
        // list has no type-1 item, nothing ends up selected.
        for (CoinMolder coinMolder : getData()) {
            if (coinMolder.getItemType() == 1) {
                mCurCoinMolder = coinMolder;
                coinMolder.select = true;

                break;
            }
        }
        notifyDataSetChanged();
    }
}
