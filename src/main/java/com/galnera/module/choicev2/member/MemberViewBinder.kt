/*
 * Binds a member goods page from two parts: bindTopBinding takes the header view and sets up the
 * horizontal SKU list and coupon slogan, and the constructor's binding holds the bottom bar.
 * bindGoodsInfo then marks the default SKU selected and stores it in selectedSku, whose setter
 * calls refreshViews. refreshViews reads selectedSku and goodsInfo to fill the slogan, the price
 * line with its struck-out amount, and the service agreement. bindTopBinding must run before
 * bindGoodsInfo, or the SKU list is never filled.
 */
package com.galnera.module.choicev2.member

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.R
import com.galnera.common.HtmlShowActivity
import com.galnera.databinding.ProIncludeMemberOperateBinding
import com.galnera.module.choicev2.pay.ConfirmPayFragment
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo
import com.galnera.module.choicev2.pay.entity.ProSku
import com.galnera.module.choicev2.pay.ui.ProSkuAdapter
import com.galnera.pro.base.ProUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.ViewHelper

/**
 * Binds a member goods page: the SKU cards and coupon slogan of the header, and the price, service agreement and pay
 * button of the bottom bar, all following the selected SKU.
 */
class MemberViewBinder(private val bottomBinding: ProIncludeMemberOperateBinding) {

    /**
     * Set only by bindTopBinding; while null, the safe calls below skip the list and the slogan.
     */
    private var recyclerView: RecyclerView? = null
    private var couponSloganTv: TextView? = null
    /**
     * Set by bindGoodsInfo; refreshViews reads its service agreement URL from here.
     */
    private var goodsInfo: ProGoodsInfo? = null

    /** Every assignment redraws the header and the bottom bar. */
    var selectedSku: ProSku? = null
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Must be called before bindGoodsInfo, since that method reaches the adapter through
     * recyclerView.
     */
    fun bindTopBinding(view: View) {
        couponSloganTv = view.findViewById(R.id.tv_coupon_slogan)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // SKU cards scroll sideways in one row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // ProSkuViewHolder reaches this binder through the tag.
            setTag(R.id.pro_member_view_binder, this@MemberViewBinder)
            adapter = ProSkuAdapter().also {
                // When the hosting context holds a ConfirmPayFragment, the adapter's arguments get
                // that fragment's class name under the class-name key.
                if (FragmentUtils.getFragment(context, ConfirmPayFragment::class.java) != null) {
                    it.getArguments().putString("com.galnera.arg_class_name", ConfirmPayFragment::class.java.name)
                }
            }
        }
    }

    /** Shows the goods' SKUs and selects its default SKU (none when no SKU has that id). */
    fun bindGoodsInfo(info: ProGoodsInfo) {
        goodsInfo = info
        val skus = info.sku ?: emptyList()
        // A SKU is selected only if its sku_id is non-empty and equals default_sku_id, so SKUs
        // without an id never match.
        skus.forEach { it.selected = !TextUtils.isEmpty(it.sku_id) && TextUtils.equals(it.sku_id, info.default_sku_id) }
        (recyclerView?.adapter as? ProSkuAdapter)?.setNewData(skus)
        // If several SKUs share the default id, the last one wins; the assignment runs
        // refreshViews.
        selectedSku = skus.lastOrNull { it.selected }
    }

    /**
     * Chooses one of three price layouts: no SKU, a SKU with no discounts, or a discounted SKU
     * with the struck-out amount.
     */
    fun refreshViews() {
        val sku = selectedSku
        ViewHelper.setText(sku?.price_describe, couponSloganTv)
        with(bottomBinding) {
            val context = root.context
            // The button text is reset on every refresh.
            tvOpenNow.setText(R.string.pay_now)
            if (sku == null) {
                // With no SKU, the price is cleared and the description hidden.
                tvPrice.text = null
                ViewHelper.setVisibility(View.GONE, tvDesc)
            } else if (ProUtils.isZero(sku.discount_money) && ProUtils.isZero(sku.vip_discount_money)) {
                // With both discounts zero, the price line shows sku_price and fin_sku_limit
                // through the slash format.
                tvPrice.text = context.getString(R.string.pro_forward_slash, sku.sku_price, sku.fin_sku_limit)
                ViewHelper.setVisibility(View.GONE, tvDesc)
            } else {
                // The struck-out amount is the price less the discount and the VIP discount; zero hides it.
                val origin = ProUtils.convertBigDecimal(sku.sku_price).subtract(ProUtils.convertBigDecimal(sku.discount_money))
                        .subtract(ProUtils.convertBigDecimal(sku.vip_discount_money))
                tvPrice.text = context.getString(R.string.pro_forward_slash, sku.fin_discount_money, sku.fin_sku_limit)
                tvDesc.text = context.getString(R.string.pro_discount_amount, origin.stripTrailingZeros().toPlainString())
                // If the three amounts convert to 99, 10 and 9, origin is 80 and the description
                // shows; if the discounts add up to the price, origin is 0 and it hides.
                ViewHelper.setVisibility(if (origin.signum() == 0) View.GONE else View.VISIBLE, tvDesc)
            }
            // The agreement row depends only on goodsInfo, not on the selected SKU.
            val url = goodsInfo?.vip_service_url
            if (TextUtils.isEmpty(url)) {
                // An empty or missing URL hides both the checkbox and the link.
                ViewHelper.setVisibility(View.GONE, cbAgreement, tvVipAgreement)
            } else {
                tvVipAgreement.text = context.getString(R.string.vip_agreement_start) + context.getString(R.string.vip_agreement_end)
                // The listener is replaced on every refresh and opens the URL read in that
                // refresh.
                tvVipAgreement.setOnClickListener {
                    HtmlShowActivity.launchActivity(context, url, context.getString(R.string.member_service_protocol))
                }
                ViewHelper.setVisibility(View.VISIBLE, cbAgreement, tvVipAgreement)
            }
        }
    }

    /**
     * Scrolls the SKU row smoothly by dx pixels; does nothing before bindTopBinding.
     */
    fun scrollSkuListBy(dx: Int) {
        recyclerView?.smoothScrollBy(dx, 0)
    }
}
