/*
 * A Kotlin fragment that pages a column list. reload shows the loading state and requests the
 * first page, pull-to-refresh requests it again, and load-more requests the next page. All three
 * share the page counter. The category argument picks which DataRepo request is made, and the tab
 * title comes from the same argument. A result either replaces or appends rows, or sets a state on
 * the MultiStateLayout or on the load-more footer.
 */
package com.galnera.pro.module.main.deep.column_v2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.base.BaseVBFragment
import com.galnera.common.ColumnCategory
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProFragmentCommonBinding
import com.galnera.module.choicev2.column.bean.ColumnArticle
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.main.deep.column.ColumnAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import app.ui.scroll.RecyclerScrollHelper
import app.ui.scroll.ScrollTopCallback
import subscriber.HttpSubscriber

/**
 * Paged column list: the columns of one category (origin 9950, the deep tab's column page) or, without a category,
 * the user's subscribed columns (origin 9951, my subscriptions). The origin reaches each row through the adapter's
 * arguments.
 */
class ProColumnListFragment : BaseVBFragment<ProFragmentCommonBinding>(), ScrollTopCallback, TabTitleProvider {

    /**
     * Holds the next page to request. A refresh resets it to 1, and it advances only after a
     * non-empty success. For example, once refresh gets page 1, the counter becomes 2 and the next
     * load-more asks for page 2.
     */
    private var page = 1
    private val adapter = ColumnAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets the fragment's whole argument bundle, origin included. It falls back to
        // an empty bundle when the fragment has none.
        adapter.setArguments(arguments ?: Bundle())
        adapter.loadMoreModule.loadMoreView = ProLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            // When offline, load-more fails at once, so the footer shows its failed state without
            // making a request.
            if (NetworkUtils.isConnected()) loadData(false) else adapter.loadMoreModule.loadMoreFail()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh skips the connectivity check and the loading state that reload applies.
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        // Error and network-error views become tap-to-retry through reload, which checks
        // connectivity again first.
        binding.multiStateLayout.setOnStateViewCreatedListener { stateView, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) stateView.setOnClickListener { reload() }
        }
        reload()
    }

    private fun reload() {
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            loadData(true)
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun loadData(refresh: Boolean) {
        // A refresh resets the counter before the request is built, so it always asks for page 1.
        if (refresh) page = 1
        // A missing or non-ColumnCategory argument selects the subscribed-columns request.
        val category = arguments?.getSerializable(ARG_CATEGORY) as? ColumnCategory
        val request = if (category == null) DataRepo.getSubscribeColumnList(page)
        else DataRepo.getColumnListByCategoryId(page, category.categoryId)
        // The subscription is bound until DESTROY_VIEW, so results arriving after the view is gone
        // are dropped and never reach binding.
        request.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<ColumnArticle>>>() {
                override fun onSuccess(response: Response<HttpResponse<ColumnArticle>>?) {
                    val list = response?.body()?.data?.datalist
                    if (list.isNullOrEmpty()) {
                        // An empty first page shows the empty state, while an empty later page
                        // ends load-more. In both cases page stays where it is.
                        if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY) else adapter.loadMoreModule.loadMoreEnd()
                        return
                    }
                    if (refresh) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                        // A refresh replaces all rows; a load-more appends and then releases the
                        // footer.
                        adapter.setNewData(list)
                    } else {
                        adapter.addData(list)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // The counter advances only here. An empty or failed load therefore repeats
                    // the same page next time.
                    page++
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed refresh shows the network-error view, which is tap-to-retry. A
                    // failed load-more leaves the rows and lets the footer retry.
                    if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR) else adapter.loadMoreModule.loadMoreFail()
                }

                override fun onFinish() {
                    super.onFinish()
                    // The pull-to-refresh indicator is closed only for refresh loads, including
                    // the one started by reload.
                    if (refresh) binding.refreshLayout.finishRefresh()
                }
            })
    }

    /** The deep tab's pager titles each page with its category's name. */
    override fun getTabTitle(): String = (arguments?.getSerializable(ARG_CATEGORY) as? ColumnCategory)?.name.orEmpty()

    override fun onScrollToTop() {
        // Scrolling to the top is skipped while a loading, empty or error state covers the list.
        if (RecyclerScrollHelper.isContentShown(binding.multiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(binding.refreshLayout, binding.recyclerView)
        }
    }

    companion object {
        /**
         * This key is shared by loadData and getTabTitle.
         */
        private const val ARG_CATEGORY = "com.galnera.arg_data"

        @JvmStatic
        fun newInstance(category: ColumnCategory? = null, origin: Int) = ProColumnListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CATEGORY, category)
                putInt("com.galnera.arg_origin", origin)
            }
        }
    }
}
