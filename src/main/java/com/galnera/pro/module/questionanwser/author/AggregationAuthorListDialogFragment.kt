/*
 * A dialog pinned to the bottom of the screen that lists aggregated answer authors and, when some
 * are anonymous, adds a footer stating their count. newInstance packs the user list and the
 * anonymous count into the arguments, and showInActivity adds the fragment by transaction.
 * onCreateDialog and setupDialog style the window. onViewCreated reads the arguments back and
 * fills an AggregationAuthorListAdapter. The optional ImmersionBar created for the dialog is torn
 * down in onDestroyView.
 */
package com.galnera.pro.module.questionanwser.author

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseVBDialogFragment
import com.galnera.databinding.ProAggregationAuthorListDialogBinding
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.ColorUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import app.ui.drawable.DrawableFactory
import java.io.Serializable

class AggregationAuthorListDialogFragment : BaseVBDialogFragment<ProAggregationAuthorListDialogBinding>() {

    companion object {
        /**
         * This is the fraction of the screen height given to the dialog window in setupDialog; a
         * 2000 px screen yields 1236 px.
         */
        const val HEIGHT_RATIO = 0.618f

        fun newInstance(list: List<QaWrapper.User>, anonymousCount: Int): AggregationAuthorListDialogFragment {
            val fragment = AggregationAuthorListDialogFragment()
            val args = Bundle()
            // The cast requires the list passed in to be a Serializable implementation, otherwise
            // it throws ClassCastException here.
            args.putSerializable("com.galnera.arg_data", list as Serializable)
            args.putInt("com.galnera.arg_number", anonymousCount)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mImmersionBar: ImmersionBar

    fun showInActivity(activity: Activity?) {
        // Does nothing when the activity is not alive or is not a FragmentActivity, since only the
        // latter has a supportFragmentManager.
        if (!ActivityUtils.isActivityAlive(activity) ||
            activity !is FragmentActivity
        ) {
            return
        }
        // The simple class name serves as the tag, and commitAllowingStateLoss lets the add
        // proceed even after the activity has saved its state.
        activity.supportFragmentManager
            .beginTransaction()
            .add(this, AggregationAuthorListDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = ActivityUtils.getActivityByContext(requireContext())
        // The navigation bar is styled only off EMUI and with a live activity, so mImmersionBar
        // may remain uninitialized.
        if (!SystemVersionUtils.isEmui()) {
            if (ActivityUtils.isActivityAlive(activity)) {
                mImmersionBar = ImmersionBar
                    .with(activity, dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .navigationBarDarkIcon(true)
                mImmersionBar.init()
            }
        }
        return dialog
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setCanceledOnTouchOutside(true)// 点击外部空白处关闭
        // Without a window, all the window styling below is skipped.
        val dialogWindow = dialog.window ?: return

        // controller dialog window
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation)
        dialogWindow.setDimAmount(ColorUtils.getDimAmount())
        dialogWindow.attributes.height = (ScreenUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
        // The height is written into the attributes object and then set back so that the window
        // applies it.
        dialogWindow.setAttributes(dialogWindow.attributes)
    }

    override fun onDestroyView() {
        // The bar is only created when onCreateDialog could set it up
        if (::mImmersionBar.isInitialized) {
            mImmersionBar.destroy()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            1.dpToPx()
            7.dpToPx()
            val radius = 24.dpToPx().toFloat()
            // The background is a DrawableFactory round-rect with 24dp for the first two radii and
            // 0 for the last two.
            binding.root.background = DrawableFactory.roundRectDrawableRes(
                it,
                radius,
                radius,
                0f,
                0f,
                R.color.pro_standard_white_ffffff_dark,
            )
        }
        // Close is wired before the argument check, so the button still works when the list is
        // missing and setup stops early.
        ViewClickUtils.setOnClickListener(binding.ivClose) {
            dismissAllowingStateLoss()
        }

        // If the list data is missing or of the wrong type, the method returns here and no adapter
        // is set.
        val data = (arguments?.getSerializable("com.galnera.arg_data") as? List<QaWrapper.User>) ?: return
        val number = arguments?.getInt("com.galnera.arg_number", 0) ?: 0

        val adapter = AggregationAuthorListAdapter()
        adapter.setNewData(data.toMutableList())
        // Records this dialog's class name in the adapter's arguments.
        adapter.getArguments()
            .putString("com.galnera.arg_class_name", AggregationAuthorListDialogFragment::class.java.name)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The anonymous footer is added only for a positive count.
        if (number > 0) {
            showAnonymousFooter(number)
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Existing decorations are cleared first, so calling this again does not stack a second
        // 26-size spacer.
        ProDetailUtils.removeAllItemDecorations(binding.recyclerView)
        binding.recyclerView.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(context)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setColor(Color.TRANSPARENT)
                .setDividerSize(26f)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .build(),
        )
    }

    private fun showAnonymousFooter(number: Int) {
        // Skips the footer when the context does not resolve to a live activity.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // The footer is inflated without a parent and handed to the adapter as its footer.
        val footerView = LayoutInflater.from(context)
            .inflate(R.layout.pro_aggregation_anonymous_footer, null)
        val tips = footerView.findViewById<TextView>(R.id.tips)
        val tipsText = getString(R.string.pro_answer_anonymous_author_tips, number)
        // The colouring assumes exactly three characters come before the number. For a count of
        // 12, ranges 0–3 and 5–end get pro_color_abb1bd and the digits at 3–5 get
        // pro_color_747b89.
        var ssString = SpannableString(tipsText)
        // 要字体颜色要改变的文字
        ssString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.pro_color_abb1bd)),
            0,
            3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        ssString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.pro_color_747b89)),
            3,
            number.toString().length + 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        ssString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.pro_color_abb1bd)),
            number.toString().length + 3,
            ssString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        tips.text = ssString
        (binding.recyclerView.adapter as AggregationAuthorListAdapter).addFooterView(footerView)
    }
}
