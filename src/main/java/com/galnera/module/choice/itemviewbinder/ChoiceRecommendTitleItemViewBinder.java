/*
 * MultiType binder for the recommend title row. The list model builds that row with hideMoreBtn
 * set to true, and the holder reads the flag.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.ChoiceRecommendTitle;
import com.galnera.ui.holder.ChoiceRecommendTitleViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Title row above the recommended columns.
 */
public class ChoiceRecommendTitleItemViewBinder extends ItemViewBinder<ChoiceRecommendTitle, ChoiceRecommendTitleViewHolder> {

    @NonNull
    @Override
    protected ChoiceRecommendTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent without attaching, as RecyclerView requires.
        return new ChoiceRecommendTitleViewHolder(inflater.inflate(R.layout.list_item_choice_recommend_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChoiceRecommendTitleViewHolder holder, @NonNull ChoiceRecommendTitle item) {
        // The holder receives the whole ChoiceRecommendTitle on every bind.
        holder.bind(item);
    }
}
