/*
 * A list row whose item view is a nested RecyclerView of choice results. The constructor sets up a
 * ProSearchChoiceAdapter and an exposure tracker with page size 36 and a
 * ProSearchChoiceResultDelegate. setData swaps in the new list, records the row's adapter position
 * in the adapter arguments and pauses tracking. As a LoadCallback, onStart pauses tracking and
 * onFinish resumes it.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.util.LoadCallback;

public class ProSearchChoiceResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<ProChoice>> implements LoadCallback {

    private ProSearchChoiceAdapter choiceAdapter;
    private ProSearchExposureTracker exposureHelper;

    public ProSearchChoiceResultViewHolder(View view) {
        super(view);
        // Without a RecyclerView item view, choiceAdapter and exposureHelper stay null, and the
        // other methods rely on both.
        if (!(view instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) view;
        choiceAdapter = new ProSearchChoiceAdapter();
        recyclerView.setAdapter(choiceAdapter);
        Bundle arguments = new Bundle();
        arguments.putString("com.galnera.arg_class_name", getClass().getName());
        choiceAdapter.setArguments(arguments);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        exposureHelper = ProSearchExposureTracker.create(recyclerView);
        exposureHelper.startTracking(36, new ProSearchChoiceResultDelegate(this));
    }

    private String getChoiceId(int position) {
        return choiceAdapter.getData().get(position).id;
    }

    /**
     * Gives code that only holds a holder access to the private id lookup.
     */
    public static String getChoiceIdAt(ProSearchChoiceResultViewHolder holder, int position){
        return holder.getChoiceId( position );
    }

    @Override
    public void onStart() {
        exposureHelper.pauseTracking();
    }

    @Override
    public void onFinish() {
        exposureHelper.resumeTracking();
    }

    @Override
    public void setData(ProSearchResultWrapper<ProChoice> data) {
        super.setData(data);
        choiceAdapter.setNewData(data.datalist);
        // The position is stored at bind time, so it reflects where this row was when it was last
        // bound.
        choiceAdapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());
        // Tracking stays paused after new data until onFinish resumes it.
        exposureHelper.pauseTracking();
    }
}
