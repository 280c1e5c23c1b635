/*
 * Decides whether to show a survey return-visit dialog for a buy guide, and records each showing.
 * handle looks up a stored record keyed by SKU log id and URL through UserReturnVisitManager. With
 * no record it shows the dialog and inserts one. Otherwise it shows the dialog again only if the
 * record is not marked written, its times count is below 2 and a day has passed since the last
 * popup. The dialog's show listener writes the record, the write button marks it written, and both
 * buttons send tracking events.
 */
package com.galnera.pro.module.buyguide

import android.content.Context

import com.galnera.R
import com.galnera.common.BuyGuideOther
import com.galnera.common.UserBuyGuideEntity
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.navigator.Router
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.pro.widget.ProCommonDialog

class UserReturnVisitHandler {

    fun handle(context: Context, userBuyGuide: UserBuyGuide, userBuyGuideEntity: UserBuyGuideEntity) {
        // Guides without sku_info all share the NULL_SKU_ID key, so they map to a single stored
        // record per URL.
        val skuId = userBuyGuideEntity.sku_info.let { if (it == null) NULL_SKU_ID else it.log_id }
        val url = userBuyGuideEntity.other!!.url!!
        val queryEntity = UserReturnVisitManager(context).query(skuId, url)
        // A null result means this guide has never been shown, so this first showing inserts a
        // record rather than updating one.
        if (queryEntity == null) {
            userBuyGuide.showDialog {
                showUserReturnVisitDialog(context, userBuyGuide, skuId, userBuyGuideEntity.other!!, true)
            }
        } else {
            if (!queryEntity.write) {
                if (queryEntity.times < 2) {
                    // Example: last shown at 10:00 yesterday and now 09:00 today gives 23 hours,
                    // which is below INTERVAL, so nothing is shown.
                    if (System.currentTimeMillis() - queryEntity.last_popup_time >= INTERVAL) {
                        userBuyGuide.showDialog {
                            showUserReturnVisitDialog(context, userBuyGuide, skuId, userBuyGuideEntity.other!!, false)
                        }
                    }
                }
            }
        }
    }

    private fun showUserReturnVisitDialog(context: Context, userBuyGuide: UserBuyGuide, skuId: String?, other: BuyGuideOther, insert: Boolean) {
        ProCommonDialog.Builder(context)
            .setTitleText(other.title)
            .setMessage(other.describe)
            .setNegativeButton(R.string.pro_cruel_rejection) { _, _ ->
                ProCommonDialog.dismissCurrentDialog()
                trackOnclickRefuse(context)
            }
            .setPositiveButton(R.string.pro_to_write) { _, _ ->
                ProCommonDialog.dismissCurrentDialog()
                Router.start(context, other.url)
                // Once the record is marked written, handle never shows the dialog again for this
                // key.
                UserReturnVisitManager(context).updateWrite(skuId, other.url)
                trackOnclickToWrite(context)
            }
            .setOnShowListener {
                // The record is written when the dialog actually appears, not when handle requests
                // it; insert chooses between creating a row and updating the count of an existing
                // one.
                val manager = UserReturnVisitManager(context)
                if (insert) {
                    manager.insert(skuId, other.url)
                } else {
                    manager.updateTimes(skuId, other.url)
                }
                userBuyGuide.recordPopupDate()
            }
            .setOnCancelListener {
                UserBuyGuide.hideDialog()
            }
            .setOnDismissListener {
                UserBuyGuide.hideDialog()
            }
            .create()
            .showDialog()
    }

    private fun trackOnclickToWrite(context: Context) {
        // Any exception from tracking is caught and ignored, so a tracking failure never
        // propagates into the button's click handler.
        try {
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "去填写")
                    .addCustomParam("page_position", "有付费历史会员无续费问卷回访弹框")
                    .addCustomParam("tracking_id", "2e400ce47cf4067fa3e9aaaadd27e47f")
                    .build()
            )

            ProUmTracker.track("miaotou_customer_research", "去填写")
        } catch (e: Exception) {
        }
    }

    private fun trackOnclickRefuse(context: Context) {
        try {
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "残忍拒绝")
                    .addCustomParam("page_position", "有付费历史会员无续费问卷回访弹框")
                    .addCustomParam("tracking_id", "2e400ce47cf4067fa3e9aaaadd27e47f")
                    .build()
            )

            ProUmTracker.track("miaotou_customer_research", "残忍拒绝")
        } catch (e: Exception) {
        }
    }

}
