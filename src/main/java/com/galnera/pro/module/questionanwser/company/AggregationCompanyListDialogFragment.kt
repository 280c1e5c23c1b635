/*
 * Shows a list of companies in a dialog anchored to the bottom of the screen, next to a share
 * price presenter. newInstance packs the company list and a timestamp into the arguments, and show
 * adds the fragment to a live FragmentActivity. onViewCreated reads those arguments back and fills
 * the adapter. It then builds a SharePricePresenter with this fragment as its CompanyIdResolver,
 * whose resolveIds turns adapter positions into company id strings. setupDialog sizes and places
 * the window, while onCreateDialog styles the navigation bar; onDestroyView releases that styling.
 */
package com.galnera.pro.module.questionanwser.company

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseVBDialogFragment
import com.galnera.base.lifecycle.LifeCycleObserver
import com.galnera.databinding.ProAggretationCompanyListDialogBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.SystemVersionUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import lifecycle.LifecycleComponent
import app.ui.drawable.DrawableFactory
import java.io.Serializable

class AggregationCompanyListDialogFragment : BaseVBDialogFragment<ProAggretationCompanyListDialogBinding>(), CompanyIdResolver {
    private val relationCompanyListAdapter = RelationCompanyAdapter()
    private lateinit var mImmersionBar: ImmersionBar
    private lateinit var mSharePriceUtils: SharePricePresenter
    private fun setupRecyclerView() {
        // Existing decorations are removed before the divider is added, so the list ends up with
        // only this one decoration.
        ProDetailUtils.removeAllItemDecorations(binding.recyclerView)
        // The divider is transparent, so it adds 17f of empty space between rows and draws nothing
        // visible.
        binding.recyclerView
                .addItemDecoration(
                        RecyclerViewDivider.DividerBuilder(context)
                                .setOrientation(RecyclerViewDivider.VERTICAL)
                                .setColor(Color.TRANSPARENT)
                                .setDividerSize(17f)
                                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                                .build()
                )
    }

    override fun getTheme(): Int {
        return R.style.NavigationBarDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = ActivityUtils.getActivityByContext(requireContext())
        // The navigation bar is styled only when the device is not EMUI and the activity is alive;
        // otherwise mImmersionBar stays uninitialized.
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(context)) {
            mImmersionBar = ImmersionBar.with(context, dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .navigationBarDarkIcon(true)
            mImmersionBar.init()
        }
        return dialog
    }

    override fun onDestroyView() {
        // The immersion bar is only created on some devices, see onCreateDialog
        if (::mImmersionBar.isInitialized) {
            mImmersionBar.destroy()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 自定义圆角矩形背景
        val context = context
        context?.let {
            val radius = dpToPx(24)
            binding.root.background = DrawableFactory.roundRectDrawableRes(
                    it, radius.toFloat(), radius.toFloat(),
                    0f, 0f, R.color.pro_standard_white_ffffff_dark
            )
        }
        // A debounced close button dismisses with state loss allowed, so a tap after the state is
        // saved does not throw.
        ViewClickUtils.setDefaultDebouncedClickListener(binding.ivClose) {
            dismissAllowingStateLoss()
        }
        // If the arguments are missing, or the stored value is not a List, the method returns
        // here, leaving the adapter and presenter unset. The cast does not check the element
        // types.
        val list = arguments?.let {
            @Suppress("UNCHECKED_CAST")
            return@let it.getSerializable("com.galnera.arg_data") as? List<Company>
        } ?: return
        // The arguments cannot be null here, because a null bundle already returned above. A
        // missing timestamp reads as 0.
        val timestamp = arguments?.getLong("arg_timestamp", 0)!!
        if (TimeUtils.isToday(timestamp)) {
            binding.tvQuoteChange.text = "${getString(R.string.pro_quote_change)}"
        }
        val adapterArguments = Bundle().apply {
            // The flag is true only when the header shows the quote change label, which is set
            // just above when TimeUtils.isToday accepts the timestamp.
            putBoolean("com.galnera.arg_boolean", binding.tvQuoteChange.text == getString(R.string.pro_quote_change))
            // The adapter receives this class's name along with the flag, in its own argument
            // bundle.
            putString("com.galnera.arg_class_name", AggregationCompanyListDialogFragment::class.java.name)
        }
        relationCompanyListAdapter.setArguments(adapterArguments)
        relationCompanyListAdapter.setNewData(list.toMutableList())
        binding.recyclerView.adapter = relationCompanyListAdapter
        binding.recyclerView
                .layoutManager = LinearLayoutManager(getContext())
        setupRecyclerView()

        // This fragment is passed in as the CompanyIdResolver, and the presenter gets the same
        // timestamp that chose the header label.
        mSharePriceUtils = SharePricePresenter.create(binding.recyclerView, this).apply {
            setTimestamp(timestamp)
        }
        // The presenter's lifecycle component is tied to this fragment's lifecycle; a null
        // component is skipped in observeLifecycle.
        observeLifecycle(mSharePriceUtils.lifecycleObserver())
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A touch outside cancels the dialog. Gravity, the animation and the dim amount are
        // applied only when a window exists.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialogAnimation)
            window.setDimAmount(ColorUtils.getDimAmount())
            val params = window.attributes
            // The window height is 0.618 of the value from ScreenUtils.getScreenHeight(); for example 2000 gives 1236.
            params.height = (ScreenUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
            window.attributes = params
        }
    }

    protected fun observeLifecycle(component: LifecycleComponent?) {
        lifecycle.addObserver(LifeCycleObserver(component ?: return))
    }

    fun show(activity: Activity?) {
        // Nothing is shown unless the activity passes ActivityUtils.isActivityAlive and is a FragmentActivity.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (activity !is FragmentActivity) {
            return
        }
        // The fragment is added under its simple class name as the tag, and committed with state
        // loss allowed.
        activity.supportFragmentManager
                .beginTransaction()
                .add(this, AggregationCompanyListDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * Maps positions to company ids and skips any position outside the adapter's range. Duplicates
     * collapse into the set. For example, with 3 items, the positions [0, 2, 2, 5, -1] give the
     * ids of items 0 and 2. The method returns null when the adapter has no data.
     */
    override fun resolveIds(viewIds: List<Int>?): Set<String>? {
        if (ObjectUtils.isEmpty(relationCompanyListAdapter.data)) {
            return null
        }
        val list = relationCompanyListAdapter.data
        val result = HashSet<String>()

        for (viewId in viewIds!!) {
            if (viewId < 0
                    || viewId >= list.size
            ) {
                continue
            }
            val item = list[viewId]
            result.add(item.companyId.toString())
        }
        return result
    }

    companion object {
        const val HEIGHT_RATIO = 0.618f
        /**
         * The bundle keys must match those read in onViewCreated. The list must be a Serializable
         * implementation, or the cast throws.
         */
        fun newInstance(list: List<Company>, timestamp: Long): AggregationCompanyListDialogFragment {
            val fragment = AggregationCompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.galnera.arg_data", list as Serializable)
            bundle.putLong("arg_timestamp", timestamp)
            fragment.arguments = bundle
            return fragment
        }

    }
}
