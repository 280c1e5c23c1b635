/*
 * Shows a tab strip and a pager of choice-type pages whose list comes from a view model.
 * onViewCreated sets up the views, subscribes to the type list, then starts loading, or shows a
 * network error when offline. Each successful result rebuilds fragmentList, the pager adapter and
 * the tab strip, while the multi-state layout moves between LOADING, CONTENT, ERROR and
 * NETWORK_ERROR. Tab selection, scroll-to-top and page-name queries go to the pager's current
 * child page, and scheduleGuide shows a delayed left-menu guide that reports done(120) to
 * PriorityManager on each early return and on dismissal.
 */
package com.galnera.pro.module.main.dynamic

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import cn.refactor.multistatelayout.MultiStateLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.android.arch.ext.fragmentViewModelObserved
import com.galnera.base.App
import com.galnera.base.BaseFragment
import com.galnera.base.BaseVBFragment
import com.galnera.component.guide.GuideComponent
import com.galnera.component.guide.GuideDialogBuilder
import com.galnera.component.guide.component.QuickPointGuideComponent
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.databinding.ProFragmentChoiceTabColumnBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.browserecord.BrowseIdListener
import com.galnera.module.push.PushChannelGuideManager
import com.galnera.pro.module.main.choice.ProChoiceFragment
import com.galnera.pro.module.main.choice.ProChoiceTabRefresher
import com.galnera.pro.module.main.choice.bean.ProChoiceType
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.utils.ViewUtils2
import app.ui.scroll.ScrollTopCallback
import com.galnera.android.arch.data.ListDataResult

class ProDynamicTabChoiceFragment : BaseVBFragment<ProFragmentChoiceTabColumnBinding>(), TabTitleProvider, ScrollTopCallback, BrowseIdListener {

    /**
     * A single Rect reused by every visibility check in showLeftMenuGuide instead of allocating
     * one per check.
     */
    private val rect = Rect()
    /**
     * Child pages in tab order, cleared and refilled on each successful load; the pager adapter is
     * built from this same list, so positions here match pager and tab positions.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Lazy, so the view model is created on first use, which is inside onViewCreated once the
     * binding exists.
     */
    private val viewModel by lazy {
        fragmentViewModelObserved(ChoiceViewModel::class.java)
    }

    /**
     * Each bail-out below and the guide's dismissal report done(120), so that id is released
     * whether or not the guide appears.
     */
    private fun showLeftMenuGuide() {
        if (!ActivityUtils.isActivityAlive(context)) {
            PriorityManager.getInstance().done(120)
            return
        }
        // The guide is only shown while this page is the parent's first tab
        val isDynamicChoice = parentFragment is ProDynamicContainerFragment
                && (parentFragment as? ProDynamicContainerFragment)
            ?.binding
            ?.viewPager
            ?.currentItem == 0
        if (!isDynamicChoice ) {
            PriorityManager.getInstance().done(120)
            return
        }
        // Stops when this fragment's view is not visible on screen, as measured into rect.
        if (!ViewUtils2.isViewVisible(view, rect)) {
            PriorityManager.getInstance().done(120)
            return
        }
        val manager = GuideDialogBuilder()
        val guideComponent = QuickPointGuideComponent()
        guideComponent.inflateLayout(context, R.layout.pro_layout_quick_point_left_menu_guide, null)
        // A dim amount of 0 leaves the content behind the guide undimmed.
        val dialog = manager.withComponent(guideComponent)
            .withDimAmount(0.0f)
            .withActivity(requireActivity())
            .show()
        guideComponent.setListener(object : GuideComponent.SimpleGuideListener() {
            override fun onDismiss() {
                // The guide-shown key is written only on dismissal, so a guide skipped by an early
                // return is not marked as shown.
                GalneraSpCache.markProCacheKeyShownChoiceTypeGuide()
                PriorityManager.getInstance().done(120)
                // show() may give back null, hence the safe call.
                dialog?.dismiss()
            }
        })
    }

    private fun observeChoiceTypes() {
        viewModel.uiState.choiceTypeListDataResult.observe(viewLifecycleOwner) { state ->
            applyChoiceTypes(state)
        }
    }

    /**
     * For example, three types give three ProChoiceFragment pages, an offscreen limit of 2 so
     * every page stays alive, and the first tab selected; a failed result keeps the old pages and
     * only switches to ERROR.
     */
    private fun applyChoiceTypes(state: ListDataResult<ProChoiceType>) {
        if (state.status.success) {
            fragmentList.clear()
            state.dataList.forEach {
                fragmentList.add(ProChoiceFragment.newInstance(it.typeId, it.typeName))
            }
            binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, 1, fragmentList)
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
            // The strip is bound after the adapter is set so it is built from the new set of
            // pages.
            binding.tabLayoutChoice.setViewPager(binding.viewPager)
            binding.viewPager.currentItem = 0
            binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.ERROR)
        }
    }

    /**
     * Swiping is turned off, so pages change only through the tab strip or currentItem.
     */
    private fun setupViews() {
        binding.viewPager.apply {
            setCanScroll(false)
            setSmoothScroll(true)
            setCanScrollHorizontally(false)
        }

        // Both error views retry on tap, re-checking connectivity at tap time rather than at load
        // time.
        binding.multiStateLayout.setOnStateViewCreatedListener { stateView, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                        viewModel.loadChoiceTypeList()
                    } else {
                        binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    }
                }
            }
        }

        // Selecting and reselecting a tab both log the same click event.
        binding.tabLayoutChoice.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
                onTabSelected(position)
            }

            override fun onTabSelect(position: Int) {
                onTabSelected(position)
            }
        })
    }

    /**
     * Uses the application context, so the title is available even before this fragment is
     * attached.
     */
    override fun getTabTitle(): String {
        return App.getInstance().getString(R.string.pro_main_tab_choice)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeChoiceTypes()
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            viewModel.loadChoiceTypeList()
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
        PushChannelGuideManager.showChoicePushGuideDialogIfNeed(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // activity may be null if the fragment is no longer attached; it is passed as is.
        ProChoiceTabRefresher.getInstance().refreshChoiceTab(activity)
    }

    /**
     * Gives null when there is no adapter, when the current page is not a BaseFragment, or when
     * any exception is thrown.
     */
    override fun getCurrentPageName(): String? {
        return try {
            ((binding.viewPager.adapter as? FragmentListPagerAdapter<*>)?.getItem(binding.viewPager.currentItem)
                    as? BaseFragment)?.currentPageName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reaches only pages currently in fragmentList; pages created by a later load do not get the
     * mode from this call.
     */
    fun setSimplifyMode(isSimplifyMode: Boolean) {
        fragmentList.forEach { (it as? ProChoiceFragment)?.setSimplifyMode(isSimplifyMode) }
    }

    /**
     * Logs nothing when the activity is gone, the adapter is not set yet, or the page is not a
     * ProChoiceFragment.
     */
    fun onTabSelected(position: Int) {
        if (!ActivityUtils.isActivityAlive(context)) return
        val adapter = binding.viewPager.adapter as? FragmentListPagerAdapter<*> ?: return
        val fragment = adapter.getItem(position) as? ProChoiceFragment ?: return
        HaUploader.addLog(
            LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("moduleClick")
                .addParam("fine_editing_type_id", fragment.typeId)
                .addParam("fine_editing_type_name", fragment.typeName)
                .addParam("page_position", "分类tab")
                .addParam("tracking_id", "20e81424adbf4a7f938fed7f9be4c287")
                .build()
        )
    }

    override fun isTabSwipeable(): Boolean = true

    /**
     * Forwards the request to the visible child page if it supports scrolling to top; exceptions
     * are swallowed so this call never throws.
     */
    override fun onScrollToTop() {
        try {
            if (!ActivityUtils.isActivityAlive(context)) return
            val position = binding.viewPager.currentItem
            val adapter = binding.viewPager.adapter
            if (adapter != null && adapter is FragmentListPagerAdapter<*>) {
                val fragment =
                    adapter.getItem(position)
                (fragment as? ScrollTopCallback)?.let {
                    it.onScrollToTop()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Logs one page view each time the id changes; currentPageName is not included in the log.
     */
    override fun onIdChanged(currentPageName: String?) {
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(context)
                .setActionType(20)
                .setEventName("pageView")
                .addParam("tracking_id", "4f0b77f100dd6444b79409eba410b1e5").build()
        )
    }

    fun scheduleGuide() {
        // Nothing is scheduled when the view is null; otherwise the checks run one second later
        // against the state at that time.
        view?.postDelayed({ showLeftMenuGuide() }, 1000L)
    }

    companion object {
        /**
         * Arguments are an empty Bundle, so the fragment carries no parameters.
         */
        fun newInstance(): ProDynamicTabChoiceFragment {
            val args = Bundle()
            val fragment = ProDynamicTabChoiceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
