/*
 * Shows a company as a read-only list row with the name, price, quote change and market tag, and
 * has no click handling. onViewCreated creates the binding and onDataBinding fills the views. The
 * price logic matches the detail header, but it reads the values from the bound data property
 * through safe calls instead of from a parameter.
 */
package com.galnera.pro.util.viewbinder

import android.text.TextUtils
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.galnera.R
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.databinding.ProCompanySharePriceInfoInListBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProUtils
import com.galnera.utils.ViewHelper
import com.galnera.utils.ViewUtils

class InListCompanySharePriceInfoViewBinder : BaseLifeCycleViewBinder<Company>() {
    /**
     * Assigned in onViewCreated and read by every binding call, so binding data before that
     * throws.
     */
    lateinit var binding: ProCompanySharePriceInfoInListBinding

    override fun onViewCreated(itemView: View) {
        binding = ProCompanySharePriceInfoInListBinding.bind(itemView)
    }

    override fun onDataBinding(itemView: View, company: Company) {
        binding.tvCompanyName.text = company.name
        binding.tvCompanyName.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark))
        // Receives no argument and reads data itself, so it relies on data being set when it is
        // called.
        bindCompanySharePrice()
        // Unlike the detail header, the tag stays visible even when marketType is empty.
        binding.tvMarketType.text = company.marketType
        binding.tvMarketType.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_black_121212_dark))
        val textColor = ViewUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark)
        val background = ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg)
        // The tag background is tinted with the same gray used for the company name.
        binding.tvMarketType.background = ProUtils.getDrawableByColor(background, textColor)

    }

    private fun bindCompanySharePrice() {
        // If data is null, a null quote_change is passed in, and the checks below then hide both
        // values.
        @ColorRes val textColor = ProUtils.getQuoteChangeTextColor(data?.quote_change)
        val defaultStr = context.getString(R.string.default_show)
        //股票代码价格颜色
        if (TextUtils.isEmpty(data?.share_price)) {
            ViewHelper.setVisibility(View.GONE, binding.tvSharePrice)
        } else {
            // 股价
            ViewHelper.setVisibility(View.VISIBLE, binding.tvSharePrice)
            ViewHelper.setText(data?.share_price, binding.tvSharePrice)
            ViewHelper.setTextColor(ContextCompat.getColor(context, textColor), binding.tvSharePrice)
        }
        //股票代码涨跌率
        if (TextUtils.isEmpty(data?.quote_change)) {
            ViewHelper.setVisibility(View.GONE, binding.tvQuoteChange)
        } else {
            // 涨跌幅
            ViewHelper.setVisibility(View.VISIBLE, binding.tvQuoteChange)
            // 没有数据时不显示括号
            if (TextUtils.equals(defaultStr, data?.quote_change)) {
                // The placeholder string is shown unformatted, and any other value goes through
                // the format string.
                ViewHelper.setText(defaultStr, binding.tvQuoteChange)
            } else {
                ViewHelper.setText(context.getString(R.string.pro_optional_quote_change_format, data?.quote_change), binding.tvQuoteChange)
            }
            ViewHelper.setTextColor(ContextCompat.getColor(context, textColor), binding.tvQuoteChange)
        }
    }
}
