/*
 * Binds one recommended live-stream row, with the first LiveInfo in the item's dataList driving
 * the cover, title, start time and status pill. Tapping the row or the pill either opens the live
 * room or starts a reservation. A reservation goes from a confirmation dialog through notification
 * and push-channel checks to requestReserve, whose ReserveCallback marks the LiveInfo reserved,
 * rebinds the row and adds a calendar reminder. needExposure limits exposure logging to one log
 * after each bind or load start, and updateStatusView is shared by setData and darkModeChange so
 * status colours and icons follow the theme.
 */
package com.galnera.pro.module.main.deep.live

import app.tracking2.EventTracker
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseActivity
import com.galnera.common.ImageUrlBuilder
import com.galnera.common.ToastHelper
import com.galnera.component.calenda.CalendarReminderHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommunalEntity
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRecommendLiveChild5Binding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.live.liveroom.LiveRoomActivity
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.module.push.Callback
import com.galnera.module.push.PushChannelGuideManager
import com.galnera.module.push.isOreoOrLater
import com.galnera.module.push.isPushAvailable
import com.galnera.module.user.NotificationSettingsUtils
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.action.LiveDataRepo
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem
import com.galnera.pro.module.main.search.ProSearchActivity
import com.galnera.pro.module.main.search.ProSearchFragmentRefresher
import com.galnera.pro.util.LoadCallback
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.ColorUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.PushChannelUtils
import com.galnera.utils.ViewUtils2
import com.galnera.utils.dpToPx
import com.galnera.utils.getStringRes
import com.galnera.utils.viewclicks.ViewClickUtils
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent
import darkmode.DarkModeAware
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.HttpSubscriber

open class ProDeepRecommendLiveChildViewHolder5(viewBinding: ViewBinding) : BaseVBViewHolder<ProDeepMultiItem<LiveInfo>, ProListItemRecommendLiveChild5Binding>(viewBinding), DarkModeAware, LoadCallback {

    /**
     * Both listeners are debounced; the root always opens the room with click tracking, while the
     * status pill branches on the live's state.
     */
    init {
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.root) { _: View ->
            openLiveRoom(true)
        }
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.tvLiveStatus) {
            val live = data?.dataList?.firstOrNull() ?: return@setDefaultDebouncedClickListener
            // Only a not-started, unreserved live (status_int 0, is_reservation false) is
            // reservable; a reserved upcoming live or any other status, for example 1, opens the
            // room through openLiveRoom(false).
            if (live.status_int == 0 && !live.is_reservation) {
                // 预约
                if (LoginUtils.checkLogin(context)) {
                    showReserveDialog()
                }
                // The reserve click is logged even when the login check fails and no dialog is
                // shown.
                trackReserveClick()
            } else {
                openLiveRoom(false)
            }
        }
    }


    /**
     * Builds a calendar event for the reserved live; the title is formatted from the item
     * wrapper's title (data.title), not from the LiveInfo's own title.
     */
    private fun addCalendarReminder(live: LiveInfo) {
        try {
            val info = CalendarReminderHelper.EventInfo()
            info.title = context.getString(R.string.galnera_app, data.title)
            info.description = context.getString(R.string.u_live_start_p_to_galnera_app_see)
            // start_time is in seconds; the Long literal keeps the product in Long arithmetic, so
            // 1,700,000,000 s becomes 1,700,000,000,000 ms without overflowing Int.
            info.beginTimeMillis = live.start_time * 1000L
            // The share URL is appended straight after the description text, with no separator
            // between them.
            if (live.share_info != null && ObjectUtils.isNotEmpty(live.share_info.share_url)) {
                info.description += live.share_info.share_url
            }
            // The reminder fires 10 minutes before beginTimeMillis.
            info.reminderMinutes = 10
            CalendarReminderHelper.create()
                .setCallback { result ->
                    showCalendarResultToast(result)
                }
                .requestAndAddReminder(context, info)
        } catch (e: Exception) {
            // On any exception no calendar event is created, but the plain reserve-success toast
            // is still shown, because this runs only after the server accepted the reservation.
            e.printStackTrace()
            ToastHelper.showShortRes(R.string.moment_live_reserve_success)
        }

    }

    /**
     * needTrack is true for a tap on the row; a tap on the status pill logs only when the live is
     * playing (status_int 1), using its own event.
     */
    private fun openLiveRoom(needTrack: Boolean) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        val live = data?.dataList?.firstOrNull() ?: return
        LiveRoomActivity.start(context, live.moment_live_id)
        // When the current top activity is the search screen, its fragment is refreshed after the
        // live room is started.
        if (ActivityUtils.getTopActivity() is ProSearchActivity) {
            ProSearchFragmentRefresher.create().refreshFragment()
        }
        if (needTrack) {
            trackLiveClick()
        } else if (live.status_int == 1) {
            trackLivePlayingClick()
        }
    }

    /**
     * With push available on Oreo or later, the guide dialog decides: any flow status other than
     * NOT_OPEN closes the reserve dialog and sends the request, while NOT_OPEN leaves the dialog
     * open and sends nothing. The timestamp is the one taken when the reserve dialog was built.
     */
    private fun checkPushPermissionAndReserve(currentTimeMillis: Long) {
        if (isPushAvailable() && isOreoOrLater()) {
            PushChannelGuideManager.showLivePushGuideDialogIfNeed(context, currentTimeMillis) {
                if (Callback.FlowStatus.NOT_OPEN != it) {
                    ProCommonDialog.dismissDialog(context)
                    // 订阅接口
                    requestReserve()
                }
            }
        } else {
            ProCommonDialog.dismissDialog(context)
            // 订阅接口
            requestReserve()
        }
    }

    /**
     * Status 0 and reserved gives the theme-resolved reserved icon, and status 0 and unreserved
     * gives the plain reservation drawable without theme resolution. Any other status, or missing
     * data, gives the playback icon.
     */
    @DrawableRes
    private fun getStatusIconRes(): Int {
        val live = data?.dataList?.firstOrNull() ?: return ColorUtils.resolveResId(App.getInstance(), R.drawable.pro_ic_live_status_playback_dark)
        return if (live.status_int == 0) {
            if (live.is_reservation) {
                ColorUtils.resolveResId(App.getInstance(), R.drawable.pro_ic_live_status_reserved_dark)
            } else {
                R.drawable.pro_ic_live_status_reservation
            }
        } else {
            ColorUtils.resolveResId(App.getInstance(), R.drawable.pro_ic_live_status_playback_dark)
        }
    }

    private fun requestReserve() {
        val live = data?.dataList?.firstOrNull() ?: return
        // A non-positive live id is never sent to the server.
        if (live.moment_live_id <= 0) {
            return
        }
        // bindUntilEvent comes from BaseActivity, so a context that is not a BaseActivity makes
        // the reservation silently do nothing.
        val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // The request runs on the io scheduler and delivers on the main thread, and the
        // subscription is dropped when the activity reaches DESTROY.
        LiveDataRepo.newInstance()
            .reqReserveMomentLive(live.moment_live_id)
            .compose(activity.bindUntilEvent<Response<HttpResponse<CommunalEntity>>>(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReserveCallback(live, this))
    }


    override fun setData(itemWrapper: ProDeepMultiItem<LiveInfo>) {
        super.setData(itemWrapper)
        // An empty dataList returns after super.setData, so the views keep whatever the previous
        // binding drew.
        val live = itemWrapper.dataList.firstOrNull() ?: return

        // The avatar is requested as an interlaced 80dp by 80dp image, and theme colours serve as
        // the placeholder and error fallbacks.
        val imageUrl = ImageUrlBuilder.buildInterlacedUrl(live.pro_live_avatar, 80.dpToPx(), 80.dpToPx())

        GlideHelper.withContext(context).load(imageUrl)
            .error(ProDetailUtils.getDefaultTextColor())
            .placeholder(ProDetailUtils.getPanelBackgroundColor())
            .into(viewBinding.ivPicture)

        viewBinding.tvTitle.text = live.title
        viewBinding.tvTime.text = live.f_start_time
        updateStatusView()
        // Re-arming exposure here makes the next onFinish log an exposure for the newly bound
        // live.
        needExposure = true
    }


    private fun updateStatusView() {
        val live = data?.dataList?.firstOrNull() ?: return

        // An upcoming unreserved live shows the local reserve string; every other state shows the
        // server-provided status_label_text.
        viewBinding.tvLiveStatus.setText(
            if (live.status_int == 0 && !live.is_reservation) {
                // 预约
                getStringRes(context, R.string.live_reserve)
            } else {
                live.status_label_text
            }
        )
        ViewUtils2.setTextColorAll(ContextCompat.getColor(context, live.getDeepLiveStatusTextColorRes()), viewBinding.tvLiveStatus)
        // A playing live shows the animated loading view instead of a left icon; every other state
        // stops and hides it and shows the icon from getStatusIconRes.
        if (live.status_int == 1) {
            viewBinding.liveLoadingView.visibility = View.VISIBLE
            viewBinding.liveLoadingView.startAnimation()
            ViewUtils2.setLeftDrawable(null, viewBinding.tvLiveStatus)
        } else {
            viewBinding.liveLoadingView.visibility = View.GONE
            viewBinding.liveLoadingView.stopAnimation()
            ViewUtils2.setLeftDrawableRes(getStatusIconRes(), viewBinding.tvLiveStatus)
        }
        viewBinding.llLiveStatus.setBackgroundResourceSupport(R.drawable.pro_shape_live_status_bg_dark)
    }


    // 直播日历预约，预约提示
    private fun showReserveDialog() {
        // The time is captured when the dialog is built and is later handed to the push guide, not
        // taken at the moment of confirmation.
        val startTimeMillis = System.currentTimeMillis()
        ProCommonDialog.Builder(context)
            .setCancelable(true).setCanceledOnTouchOutside(true)
            .setTitleRes(R.string.moment_live_tips_title)
            .setMessageRes(R.string.moment_live_tips_msg)
            .setNegativeTextRes(R.string.cancel)
            .setPositiveButton(R.string.commit) { dialog: DialogInterface?, which: Int ->
                if (!ActivityUtils.isActivityAlive(context)) {
                    return@setPositiveButton
                }
                if (PushChannelUtils.areNotificationsEnabled(context)) {
                    checkPushPermissionAndReserve(startTimeMillis)
                } else {
                    // With notifications disabled, the notification settings open, and the reserve
                    // request is still sent 500 ms later without waiting for its result.
                    val activity = ActivityUtils.getActivityByContext(context)
                    NotificationSettingsUtils().jmp(activity)
                    App.getMainHandler().postDelayed({ requestReserve() }, 500)
                    ProCommonDialog.dismissDialog(context)
                }
            }
            .create()
            .showDialog()
    }

    /**
     * Updates the shared LiveInfo in place and, while the holder still shows that live, rebinds the
     * row through the adapter. If the holder is no longer attached to an adapter, a successful
     * response changes nothing.
     */
    class ReserveCallback(private val info: LiveInfo?, private val holder: ProDeepRecommendLiveChildViewHolder5) :
        HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
        /**
         * Nothing changes unless the holder has an owner adapter, the body is non-null and success
         * is true.
         */
        override fun onSuccess(response: Response<HttpResponse<CommunalEntity>>?) {
            if (info == null) {
                return
            }
            holder.ownerAdapter?.let { adapter ->
                response?.body()?.let {
                    if (it.success) {
                        info.is_reservation = true
                        info.status_label_text = holder.context.getString(R.string.pro_live_reserve_success)
                        // Holders are recycled, so the row is rebound only if the holder still
                        // shows this same LiveInfo instance (identity check). Otherwise only the
                        // shared object is updated.
                        if (holder.data?.dataList?.firstOrNull() === info) {
                            adapter.notifyItemChanged(holder.adapterPosition)
                        }
                        // 成功提示，添加系统日历提醒
                        holder.addCalendarReminder(info)
                    }
                }
            }
        }

        override fun onError(throwable: Throwable) {
            // Errors are only passed to the base subscriber; the row and LiveInfo stay unchanged.
            super.onError(throwable)
        }
    }

    /**
     * Unlike the other tracking methods, this one also sends an EventTracker event and wraps both
     * calls in a try block, so a logging exception cannot break the click.
     */
    private fun trackLiveClick() {
        val live = data?.dataList?.firstOrNull() ?: return
        try {
            EventTracker.onEvent("miaotou_deep_recommend", "直播栏目的点击次数，为页面栏目下每个模块的点击次数")
            // ha埋点
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("live_id", live.moment_live_id.toString())
                    .addCustomParam("subscribe", "1")
                    .addCustomParam("page_position", "推荐-直播")
                    .addCustomParam("tracking_id", "d4df8b769ba0a89d11457da3d1d768d6")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackLivePlayingClick() {
        val live = data?.dataList?.firstOrNull() ?: return
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("live_id", live.moment_live_id.toString())
                .addCustomParam("subscribe", "1")
                .addCustomParam("page_position", "推荐-直播-直播中按钮")
                .addCustomParam("tracking_id", "98f90688471d9ac23b28b66f29a04ae7")
                .build()
        )
    }

    private fun trackReserveClick() {
        val live = data?.dataList?.firstOrNull() ?: return
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("live_id", live.moment_live_id.toString())
                .addCustomParam("subscribe", "1")
                .addCustomParam("page_position", "推荐-直播-立即预约按钮")
                .addCustomParam("tracking_id", "30231f3bc5330a55af29bad67ef0d4ea")
                .build()
        )
    }


    private fun showCalendarResultToast(result: Int) {
        // A result of 1 or 2 shows the toast mentioning the calendar write; any other value shows
        // the plain reserve-success toast.
        if (result == 2 || result == 1) {
            ToastHelper.showShortRes(R.string.moment_live_reserve_success_write_calendar)
        } else {
            ToastHelper.showShortRes(R.string.moment_live_reserve_success)
        }
    }


    /**
     * Set by setData and onStart, cleared by onFinish, so each arming yields at most one exposure
     * log.
     */
    private var needExposure = true

    override fun darkModeChange(is2Dark: Boolean) {
        // Re-running updateStatusView resolves the status text colour, icon and background again
        // for the new theme.
        updateStatusView()
    }

    override fun onStart() {
        needExposure = true
    }

    override fun onFinish() {
        if (!needExposure) {
            return
        }
        // The flag is cleared before the data check, so a holder without a live still uses up the
        // armed exposure and logs nothing.
        needExposure = false
        val live = data?.dataList?.firstOrNull() ?: return
        // ha埋点
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(context)
                .setActionType(8)
                .setEventName("moduleExposure")
                .setModuleName("rows")
                .addCustomParam("live_id", live.moment_live_id.toString())
                .addCustomParam("subscribe", "1")
                .addCustomParam("page_position", "推荐-直播")
                .addCustomParam("tracking_id", "6050201665024e2bc3fd9ba4ecf52308")
                .build()
        )
    }
}
