/*
 * Drives a membership purchase screen: a header with a horizontal SKU list, discount and coupon
 * texts, plus a bottom bar with price labels, an agreement link and a pay button. onViewCreated
 * must run first, because it creates topBinding, the adapter and the coupon click handler that
 * every later method relies on. onDataBinding fills the adapter and selects the default SKU. Each
 * assignment to selectedSku then redraws header and bottom texts through setSelectedSkuReal and
 * records that SKU's coupon id in mAvailableCoupon for the coupon picker. reset clears the
 * selection, and unsubscribe stops SKU countdowns.
 */
package com.galnera.module.choicev2.member

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.other.OnClickableSpanListener
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import cn.refactor.viewbinder.ViewBinder

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.common.HtmlShowActivity
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.databinding.ProIncludeMemberOperateBinding
import com.galnera.databinding.ProMemberHeaderBinding
import com.galnera.module.choicev2.pay.ConfirmPayFragment
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo
import com.galnera.module.choicev2.pay.entity.ProSku
import com.galnera.module.choicev2.pay.ui.ProSkuAdapter
import com.galnera.module.choicev2.pay.ui.ProSkuViewHolder
import com.galnera.module.coupons.CouponsListActivity
import com.galnera.module.coupons.model.Coupon
import com.galnera.pro.base.ProUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.getString
import com.galnera.utils.ViewHelper
import com.galnera.utils.viewclicks.ViewClick
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider

import java.math.BigDecimal

/**
 * Binds ProGoodsInfo to the header view it is created on, while also writing into bottomBinding, a
 * separate bottom bar whose binding the caller supplies.
 */
class ProMemberViewBinder(
        private val bottomBinding: ProIncludeMemberOperateBinding
) : ViewBinder<ProGoodsInfo>() {

    /**
     * Coupon passed to the coupon list screen. It starts as an empty Coupon in onViewCreated and
     * is replaced in setSelectedSkuReal whenever the selected SKU's coupon id differs. reset sets
     * it to null, so a click after reset passes null.
     */
    var mAvailableCoupon: Coupon? = null

    var selectedSku: ProSku? = null
        set(value) {
            field = value
            // Every assignment, including null from reset, goes through setSelectedSkuReal, which
            // does nothing for null.
            setSelectedSkuReal(value)
        }

    override fun onViewCreated(view: View) {
        mAvailableCoupon = Coupon()
        // Later methods read the lateinit topBinding, so none of them may be called before this
        // line has run.
        topBinding = ProMemberHeaderBinding.bind(view)
        with(topBinding) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val divider = RecyclerViewDivider.Builder(context)
                    .setSize(12f)
                    .setStyle(2)
                    .setOrientation(RecyclerViewDivider.HORIZONTAL)
                    .setColor(ContextCompat.getColor(context, R.color.pro_standard_transparent))
                    .build()
            recyclerView.addItemDecoration(divider)
            // Stores this binder on the list under a view tag, so code holding only the
            // RecyclerView can reach it.
            recyclerView.setTag(R.id.pro_member_view_binder, this@ProMemberViewBinder)
            recyclerView.adapter = ProSkuAdapter()
                    .also { proSkuAdapter ->
                        val confirmPayFragment = FragmentUtils.getFragment(context, ConfirmPayFragment::class.java)
                        // The argument is added only when a ConfirmPayFragment is found for this
                        // context, so the adapter can tell which screen hosts it.
                        if (confirmPayFragment != null) {
                            proSkuAdapter.getArguments().putString("com.galnera.arg_class_name", ConfirmPayFragment::class.java.name)
                        }
                    }
            // Clicking does nothing unless an Activity can be resolved from the context. The
            // picker opens only for a logged-in user, but the click is tracked either way.
            ViewClick.clicks(tvCoupon) {
                ActivityUtils.getActivityByContext(context)?.let { activity ->
                    if (LoginUtils.checkLogin(activity)) {
                        CouponsListActivity.launchActivityForResult(
                                activity,
                                6668,
                                data.vip_column_id.toString(),
                                6,
                                mAvailableCoupon
                        )
                    }
                    trackOnClickCoupon()
                }
            }
        }
    }

    override fun onDataBinding(view: View, item: ProGoodsInfo) {
        with(topBinding) {
            tvVipDiscountText.text = item.vip_discount_text
            tvCouponCount.text = item.use_coupon_num
            initVipAgreementView(item.vip_service_url)
            (recyclerView.adapter as ProSkuAdapter).setNewData(item.sku)
            // Runs after setNewData, so the selection flags are set on the list the adapter now
            // holds.
            selectedSkuBySkuId(item.default_sku_id)
        }
    }

    /**
     * Marks the SKU whose sku_id equals skuId as selected and clears the flag on the others. SKUs
     * with an empty sku_id are skipped and keep their flag. A null skuId changes nothing. If
     * several SKUs match, the last one ends up in selectedSku. If none matches, every flag is
     * cleared but selectedSku keeps its old value.
     */
    fun selectedSkuBySkuId(skuId: String?) {
        if (skuId == null) return
        data.sku.forEach {
            if (TextUtils.isEmpty(it.sku_id)) return@forEach
            if (TextUtils.equals(skuId, it.sku_id)) {
                it.selected = true
                selectedSku = it
                smoothScrollBySku(it)
            } else {
                it.selected = false
            }
        }
        (topBinding.recyclerView.adapter as ProSkuAdapter).notifyDataSetChanged()
    }

    fun setBlackCardPriceText(skuPrice: String?, originSkuPrice: String?) {
        // With a SKU selected, the passed prices are ignored and both labels are redrawn from that
        // SKU.
        val temp = selectedSku
        if (temp != null) {
            setSelectedSkuReal(temp)
        } else {
            with(bottomBinding) {
                tvPrice.text = skuPrice
                tvDesc.text = originSkuPrice
                ViewHelper.setVisibility(if (TextUtils.isEmpty(originSkuPrice)) View.GONE else View.VISIBLE, tvDesc)
            }
        }
    }

    /**
     * Unlike the black-card variant, this always shows the passed prices, even when a SKU is
     * selected.
     */
    fun setDiamondCardPriceText(skuPrice: String?, originSkuPrice: String?) {
        with(bottomBinding) {
            tvPrice.text = skuPrice
            tvDesc.text = originSkuPrice
            ViewHelper.setVisibility(if (TextUtils.isEmpty(originSkuPrice)) View.GONE else View.VISIBLE, tvDesc)
        }
    }

    fun setBlackCardButtonText() {
        with(bottomBinding.tvOpenNow) {
            setText(R.string.pay_now)
            setTextColor(
                    ContextCompat.getColor(
                            context,
                            R.color.pro_standard_golden_e8c295_dark
                    )
            )
            background = context.getDrawable(R.drawable.pro_shape_member_operate_tv_bg)
        }
    }

    fun setDiamondCardButtonText() {
        with(bottomBinding.tvOpenNow) {
            setText(R.string.pro_diamond_vip_stop_sale)
            setTextColor(Color.WHITE)
            background = context.getDrawable(R.drawable.pro_shape_member_stop_sale_operate_tv_bg)
        }
    }

    private fun initVipAgreementView(url: String) {
        with(bottomBinding) {
            // An empty URL hides both the agreement checkbox and its text.
            if (TextUtils.isEmpty(url)) {
                ViewHelper.setVisibility(View.GONE, cbAgreement, tvVipAgreement)
            } else {
                val startText = getString(R.string.vip_agreement_start)
                val endText = getString(R.string.vip_agreement_end)
                val simplifySpanBuild = SimplifySpanBuild()
                val endSpan1 = SpecialTextUnit(endText).setClickableUnit(
                        SpecialClickableUnit(tvVipAgreement, object : OnClickableSpanListener {
                            override fun onClick(tv: TextView, clickText: String) {
                                // Guards against a click arriving after the Activity has finished.
                                if (ActivityUtils.isActivityAlive(context) && ObjectUtils.isNotEmpty(
                                                url
                                        )
                                ) {
                                    HtmlShowActivity.launchActivity(context, url, getString(R.string.member_service_protocol))
                                }
                            }

                            override fun onLongClick(tv: TextView, clickText: String) {
                            }
                        }).setPressBgColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.pro_standard_white_ffffff_dark
                                )
                        ).setNormalBgColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.tranparnt
                                )
                        )
                ).setTextSize(12f)
                        .setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4))
                // Builds the text as the start string, a spacer, then the clickable end string,
                // which opens the service page.
                simplifySpanBuild
                        .append(startText)
                        .append(getString(R.string.holder_space))
                        .append(endSpan1)
                tvVipAgreement.text = simplifySpanBuild.build()
                ViewHelper.setVisibility(View.VISIBLE, cbAgreement, tvVipAgreement)
            }
        }
    }

    private fun smoothScrollBySku(proSku: ProSku?) {
        // Centres the given SKU horizontally in the list. The SKU is found with indexOf, so it
        // must be an element of data.sku.
        if (proSku != null && !ObjectUtils.isEmpty(data.sku)) {
            // 计算动画滚动位置
            val index = data.sku.indexOf(proSku)
            if (index < 0) return
            if (!ActivityUtils.isActivityAlive(context)) return
            val viewHolderForAdapterPosition =
                    topBinding.recyclerView.findViewHolderForAdapterPosition(index)
            // An item that is off screen has no view holder yet. The list jumps to it, and the
            // method tries again about one frame (16 ms) later. This repeats until a holder exists
            // or the Activity is no longer alive.
            if (viewHolderForAdapterPosition == null) {
                // 条目尚未布局，先滚动到该位置再重试
                topBinding.recyclerView.scrollToPosition(index)
                App.getMainHandler().postDelayed({
                    smoothScrollBySku(proSku)
                }, 16L)
            } else {
                val location = IntArray(2)
                viewHolderForAdapterPosition.itemView.getLocationOnScreen(location)
                val screenMiddleX = ScreenUtils.getScreenWidth() / 2
                // Distance from the item's centre to the screen's centre. For example, with a 1080
                // px screen (middle 540), an item at x = 700 that is 300 wide gives 700 - 540 +
                // 150 = 310, so the list scrolls 310 px left to centre it.
                val itemViewMiddleX =
                        location[0] - screenMiddleX + viewHolderForAdapterPosition.itemView.width / 2
                smoothScrollBy(itemViewMiddleX)
            }
        }
    }

    fun smoothScrollBy(dx: Int) {
        topBinding.recyclerView.smoothScrollBy(dx, 0)
    }

    /**
     * Copies the SKU's slogan, coupon name and discount texts into the header, then fills the
     * bottom price labels. Null input leaves every view unchanged.
     */
    fun setSelectedSkuReal(proSku: ProSku?) {
        if (proSku != null) {
            with(topBinding) {
                ViewHelper.setText(proSku.price_describe, tvCouponSlogan)
                ViewHelper.setText(proSku.coupon_name, tvCouponCount)
                ViewHelper.setText(proSku.vip_discount_text, tvVipDiscountText)
                ViewHelper.setText(proSku.vip_discount_money, tvVipDiscount)
            }
            with(bottomBinding) {
                // With no discount of either kind, tvPrice shows sku_price over fin_sku_limit
                // through the pro_forward_slash format, and no discount line is shown.
                if (ProUtils.isZero(proSku.discount_money) && ProUtils.isZero(proSku.vip_discount_money)) {
                    ViewHelper.setText(
                            getString(
                                    R.string.pro_forward_slash,
                                    proSku.sku_price,
                                    proSku.fin_sku_limit
                            ), tvPrice
                    )
                    ViewHelper.setVisibility(View.GONE, tvDesc)
                } else {
                    val skuFinPrice = ProUtils.convertBigDecimal(proSku.sku_price)
                    val discountMoney = ProUtils.convertBigDecimal(proSku.discount_money)
                    val vipDiscountMoney = ProUtils.convertBigDecimal(proSku.vip_discount_money)
                    // The amount shown in tvDesc is price minus discount minus VIP discount. For
                    // example, 299 - 50 - 20 = 229. A result of exactly zero hides tvDesc.
                    val tempBigDecimal = skuFinPrice.subtract(discountMoney).subtract(vipDiscountMoney)
                    // compareTo is used instead of equals so that values like 0.00 also count as
                    // zero. A negative result is still shown.
                    if (tempBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                        ViewHelper.setVisibility(View.GONE, tvDesc)
                    } else {
                        ViewHelper.setVisibility(View.VISIBLE, tvDesc)
                        ViewHelper.setText(
                                getString(
                                        R.string.pro_discount_amount,
                                        tempBigDecimal.stripTrailingZeros().toPlainString()
                                ), tvDesc
                        )
                    }
                    // In the discounted case, the price label uses fin_discount_money rather than
                    // sku_price.
                    ViewHelper.setText(
                            getString(
                                    R.string.pro_forward_slash,
                                    proSku.fin_discount_money,
                                    proSku.fin_sku_limit
                            ), tvPrice
                    )
                }
            }
            // Keeps the current coupon when its id is non-empty and matches the SKU's coupon_id.
            // Otherwise it is replaced with a fresh Coupon that carries only the SKU's coupon_id.
            if (ObjectUtils.isNotEmpty(mAvailableCoupon?.coupon_id) && mAvailableCoupon?.coupon_id == proSku.coupon_id) {
                // 优惠券 id 相同就直接返回
                return
            } else {
                mAvailableCoupon = Coupon()
                mAvailableCoupon!!.coupon_id = proSku.coupon_id
            }
        }
    }

    /**
     * Restores the header texts from the bound goods, clears the coupon, then unselects the
     * current SKU. Only the adapter rows holding that SKU are refreshed.
     */
    fun reset() {
        mAvailableCoupon = null
        data?.let { data ->
            with(topBinding) {
                tvVipDiscountText.text = data.vip_discount_text
                tvCouponCount.text = data.use_coupon_num
                tvVipDiscount.text = null
                tvCouponSlogan.text = null
            }
        }
        selectedSku?.let {
            it.selected = false
            val proSkuAdapter = topBinding.recyclerView.adapter as? ProSkuAdapter
            proSkuAdapter?.data?.apply {
                val size = size
                for (i in 0 until size) {
                    if (it == this[i]) {
                        topBinding.recyclerView.adapter?.notifyItemChanged(i)
                    }
                }
            }
            // Assigning null runs the setter, but setSelectedSkuReal ignores null, so the bottom
            // bar texts stay as they were.
            selectedSku = null
        }
    }

    fun unsubscribe() {
        // The range includes childCount itself. getChildAt returns null for that index, so it is
        // skipped.
        for (i in 0..topBinding.recyclerView.childCount) {
            val childAt = topBinding.recyclerView.getChildAt(i) ?: continue
            val childViewHolder = topBinding.recyclerView.getChildViewHolder(childAt)
            if (childViewHolder is ProSkuViewHolder) {
                childViewHolder.stopCountDown()
            } else {
                // The loop stops at the first child whose holder is not a ProSkuViewHolder, so any
                // later countdowns are left running.
                return
            }
        }
    }

    private fun trackOnClickCoupon() {
        ProUmTracker.track("miaotou_premium_payment", "优惠券入口点击")
        // Only the analytics event is inside the try block. Any exception while building or
        // sending it is printed and does not reach the click handler.
        try {
            HaAgent.onEvent(
                    HXLog.builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", "优惠券")
                            .addCustomParam(
                                    "tracking_id",
                                    "ec3f7be1a4e6a42a1a5d62bff14270f7"
                            )
                            .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned in onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topBinding: ProMemberHeaderBinding

    // Header views that the header binding does not hold.
    private val tvCoupon: TextView get() = topBinding.root.findViewById(R.id.tv_coupon)
    /**
     * Each of these getters runs findViewById on the header root every time it is read. Nothing is
     * cached.
     */
    private val tvCouponCount: TextView get() = topBinding.root.findViewById(R.id.tv_coupon_count)
    private val tvVipDiscountText: TextView get() = topBinding.root.findViewById(R.id.tv_vip_discount_text)
    private val tvVipDiscount: TextView get() = topBinding.root.findViewById(R.id.tv_vip_discount)
}
