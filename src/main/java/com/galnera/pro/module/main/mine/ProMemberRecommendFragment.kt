/*
 * Shows a bottom-sheet style dialog with a clickable HTML message and an article list taken from a
 * serialized MemberRecommendRead argument. newInstance stores the data, showIn adds the dialog to
 * an activity, and setupDialog anchors it to the bottom at a fixed share of screen height. The
 * agreement button looks up a share URL from the top activity or its ProMineFragment and opens a
 * QR share panel. On view destruction the dialog can ask that same host to refresh its member
 * recommendation. Close and "know" taps dismiss the dialog and log separate click events.
 */
package com.galnera.pro.module.main.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.base.BaseVBDialogFragment
import com.galnera.common.MemberRecommendRead
import com.galnera.common.ToastHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.qrshare.QRShare
import com.galnera.component.qrshare.QRShareConfig
import com.galnera.databinding.ProMemberRecommendBinding
import com.galnera.pro.module.main.choice.utils.ChoiceSpanUtils
import com.galnera.utils.ColorUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.viewclicks.ViewClickUtils
import app.ui.drawable.DrawableFactory

/**
 * Bottom dialog built from the MemberRecommendRead stored under "com.galnera.arg_data". Without that
 * argument, the message and the list are never filled.
 */
class ProMemberRecommendFragment : BaseVBDialogFragment<ProMemberRecommendBinding>() {

    /**
     * Set only when onCreateDialog chooses to tint the navigation bar, hence the isInitialized
     * check before use.
     */
    private lateinit var immersionBar: ImmersionBar

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = ActivityUtils.getActivityByContext(requireContext())
        // The bar is skipped on EMUI devices and when the hosting activity is no longer alive,
        // leaving the field uninitialized.
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(activity)) {
            immersionBar = ImmersionBar.with(activity, dialog)
                .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
            immersionBar.init()
        }
        return dialog
    }

    override fun onDestroyView() {
        // The bar is only set up in onCreateDialog when the device and activity allow it
        if (::immersionBar.isInitialized) {
            immersionBar.destroy()
        }
        // The argument is read again here because nothing from onViewCreated is kept in a field. A
        // missing or wrong-typed argument gives null, which skips the refresh.
        val data: MemberRecommendRead? = arguments?.getSerializable("com.galnera.arg_data") as? MemberRecommendRead
        if (data?.needRemind() == true) {
            refreshMine()
        }
        super.onDestroyView()
    }

    /**
     * Prefers the top activity when it implements MemberRecommendItem; otherwise searches that
     * activity for a ProMineFragment and asks it to refresh. If neither is found, nothing happens.
     */
    private fun refreshMine() {
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity is MemberRecommendItem) {
            (activity as MemberRecommendItem).refreshMemberRecommend()
        } else {
            FragmentUtils.findFragment(activity, ProMineFragment::class.java)?.let {
                (it as MemberRecommendItem).refreshMemberRecommend()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The sizes are converted from dp so the shapes scale with screen density. The
            // agreement button gets 7dp values, a 1dp border and a red color; the root gets 24dp
            // for its first two radius arguments and 0 for the rest.
            val borderWidth = dpToPx(1)
            val radius = dpToPx(7)
            val bigRadius = dpToPx(24)
            binding.tvAgreement.background = DrawableFactory.roundRectDrawableRes(it, radius.toFloat(), radius.toFloat(), radius.toFloat(), borderWidth.toFloat(), R.color.pro_standard_red_f53452)
            binding.root.background = DrawableFactory.roundRectDrawableRes(it, bigRadius.toFloat(), bigRadius.toFloat(), 0F, 0F, R.color.pro_standard_white_ffffff_dark)
        }
        // Listeners are attached before the data check, so the close and disagree buttons still
        // dismiss an empty dialog.
        ViewClickUtils.setDefaultDebouncedClickListener(binding.ivClose, ::onCloseClick)
        ViewClickUtils.setDefaultDebouncedClickListener(binding.tvDisagree, ::onDisagreeClick)
        ViewClickUtils.setDefaultDebouncedClickListener(binding.tvAgreement, ::onAgreementClick)
        val data: MemberRecommendRead? = arguments?.getSerializable("com.galnera.arg_data") as? MemberRecommendRead
        if (data == null) {
            return
        }
        if (ActivityUtils.isActivityAlive(activity)) {
            // LinkMovementMethod is needed for the parsed spans to receive taps. The transparent
            // link and highlight colors keep links from being visually marked or flashing on
            // press.
            binding.tvMessage.apply {
                text = ChoiceSpanUtils.parseHtmlClickable(activity!!, data.getMessage(), true)
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(Color.TRANSPARENT)
                highlightColor = Color.TRANSPARENT
            }
        }
        binding.recyclerView.adapter = ProMemberRecommendAdapter()
        val adapter = binding.recyclerView.adapter as ProMemberRecommendAdapter
        // toMutableList copies the article list, so edits made by the adapter do not change the
        // argument's data.
        adapter.setNewInstance(data.article_list.toMutableList())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Dismisses first, then logs. The tracking helpers still check that the activity is alive
     * before logging.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        trackCloseClick()
    }

    private fun onDisagreeClick(view: View) {
        dismissAllowingStateLoss()
        trackKnowClick()
    }

    /**
     * Uses the same host lookup as refreshMine. The method returns silently when no host yields a
     * URL or when the top activity is not a BaseActivity, which QRShare requires.
     */
    private fun onAgreementClick(view: View) {
        val activity: Activity? = ActivityUtils.getTopActivity()
        var shareUrl : String?  = null
        if (activity is MemberRecommendItem) {
            shareUrl = (activity as MemberRecommendItem).getShareUrl()
        } else {
            FragmentUtils.findFragment(activity, ProMineFragment::class.java)?.let {
                if (it is MemberRecommendItem) {
                    shareUrl = (it as MemberRecommendItem).getShareUrl()
                }
            }
        }
        if (shareUrl == null) {
            return
        }
        val baseActivity = if (activity is BaseActivity) activity else null
        if (baseActivity == null) {
            return
        }

        val qrShare = QRShare(baseActivity, shareUrl!!)
        qrShare.onStartListener = object : QRShare.QRShareStartListener {
            // Runs when sharing starts and shows a loading toast while the QR image is prepared.
            override fun onCall(shareConfig: QRShareConfig) {
                ToastHelper.showShortRes(R.string.pro_loading_qr_code_image)
            }
        }
        qrShare.showSharePanel(object : QRShare.QRListener {
            // The dialog closes only after the share panel reports a result, so it stays visible
            // behind the panel.
            override fun onResult() {
                dismissAllowingStateLoss()
            }
        })
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setCanceledOnTouchOutside(true)
        // Without a window, only the cancel-on-touch-outside setting applies.
        val window = dialog.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setDimAmount(ColorUtils.getDimAmount())
        // The height is a fraction of screen height; for example, a 2000px screen gives 2000 ×
        // 0.618 = 1236px.
        window.attributes.height = (ScreenUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
        // Reassigning the attributes object is what makes the window apply the changed height.
        window.attributes = window.attributes
    }

    /**
     * Activities that are not alive, or are not FragmentActivity instances, are ignored.
     * commitAllowingStateLoss lets the add go through even after the activity's state has been
     * saved.
     */
    fun showIn(activity: Activity?) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.beginTransaction()
                .add(this, ProMemberRecommendFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Logs a module click on the personal_center page with the close-button position and its own
     * tracking id.
     */
    private fun trackCloseClick() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        HaUploader.addLog(
            LogBuilderFactory.create()
                .newBuilder()
                .setModuleName("pro_centre_div")
                .setCurPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addParam("page_position", "购买成功页面的右上角X号")
                .addParam("tracking_id", "de89e92b1a53dc787705efefc646f3b0")
                .build()
        )
    }

    /**
     * Same event shape as trackCloseClick, but with the button position and tracking id for the
     * acknowledge button.
     */
    private fun trackKnowClick() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        HaUploader.addLog(
            LogBuilderFactory.create()
                .newBuilder()
                .setModuleName("pro_centre_div")
                .setCurPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addParam("page_position", "我知道了按钮")
                .addParam("tracking_id", "cb2fee185d5f19fd5b3c9c367931c295")
                .build()
        )
    }

    companion object {
        /**
         * The dialog's height as a fraction of the screen height, applied in setupDialog.
         */
        const val HEIGHT_RATIO = 0.618f

        /**
         * The data is stored under the same key that onViewCreated and onDestroyView read back, so
         * the dialog can be rebuilt from its arguments.
         */
        fun newInstance(data: MemberRecommendRead): ProMemberRecommendFragment {
            val args = Bundle()
            args.putSerializable("com.galnera.arg_data", data)
            val dialog = ProMemberRecommendFragment()
            dialog.arguments = args
            return dialog
        }
    }

}
