/*
 * Shows a paged list for the id passed in the arguments, with a state layout for loading, empty
 * and error and a load-more footer on the list. onViewCreated builds the adapter, divider, state
 * views and LiveData observer, then sends the first fetchData. Later pages come from the load-more
 * listener or the retry click, and every result returns through relatedDataLiveData. The observer
 * uses the adapter's current size and the value to choose between setting the first page,
 * appending, ending paging or showing failure.
 */
package com.galnera.module.live.liveroom.relateddata

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.databinding.FragmentCommonNoRefreshBinding
import com.galnera.module.live.liveroom.MenuBottomSheetFragment
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.utils.FragmentUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider

class RelatedDataFragment : BaseVBFragment<FragmentCommonNoRefreshBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this)[RelatedDataViewModel::class.java]
    }

    /**
     * The next view starts with a new adapter, so its first request asks for page 1 again.
     */
    override fun onDestroyView() {
        viewModel.resetPage()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the id the method returns before the adapter, state views and observer exist,
        // and no request is sent.
        val targetId = arguments?.getString("com.galnera.arg_id") ?: return
        binding.recyclerView.run {
            adapter = RelatedDataAdapter().apply {
                loadMoreModule.setOnLoadMoreListener {
                    viewModel.fetchData(targetId)
                }
                loadMoreModule.setLoadMoreView(ProLoadMoreView())
            }
            // The divider colour depends on whether a MenuBottomSheetFragment is found from this
            // context: pro_standard_white_ffffff_10 when none is found, pro_color_f4f4f4
            // otherwise.
            val menuBottomSheetFragment = FragmentUtils.findFragment(this@RelatedDataFragment.context, MenuBottomSheetFragment::class.java)
            val lineDivider = RecyclerViewDivider.DividerBuilder(this@RelatedDataFragment.context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(if (menuBottomSheetFragment == null) R.color.pro_standard_white_ffffff_10 else R.color.pro_color_f4f4f4)
                .setEndSkipCount(1)
                .setLeftMargin(24f)
                .setRightMargin(24f)
                .setDividerSize(1f)
                .build()
            addItemDecoration(lineDivider)
        }
        // 设置RecyclerView底边距
        (binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val margins = 52
            // 52 dp is converted to pixels for the current density, e.g. 156 px at density 3.
            bottomMargin = ConvertUtils.dp2px(margins.toFloat())
        }
        // 设置状态布局
        binding.multiStateLayout.run {
            setEmptyView(R.layout.pro_layout_common_state_empty_dark)
            setLoadingView(R.layout.pro_layout_common_state_loading_dark)
            setErrorView(R.layout.pro_layout_common_state_network_error_dark)
            setOnStateViewCreatedListener { target, state ->
                // 错误状态（3、4）下点击重试
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    // Each click checks connectivity again; while offline the layout stays in
                    // NETWORK_ERROR and no request is sent.
                    target.setOnClickListener {
                        if (NetworkUtils.isConnected()) {
                            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                            viewModel.fetchData(targetId)
                        } else {
                            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                        }
                    }
                }
            }
            // Loading stays visible until the first value reaches the observer below.
            setState(MultiStateLayout.State.LOADING)
        }
        // The value held from the previous view is not shown again in the new adapter.
        val heldValue = viewModel.relatedDataLiveData.value
        var firstDispatch = true
        viewModel.relatedDataLiveData.observe(viewLifecycleOwner) {
            // LiveData passes its current value to a new observer at once. Only that first
            // dispatch is skipped, and only when it is the same object that was held before
            // observing, so a fresh result is still shown.
            val replayed = firstDispatch && heldValue != null && it === heldValue
            firstDispatch = false
            if (replayed) return@observe
            val relatedDataAdapter = binding.recyclerView.adapter as RelatedDataAdapter
            if (it != null) {
                // 判断是否列表为空
                if (relatedDataAdapter.data.isEmpty()) {
                    // 判断新数据是否为空
                    if (it.isEmpty()) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                    } else {
                        // The adapter gets a new mutable copy instead of the list instance stored
                        // in the LiveData.
                        val list = it.toMutableList()
                        relatedDataAdapter.setNewData(list)
                        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                    }
                } else {
                    // 判断新数据是否为空
                    if (it.isEmpty()) {
                        // An empty page after existing items marks paging as ended in the footer.
                        relatedDataAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        relatedDataAdapter.addData(it)
                        relatedDataAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else {
                // 判断是否列表为空
                if (relatedDataAdapter.data.isEmpty()) {
                    // A null value counts as a failed request. With no items the whole layout
                    // shows ERROR, whose view retries on click; otherwise only the footer reports
                    // the failure.
                    binding.multiStateLayout.setState(MultiStateLayout.State.ERROR)
                } else {
                    relatedDataAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
        // The first request is sent after the observer is registered, so its result reaches it.
        viewModel.fetchData(targetId)
    }

    companion object {

        /**
         * The id is stored under the key that onViewCreated reads; a fragment made without this
         * method loads nothing.
         */
        fun newInstance(liveRoomId: String): RelatedDataFragment {
            return RelatedDataFragment().apply {
                arguments = Bundle().also {
                    it.putString("com.galnera.arg_id", liveRoomId)
                }
            }
        }

    }

}
