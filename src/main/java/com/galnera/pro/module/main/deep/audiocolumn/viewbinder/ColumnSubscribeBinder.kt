/*
 * Drives a subscribe or buy button that sits in a title bar's right text slot, for a paid or a
 * free column. onViewCreated takes over the TitleBar's right TextView and styles it. onDataBinding
 * and scheduleRefresh restyle it from the bound PayColumn, and a debounced click sends the user to
 * login, to the purchase page, or to a subscribe toggle request. A successful toggle flips
 * user_buy_status.status_int, restyles the button, may open a notice dialog that leads to the
 * push-channel guide or a notice switch-off request, and posts a change event on EventBus.
 * Analytics logs record the dialog choice and every unsubscribe request.
 */
package com.galnera.pro.module.main.deep.audiocolumn.viewbinder

import android.content.DialogInterface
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
import com.galnera.common.ToastHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommonEntity
import com.galnera.component.router.handler.ColumnRouteHandler
import com.galnera.module.choice.bean.PayColumn
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo
import com.galnera.module.push.Callback
import com.galnera.module.push.PushChannelGuideManager
import com.galnera.module.push.isOreoOrLater
import com.galnera.module.push.isPushAvailable
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.LoginUtils
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserManager
import com.galnera.utils.getColor
import com.galnera.utils.dpToPx
import com.galnera.utils.getString
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.titlebar.TitleBar
import com.lzy.okgo.model.Response
import app.ui.drawable.DrawableFactory
import app.route.EventMessage
import org.greenrobot.eventbus.EventBus
import subscriber.HttpSubscriber
import app.tracking2.EventTracker

/**
 * Binds a PayColumn to a title-bar view; the click handler and the request callback both read the
 * inherited data property when they run, not when the button was styled.
 */
class ColumnSubscribeBinder : ViewBinder<PayColumn>() {

    /**
     * The title bar's own rightTv, reused as the button; it is assigned in initSubscribeView and
     * only when the root view is a TitleBar.
     */
    private lateinit var subscribeView: TextView
    /**
     * The root view cast to TitleBar; scheduleRefresh also sets the visibility of its rightFl
     * container.
     */
    private lateinit var titleBar: TitleBar

    override fun onViewCreated(rootView: View) {
        // A root that is not a TitleBar returns here, so neither lateinit field gets set, and
        // every later method that touches them depends on the root having been a TitleBar.
        titleBar = rootView as? TitleBar ?: return

        titleBar.apply {
            // showRight reveals the right area, then both its icon and its text are hidden; the
            // text comes back as the button once refreshSubscribeButton sets it VISIBLE.
            showRight()
            rightIv.visibility = View.GONE
            rightTv.visibility = View.GONE
        }

        initSubscribeView()
    }

    private fun initSubscribeView() {
        // Minimum sizes are converted from dp, so the button keeps at least 51x26 dp even with
        // short text, with its 11 dp text centered.
        subscribeView = titleBar.rightTv.also {
            it.gravity = Gravity.CENTER
            it.minimumWidth = ConvertUtils.dp2px(51f)
            it.minimumHeight = ConvertUtils.dp2px(26f)
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            it.setBackgroundResource(ColorUtils.resolveResId(context, R.drawable.pro_shape_subscribe_btn_dark))
            it.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark))
        }

        // Taps go through ViewClickUtils' default debounce, so quick repeated taps are collapsed
        // rather than each starting a toggle request.
        ViewClickUtils.setDefaultDebouncedClickListener(subscribeView) { onSubscribeClick(it) }
    }

    override fun onDataBinding(rootView: View, item: PayColumn) {
        refreshSubscribeButton(item)
    }

    /**
     * Branches are checked in order and the first match wins, so the two logged-out cases take
     * priority over overdue, purchase and subscription state; for example, a logged-in overdue
     * column shows the buy-now style even if isSubscribed() is also true. The buy-now style sets
     * 12/3 dp padding and a corner gradient with radii 6, 6, 2, 6 dp, while the subscribe styles
     * swap in drawable resources instead.
     */
    fun refreshSubscribeButton(item: PayColumn) {
        subscribeView.visibility = View.VISIBLE
        if (item.isPayColumn && !UserManager.getInstance().isLoggedIn) { //未登录的付费专栏
            subscribeView.text = getString(R.string.pro_buy_now)
            subscribeView.setPadding(dpToPx(12), dpToPx(3), dpToPx(12), dpToPx(3))
            subscribeView.setTextColor(getColor(R.color.pro_standard_black_121212_dark))
            subscribeView.background = DrawableFactory.cornerGradientDrawable(
                dpToPx(6).toFloat(), dpToPx(6).toFloat(), dpToPx(2).toFloat(), dpToPx(6).toFloat(),
                getColor(R.color.pro_color_3_dark)
            )

        } else if (!item.isPayColumn && !UserManager.getInstance().isLoggedIn) { // 未登录免费的专栏
            subscribeView.text = getString(R.string.pro_subscribe)
            subscribeView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark))
            ColorUtils.setBackgroundResource(subscribeView, R.drawable.pro_shape_subscribe_btn_dark)

        } else if (item.isOverdue) { // 过期的专栏
            subscribeView.text = getString(R.string.pro_buy_now)
            subscribeView.setPadding(dpToPx(12), dpToPx(3), dpToPx(12), dpToPx(3))
            subscribeView.setTextColor(getColor(R.color.pro_standard_black_121212_dark))
            subscribeView.background = DrawableFactory.cornerGradientDrawable(
                dpToPx(6).toFloat(), dpToPx(6).toFloat(), dpToPx(2).toFloat(), dpToPx(6).toFloat(),
                getColor(R.color.pro_color_3_dark)
            )

        } else if (item.isPayColumn && item.isNotPurchased) { // 付费专栏未购买的
            subscribeView.text = getString(R.string.pro_buy_now)
            subscribeView.setPadding(dpToPx(12), dpToPx(3), dpToPx(12), dpToPx(3))
            subscribeView.setTextColor(getColor(R.color.pro_standard_black_121212_dark))
            subscribeView.background = DrawableFactory.cornerGradientDrawable(
                dpToPx(6).toFloat(), dpToPx(6).toFloat(), dpToPx(2).toFloat(), dpToPx(6).toFloat(),
                getColor(R.color.pro_color_3_dark)
            )

        } else if (item.isSubscribed()) { // 已订阅的
            subscribeView.text = getString(R.string.pro_subscribed)
            subscribeView.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark))
            ColorUtils.setBackgroundResource(subscribeView, R.drawable.pro_shape_subscribe_btn_selected_dark)

        } else if (item.isNotSubscribed()) { // 未订阅的
            subscribeView.text = getString(R.string.pro_subscribe)
            subscribeView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark))
            ColorUtils.setBackgroundResource(subscribeView, R.drawable.pro_shape_subscribe_btn_dark)
        }
    }

    /**
     * 延迟 160ms 后刷新订阅按钮
     */
    fun scheduleRefresh(isDayMode: Boolean) {
        // Runs on the main handler; the activity check covers an activity destroyed during the
        // delay, and data may still be null if nothing was bound.
        App.getMainHandler().postDelayed({
            if (ActivityUtils.isActivityAlive(context)) {
                data?.let { refreshSubscribeButton(it) }
                // Copies the button's visibility onto the rightFl container; because
                // refreshSubscribeButton always sets VISIBLE, this shows the container whenever
                // data was present, and otherwise mirrors the visibility the button already had.
                titleBar.rightFl.visibility = subscribeView.visibility
            }
        }, 160)
    }

    private fun enableNotice(timeMillis: Long) {
        // Push guidance is offered only when push is available and isOreoOrLater holds; otherwise
        // the notice dialog is simply closed.
        if (isPushAvailable() && isOreoOrLater()) {
            // 执行开启的操作
            PushChannelGuideManager.showColumnPushGuideDialogIfNeed(context, timeMillis) {
                // The guide callback leaves the notice dialog open only when the flow reports
                // NOT_OPEN; any other status closes it.
                if (Callback.FlowStatus.NOT_OPEN != it) {
                    ProCommonDialog.dismissDialog(context)
                }
            }
        } else {
            ProCommonDialog.dismissDialog(context)
        }
    }

    private fun onSubscribeClick(view: View) {
        // Login is checked first, so a logged-out user goes to the login flow whatever the
        // column's pay or subscription state. The logged-in branches follow the same order as
        // refreshSubscribeButton, so each action matches its label: buy-now labels open the
        // purchase page, subscribed toggles off, and not-subscribed toggles on.
        if (!UserManager.getInstance().isLoggedIn) {
            LoginUtils.checkLogin(context)

        } else if (data.isOverdue) {
            // Opens the purchase page with an empty second argument, the fixed value 15, and the
            // column's goods and column ids; the not-purchased branch below makes the same call.
            ColumnRouteHandler.openPurchasePage(context, "", data.goods_id, 15, data.column_id)

        } else if (data.isPayColumn && data.isNotPurchased) {
            ColumnRouteHandler.openPurchasePage(context, "", data.goods_id, 15, data.column_id)

        } else if (data.isSubscribed()) {
            // The second argument is the wanted new state: false asks to unsubscribe a subscribed
            // column, and true asks to subscribe.
            requestSubscribe(data.column_id, false)

        } else if (data.isNotSubscribed()) {
            requestSubscribe(data.column_id, true)
        }
    }

    private fun requestSubscribe(columnId: String, subscribed: Boolean) {
        // The response arrives asynchronously, and nothing here changes the status or the button
        // outside onSuccess.
        ChoiceDataRepo.newInstance()
            .getVipColumnSubscribe(columnId, subscribed)
            .subscribe(object : HttpSubscriber<Response<HttpResponse<CommonEntity>>>() {
                override fun onSuccess(response: Response<HttpResponse<CommonEntity>>?) {
                    val resp = response?.body()
                    // Needs both a success flag in the body and a bound item; a null response or
                    // body fails this test through the safe calls.
                    if (resp?.success == true && data != null) {
                        // Toggles the status locally rather than reading it back from the server:
                        // 1, or any value other than 2, becomes 2, and 2 becomes 1.
                        if (data.user_buy_status.status_int != 2) {
                            data.user_buy_status.status_int = 2
                        } else {
                            data.user_buy_status.status_int = 1
                        }

                        refreshSubscribeButton(data)

                        // The notice dialog is built only when the toggle lands on 2, that is,
                        // when the status before the request was not 2.
                        if (data.user_buy_status.status_int == 2) {
                            // Captured once when the request succeeds and later passed to the push
                            // guide through enableNotice, so the guide receives the success time,
                            // not the time of the tap.
                            val service = System.currentTimeMillis()
                            ProCommonDialog.Builder(context)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitleRes(R.string.pro_notice_success)
                                .setMessageRes(R.string.pro_notice_dialog_desc)
                                .setPositiveButton(R.string.pro_please_notice_me) { _, _ ->

                                    trackNoticeChoice(true)

                                    if (data.isAudioColumn()) {
                                        EventTracker.onEvent(
                                            "miaotou_audio_column_list_play",
                                            "请通知我按钮点击次数"
                                        )
                                    } else {
                                        EventTracker.onEvent(
                                            "miaotou_column_content_list",
                                            "请通知我按钮点击次数"
                                        )
                                    }
                                    // Both log calls run before enableNotice, which may close the
                                    // dialog at once.
                                    enableNotice(service)
                                }
                                .setNegativeButton(R.string.pro_not_notice_me) { _, _ ->
                                    ProCommonDialog.dismissCurrentDialog()
                                    cancelSubscription(data.column_id)

                                    trackNoticeChoice(false)

                                    if (data.isAudioColumn()) {
                                        EventTracker.onEvent(
                                            "miaotou_audio_column_list_play",
                                            "无需通知按钮点击次数"
                                        )
                                    } else {
                                        EventTracker.onEvent(
                                            "miaotou_column_content_list",
                                            "无需通知按钮点击次数"
                                        )
                                    }
                                }.setOnCancelListener(object : DialogInterface.OnCancelListener {
                                    // Cancelling (back key or touch outside, both enabled above)
                                    // and dismissing each show the same settings tip toast.
                                    override fun onCancel(dialog: DialogInterface?) {
                                        ToastHelper.showShortText(context.getString(R.string.pro_notice_setting_tips))
                                    }
                                })
                                .setOnDismissListener(object : DialogInterface.OnDismissListener {
                                    override fun onDismiss(dialog: DialogInterface?) {
                                        ToastHelper.showShortText(context.getString(R.string.pro_notice_setting_tips))
                                    }
                                }).create().showDialog()

                        }

                        // Posted after every successful toggle, whether or not the dialog was
                        // shown, carrying the column id and the new status_int for any EventBus
                        // subscribers.
                        val bundle = Bundle()
                        bundle.putString("com.galnera.arg_id", data.column_id)
                        bundle.putInt("com.galnera.arg_status", data.user_buy_status.status_int)
                        val message =
                            EventMessage("com.galnera.actions_column_subscribe_change", bundle)
                        EventBus.getDefault().post(message)
                    }
                }
            })

        // This runs on every unsubscribe request, as soon as the request is issued and
        // before any response arrives. It always logs the "取消订阅" option.
        if (!subscribed) {
            trackCancelSubscribe()
        }
    }

    /**
     * Logs the dialog choice as a moduleClick event with a fixed page position and tracking id;
     * exceptions from building or uploading the log are printed and swallowed, so a tracking
     * failure does not end the dialog button's handler.
     */
    private fun trackNoticeChoice(isNotice: Boolean) {
        try {
            val choice = if (isNotice) "请通知我" else "无需通知"

            val jsonObject = LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "专栏详情页入口_订阅功能")
                .addCustomParam("column_id", data.column_id)
                .addCustomParam("tracking_id", "8f8f7ba60cbdd3a7a8845f403da00a21")
                .addCustomParam("popup_window_options", choice)
                .build()

            HaUploader.addLog(jsonObject)
        } catch (all: Exception) {
            all.printStackTrace()
        }
    }

    /**
     * Builds the same log shape as trackNoticeChoice with a fixed option value, but without a
     * try/catch, so an exception here propagates out of requestSubscribe.
     */
    private fun trackCancelSubscribe() {
        val jsonObject = LogBuilderFactory.create()
            .from(context)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("page_position", "专栏详情页入口_订阅功能")
            .addCustomParam("column_id", data.column_id)
            .addCustomParam("tracking_id", "8f8f7ba60cbdd3a7a8845f403da00a21")
            .addCustomParam("popup_window_options", "取消订阅")
            .build()

        HaUploader.addLog(jsonObject)
    }

    /**
     * Logs a content value chosen from status_int: any value other than 2 gives the first label,
     * and 2 gives the second.
     */
    private fun trackExpireClick() {
        try {
            val content = if (data.user_buy_status.status_int != 2) "已过期点击开通" else "取消订阅"

            val jsonObject = LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "专栏详情页入口_订阅功能")
                .addCustomParam("column_id", data.column_id)
                .addCustomParam("content", content)
                .build()

            HaUploader.addLog(jsonObject)
        } catch (all: Exception) {
            all.printStackTrace()
        }
    }

    /**
     * Asks ProDataApi to switch the column's notice off; the empty onSuccess means the response is
     * ignored.
     */
    private fun cancelSubscription(columnId: String) {
        ProDataApi.newInstance().switchColumnNotice(columnId, false)
            .subscribe(object : HttpSubscriber<Response<HttpResponse<Any>>>() {
                override fun onSuccess(response: Response<HttpResponse<Any>>?) {
                }
            })
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): ColumnSubscribeBinder {
            return ColumnSubscribeBinder()
        }
    }
}
