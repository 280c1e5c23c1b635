/*
 * Shows Company items as related companies with load-more support. Each row's view holder wraps an
 * inflated ProTrendRelatedCompanyBinding and is filled from its item in convert.
 */
package com.galnera.module.circle.trend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProTrendRelatedCompanyBinding
import com.galnera.module.choicev2.main.bean.Company

class RelatedCompanyAdapter :
    BaseAdvancedQuickAdapter<Company, RelatedCompanyViewHolder>(0), LoadMoreModule {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RelatedCompanyViewHolder {
        // Inflation uses the parent for layout params and leaves attachToRoot false, so the list
        // attaches the row.
        return RelatedCompanyViewHolder(
            ProTrendRelatedCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun convert(holder: RelatedCompanyViewHolder, item: Company) {
        super.convert(holder, item)
        // The holder binds the company after the base convert has run.
        holder.bind(item)
    }
}
