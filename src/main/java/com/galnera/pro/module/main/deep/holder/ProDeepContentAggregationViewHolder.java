/*
 * A view holder that splits one mixed data list by runtime type into content aggregations and Q&A
 * answers. Each part feeds its own RecyclerView, which is hidden when that part is empty. Layout
 * managers are set once, while a new adapter is made on every bind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnera.common.ContentAggregation;
import com.galnera.component.viewholder.BaseVBViewHolder;
import com.galnera.databinding.ProListItemMainDeepContentAggregationBinding;
import com.galnera.pro.module.contentaggregation.ContentAggregationAdapter;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.contentaggregation.QuestionAnswerAdapter;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Content aggregation and Q&A row: the aggregations scroll sideways, the answers are listed below them.
 */
public class ProDeepContentAggregationViewHolder extends BaseVBViewHolder<ProDeepMultiItem<Object>, ProListItemMainDeepContentAggregationBinding> {

    public ProDeepContentAggregationViewHolder(ProListItemMainDeepContentAggregationBinding binding) {
        super(binding);
        // The layout managers are fixed for the holder's life. Only the adapters change per bind.
        binding.recyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewVertical.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setData(ProDeepMultiItem<Object> item) {
        super.setData(item);
        getViewBinding().includeHeaderGroup.tvTitle.setText(item == null ? null : item.title);
        List<ContentAggregation> aggregations = new ArrayList<>();
        List<QaWrapper> answers = new ArrayList<>();
        if (item != null && item.dataList != null) {
            // Entries of any other type are dropped, and each kind keeps its original order. For
            // example, [aggregation A, answer X, aggregation B] gives aggregations [A, B] and
            // answers [X].
            for (Object o : item.dataList) {
                if (o instanceof ContentAggregation) aggregations.add((ContentAggregation) o);
                else if (o instanceof QaWrapper) answers.add((QaWrapper) o);
            }
        }
        // For the sideways list it is the enclosing over-scroll layout that is hidden, not the
        // RecyclerView itself.
        getViewBinding().overScrollLayout.setVisibility(aggregations.isEmpty() ? View.GONE : View.VISIBLE);
        getViewBinding().recyclerViewVertical.setVisibility(answers.isEmpty() ? View.GONE : View.VISIBLE);
        // Adapters are still built for empty lists; those lists just stay hidden.
        showAggregations(aggregations);
        showAnswers(answers);
    }

    private void showAggregations(List<ContentAggregation> list) {
        // A new adapter per bind means nothing from the previously bound item carries over.
        ContentAggregationAdapter adapter = new ContentAggregationAdapter();
        adapter.setNewData(list);
        getViewBinding().recyclerViewHorizontal.setAdapter(adapter);
    }

    private void showAnswers(List<QaWrapper> list) {
        QuestionAnswerAdapter adapter = new QuestionAnswerAdapter();
        adapter.setNewData(list);
        getViewBinding().recyclerViewVertical.setAdapter(adapter);
    }
}
