/*
 * Shows every circle in a paged CommonListView. CommonListView asks for data through onFetch, the
 * fragment forwards this to CircleListViewModel.loadCircles, and each result posted to
 * uiState.dataResult is drawn by loadListData. The tab title comes from the cached circle title,
 * with a string resource used when it is missing.
 */
package com.galnera.module.circle.list

import android.os.Bundle
import android.view.View
import com.galnera.R
import com.galnera.android.arch.ext.contextViewModel
import com.galnera.arch.CommonListView
import com.galnera.arch.loadListData
import com.galnera.arch.multiStateLayout
import com.galnera.arch.recyclerView
import com.galnera.arch.refreshLayout
import com.galnera.base.BaseVBPageViewFragment
import com.galnera.databinding.CommonListViewBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.getString
import app.ui.scroll.RecyclerScrollHelper
import app.ui.scroll.ScrollTopCallback

/**
 * 圈子列表: every circle, page by page, each with its follow button. The view model lives in the
 * activity, so the rows' follow toggles reach the same list.
 */
class CircleListFragment : BaseVBPageViewFragment<CommonListViewBinding>(), TabTitleProvider, ScrollTopCallback {

    private val adapter by lazy { CircleListAdapter() }

    private val viewModel by lazy { requireActivity().contextViewModel(CircleListViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.configure(
            fetchData = object : CommonListView.FetchDataCallback {
                // CommonListView calls this for both pull-to-refresh and load-more.
                override fun onFetch(refresh: Boolean) = viewModel.loadCircles(refresh)
            },
            adapter = adapter
        )
        viewModel.uiState.dataResult.observe(viewLifecycleOwner) { result ->
            binding.root.loadListData(result) { result.dataList }
        }
        // Shows the loading state, then makes the first request with loadCircles' default
        // argument.
        binding.root.showLoading()
        viewModel.loadCircles()
    }

    override fun onScrollToTop() {
        // Scrolls only while the content is shown, not during loading, error or empty states.
        if (RecyclerScrollHelper.isContentShown(binding.multiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(binding.refreshLayout, binding.recyclerView)
        }
    }

    /** The tab's name, as the rows report it with their clicks. */
    fun getSelectTabName(): String = getTabTitle()

    /**
     * A null or empty cached title falls back to the string resource.
     */
    override fun getTabTitle(): String =
        GalneraSpCache.getIndustrialCircleTitle()?.takeIf { it.isNotEmpty() } ?: getString(R.string.pro_key_circle)

    companion object {
        @JvmStatic
        fun newInstance(): CircleListFragment = CircleListFragment().apply { arguments = Bundle() }
    }
}
