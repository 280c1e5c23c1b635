/*
 * Renders one industry row with its name, a status text with color and icon, a summary, and up to
 * two company tags, each showing a company name and a price-change text in that company's color.
 * Binding draws the row and then the tags; setCompanies lets a price updater copy quote_change
 * values into the item's companies, matched by companyId, and redraw the tags. A row tap opens the
 * plate detail screen only after the login check succeeds, while a tag tap opens company detail
 * directly; both send a click event.
 */
package com.galnera.pro.module.plate

import android.view.View
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.galnera.R
import com.galnera.common.YouShuIndustry
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemPlateBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.module.user.OnLoginSuccessListener
import com.galnera.pro.util.shareprice.CompanyListHolder
import com.galnera.utils.ColorUtils
import com.galnera.utils.DrawableUtils
import com.galnera.utils.ViewUtils2
import com.galnera.utils.LoginUtils
import com.galnera.utils.click
import com.galnera.widget.base.DnTextView

class PlateViewHolder(val binding: ProListItemPlateBinding) :
    BaseVBViewHolder<YouShuIndustry, ProListItemPlateBinding>(binding),
    CompanyListHolder {

    /**
     * The list order fixes the mapping: company index 0 goes to tvCompany1 and index 1 to
     * tvCompany2.
     */
    private val textViewCompanies: List<DnTextView> by lazy {
        listOf(binding.tvCompany1, binding.tvCompany2)
    }

    init {
        binding.root.click {
            LoginUtils.checkLogin(context, object : OnLoginSuccessListener() {
                override fun onLoginSuccess() {
                    // item is read when the click happens, so a recycled holder opens whichever
                    // industry is bound at that moment.
                    PlateDetailActivity.launch(context, item?.id)
                }
            })
            // This runs outside the login callback, so the event is sent even when login does not
            // complete.
            trackIndustryClick()
        }
    }

    private fun refreshCompanyTags() {
        // Hiding both tags first clears stale tags on a recycled row: if the previous item had two
        // companies and the new one has one, the second tag stays hidden.
        textViewCompanies.forEach {
            it.visibility = View.GONE
        }
        // take caps the tags at two. A null item or null company list leaves both tags hidden.
        item?.companies?.take(textViewCompanies.size)?.forEachIndexed { index, company ->
            val spanText = SimplifySpanBuild()
            // 公司名称
            spanText.append(
                SpecialTextUnit(company.name)
                    .setTextColor(ColorUtils.getColor(R.color.pro_color_4_dark))
            )
            // 空白分隔
            spanText.append(ColorUtils.getString(R.string.holder_space))
            // 股价显示
            spanText.append(
                SpecialTextUnit(company.showTextByQuoteChangeSince252)
                    .setTextColor(ColorUtils.parseColor(company.showColorByQuoteChangeSince252))
            )
            // Indexes into the two tag views; only the first two companies are shown.
            textViewCompanies[index].text = spanText.build()
            textViewCompanies[index].visibility = View.VISIBLE
            // The listener is replaced on each refresh, so it captures the company currently shown
            // in this tag.
            textViewCompanies[index].click {
                CompanyDetailActivity.start(context, company.companyId)
                trackCompanyClick(company.companyId)
            }
        }
    }

    private fun trackCompanyClick(companyId: String?) {
        try {
            HaAgent.onEvent(
                HXLog.builder().attachPage(context)
                    .setActionType(1).setEventName("moduleClick")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("industry_id", item?.id)
                    .addCustomParam("page_position", "公司标签")
                    .addCustomParam("tracking_id", "9b8352cd3dbe2406ea225930533e5a38")
                    .build()
            )
        } catch (e: Exception) {
            // Logging errors are printed and swallowed, so the click handler does not throw
            // because of tracking.
            e.printStackTrace()
        }
    }

    private fun trackIndustryClick() {
        try {
            HaAgent.onEvent(
                HXLog.builder().attachPage(context)
                    .setActionType(1).setEventName("moduleClick")
                    .addCustomParam("industry_id", item?.id)
                    .addCustomParam("page_position", "行业")
                    .addCustomParam("tracking_id", "23b48abad3b24257ef2a513c9c59b34d")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bind(item: YouShuIndustry) {
        // The tags are built from the item property rather than the parameter, so they reflect
        // what super.bind leaves there.
        super.bind(item)
        binding.tvName.text = item.name
        binding.tvStatus.text = item.statusText
        binding.tvStatus.setTextColor(ColorUtils.parseColor(item.statusColor))
        DrawableUtils.loadIcon(item.statusIcon, binding.tvStatus)
        binding.tvSummary.text = item.summary
        refreshCompanyTags()
    }

    // First two companies of the industry; the second entry may be null
    override fun getCompanies(): MutableList<Company?>? {
        // Returns null when there are no companies, instead of an empty list.
        if (item?.companies.isNullOrEmpty()) return null
        // The list always has two slots, so companies [A] give [A, null].
        return mutableListOf(item?.companies?.firstOrNull(), item?.companies?.getOrNull(1))
    }

    override fun setCompanies(list: MutableList<Company>?) {
        // A null or empty update changes nothing and does not redraw.
        if (list.isNullOrEmpty()) return
        if (item?.companies.isNullOrEmpty()) return
        item?.companies?.forEach {
            // A company with no match in list gets quote_change set to null, which clears its old
            // value.
            val src: Company? =
                list.firstOrNull { source -> source.companyId == it.companyId }
            it.quote_change = src?.quote_change
        }
        refreshCompanyTags()
    }

}
