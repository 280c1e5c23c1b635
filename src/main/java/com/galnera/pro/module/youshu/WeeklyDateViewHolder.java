/*
 * Binds one weekly report into the date row: the base class gets the item first, then the category
 * name, content and publish time go into their three text views as they come, with no formatting.
 */
package com.galnera.pro.module.youshu;

import com.galnera.common.YouShuWeekly;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemWeeklyDateBinding;

/**
 * Date row of the industry weekly list: category, content and publish time.
 */
public class WeeklyDateViewHolder extends BaseAdvancedViewHolder<YouShuWeekly> {
    private final ProListItemWeeklyDateBinding binding;

    public WeeklyDateViewHolder(ProListItemWeeklyDateBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(YouShuWeekly item) {
        super.setData(item);
        binding.tvType.setText(item.category_name);
        binding.tvContent.setText(item.content);
        binding.tvDateTime.setText(item.publish_time);
    }
}
