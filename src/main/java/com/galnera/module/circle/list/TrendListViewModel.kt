/*
 * Holds three paged trend lists (newest, followed and the user's own), each with its own page
 * counter, and publishes each page through LiveData for the lists to observe. Each fetch starts at
 * page 1 on refresh, advances the counter only on success, and hands the result to publish, which
 * either replaces the stored PagedResource list or appends to it. Praise and favorite requests
 * post their raw results to ActionResults.
 */
package com.galnera.module.circle.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.state.PagedResource
import app.network.state.Resource
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.common.Trend
import com.galnera.component.video.VideoInfo2
import com.galnera.module.circle.CircleRepository

/**
 * The circle's trend lists (newest and followed, each paged on its own) and the results of the
 * praise and favorite taps made on their rows.
 */
class TrendListViewModel : StateViewModel() {

    /**
     * Created on first use and registered with the view model at that moment.
     */
    private val repository by lazy { CircleRepository().also { registerRepository(it) } }
    private val trendListData = TrendListData()
    private val actionResults = ActionResults()

    /** The next page of each list; it moves on only after a page arrives. */
    private var newestPage = 1
    private var followPage = 1
    private var minePage = 1

    fun getTrendListData() = trendListData

    fun getActionResults() = actionResults

    fun refreshNewestTrends() = fetchNewestTrends(true)

    fun refreshFollowTrends() = fetchFollowTrends(true)

    fun fetchNewestTrends(refresh: Boolean) {
        if (refresh) newestPage = 1
        repository.fetchNewestDynamicList(newestPage) {
            // A failed request leaves the counter in place, so the next load-more retries the same
            // page.
            if (it.status.isSuccess) newestPage++
            publish(trendListData.newest, refresh, it)
        }
    }

    fun fetchFollowTrends(refresh: Boolean) {
        if (refresh) followPage = 1
        repository.fetchFollowCircleTrendList(followPage) {
            if (it.status.isSuccess) followPage++
            publish(trendListData.follow, refresh, it)
        }
    }

    fun fetchMyTrends(refresh: Boolean) {
        if (refresh) minePage = 1
        repository.fetchMyTrendList(minePage) {
            if (it.status.isSuccess) minePage++
            publish(trendListData.mine, refresh, it)
        }
    }

    /**
     * Reuses the current PagedResource, or a new one if none exists, and calls updateList; a
     * refresh replaces the list, and anything else appends to it. postValue lets the repository's
     * callback run on any thread.
     */
    private fun publish(target: MutableLiveData<PagedResource<Trend>>, refresh: Boolean, page: PagedResource<Trend>) {
        target.postValue((target.value ?: PagedResource()).apply { updateList(!refresh, page.dataList, page.status) })
    }

    fun requestPraise(objectId: String?, objectType: Int, agree: Boolean) {
        // A null id is sent as an empty string, and the result is posted whether or not it
        // succeeded.
        repository.agreeTrend(objectId.orEmpty(), objectType, agree) { actionResults.praise.postValue(it) }
    }

    fun requestFavorite(objectId: String?, objectType: Int, favorite: Boolean) {
        repository.favoriteTrend(objectId.orEmpty(), objectType, favorite) { actionResults.favorite.postValue(it) }
    }

    /**
     * The lists can be changed only inside this module; observers get read-only LiveData through
     * the getters.
     */
    class TrendListData {
        internal val newest = MutableLiveData<PagedResource<Trend>>()
        internal val follow = MutableLiveData<PagedResource<Trend>>()
        internal val mine = MutableLiveData<PagedResource<Trend>>()

        fun getNewestData(): LiveData<PagedResource<Trend>> = newest

        fun getFollowData(): LiveData<PagedResource<Trend>> = follow

        fun getMineData(): LiveData<PagedResource<Trend>> = mine
    }

    /**
     * Praise and favorite results, exposed read-only in the same way as the lists.
     */
    class ActionResults {
        internal val praise = MutableLiveData<Resource<VideoInfo2>>()
        internal val favorite = MutableLiveData<Resource<VideoInfo2>>()

        fun getPraiseResult(): LiveData<Resource<VideoInfo2>> = praise

        fun getFavoriteResult(): LiveData<Resource<VideoInfo2>> = favorite
    }
}
