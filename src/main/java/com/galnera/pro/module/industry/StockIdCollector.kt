/*
 * Supplies the visible company ids of one summary panel's horizontal stock list to
 * SharePricePresenter, reading that panel's StockAdapter data.
 */
package com.galnera.pro.module.industry

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnera.databinding.IncludeIndustryContentBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.util.shareprice.CompanyIdResolver

class StockIdCollector(
    private val binding: IncludeIndustryContentBinding
) : CompanyIdResolver {
    override fun resolveIds(visibleRanges: List<Int>?): Set<String>? {
        // Reads the adapter set by bindIndustryPanel; empty data or ranges give null, and
        // out-of-range indices are skipped.
        val adapter = binding.recyclerViewStock.adapter as BaseQuickAdapter<Company, *>
        if (adapter.data.isEmpty() || visibleRanges.isNullOrEmpty()) {
            return null
        }
        val ids = hashSetOf<String>()
        visibleRanges.forEach {
            if (it < 0 || it >= adapter.data.size) return@forEach
            ids.add(adapter.data[it].companyId)
        }
        return ids
    }
}
