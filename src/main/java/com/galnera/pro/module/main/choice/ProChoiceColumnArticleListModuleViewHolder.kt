/*
 * Shows a column-article module made of a title, a nested article list and a debounced "see more"
 * link. The init block creates the ProChoiceArticleAdapter once. setData reads a
 * ProResponseWrapper<FeedItem> out of ProChoice.object and hands its focus_title and datalist to
 * the title view and that adapter. The link opens ProMainActivity at tab 0, index 1002, and then
 * logs the click.
 */
package com.galnera.pro.module.main.choice

import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProChoiceColumnArticleModuleBinding
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.module.main.choice.bean.ProChoice
import com.galnera.utils.viewclicks.ViewClickUtils

class ProChoiceColumnArticleListModuleViewHolder(val binding: ProChoiceColumnArticleModuleBinding) : BaseAdvancedViewHolder<ProChoice>(binding.root) {

    init {
        // setData later casts the adapter back to ProChoiceArticleAdapter, so swapping in a
        // different adapter would make that cast throw.
        binding.recyclerView.adapter = ProChoiceArticleAdapter()

        ViewClickUtils.setDefaultDebouncedClickListener(binding.tvSeeMore) {
            ProMainActivity.startAtTabAndIndex(this.context, 0, 1002)
            // Navigation has already started, so a logging failure here cannot cancel it.
            try {
                HaUploader.addLog(
                    LogBuilderFactory.create().from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("page_position", "最新专栏_查看更多按钮")
                        .addCustomParam("tracking_id", "f07567ad79826cf92b24cada33a6f79f")
                        .build()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setData(data: ProChoice?) {
        super.setData(data)
        // Both data and its object must be non-null; a null fails the non-nullable cast, and the
        // FeedItem type argument is not checked at runtime.
        val wrapper = data?.`object` as ProResponseWrapper<FeedItem>;

        val adapter = binding.recyclerView.adapter as ProChoiceArticleAdapter

        binding.tvTitle.text = wrapper.focus_title
        adapter.setNewData(wrapper.datalist)

    }


}
