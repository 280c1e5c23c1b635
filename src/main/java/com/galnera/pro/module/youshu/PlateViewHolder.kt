/*
 * Binds a YouShuIndustry item to a list row with its name, status, summary and up to two company
 * tags. setData fills the fixed fields and then builds the tags. getCompanies exposes the shown
 * companies for quote lookup, and setCompanies writes the returned quote_change values back into
 * the item before rebuilding the tags. Row and tag clicks open a detail screen first and then log
 * the click.
 */
package com.galnera.pro.module.youshu

import android.view.View
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.galnera.R
import com.galnera.common.YouShuIndustry
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemPlateBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.util.shareprice.CompanyListHolder
import com.galnera.utils.ColorUtils
import com.galnera.utils.DrawableUtils
import com.galnera.utils.click

class PlateViewHolder(val binding: ProListItemPlateBinding) :
    BaseVBViewHolder<YouShuIndustry, ProListItemPlateBinding>(binding), CompanyListHolder {

    init {
        // This listener is set once, and data is read when the tap happens, so a recycled holder
        // opens whichever item is bound at that moment.
        binding.root.click {
            PlateDetailActivity.launch(context, data?.id)
            onIndustryTitleClick()
        }
    }

    override fun setData(item: YouShuIndustry) {
        super.setData(item)
        binding.tvName.text = item.name
        binding.tvStatus.text = item.statusText
        binding.tvStatus.setTextColor(ColorUtils.parseColor(item.statusColor))
        DrawableUtils.loadIcon(item.statusIcon, binding.tvStatus)
        binding.tvSummary.text = item.summary
        bindCompanyTags()
    }

    /**
     * The order of this list maps tag index to company index, and its size limits how many tags
     * are filled.
     */
    private val textViewCompanies by lazy {
        listOf(
            binding.tvCompany1,
            binding.tvCompany2,
        )
    }

    // Only the first two companies are shown, so only those are returned.
    override fun getCompanies(): List<Company?>? {
        val companies = data?.companies
        // A missing or empty list gives null rather than an empty list; listOfNotNull drops the
        // second slot, so one company gives a one-element list.
        return if (companies.isNullOrEmpty()) {
            null
        } else {
            listOfNotNull(
                companies.firstOrNull(),
                companies.getOrNull(1),
            )
        }
    }

    override fun setCompanies(newData: List<Company>?) {
        if (newData.isNullOrEmpty()) {
            return
        }
        val companies = data?.companies
        if (companies.isNullOrEmpty()) {
            return
        }
        // Every stored company is overwritten, not only the matched ones: with companies A, B and
        // C and newData holding only B, A and C end up with a null quote_change.
        companies.forEach {
            it.quote_change = newData.find { company ->
                company.companyId == it.companyId
            }?.quote_change
        }
        bindCompanyTags()
    }

    private fun bindCompanyTags() {
        // Both tags are hidden first, so a recycled row bound to fewer companies does not keep the
        // previous item's tags.
        textViewCompanies.forEach {
            it.visibility = View.GONE
        }
        data?.companies?.forEachIndexed { index, company ->
            if (index >= textViewCompanies.size) {
                // This works like continue: companies past the second have no view and are
                // skipped.
                return@forEachIndexed
            }
            val spannableString = SimplifySpanBuild().apply {
                append(SpecialTextUnit(company.name).setTextColor(ColorUtils.getColor(R.color.pro_color_4_dark)))
                append(ColorUtils.getString(R.string.holder_space))
                append(
                    SpecialTextUnit(company.showTextByQuoteChangeSince252).setTextColor(
                        ColorUtils.getColor(company.showColorByQuoteChangeSince252),
                    ),
                )
            }.build()
            textViewCompanies[index].text = spannableString
            textViewCompanies[index].visibility = View.VISIBLE
            // The listener is replaced on each bind and captures this company, so a tap opens the
            // company now shown in the tag.
            textViewCompanies[index].click {
                CompanyDetailActivity.start(context, company.companyId)
                onCompanyTagClick(company.companyId)
            }
        }
    }

    private fun onCompanyTagClick(id: String?) {
        // Any exception from building or sending the log is caught here, so it does not reach the
        // click handler after navigation has started.
        try {
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("company_id", id)
                    .addCustomParam("industry_id", data?.id)
                    .addCustomParam("page_position", "公司标签")
                    .addCustomParam(
                        "tracking_id",
                        "9b8352cd3dbe2406ea225930533e5a38",
                    )
                    .build(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onIndustryTitleClick() {
        try {
            // Unlike the tag log, this log carries only the industry id.
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("industry_id", data?.id)
                    .addCustomParam("page_position", "行业")
                    .addCustomParam(
                        "tracking_id",
                        "23b48abad3b24257ef2a513c9c59b34d",
                    )
                    .build(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
