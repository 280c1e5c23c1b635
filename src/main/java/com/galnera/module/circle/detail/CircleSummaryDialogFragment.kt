/*
 * Shows a circle's title and summary in a dialog anchored to the bottom and sized to a fraction of
 * the screen height. newInstance puts the two strings into the arguments that onViewCreated later
 * reads, and showIn attaches the fragment through the activity's fragment manager. onCreateDialog
 * may set up immersionBar for the navigation bar, and onDestroyView releases it only when that
 * setup ran.
 */
package com.galnera.module.circle.detail

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseVBDialogFragment
import com.galnera.databinding.DialogCircleSummaryBinding
import com.galnera.utils.AppConstants
import com.galnera.utils.ColorUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.logObject
import com.galnera.utils.click

class CircleSummaryDialogFragment : BaseVBDialogFragment<DialogCircleSummaryBinding>() {

    private lateinit var immersionBar: ImmersionBar

    /**
     * Does nothing when ActivityUtils.isActivityAlive rejects the activity or when it is not a
     * FragmentActivity, which also covers null; otherwise the fragment is added with its class's
     * simple name as tag, with state loss allowed.
     */
    fun showIn(activity: Activity?) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (activity !is FragmentActivity) {
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(this, javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = ActivityUtils.getActivityByContext(requireContext())
        // Styling is skipped on EMUI or when ActivityUtils.isActivityAlive rejects the activity. immersionBar
        // then stays uninitialized.
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(activity)) {
            immersionBar = ImmersionBar.with(activity, dialog)
                .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
            immersionBar.init()
        }
        return dialog
    }

    override fun onDestroyView() {
        // The bar is only set up in onCreateDialog when its conditions hold
        if (::immersionBar.isInitialized) {
            immersionBar.destroy()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If ActivityUtils.isActivityAlive rejects the context, nothing is bound and the close button has no
        // click handler.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        binding.ivClose.click {
            dismissAllowingStateLoss()
        }
        // These keys must match the ones written in newInstance; an absent argument gives null
        // text.
        binding.tvCircleName.text = arguments?.getString("com.galnera.arg_title")
        binding.tvCircleSummary.text = arguments?.getString("com.galnera.arg_string")
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (null != window) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialogAnimation)
            window.setDimAmount(ColorUtils.getDimAmount())
            // Height is the screen height times AppConstants.goldenRatio, truncated toward zero;
            // for example a 2000 px screen and a ratio of 0.6 would give 1200 px.
            window.attributes.height =
                (ScreenUtils.getScreenHeight() * AppConstants.goldenRatio).toInt()
            logObject(window.attributes.height)
            // Assigning the attributes back is what makes the window apply the changed height and
            // other layout params.
            window.attributes = window.attributes
        }
    }

    companion object {
        /**
         * Use this rather than the bare constructor so the title and content land under the keys
         * onViewCreated reads.
         */
        fun newInstance(title: String, content: String): CircleSummaryDialogFragment {
            return CircleSummaryDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("com.galnera.arg_title", title)
                    bundle.putString("com.galnera.arg_string", content)
                }
            }
        }
    }

}
