/*
 * Drives the subscribe button in the right slot of a column title bar for a PayColumn item.
 * onViewCreated turns the bar's right text view into that button and gives it a click handler that
 * branches on the item's user_buy_status.status_int. onDataBinding and onDarkModeChange repaint
 * the button through checkSubscribeStatus. A tap on status 1 or 2 calls subscribe; on a successful
 * response it flips the status between 2 and 1, repaints, may open a notification-choice dialog,
 * and posts a change event on the default EventBus. Analytics events go out through HaAgent and
 * ProUmTracker along the way.
 */
package com.galnera.pro.module.main.deep.audiocolumn.viewbinder

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.refactor.viewbinder.ViewBinder

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.common.Toasts
import com.galnera.component.event.Event
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommonEntity
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.module.choice.bean.PayColumn
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo
import com.galnera.module.choicev2.member.MemberCenterActivity
import com.galnera.module.push.Callback
import com.galnera.module.push.PushChannelGuideManager
import com.galnera.module.push.isTargetDevice
import com.galnera.module.push.isTargetVersion
import com.galnera.pro.module.action.VipDataRepo
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.UserManager
import com.galnera.utils.ViewHelper
import com.galnera.utils.ViewUtils
import com.galnera.utils.viewclicks.ViewClick
import com.galnera.widget.titlebar.TitleBar
import com.lzy.okgo.model.Response

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class ProSubscribeViewBinder : ViewBinder<PayColumn>() {

    /**
     * Set only in onViewCreated, and only when the created view is a TitleBar; any later method
     * that reads it or mTvSubscribe throws if that did not happen.
     */
    lateinit var mTitleBar: TitleBar
    lateinit var mTvSubscribe: TextView

    override fun onViewCreated(view: View) {
        (view as? TitleBar)?.let {
            mTitleBar = it
            mTitleBar.showRight()
            mTitleBar.rightIv.visibility = View.GONE
            mTitleBar.rightTv.visibility = View.GONE
            // The title bar's right text view itself becomes the button, so restyling or hiding
            // mTvSubscribe changes the bar's right slot. It starts GONE from the line above until
            // checkSubscribeStatus shows it.
            mTvSubscribe = mTitleBar.rightTv
            mTvSubscribe.gravity = Gravity.CENTER
            mTvSubscribe.minimumWidth = ConvertUtils.dp2px(51F)
            mTvSubscribe.minimumHeight = ConvertUtils.dp2px(26F)
            mTvSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            mTvSubscribe.setBackgroundResource(R.drawable.pro_shape_subscribe_btn_dark)
            mTvSubscribe.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_white_ffffff_dark))


            // 处理订阅功能
            ViewClick.clicks(mTvSubscribe) {
                // With no buy status the tap does nothing. Status 1 subscribes, status 2
                // unsubscribes, status 3 opens the member center, and any other value hides the
                // button.
                if (data.user_buy_status == null) return@clicks
                when (data.user_buy_status.status_int) {
                    1 -> {
                        subscribe(data.column_id, true, data)
                    }
                    2 -> {
                        subscribe(data.column_id, false, data)
                        // trackSubscriberClick reads the status when it runs. The label it logs
                        // therefore depends on whether subscribe's response handler has already
                        // changed that status.
                        trackSubscriberClick()
                    }
                    3 -> {
                        MemberCenterActivity.launchActivity(context, 0)
                        trackSubscriberClick()
                    }
                    else -> {
                        ViewHelper.setVisibility(View.GONE, mTvSubscribe)
                    }
                }
            }
        }
    }

    /**
     * Runs for each bound item and needs onViewCreated to have set mTvSubscribe first.
     */
    override fun onDataBinding(view: View, item: PayColumn) {
        checkSubscribeStatus(item)
    }


    fun checkSubscribeStatus(item: PayColumn) {
        // A null buy status leaves the button exactly as it was.
        item.user_buy_status?.let {
            // Members see the button for every status, while non-members see it only for status 3.
            // For a non-member, status 1 or 2 is still styled below but stays hidden. Example: a
            // non-member with status 2 gets the subscribed text and selected background, but the
            // visibility is GONE.
            if (UserManager.getInstance().isMember()) {
                mTvSubscribe.visibility = View.VISIBLE
            } else {
                if (it.status_int == 3) {
                    mTvSubscribe.visibility = View.VISIBLE
                } else {
                    mTvSubscribe.visibility = View.GONE
                }
            }
            // Each status sets the text, color and background together. Status 3 clears the
            // background instead of setting one.
            when (item.user_buy_status.status_int) {
                1 -> {
                    ViewHelper.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark), mTvSubscribe)
                    ViewHelper.setText(context.getString(R.string.subscription), mTvSubscribe)
                    ViewUtils.setBackgroundResource(mTvSubscribe, R.drawable.pro_shape_subscribe_btn_dark)
                }
                2 -> {
                    ViewHelper.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark), mTvSubscribe)
                    ViewHelper.setText(context.getString(R.string.subscribed), mTvSubscribe)
                    ViewUtils.setBackgroundResource(mTvSubscribe, R.drawable.pro_shape_subscribe_btn_selected_dark)
                }
                3 -> {
                    ViewHelper.setBackground(null, mTvSubscribe)
                    ViewHelper.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark), mTvSubscribe)
                    ViewHelper.setText(context.getString(R.string.already_expired), mTvSubscribe)
                }
                else -> {
                    ViewHelper.setVisibility(View.GONE, mTvSubscribe)
                }
            }
        }
    }

    /**
     * isSubscribe only chooses the request that is sent. The local change on success ignores it
     * and toggles instead: any status other than 2 becomes 2, and 2 becomes 1.
     */
    private fun subscribe(columnId: String, isSubscribe: Boolean, item: PayColumn) {
        ChoiceDataRepo.newInstance().getVipColumnSubscribe(columnId, isSubscribe)
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {
                override fun onNext(t: Response<HttpResponse<CommonEntity>>?) {
                    val response = t?.body()
                    // A missing body or an unsuccessful response changes nothing, so the button
                    // keeps its old state.
                    if (response != null && response.success) {
                        if (data != null) {
                            if (data.user_buy_status.status_int != 2) {
                                data.user_buy_status.status_int = 2
                            } else {
                                data.user_buy_status.status_int = 1
                            }
                            (this@ProSubscribeViewBinder).checkSubscribeStatus(data)
                            // The dialog opens only after a change into status 2, that is, after
                            // subscribing. An unsubscribe skips it and goes straight to the event
                            // below.
                            if (data.user_buy_status.status_int == 2) {
                                // The time the dialog opened is handed to dismissDialog for the
                                // push-channel guide.
                                val currentTimeMillis = System.currentTimeMillis()
                                ProCommonDialog.Builder(context)
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTitleRes(R.string.pro_notice_success)
                                    .setMessageRes(R.string.pro_notice_dialog_desc)
                                    .setPositiveButton(R.string.pro_please_notice_me) { dialog, which ->
                                        trackNoticeClick(needNotice = true)
                                        if (data.isAudioColumn()) {
                                            ProUmTracker.track("miaotou_audio_column_list_play", "请通知我按钮点击次数")
                                        } else {
                                            ProUmTracker.track("miaotou_column_content_list", "请通知我按钮点击次数")
                                        }
                                        // The positive choice leaves closing the dialog to
                                        // dismissDialog, which may keep it open while a
                                        // push-channel guide runs.
                                        dismissDialog(currentTimeMillis)
                                    }
                                    .setNegativeButton(R.string.pro_not_notice_me) { dialog, which ->
                                        ProCommonDialog.dismissCurrentDialog()
                                        // The negative choice closes the dialog first. It then
                                        // sends a notice request with false for this column and
                                        // logs the choice.
                                        notice(data.column_id)
                                        trackNoticeClick(needNotice = false)
                                        if (data.isAudioColumn()) {
                                            ProUmTracker.track("miaotou_audio_column_list_play", "无需通知按钮点击次数")
                                        } else {
                                            ProUmTracker.track("miaotou_column_content_list", "无需通知按钮点击次数")
                                        }
                                    }
                                    .setOnCancelListener {
                                        // Cancelling and dismissing both show the same
                                        // notification-settings tip.
                                        Toasts.showShort(context.getString(R.string.pro_notice_setting_tips))
                                    }
                                    .setOnDismissListener {
                                        Toasts.showShort(context.getString(R.string.pro_notice_setting_tips))
                                    }
                                    .create()
                                    .showDialog()
                            }
                            // The event carries the column id and the new status, 1 or 2. It is
                            // posted in both directions once the response succeeds, whether or not
                            // the dialog was shown.
                            val bundle = Bundle()
                            bundle.putString("com.galnera.arg_id", data.column_id)
                            bundle.putInt("com.galnera.arg_status", data.user_buy_status.status_int)
                            val event = Event("com.galnera.actions_column_subscribe_change", bundle)
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            })
        // This runs on every unsubscribe tap, right after the request is started and whatever its
        // outcome.
        if (!isSubscribe) {
            trackOnClickSubscribe()
        }
    }


    private fun dismissDialog(currentTimeMillis: Long) {
        // On a matching device and version, the push guide may appear. The dialog is closed in the
        // guide's callback unless the flow reports NOT_OPEN, in which case it stays open. On any
        // other device or version it closes at once.
        if (isTargetDevice() && isTargetVersion()) {
            PushChannelGuideManager.showColumnPushGuideDialogIfNeed(context, currentTimeMillis) {
                if (Callback.FlowStatus.NOT_OPEN != it) {
                    ProCommonDialog.dismissDialog(context)
                }
            }
        } else {
            ProCommonDialog.dismissDialog(context)
        }
    }

    private fun trackOnClickSubscribe() {
        // Logs an unsubscribe tap with a fixed page position, the column id, a fixed tracking id,
        // and the unsubscribe option.
        HaAgent.onEvent(
            HXLog.builder()
                .attachPage(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "专栏详情页入口_订阅功能")
                .addCustomParam("column_id", data.column_id)
                .addCustomParam("tracking_id", "8f8f7ba60cbdd3a7a8845f403da00a21")
                .addCustomParam("popup_window_options", "取消订阅")
                .build()
        )
    }

    private fun notice(column_id: String) {
        // The result of the request is never used, and onError only defers to the base subscriber.
        VipDataRepo.newInstance()
            .notice(column_id, false)
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<Any>>>(true) {
                override fun onNext(t: Response<HttpResponse<Any>>?) {
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })
    }

    private fun trackSubscriberClick() {
        // Any exception while building or sending the event is caught and printed, so the click
        // flow continues.
        try {
            // Status 2 logs the unsubscribe label, and every other status logs the expired-renewal
            // label.
            val trackContent = if (data.user_buy_status.status_int == 2) {
                "取消订阅"
            } else {
                "已过期点击开通"
            }
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "专栏详情页入口_订阅功能")
                    .addCustomParam("column_id", data.column_id)
                    .addCustomParam("content", trackContent)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackNoticeClick(needNotice: Boolean) {
        try {
            // The label follows the button chosen in the subscribe dialog: the positive button
            // gives the notify-me option, and the negative one gives the no-notice option.
            val trackContent = if (needNotice) {
                "请通知我"
            } else {
                "无需通知"
            }
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "专栏详情页入口_订阅功能")
                    .addCustomParam("column_id", data.column_id)
                    .addCustomParam("tracking_id", "8f8f7ba60cbdd3a7a8845f403da00a21")
                    .addCustomParam("popup_window_options", trackContent)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDarkModeChange(isDayMode: Boolean) {
        // The repaint waits 160 ms and is skipped if the activity is no longer alive, so a restyle
        // after a theme switch never touches a dead context.
        App.getMainHandler().postDelayed({
            if (ActivityUtils.isActivityAlive(context)) {
                data?.let {
                    checkSubscribeStatus(it)
                }
                // The title bar's right container copies the button's visibility, so a hidden
                // button hides its container as well.
                mTitleBar.rightFl.visibility = mTvSubscribe.visibility
            }
        }, 160)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProSubscribeViewBinder {
            return ProSubscribeViewBinder()
        }
    }

}
