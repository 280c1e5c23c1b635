/*
 * Gives empty or null default implementations for several IMemberOperate members, so an
 * implementing class supplies only the rest; the getters return null for the selected SKU, goods
 * id and coupon id.
 */
package com.galnera.module.member

import com.galnera.module.choicev2.pay.entity.ProSku
import com.galnera.pro.module.main.mine.IMemberOperate

interface IServicesQRCode : IMemberOperate {

    override fun payAfterClickSkuBanner() {}

    override fun jumpToMemberAgreementPage() {}

    override fun executeRedemptionCodeAnim() {}

    override fun getSelectSku(): ProSku? {
        return null
    }

    override fun selectSku(skuId: String) {}

    override fun getGoodsId(): String? {
        return null
    }

    override fun getCouponId(): String? {
        return null
    }
}
