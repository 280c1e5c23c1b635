/*
 * Binds one ProUserCenter.Answer into the answer row's binding, writing its question and its time
 * into two text views.
 */
package com.galnera.pro.module.usercenter;

import com.galnera.common.ProUserCenter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemAnswerChildBinding;

/** One answer of a user: the question it answers and its time. */
public class ProUserCenterAnswerChildViewHolder extends BaseAdvancedViewHolder<ProUserCenter.Answer> {

    private final ProListItemAnswerChildBinding binding;

    public ProUserCenterAnswerChildViewHolder(ProListItemAnswerChildBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProUserCenter.Answer item) {
        super.bind(item);
        // A null item sets both texts to null, which clears whatever a recycled row showed before
        // instead of keeping it.
        binding.tvQuestion.setText(item == null ? null : item.question);
        binding.tvTime.setText(item == null ? null : item.time);
    }
}
