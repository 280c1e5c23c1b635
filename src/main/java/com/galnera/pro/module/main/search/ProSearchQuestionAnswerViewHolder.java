/*
 * Requires the item view to be a RecyclerView. The constructor attaches one
 * QuestionAnswerChildAdapter for the holder's lifetime, and each bind replaces that adapter's data
 * with the wrapper's datalist.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter;

/**
 * The expert answer row of the combined results: a nested list of questions and answers.
 */
public class ProSearchQuestionAnswerViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<QaWrapper>> {

    private BaseAdvancedAdapter<QaWrapper, ?> adapter;

    public ProSearchQuestionAnswerViewHolder(View view) {
        super(view);
        // Any other kind of view leaves the adapter null, so setData does nothing.
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        adapter = new QuestionAnswerChildAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setData(ProSearchResultWrapper<QaWrapper> data) {
        super.setData(data);
        // The same adapter is reused across binds. A null wrapper keeps the rows from the previous
        // bind.
        if (adapter != null && data != null) {
            adapter.setNewData(data.datalist);
        }
    }
}
