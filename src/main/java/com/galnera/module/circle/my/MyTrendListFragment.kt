/*
 * Shows the signed-in user's own trends in a CommonListView backed by TrendListViewModel's mine
 * list. Both refresh and load-more go through fetchMyTrends, and each PagedResource posted to the
 * mine LiveData is drawn by loadListData.
 */
package com.galnera.module.circle.my

import android.os.Bundle
import android.view.View
import com.galnera.android.arch.ext.fragmentViewModelObserved
import com.galnera.arch.CommonListView
import com.galnera.arch.loadListData
import com.galnera.base.BaseVBFragment
import com.galnera.databinding.CommonListViewBinding
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.module.circle.list.TrendListViewModel

/**
 * The signed-in user's own trends, paged like the circle trend lists.
 */
class MyTrendListFragment : BaseVBFragment<CommonListViewBinding>() {

    private val adapter by lazy { TrendListAdapter() }

    private val viewModel by lazy { fragmentViewModelObserved(TrendListViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.configure(
            fetchData = object : CommonListView.FetchDataCallback {
                // The refresh flag picks between restarting at page 1 and fetching the next page.
                override fun onFetch(refresh: Boolean) = viewModel.fetchMyTrends(refresh)
            },
            adapter = adapter
        )
        // Observes only the mine list, so the newest and followed lists of the same view model do
        // not affect this screen.
        viewModel.getTrendListData().getMineData().observe(viewLifecycleOwner) { result ->
            binding.root.loadListData(result) { result.dataList }
        }
        binding.root.showLoading()
        // The first request passes true, which resets minePage to 1.
        viewModel.fetchMyTrends(true)
    }

    companion object {
        fun newInstance(): MyTrendListFragment = MyTrendListFragment()
    }
}
