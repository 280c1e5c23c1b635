/*
 * Shows a Company as a chip with its name and a rise/fall text coloured by its quote change. The
 * chip is hidden when the company is null, and tapping the row opens the company's detail screen.
 * Through CompanyRowHolder, a share-price refresh can push new numbers into the already bound
 * company. Only the rise/fall text is then redrawn, so setData must run before setCompany.
 */
package com.galnera.module.circle.trend

import androidx.core.content.ContextCompat
import app.ui.drawable.DrawableFactory
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProTrendRelatedCompanyBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.ColorUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.hide
import com.galnera.utils.click
import com.galnera.utils.show
import androidx.viewbinding.ViewBinding

class RelatedCompanyViewHolder(binding: ViewBinding) : BaseVBViewHolder<Company, ProTrendRelatedCompanyBinding>(binding), CompanyRowHolder {
    override fun getCompany(): Company? = data

    override fun setCompany(value: Company?) {
        // A refresh is ignored when nothing is bound yet or the incoming value is null. Otherwise
        // only the price and change fields are copied into the bound object, and its name is kept.
        if (data != null && value != null) {
            // 更新股价信息
            data?.share_price = value.share_price
            data?.quote_change = value.quote_change
            viewBinding.tvRiseFall.text = data!!.getShowTextByQuoteChangeSince252()
            viewBinding.tvRiseFall.setTextColor(ContextCompat.getColor(context, data!!.getShowColorByQuoteChangeSince252()))
        }
    }

    init {
        // Registered once per holder. The listener reads data at tap time, so it follows whatever
        // was bound last, and it does nothing when companyId is null.
        itemView.click {
            data?.companyId?.let {
                CompanyDetailActivity.start(context, it)
            }
        }
    }

    override fun setData(data: Company?) {
        // The following cast caps the chip at 150dp only when its layout params belong to
        // FlexboxLayoutManager. With any other params the cast yields null and no width is set.
        super.setData(data)
        (viewBinding.llCompany.layoutParams as? FlexboxLayoutManager.LayoutParams)?.maxWidth = dpToPx(150)
        when (data) {
            null -> {
                viewBinding.llCompany.hide()
            }

            else -> {
                viewBinding.llCompany.background = DrawableFactory.solidSquareRoundRectRes(
                    context,
                    dpToPx(2),
                    ColorUtils.resolveResId(context, com.galnera.R.color.pro_color_240_dark)
                )
                viewBinding.llCompany.show()
                viewBinding.tvCompany.text = data.name
                viewBinding.tvRiseFall.text = data.getShowTextByQuoteChangeSince252()
                viewBinding.tvRiseFall.setTextColor(ContextCompat.getColor(context, data.getShowColorByQuoteChangeSince252()))
            }
        }
    }
}
