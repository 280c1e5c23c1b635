/*
 * Binds a Company into a companies row and keeps two parts of it live. The quote change is updated
 * by a CompanyRowHolder caller through getCompany and setCompany. The watchlist icon follows the
 * company's selected flag. Both click listeners are set once in init and read the current data, so
 * they follow recycling. setData fills the fixed texts and then calls the two refresh methods,
 * which the later updates reuse.
 */
package com.galnera.pro.module.questionanwser.company

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommonResponse
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemCompaniesBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.ColorUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.getColor
import subscriber.HttpSubscriber

/**
 * Related company row: name, code, market tag, live quote change (CompanyRowHolder) and the
 * watchlist toggle. A tap on the row opens the company page.
 */
class RelationCompanyNormalViewHolder(binding: ViewBinding) :
    BaseVBViewHolder<Company, ProListItemCompaniesBinding>(binding), CompanyRowHolder {

    init {
        ViewUtils.setThrottledClickListener(itemView) {
            data?.companyId?.let { CompanyDetailActivity.start(context, it) }
        }
        ViewUtils.setThrottledClickListener(viewBinding.ivOptional) { toggleOptional() }
    }

    override fun setData(item: Company?) {
        super.setData(item)
        // A null item leaves the previous row's views in place.
        item ?: return
        viewBinding.tvCompanyName.text = item.name
        viewBinding.tvStockCode.text = item.symbol
        viewBinding.tvMarketType.text = item.marketType
        // The tag's background drawable is tinted with the market's color. A tag with no
        // background skips the tint.
        viewBinding.tvMarketType.background?.setTint(ContextCompat.getColor(context, ProDetailUtils.getMarketColor(item.marketType)))
        refreshQuoteChange()
        refreshOptionalIcon()
    }

    private fun refreshQuoteChange() {
        val change = data?.quote_change
        viewBinding.tvQuoteChange.text = ProDetailUtils.formatChangeText(change)
        viewBinding.tvQuoteChange.setTextColor(getColor(ProDetailUtils.getChangeColor(change)))
    }

    private fun refreshOptionalIcon() {
        // Null data or an unset flag both count as not in the watchlist.
        val selected = data?.selected == true
        viewBinding.ivOptional.setImageResource(ColorUtils.resolveResId(context,
            if (selected) R.drawable.pro_company_list_cancel_dark else R.drawable.pro_company_list_add_dark))
    }

    /** Adds to or removes from the watchlist; the icon flips only when the request succeeds. */
    private fun toggleOptional() {
        val company = data ?: return
        // The capacity check applies only when adding, so a removal skips it.
        if (!company.selected && !OptionalCompanyManager.newInstance().checkCapacity()) return
        // The request asks for the opposite of the current flag. The flag itself changes only in
        // onSuccess, so a failed request leaves both the flag and the icon as they were.
        ProDataApi.newInstance().selectCompany(company.companyId, !company.selected)
            .subscribe(object : HttpSubscriber<HttpResponse<CommonResponse>>() {
                override fun onSuccess(response: HttpResponse<CommonResponse>?) {
                    company.selected = !company.selected
                    OptionalCompanyManager.newInstance().saveCompany(company)
                    refreshOptionalIcon()
                }
            })
    }

    override fun getCompany(): Company? = data

    /** Only the quote change is taken from the fetched quote. */
    override fun setCompany(company: Company?) {
        // With no bound data, the assignment is skipped and the quote text is redrawn from a null
        // change.
        data?.quote_change = company?.quote_change
        refreshQuoteChange()
    }
}
