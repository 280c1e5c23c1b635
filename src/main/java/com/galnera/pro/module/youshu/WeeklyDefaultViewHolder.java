package com.galnera.pro.module.youshu;

import android.view.View;

import com.galnera.common.YouShuWeekly;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemWeeklyDefaultBinding;

/**
 * Default row of the industry weekly list: category, content and publish time; a red dot marks an unread report.
 */
public class WeeklyDefaultViewHolder extends BaseAdvancedViewHolder<YouShuWeekly> {
    private final ProListItemWeeklyDefaultBinding binding;

    public WeeklyDefaultViewHolder(ProListItemWeeklyDefaultBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(YouShuWeekly item) {
        super.setData(item);
        binding.tvType.setText(item.category_name);
        binding.tvContent.setText(item.content);
        binding.tvDateTime.setText(item.publish_time);
        binding.viewRedDot.setVisibility(item.is_new ? View.VISIBLE : View.GONE);
    }
}
