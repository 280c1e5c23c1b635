/*
 * Loads the sectors for one industry id and shows them as a ViewPager2 of child pages, one per
 * sector, with a tab strip titled by sector names. onViewCreated registers the listeners and then
 * starts the fetch, so the retry click on the error view is already in place before a failure can
 * show it. The fetch runs in a fragment-owned coroutine scope, and onDestroyView cancels that
 * scope's children so no result is applied after the view is gone. Selecting a tab also builds and
 * uploads a log event.
 */
package com.galnera.pro.module.youshu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.refactor.multistatelayout.MultiStateLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galnera.base.BaseVBFragment
import com.galnera.common.YouShuStockSector
import com.galnera.component.ha.HaUploader
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.databinding.FragmentStockGuideBinding
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProDataApi
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.utils.awaitResult
import com.galnera.utils.getString
import com.galnera.utils.ViewUtils
import com.galnera.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import listener.TabClickListener

class StockGuideFragment : BaseVBFragment<FragmentStockGuideBinding>() {

    /**
     * Receives any uncaught exception from a launched fetch, including one thrown by awaitResult,
     * and shows the error state; tapping that view retries through setupListeners.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        binding.root.setState(MultiStateLayout.State.ERROR)
    }
    /**
     * Shares the lifecycle scope's context but adds the handler, so a failed fetch shows state 3
     * instead of crashing. Its own child job is what onDestroyView cancels, so the fragment's
     * lifecycle scope stays usable when the view is created again.
     */
    private val coroutineScope = CoroutineScope(
        lifecycleScope.coroutineContext + SupervisorJob(lifecycleScope.coroutineContext[Job]) + coroutineExceptionHandler
    )

    companion object {
        @JvmStatic
        fun newInstance(industryId: String?) = StockGuideFragment().apply {
            arguments = Bundle().apply {
                putString("com.galnera.arg_id", industryId)
            }
        }
    }

    override fun onDestroyView() {
        // Cancels any in-flight fetch before the binding is released, so no coroutine writes to
        // views that no longer exist.
        coroutineScope.coroutineContext.cancelChildren()
        // Removes the tab listener that setupListeners added.
        binding.tabLayout.clearOnTabSelectedListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before fetching so the error-state click action exists as soon as an
        // error can be shown.
        setupListeners()
        fetchData()
    }

    private fun fetchData() {
        coroutineScope.launch {
            val data = awaitResult(
                ProDataApi.newInstance().getYouShuPlate(arguments?.getString("com.galnera.arg_id"))
            )

            // Each fetch, including a retry, builds a new adapter, so the previous pages are
            // replaced.
            binding.viewPager.adapter = SectorPagerAdapter(
                this@StockGuideFragment,
                data.stock_sector,
                data.recommend_data
            )
            // Swiping is turned off, so pages change only through the tabs.
            binding.viewPager.isUserInputEnabled = false
            // Keeps every sector page alive offscreen; ViewPager2 does not accept 0 here, so an
            // empty list gives 1 and five sectors give 5.
            binding.viewPager.offscreenPageLimit = data.stock_sector.size.coerceAtLeast(1)

            val sectorNames = data.stock_sector
                .map { it.name }

            if (sectorNames.isNotEmpty()) {
                // Titles come from sectorNames, which is built in the same order as the adapter's
                // pages, so each tab position matches its page.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
                    setTabTitle(sectorNames, tab, pos)
                }.attach()
            }

            // Content is shown in both branches, and only the first sector's name decides whether
            // the tab strip stays visible: a blank first name hides the tabs even if later sectors
            // have names.
            if (data.stock_sector.isNotEmpty() &&
                !data.stock_sector[0].name.isNullOrEmpty()) {
                binding.root.setState(MultiStateLayout.State.CONTENT)
            } else {
                // 无有效板块名称时隐藏 tab
                binding.tabLayout.setTag(true)
                binding.tabLayout.visibility = View.GONE
                binding.root.setState(MultiStateLayout.State.CONTENT)
            }
        }
    }

    /**
     * The position comes from the mediator, which only passes indexes below the adapter's item
     * count, the same size as sectorNames.
     */
    private fun setTabTitle(sectorNames: List<CharSequence?>, tab: TabLayout.Tab, position: Int) {
        tab.text = sectorNames[position]
    }

    private fun setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(object : TabClickListener() {
            override fun onTabClick(tab: TabLayout.Tab?) {
                // Any failure while building or uploading the event is printed, so a tab click
                // never crashes on logging.
                try {
                    LogBuilderFactory.create()
                        .from(activity)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("tab_name", getString(R.string.pro_stock_guide))
                        .addCustomParam("sec_tab_name", tab?.text?.toString())
                        .addCustomParam("industry_id", activity?.intent?.getStringExtra("com.galnera.arg_id"))
                        .addCustomParam("page_position", "tab点击")
                        .addCustomParam("tracking_id", "bd4dfd2ddb732bef6e48932e337e8030")
                        .build()
                        .apply {
                            HaUploader.addLog(this)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.root.setOnStateViewCreatedListener { view, state ->
            when(state) {
                // Only the error and network-error views get a click action, and it runs fetchData
                // again.
                MultiStateLayout.State.ERROR, MultiStateLayout.State.NETWORK_ERROR -> {
                    ViewUtils.setOnClickAction(view) {
                        fetchData()
                    }
                }
            }
        }
    }

    private class SectorPagerAdapter(
        fragment: Fragment,
        val plateList: List<YouShuStockSector>,
        val recommendData: ProResponseWrapper<BaseMultiItemModel>?
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = plateList.size

        override fun createFragment(position: Int): Fragment {
            // Every page gets its own sector's id and brief, plus the same recommendData shared by
            // all pages.
            return StockGuideChildFragment.newInstance(
                plateList[position].id,
                plateList[position].brief,
                recommendData
            )
        }
    }
}
