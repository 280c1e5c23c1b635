/*
 * Shows one Dynamic as a research row and opens it on tap. The listener is registered once in init
 * and reads the item bound last through data, so a recycled row opens its current item.
 */
package com.galnera.pro.module.youshu

import androidx.viewbinding.ViewBinding
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemYoushuResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity
import com.galnera.utils.ViewUtils

/** A recommended piece of research of the stock guide: label, title and its company; a tap opens it. */
class YouShuResearchViewHolder(binding: ViewBinding) : BaseVBViewHolder<Dynamic, ProListItemYoushuResearchBinding>(binding) {

    init {
        ViewUtils.setOnThrottleClick(viewBinding.root) {
            // With no bound item or no moment_id the tap does nothing; otherwise the vertical page
            // opens with a fixed origin label.
            data?.moment_id?.let { ProDynamicVerticalPageActivity.startWithOrigin(context, it, "行业洞察") }
        }
    }

    override fun setData(item: Dynamic) {
        super.setData(item)
        viewBinding.tvLabel.text = item.tagName
        viewBinding.tvTitle.text = item.title
        viewBinding.tvRelatedCompanies.text = item.company?.name
    }
}
