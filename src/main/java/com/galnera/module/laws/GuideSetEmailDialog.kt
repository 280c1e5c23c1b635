/*
 * Shows a bottom-sheet dialog with a dismiss button and a prompt whose second sentence is a link
 * to BindAccountsActivity. show() adds the fragment with a state-loss-tolerant transaction.
 * onViewCreated finds the views, paints the button and the rounded sheet background, and binds the
 * spanned prompt. onStart applies ImmersionBar styling except on EMUI and then expands the sheet;
 * onDestroyView destroys ImmersionBar under the same EMUI check. setupDialog sets outside-touch
 * cancel, the window animation, and a dim amount computed once in the companion object.
 */
package com.galnera.module.laws

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.common.ContextCompactUtils
import com.galnera.ui.activity.BindAccountsActivity
import com.galnera.utils.BottomSheetUtils
import com.galnera.utils.ColorUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.ViewUtils2
import com.galnera.utils.viewclicks.ViewClickUtils
import app.ui.drawable.DrawableFactory
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * 设置邮箱的引导页.
 */
class GuideSetEmailDialog : BottomSheetDialogFragment() {

    /**
     * These fields are assigned in onViewCreated. bindPromptText reads promptTopTv, so it must run
     * only after those lookups.
     */
    private lateinit var promptTopTv: QMUISpanTouchFixTextView
    private lateinit var promptBottomTv: TextView
    private lateinit var positiveTv: TextView

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }

    /**
     * Uses add plus commitAllowingStateLoss rather than DialogFragment.show, so it does not throw
     * if the activity has already saved its state. The class name serves as the fragment tag.
     */
    fun show(activity: BaseActivity) {
        activity.supportFragmentManager.beginTransaction().add(this, GuideSetEmailDialog::class.java.name).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pro_fragment_guide_set_email_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destruction mirrors onStart, which initialises ImmersionBar only when the device is not
        // EMUI. Any exception is printed and swallowed so view teardown still completes.
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this).destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or no attached activity, both the bar styling and the sheet expansion are
        // skipped.
        if (dialog == null || activity == null) {
            return
        }
        if (!SystemVersionUtils.isEmui() && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            ImmersionBar.with(this).transparentBar().navigationBarColor(R.color.pro_standard_white_ffffff_dark).init()
        }
        BottomSheetUtils.expandSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! assertions make a missing view id fail here rather than on first use.
        positiveTv = view.findViewById<TextView>(R.id.tv_positive)!!
        promptTopTv = view.findViewById<QMUISpanTouchFixTextView>(R.id.tv_prompt_1)!!
        promptBottomTv = view.findViewById<TextView>(R.id.tv_prompt_2)!!

        // 1dp and 7dp are converted to pixels and passed as floats, together with the red colour,
        // to build the button's pressed-state background.
        val horizontalPadding = ConvertUtils.dp2px(1f)
        val cornerSize = ConvertUtils.dp2px(7f)
        ViewUtils2.setBackgroundAll(
            DrawableFactory.pressedStateDrawableRes(
                context!!,
                cornerSize.toFloat(),
                cornerSize.toFloat(),
                horizontalPadding.toFloat(),
                cornerSize.toFloat(),
                R.color.pro_standard_red_f53452
            ),
            positiveTv
        )

        // The button only dismisses the dialog; the link in the prompt is the only path to
        // BindAccountsActivity.
        ViewClickUtils.setDefaultDebouncedClickListener(positiveTv) {
            dismissAllowingStateLoss()
        }
        bindPromptText()

        val activityUtils = ContextCompactUtils.getActivity(view)
        // 24dp in pixels is passed for the first two radius arguments and 0 for the last two, with
        // a drawable built from the activity resolved from the view.
        val radius = ConvertUtils.dp2px(24f)
        ViewUtils2.setBackgroundAll(
            DrawableFactory.roundRectDrawableRes(
                activityUtils,
                radius.toFloat(), radius.toFloat(), 0f, 0f, R.color.pro_standard_white_ffffff_dark
            ),
            view
        )
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The dim amount comes from the companion value, so every instance uses the same figure.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setWindowAnimations(R.style.BottomDialogAnimation)
            setDimAmount(dimAmount)
        }
    }

    /**
     * Joins the two strings into one SpannableString and makes only the text2 range clickable. For
     * example, with a 10-character text1 and a 6-character text2, the span covers indices 10 to
     * 16.
     */
    private fun bindPromptText() {
        val text1 = getString(R.string.pro_glance_guide_prompt_1)
        val text2 = getString(R.string.pro_glance_guide_prompt_2)

        val color = ContextCompat.getColor(context!!, R.color.pro_standard_blue_1f9ce4)
        val spanText = SpannableString(text1 + text2)
        // Uses the same blue for normal and pressed text and 0 for both background colours, so the
        // link shows no highlight when pressed.
        val bottomTextSpan = object : QMUITouchableSpan(color, color, 0, 0) {
            override fun onSpanClick(widget: View) {
                // The context is captured before dismissing, so starting the activity still works
                // afterwards. The slide transition is applied only when the fragment's context is
                // a BaseActivity.
                context?.let { context ->
                    dismissAllowingStateLoss()
                    context.startActivity(Intent(context, BindAccountsActivity::class.java))
                    (this@GuideSetEmailDialog.context as? BaseActivity)?.let {
                        it.overridePendingTransition(
                            R.anim.activity_enter_slide_in,
                            R.anim.activity_enter_slide_out
                        )
                    }
                }
            }
        }
        spanText.setSpan(bottomTextSpan, text1.length, text1.length + text2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The view's default movement method must be installed for the touchable span to receive
        // clicks.
        promptTopTv.setMovementMethodDefault()
        promptTopTv.text = spanText
    }

    companion object {

        /**
         * Evaluated once, when the companion object is initialised, and shared by every instance
         * in setupDialog.
         */
        private val dimAmount = ColorUtils.getDialogDimAmount()

        /**
         * Creates a new instance of the dialog.
         */
        @JvmStatic
        fun newInstance(): GuideSetEmailDialog {
            return GuideSetEmailDialog()
        }
    }
}
