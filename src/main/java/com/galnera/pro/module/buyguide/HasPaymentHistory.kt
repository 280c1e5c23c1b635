/*
 * Guide for users with a recorded VIP payment; its trigger is always true, so only the once-a-day
 * check in UserBuyGuide.execute limits it. The fetched entity picks between a countdown SKU dialog
 * and the return-visit handler.
 */
package com.galnera.pro.module.buyguide

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.common.UserBuyGuideEntity

class HasPaymentHistory : UserBuyGuide {

    override fun triggerCondition(): Boolean {
        return true
    }

    override fun UserBuyGuideEntity.tackle(context: Context) {
        if (sku_info == null) {
            if (other?.url != null) {
                UserReturnVisitHandler().handle(context, this@HasPaymentHistory, this@tackle)
            }
            return
        }

        // Only a positive count_down shows the dialog and records today's date.
        if (sku_info.count_down > 0) {
            showDialog {
                ProSkuDialogFragment.newInstance(sku_info)
                        .show(ActivityUtils.getActivityByContext(context))
            }
            recordPopupDate()
        } else {
            if (other?.url != null) {
                UserReturnVisitHandler().handle(context, this@HasPaymentHistory, this@tackle)
            }
        }
    }

}
