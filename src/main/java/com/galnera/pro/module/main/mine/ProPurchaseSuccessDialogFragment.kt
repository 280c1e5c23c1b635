/*
 * Bottom dialog shown after a member purchase, built by newInstance from a serialized
 * MemberRecommendRead and added by showDialog. onViewCreated wires the close, acknowledge and
 * QR-share buttons and fills the end-time message, while onCreateDialog, setupDialog and getTheme
 * shape the window. Steps that act on the member screen look for an IMemberOperate, first as the
 * top activity, then as that activity's ProMineFragment, and tearing down the view may start the
 * redemption-code animation there.
 */
package com.galnera.pro.module.main.mine

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.base.BaseVBDialogFragment
import com.galnera.common.MemberRecommendRead
import com.galnera.common.Toasts
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.qrshare.QRShare
import com.galnera.component.qrshare.QRShareConfig
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.databinding.ProDialogFragmentPurchageSuccessBinding
import app.ui.drawable.DrawableFactory
import com.galnera.utils.FragmentUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.toPx
import com.galnera.utils.viewclicks.ViewClick

class ProPurchaseSuccessDialogFragment : BaseVBDialogFragment<ProDialogFragmentPurchageSuccessBinding>() {

    /**
     * Set only in onCreateDialog when the device is not EMUI and the activity is alive, so
     * onDestroyView must check isInitialized before destroying it.
     */
    private lateinit var mImmersionBar: ImmersionBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            val strokeWidth = 1.toPx().toFloat()
            val buttonRadius = 7.toPx().toFloat()
            val paddingBottom = 24.toPx().toFloat()
            binding.tvAgreement.background = DrawableFactory.roundRectDrawableRes(
                it,
                buttonRadius,
                buttonRadius,
                buttonRadius,
                strokeWidth,
                R.color.pro_standard_red_f53452
            )
            binding.root.background = DrawableFactory.roundRectDrawableRes(
                it,
                paddingBottom,
                paddingBottom,
                0f,
                0f,
                R.color.pro_standard_white_ffffff_dark
            )
        }

        // Each button dismisses first and then tracks; the tracking helpers return early once the
        // host activity is no longer alive.
        ViewClick.clicks(binding.ivClose) {
            this.dismissAllowingStateLoss()
            trackOnClickClose()
        }

        ViewClick.clicks(binding.tvDisagree) {
            this.dismissAllowingStateLoss()
            trackOnClickISee()
        }

        ViewClick.clicks(binding.tvAgreement) {
            // The target is looked up from the top activity rather than this dialog's host: the
            // activity itself when it implements IMemberOperate, otherwise its ProMineFragment if
            // that implements it.
            val activity = ActivityUtils.getTopActivity()
            val qrCode = run {
                when (activity) {
                    is IMemberOperate -> activity.qrCode
                    else -> {
                        val fragment = FragmentUtils.getFragment(activity, ProMineFragment::class.java)
                        (fragment as? IMemberOperate)?.qrCode
                    }
                }
            }
            // Without a qrCode, or when the top activity is not a BaseActivity, the click does
            // nothing and no tracking event is sent.
            qrCode ?: return@clicks
            val appActivity = activity as? BaseActivity ?: return@clicks

            val qrShare = QRShare(appActivity, qrCode)
            // A loading toast appears when sharing starts; the dialog closes only after the share
            // panel reports a result, while the tracking below fires right away.
            qrShare.onStartListener = object : QRShare.QRShareStartListener {
                override fun onCall(shareConfig: QRShareConfig) {
                    Toasts.showShort(R.string.pro_loading_qr_code_image)
                }
            }
            qrShare.showSharePanel(object : QRShare.QRListener {
                override fun onResult() {
                    this@ProPurchaseSuccessDialogFragment.dismissAllowingStateLoss()
                }
            })

            trackOnClickOneKeyAdd()
        }

        // The argument is stored by newInstance; if it is missing or not a MemberRecommendRead,
        // the message and content views keep their layout defaults.
        arguments?.getSerializable("com.galnera.arg_data")?.let {
            (it as? MemberRecommendRead)
        }?.let { entity ->

            val endTimestampMs = runCatching {
                 if (entity.end_dateline.isNullOrEmpty()){
                   0L
                } else {
                     entity.end_dateline.toLong()*1000
                 }
            }.getOrDefault(0L)

            when {
                ActivityUtils.isActivityAlive(activity) -> {

                    // The format receives the end_dateline_text label and the end time rendered as
                    // yyyy-MM-dd.
                    binding.tvMessage.text = String.format(
                        getString(R.string.pro_purchase_success_dialog_end_time),
                        entity.end_dateline_text,
                        TimeUtils.millis2String(endTimestampMs, "yyyy-MM-dd")
                    )
                    // Hidden when the label is empty or the timestamp came out as 0, so the zero
                    // fallback is never displayed.
                    binding.tvMessage.visibility =
                        if (entity.end_dateline_text.isNullOrEmpty() || endTimestampMs == 0L) View.GONE else View.VISIBLE
                    // Makes links inside the message clickable, while fully transparent link and
                    // highlight colors hide their default tint.
                    binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvMessage.setLinkTextColor(0x00000000)
                    binding.tvMessage.setHighlightColor(0x00000000)
                    binding.tvContent.text = entity.frame_text
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The navigation bar gets a white color with dark icons through ImmersionBar for the
        // activity behind this context; EMUI devices and dead activities are skipped.
        val activity = ActivityUtils.getActivityByContext(requireContext())
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(activity)) {
            mImmersionBar = ImmersionBar.with(activity, dialog).apply {
                navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                navigationBarDarkIcon(true)
            }
            mImmersionBar.init()
        }
        return dialog
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialogAnimation)
            setDimAmount(ViewUtils.getMaskAlpha())
            // Height is a fixed share of the screen: a 2000 px tall screen gives 2000 × 0.516 =
            // 1032 px.
            attributes.height = (ScreenUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
            // Reassigning the attributes applies the new height to the window; editing the
            // returned object alone would not take effect.
            attributes = attributes
        }
    }

    override fun onDestroyView() {
        if (::mImmersionBar.isInitialized) {
            mImmersionBar.destroy()
        }
        // If the purchase data asks for a reminder, tearing down the view triggers the
        // redemption-code animation on the member screen, whichever button closed the dialog.
        arguments?.getSerializable("com.galnera.arg_data")?.let {
            (it as? MemberRecommendRead)
        }?.let {entity ->
            if (entity.needRemind()){
                executeRedemptionCodeAnim()
            }
        }
        super.onDestroyView()
    }

    /**
     * Uses the same top-activity then ProMineFragment lookup as the QR button and returns quietly
     * when neither offers an IMemberOperate.
     */
    private fun executeRedemptionCodeAnim() {
        val activity = ActivityUtils.getTopActivity()
        when (activity) {
            is IMemberOperate -> activity.executeRedemptionCodeAnim()
            else -> {
                val fragment =
                    FragmentUtils.getFragment(activity, ProMineFragment::class.java) ?: return
                (fragment as? IMemberOperate)?.executeRedemptionCodeAnim()
            }
        }
    }

    fun showDialog(activity: Activity) {
        // Dead or non-FragmentActivity hosts are ignored; commitAllowingStateLoss lets the add run
        // even after the host saved its state, with the class simple name as tag.
        if (!ActivityUtils.isActivityAlive(activity)) return
        if (activity !is FragmentActivity) return
        activity.supportFragmentManager.beginTransaction()
            .add(this, javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    companion object {

        const val HEIGHT_RATIO = 0.516F

        /**
         * Stores the data under the key that onViewCreated and onDestroyView read back.
         */
        fun newInstance(data: MemberRecommendRead): ProPurchaseSuccessDialogFragment {
            val fragment = ProPurchaseSuccessDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.galnera.arg_data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 一键添加小虎哥
    private fun trackOnClickOneKeyAdd() {
        // Sends the click to both ProUmTracker and HaAgent, unless the host activity is gone.
        if (!ActivityUtils.isActivityAlive(activity)) return

        ProUmTracker.track("miaotou_premium_page",
            "新用户购买成功页面一键添加小虎哥按钮点击")

        HaAgent.onEvent(
            HXLog.builder()
                .detachPage()
                .setCurrentPage("pro_centre_div")
                .setPreviousPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "购买成功弹窗_一键添加小虎哥")
                .addCustomParam("tracking_id", "0bf4cb3b91298c05329a5e1f415aab8a")
                .build()
        )
    }

    // 我知道了按钮
    private fun trackOnClickISee() {
        // Only the HaAgent event is sent here, differing from the other helpers in page_position
        // and tracking_id.
        if (!ActivityUtils.isActivityAlive(activity)) return

        HaAgent.onEvent(
            HXLog.builder()
                .detachPage()
                .setCurrentPage("pro_centre_div")
                .setPreviousPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "我知道了按钮")
                .addCustomParam("tracking_id", "cb2fee185d5f19fd5b3c9c367931c295")
                .build()
        )
    }

    // 购买成功右上角的 x 号
    private fun trackOnClickClose() {
        if (!ActivityUtils.isActivityAlive(activity)) return

        HaAgent.onEvent(
            HXLog.builder()
                .detachPage()
                .setCurrentPage("pro_centre_div")
                .setPreviousPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position","购买成功页面的右上角X号" )
                .addCustomParam("tracking_id","de89e92b1a53dc787705efefc646f3b0")
                .build()
        )
    }

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }
}
