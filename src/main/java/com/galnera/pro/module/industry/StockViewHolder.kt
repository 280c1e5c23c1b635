/*
 * Binds a Company to one list row, showing its name, code, a market badge tinted by market type,
 * and a colored quote change. Tapping the row opens the company's detail screen when it has an id,
 * then logs an analytics click. The parameters of that log depend on whether the row sits inside
 * IndustryInsightsFragment. Through CompanyRowHolder, outside code can read the bound company and
 * push a new quote_change. Only that field is copied before the quote text is redrawn.
 */
package com.galnera.pro.module.industry

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ListItemStockBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.youshu.IndustryInsightsFragment
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.ViewUtils
import com.galnera.utils.getColor
import com.galnera.utils.getString
import androidx.viewbinding.ViewBinding

class StockViewHolder(binding: ViewBinding) :
    BaseVBViewHolder<Company, ListItemStockBinding>(binding),
    CompanyRowHolder {

    init {
        // The listener is set once per holder and reads data at tap time, so it always acts on
        // whatever item is currently bound.
        ViewUtils.setThrottledClickListener(itemView) {
            data?.companyId?.let { companyId ->
                CompanyDetailActivity.start(context, companyId)
            }
            // The click is logged even when there is no companyId and nothing was opened.
            trackInsightsClick()
        }
    }

    private fun refreshQuoteChange() {
        // Does nothing until an item is bound.
        val data = data ?: return
        val color = ProDetailUtils.getChangeColor(data.quote_change)
        val defaultShow = getString(R.string.default_show)
        // A null, empty or placeholder value is shown as the bare placeholder. Any other value
        // goes through the format string, for example "1.23" is inserted into
        // pro_optional_quote_change_format. The color always comes from the raw value.
        if (data.quote_change.isNullOrEmpty() || data.quote_change == defaultShow) {
            viewBinding.tvQuoteChange.text = defaultShow
        } else {
            viewBinding.tvQuoteChange.text = getString(
                R.string.pro_optional_quote_change_format,
                data.quote_change
            )
        }
        viewBinding.tvQuoteChange.setTextColor(getColor(color))
    }

    override fun setData(item: Company) {
        // refreshQuoteChange at the end reads the holder's data, not item, so this call must stay
        // first.
        super.setData(item)
        viewBinding.tvCompanyName.text = item.name
        viewBinding.tvStockCode.text = item.symbol
        viewBinding.tvMarketType.text = item.marketType
        val marketColor = ProDetailUtils.getMarketColor(item.marketType)
        val drawable = viewBinding.tvMarketType.background
        // The badge background is tinted in place, and invalidateSelf makes it redraw with the new
        // color.
        drawable.setTint(ContextCompat.getColor(context, marketColor))
        drawable.invalidateSelf()
        refreshQuoteChange()
    }

    override fun getCompany(): Company? = data

    override fun setCompany(company: Company?) {
        // Only quote_change is taken over, and a null company clears it, which shows the
        // placeholder. With nothing bound, this call changes nothing.
        data?.apply {
            quote_change = company?.quote_change
        }
        refreshQuoteChange()
    }

    // The logged parameters depend on whether the row is shown inside IndustryInsightsFragment.
    private fun trackInsightsClick() {
        try {
            // findFragment throws when the row is not hosted in a fragment. The outer catch then
            // swallows that, so no click is logged.
            val fragment = FragmentManager.findFragment<Fragment>(itemView)
            if (fragment is IndustryInsightsFragment) {
                // The inner try keeps a failure while building this log inside this branch. The
                // log carries the fragment's industry argument and the company id.
                try {
                    HaUploader.addLog(
                        LogBuilderFactory.create()
                            .from(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("industry_id", fragment.arguments?.getString("com.galnera.arg_id"))
                            .addCustomParam(
                                "company_id",
                                this@StockViewHolder.data?.companyId
                            )
                            .addCustomParam(
                                "page_position",
                                "24h涨幅榜中公司"
                            )
                            .addCustomParam(
                                "tracking_id",
                                "0ebfed88bed305f3b38a50344ce98914"
                            ).build()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Rows outside that fragment log the stock symbol instead of ids, with a different
                // page_position and tracking_id.
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("stock_code", data?.symbol)
                        .addCustomParam(
                            "page_position",
                            "行业龙头区域"
                        )
                        .addCustomParam(
                            "tracking_id",
                            "3b13ae8d09a0469dc3e1dd9adeed059d"
                        ).build()
                )
            }
        } catch (e: Exception) {
            // Logging errors are only printed, so a failed log never undoes the navigation that
            // already happened.
            e.printStackTrace()
        }
    }
}
