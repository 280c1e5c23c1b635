/*
 * Shows the circle trends for one company through TrendListAdapter, fetched page by page from
 * VipDataRepo for the company id in the arguments. The request runs on the IO scheduler and its
 * result is handled on the main thread. A refresh (first view, pull-down, or a tap on an error
 * view) resets to page 1 and replaces the list, while load-more appends the next page. First-load
 * outcomes switch the MultiStateLayout between loading, empty, error and content. Later pages
 * report through the adapter's load-more module.
 */
package com.galnera.module.choicev2.company.trend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.base.BaseVBFragment
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProFragmentCommonBinding
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.VipDataRepo
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.HttpSubscriber

/**
 * Company detail tab with the circle trends that name the company, 20 a page.
 */
class CompanyTrendFragment : BaseVBFragment<ProFragmentCommonBinding>() {

    companion object {
        /**
         * companyId may be null; load then sends a null id with the request.
         */
        fun newInstance(companyId: String?): CompanyTrendFragment = CompanyTrendFragment().apply {
            arguments = Bundle().apply { putString("com.galnera.arg_id", companyId) }
        }
    }

    private val adapter = TrendListAdapter()
    /**
     * Next page to request. It is reset on refresh and advanced only after a non-empty page, so a
     * failed load-more retries the same page.
     */
    private var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { load(false) }
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.multiStateLayout.setOnStateViewCreatedListener { stateView, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) stateView.setOnClickListener { load(true) }
        }
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (!NetworkUtils.isConnected()) {
            binding.refreshLayout.finishRefresh()
            // When offline, a load-more is marked failed so its footer can retry. A refresh shows
            // the network-error view only over an empty list and otherwise keeps the rows already
            // shown.
            if (!refresh) adapter.loadMoreModule.loadMoreFail() else if (adapter.data.isEmpty()) binding.multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
            return
        }
        if (refresh) {
            page = 1
            // The loading view appears only when nothing is shown yet.
            if (adapter.data.isEmpty()) binding.multiStateLayout.state = MultiStateLayout.State.LOADING
        }
        // The subscription ends at DESTROY_VIEW, so no callback touches the binding after the view
        // is gone.
        VipDataRepo.newInstance().getCompanyCircleTrendListUrl(page, arguments?.getString("com.galnera.arg_id"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Trend>>>>() {
                override fun onSuccess(response: Response<HttpResponse<ProResponseWrapper<Trend>>>?) {
                    binding.refreshLayout.finishRefresh()
                    // A null anywhere in response, body, data or datalist yields an empty list.
                    val list = response?.body()?.data?.datalist.orEmpty()
                    if (list.isEmpty()) {
                        // An empty refresh shows EMPTY. An empty later page stops load-more with
                        // the "no more" footer left visible.
                        if (refresh) binding.multiStateLayout.state = MultiStateLayout.State.EMPTY else adapter.loadMoreModule.loadMoreEnd(false)
                        return
                    }
                    if (refresh) {
                        binding.multiStateLayout.state = MultiStateLayout.State.CONTENT
                        // setNewData keeps the list it is given and later pages are appended to
                        // it, so it gets a mutable copy.
                        adapter.setNewData(list.toMutableList())
                    } else {
                        adapter.addData(list)
                    }
                    // Every non-empty page leaves load-more open. For example, after page 3
                    // arrives, the counter becomes 4.
                    adapter.loadMoreModule.loadMoreComplete()
                    page++
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    binding.refreshLayout.finishRefresh()
                    // Same split as the offline branch, but a refresh over an empty list shows the
                    // ERROR view.
                    if (!refresh) adapter.loadMoreModule.loadMoreFail() else if (adapter.data.isEmpty()) binding.multiStateLayout.state = MultiStateLayout.State.ERROR
                }
            })
    }
}
