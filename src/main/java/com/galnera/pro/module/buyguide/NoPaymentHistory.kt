/*
 * Runs the buy guide for users without a recorded VIP payment, gated by a flag that
 * NoPaymentHistoryCondition sets under the same preferences key. tackle compares the entity's
 * sku_info.log_id with the one stored on the first SKU popup. If no id is stored or the ids match,
 * it shows the countdown SKU dialog, or a welfare-group invitation once the countdown is over. If
 * the ids differ, it clears the stored state and shows nothing. Each dialog goes through
 * UserBuyGuide.showDialog, and the invitation's cancel and dismiss listeners call
 * UserBuyGuide.hideDialog to report priority 11 done.
 */
package com.galnera.pro.module.buyguide

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.common.BuyGuideOther
import com.galnera.common.Toasts
import com.galnera.common.UserBuyGuideEntity
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.qrshare.QRShare
import com.galnera.component.qrshare.QRShareConfig
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.pro.widget.ProCommonDialog

class NoPaymentHistory : UserBuyGuide {

    override fun triggerCondition(): Boolean {
        return REPO.getBoolean(KEY_TRIGGER_CONDITION, false)
    }

    override fun UserBuyGuideEntity.tackle(context: Context) {
        if (sku_info == null) {
            return
        }
        // Holds the log_id saved on the first SKU popup; null or empty means none has been saved
        // yet.
        val skuId = REPO.getString(KEY_SKU_ID)
        if (skuId == null || skuId == "") {
            if (sku_info.count_down > 0) {
                showDialog {
                    ProSkuDialogFragment.newInstance(sku_info)
                            .show(ActivityUtils.getActivityByContext(context))
                }
                recordPopupDate()
                // Saving the log_id here lets a later call with the same id take the matching
                // branch, and a call with a new id take the reset branch.
                REPO.put(KEY_SKU_ID, sku_info.log_id)
            } else {
                other?.let {
                    showWelfareInvitation(context, it, sku_info.log_id)
                }
            }
        } else if (skuId == sku_info.log_id) {
            if (sku_info.count_down > 0) {
                showDialog {
                    ProSkuDialogFragment.newInstance(sku_info)
                            .show(ActivityUtils.getActivityByContext(context))
                }
                recordPopupDate()
            } else {
                other?.let {
                    showWelfareInvitation(context, it, sku_info.log_id)
                }
            }
        } else {
            //当 log_id 发生变化时，重置数据流
            NoPaymentHistoryCondition.reset()
            // After this reset triggerCondition returns false, so later execute calls fetch
            // nothing until NoPaymentHistoryCondition.trigger sets the flag again.
            REPO.remove(KEY_SKU_ID)
            REPO.remove(KEY_WELFARE_INVITATION)
        }
    }

    private fun showWelfareInvitation(context: Context, it: BuyGuideOther, skuId: String) {
        // The flag key carries the log_id, so the invitation is skipped once it has been shown for
        // that log_id; for log_id "abc" the key is buy_guide_welfare_invitation_abc.
        val hasShow = REPO.getBoolean(KEY_WELFARE_INVITATION + skuId, false)
        if (hasShow) {
            return
        }
        showDialog {
            showWelfareInvitationReal(context, it, skuId)
        }
    }

    /**
     * 福利群弹窗
     */
    private fun showWelfareInvitationReal(context: Context, it: BuyGuideOther, skuId: String) {
        if (it.url.isNullOrEmpty()) {
            return
        }

        // The QR share panel needs a BaseActivity, so the dialog is skipped when the context is
        // not hosted by one.
        val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return

        ProCommonDialog.Builder(context)
                .setTitleText(it.title)
                .setMessage(it.describe)
                .setNegativeButton(R.string.notification_alert_i_know) { dialog, which ->
                    ProCommonDialog.dismissCurrentDialog()
                    trackOnClickISee(context)
                }
                .setPositiveButton(R.string.pro_guide_user_buy_positive_text) { dialog, which ->
                    QRShare(activity, it.url).apply {
                        onStartListener = object : QRShare.QRShareStartListener {
                            override fun onCall(shareConfig: QRShareConfig) {
                                Toasts.showShort(R.string.pro_loading_qr_code_image)
                            }
                        }
                    }.showSharePanel(object : QRShare.QRListener {
                        override fun onResult() {
                            ProCommonDialog.dismissCurrentDialog()
                        }
                    })
                    trackOnClickIOneKeyJoinGroup(context)
                }.setOnShowListener {
                    // Marking the invitation as shown and recording the date on show, not on
                    // build, means a dialog that never appears is not counted.
                    REPO.put(KEY_WELFARE_INVITATION + skuId, true)
                    recordPopupDate()
                }.setOnCancelListener {
                    // Both cancel and dismiss report priority 11 done to PriorityManager, matching
                    // ShowDialogTask.
                    UserBuyGuide.hideDialog()
                }.setOnDismissListener {
                    UserBuyGuide.hideDialog()
                }
                .create().showDialog()
    }

    companion object {
        private val REPO = SPUtils.getInstance("user_buy_guide")
        /**
         * Same preferences file and key as NoPaymentHistoryCondition, which writes the flag this
         * class reads.
         */
        private const val KEY_TRIGGER_CONDITION = "buy_guide_trigger_condition"
        private const val KEY_SKU_ID = "buy_guide_sku_id"
        private const val KEY_WELFARE_INVITATION = "buy_guide_welfare_invitation_"
    }

    /**
     * 体验会员“福利群邀请”弹窗点击埋点
     */

    private fun trackOnClickISee(context: Context) {
        // The ProUmTracker event is sent first and the HaAgent event only while the activity is
        // alive. Any exception is caught, so tracking cannot break the click handler.
        try {
            ProUmTracker.track("miaotou_experience_group_invitation", "我知道了")
            if (ActivityUtils.isActivityAlive(context)) {
                HaAgent.onEvent(
                        HXLog.builder()
                                .attachPage(context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("button_name", "我知道了")
                                .addCustomParam("page_position", "体验会员福利群邀请弹框")
                                .addCustomParam("tracking_id", "c9651dc38576aea96f1bf9b2fd8d11e3")
                                .build()
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun trackOnClickIOneKeyJoinGroup(context: Context) {
        // Same tracking as trackOnClickISee, with the other button name.
        try {
            ProUmTracker.track("miaotou_experience_group_invitation", "一键入群")
            if (ActivityUtils.isActivityAlive(context)) {
                HaAgent.onEvent(
                        HXLog.builder()
                                .attachPage(context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("button_name", "一键入群")
                                .addCustomParam("page_position", "体验会员福利群邀请弹框")
                                .addCustomParam("tracking_id", "c9651dc38576aea96f1bf9b2fd8d11e3")
                                .build()
                )
            }
        } catch (e: Exception) {
        }

    }

}
