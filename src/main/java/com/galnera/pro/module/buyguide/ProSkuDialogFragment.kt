/*
 * Shows one buy-guide SKU offer as a bottom-sheet dialog, with its title, description, prices and
 * a countdown that updates every second, plus a card that opens the SKU and two buttons that close
 * the dialog. Callers build it with newInstance, which stores the SKU info in the arguments, then
 * call show to add it to a live FragmentActivity. onViewCreated reads that argument back, binds
 * the views and starts the countdown. The countdown subscription is kept in a field and stopped in
 * onDestroyView, where SkuDialogCache is also cleared. Every tap dismisses the dialog and reports
 * one of four analytics events, picked by whether the user has a recorded VIP payment.
 */
package com.galnera.pro.module.buyguide

import app.tracking2.EventTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseVBBottomSheetDialogFragment
import com.galnera.common.BuyGuideSkuInfo
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.router.handler.RouterHandler
import com.galnera.databinding.ProDialogSkuBinding
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.DialogWindowAnimator
import com.galnera.utils.ViewUtils2
import com.galnera.utils.ColorUtils
import com.galnera.utils.TimeFormatUtils
import com.galnera.utils.UserManager
import com.galnera.utils.subscribeOnNext
import com.galnera.utils.viewclicks.ViewClick
import app.ui.drawable.DrawableFactory
import java.util.concurrent.TimeUnit
import rx.Subscription
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 半屏-SKU 介绍
 */
class ProSkuDialogFragment : BaseVBBottomSheetDialogFragment<ProDialogSkuBinding>() {

    /**
     * Gives the DialogFragment the style resource to use when it builds the dialog window.
     */
    override fun getTheme(): Int = R.style.NavigationBarDialog

    /**
     * Holds the countdown stream so onDestroyView can stop it. It stays null if onViewCreated
     * returns before the countdown is set up.
     */
    private var subscription: Subscription? = null

    companion object {
        /**
         * Read once when the companion object is first used, then reused by setupDialog for the
         * window dim of every instance.
         */
        private val DIM_AMOUNT = ColorUtils.getDimAmount()

        /**
         * The key written here must match the one read in onViewCreated. If no argument is found
         * there, the views keep their layout defaults.
         */
        fun newInstance(skuInfo: BuyGuideSkuInfo): ProSkuDialogFragment {
            val dialogFragment = ProSkuDialogFragment()
            val args = Bundle()
            args.putSerializable("com.galnera.arg_data", skuInfo)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    /**
     * Does nothing for a null or dead activity, or one that is not a FragmentActivity.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     * The tag is the class's simple name.
     */
    fun show(activity: Activity?) {
        if (!ActivityUtils.isActivityAlive(activity) || activity !is FragmentActivity) {
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(this, ProSkuDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Unsubscribing here stops the interval from writing to tvValidPeriod after the view is gone.
     */
    override fun onDestroyView() {
        SkuDialogCache.clear()
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but only while both the dialog and its activity exist.
        if (dialog != null && activity != null) {
            initStatusBar()
            DialogWindowAnimator.applyExitAnimationDelayed(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each early return below leaves the layout's default text in place and leaves
        // subscription null. The as? cast returns quietly when the argument is missing or has
        // another type.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        val arguments = arguments ?: return
        val skuInfo = arguments.getSerializable("com.galnera.arg_data") as? BuyGuideSkuInfo ?: return
        binding.apply {

            tvTitle.text = skuInfo.title
            tvMessage.text = skuInfo.describe
            when {
                // A zero original price is not shown at all. Only the preferential price is shown,
                // and it is centred on the card.
                ProDetailUtils.isZeroAmount(skuInfo.original_price) -> {
                    tvOriginalPrice.visibility = View.GONE
                    tvPreferentialPrice.text = getString(R.string.pro_preferential_price, skuInfo.sku_price)
                    // With the original price hidden, the preferential price drops its side
                    // margins and has its start and end pointed at card_view. requestLayout then
                    // applies the changed params.
                    val params = tvPreferentialPrice.layoutParams as ConstraintLayout.LayoutParams
                    params.leftMargin = 0
                    params.rightMargin = 0
                    params.startToStart = R.id.card_view
                    params.endToEnd = R.id.card_view
                    tvPreferentialPrice.requestLayout()
                }

                else -> {
                    tvOriginalPrice.visibility = View.VISIBLE
                    tvOriginalPrice.text = getString(R.string.pro_original_price, skuInfo.original_price)
                    tvPreferentialPrice.text = getString(R.string.pro_preferential_price, skuInfo.sku_price)
                }
            }

            // The +1 lets the last tick show zero. For example, a count_down of 3 gives end 4, so
            // ticks 0, 1, 2 and 3 come at 0s, 1s, 2s and 3s. They format 3000, 2000, 1000 and 0
            // ms, and then the stream completes.
            val end = skuInfo.count_down.toInt() + 1
            // With an initial delay of 0, the text is filled at once. observeOn moves the ticks
            // from the interval's background scheduler to the main thread before they touch the
            // TextView.
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(end)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOnNext {
                    tvValidPeriod.text = getString(R.string.pro_valid_period, TimeFormatUtils.formatDuration((skuInfo.count_down - it) * 1000))
                }

            // 24dp is converted to pixels and passed for two of the corner arguments, and 0 for
            // the other two. context!! throws if the fragment is already detached at this point.
            val radius = SizeUtils.dp2px(24f).toFloat()
            val drawable = DrawableFactory.roundRectDrawableRes(context!!,
                radius, radius,
                0f,
                0f, R.color.pro_standard_white_ffffff_dark)
            ViewUtils2.setBackgroundAll(drawable, root)

            // The SKU opens only while the context is alive, but the dismiss and the report run on
            // every tap. The report is chosen by isVipPaymentRecorded, and the report methods
            // check liveness again themselves.
            ViewClick.clicks(cardView)
                .subscribeOnNext {
                    if (ActivityUtils.isActivityAlive(context)) {
                        RouterHandler.openSku(context!!, skuInfo.sku_id)
                    }
                    dismissAllowingStateLoss()
                    if (UserManager.getInstance().isVipPaymentRecorded()) {
                        reportBuyPremium(context)
                    } else {
                        reportBuyExperience(context)
                    }
                }

            // The close icon and tvNegative below do the same thing: dismiss the dialog and report
            // a cancel.
            ViewClick.clicks(ivClose)
                .subscribeOnNext {
                    dismissAllowingStateLoss()
                    if (UserManager.getInstance().isVipPaymentRecorded()) {
                        reportCancelPremium(context)
                    } else {
                        reportCancelExperience(context)
                    }
                }
            ViewClick.clicks(tvNegative)
                .subscribeOnNext {
                    dismissAllowingStateLoss()
                    if (UserManager.getInstance().isVipPaymentRecorded()) {
                        reportCancelPremium(context)
                    } else {
                        reportCancelExperience(context)
                    }
                }
        }
    }

    private fun initStatusBar() {
        // Skipped on tablets and when the context is no longer alive. Otherwise the bars are made
        // transparent and the navigation bar takes the dialog background colour.
        if (com.blankj.utilcode.util.DeviceUtils.isTablet() || !ActivityUtils.isActivityAlive(context)) {
            return
        }
        ImmersionBar.with(this)
            .transparentBar()
            .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
            .init()
    }

    /**
     * setupDialog is a restricted library API, which is why the lint check is suppressed.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A tap outside the sheet cancels the dialog. The window animation and DIM_AMOUNT are
        // applied only when a window exists.
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.window
        window?.setWindowAnimations(R.style.BottomDialogAnimation)
        window?.setDimAmount(DIM_AMOUNT)
    }


    // 有付费历史的会员 - 点击取消
    private fun reportCancelPremium(context: Context?) {
        // Each reporter sends a moduleClick event to HaAgent and then a second event to
        // EventTracker. Any exception is swallowed, so an analytics failure cannot interrupt the
        // dismissal that has already been requested.
        try {
            if (!ActivityUtils.isActivityAlive(context)) {
                return
            }
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "取消")
                    .addCustomParam("page_position", "有付费历史会员特价购买引导弹框")
                    .addCustomParam("tracking_id", "86405dfd733640484d6f479bebe917e2")
                    .build()
            )
            // The EventTracker event name separates the premium dialog from the experience dialog,
            // and the button label is passed as its value.
            EventTracker.onEvent("miaotou_premium_discount", "取消")
        } catch (_: Exception) {
        }
    }

    // 有付费历史的会员 - 立即购买
    private fun reportBuyPremium(context: Context?) {
        try {
            if (!ActivityUtils.isActivityAlive(context)) {
                return
            }
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "立即购买")
                    .addCustomParam("page_position", "有付费历史会员特价购买引导弹框")
                    .addCustomParam("tracking_id", "86405dfd733640484d6f479bebe917e2")
                    .build()
            )
            EventTracker.onEvent("miaotou_premium_discount", "立即购买")
        } catch (_: Exception) {
        }
    }

    // 体验会员 - 立即购买
    private fun reportBuyExperience(context: Context?) {
        try {
            if (!ActivityUtils.isActivityAlive(context)) {
                return
            }
            // The experience reports differ from the premium ones only in page_position,
            // tracking_id and the EventTracker event name.
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "立即购买")
                    .addCustomParam("page_position", "体验会员特价购买引导弹框")
                    .addCustomParam("tracking_id", "85f1bae97d2d65b166396bcc27947730")
                    .build()
            )
            EventTracker.onEvent("miaotou_experience_discount", "立即购买")
        } catch (_: Exception) {
        }
    }

    // 体验会员 - 点击取消
    private fun reportCancelExperience(context: Context?) {
        try {
            if (!ActivityUtils.isActivityAlive(context)) {
                return
            }
            // Same pair of events as reportBuyExperience, with the cancel label in place of the
            // buy label.
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "取消")
                    .addCustomParam("page_position", "体验会员特价购买引导弹框")
                    .addCustomParam("tracking_id", "85f1bae97d2d65b166396bcc27947730")
                    .build()
            )
            EventTracker.onEvent("miaotou_experience_discount", "取消")
        } catch (_: Exception) {
        }
    }
}
