package com.galnera.pro.module.main.mine

import com.galnera.module.choicev2.pay.entity.ProSku

interface IMemberOperate {

    /**
     * The purchase-success dialog reads this from the top activity, or else from its
     * ProMineFragment.
     */
    val qrCode: String

    /**
     * 判断会员协议是否选中
     */
    fun isChecked():Boolean = false

    /**
     * 点击会员 banner 后购买
     */
    fun payAfterClickSkuBanner()

    /**
     * 选择 sku
     */
    fun selectSku(skuId: String)

    /**
     * 选中的 sku
     */
    fun getSelectSku(): ProSku?

    /**
     * 选中的 goodId
     */
    fun getGoodsId(): String?

    /**
     * 执行兑换码动效
     */
    fun executeRedemptionCodeAnim()

    /**
     * 跳转会员协议页
     */
    fun jumpToMemberAgreementPage()

    /**
     * 优惠券id
     */
    fun getCouponId(): String?

    /** Pay source reported with a purchase; null when the implementer has none. */
    fun getPaySource(): String? = null

    /** Reloads the member state after a purchase. */
    fun refresh() {}
}
