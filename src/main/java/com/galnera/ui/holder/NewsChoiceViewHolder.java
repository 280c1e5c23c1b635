/*
 * Shows a horizontal strip of choice items inside a feed card: bind hands the FeedItem's
 * choice_list to a NewsChoiceListItemAdapter, and a click on the more view posts an event asking
 * to switch to the choice tab.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.ui.adapter.NewsChoiceListItemAdapter;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.EventBus;

public class NewsChoiceViewHolder extends AbstractViewHolder<FeedItem> {

    RecyclerView recyclerView;
    private NewsChoiceListItemAdapter choiceListItemAdapter;
    private Activity mActivity;

    public NewsChoiceViewHolder(View rootView) {
        super(rootView);
        // The cast throws a ClassCastException if the view's context is not itself an Activity.
        mActivity = (Activity) rootView.getContext();
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bind(FeedItem feedItem) {
        super.bind(feedItem);
        // The adapter, layout manager and divider are set up only on the first bind; without this
        // check, each rebind of a recycled holder would stack another divider decoration.
        if (choiceListItemAdapter == null) {
            choiceListItemAdapter = new NewsChoiceListItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(choiceListItemAdapter);
            RecyclerViewDivider.Builder recyclerViewDividerBuilder = new RecyclerViewDivider.Builder(mActivity);
            recyclerViewDividerBuilder.setOrientation(RecyclerView.HORIZONTAL);
            RecyclerViewDivider recyclerViewDivider = recyclerViewDividerBuilder.setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(R.color.tranparnt).setSize(10f).build();
            recyclerView.addItemDecoration(recyclerViewDivider);
        }
        // Each bind replaces the adapter's whole list with the new item's choices.
        choiceListItemAdapter.setNewData(feedItem.choice_list);
    }

    void onCLick(View view) {
        // Its binder wires only tv_more to this method, and the id check keeps any other view from
        // posting the switch event.
        if (view.getId() == R.id.tv_more) {
            EventBus.getDefault().post(new Event("com.galnera.actions_switch_choice_tab"));
        }
    }
}
