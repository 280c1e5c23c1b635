/*
 * Holds the paged list of circles for the circle list screen and passes follow requests on to
 * CircleRepository. loadCircles tracks the next page to request, adds each result to the
 * PagedResource it holds and posts that to uiState.dataResult. updateFollowState changes one
 * loaded item's follow flag directly.
 */
package com.galnera.module.circle.list

import androidx.lifecycle.MutableLiveData
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.common.Circle
import com.galnera.component.video.VideoInfo2
import com.galnera.module.circle.CircleRepository
import app.network.state.PagedResource
import app.network.state.Resource

class CircleListViewModel : StateViewModel() {

    /**
     * page is the next page to request; it starts at 1.
     */
    private var page: Int = 1
    val uiState: UiState by lazy { UiState() }

    /**
     * The repository is created and registered with this view model the first time it is used.
     */
    private val dataRepository: CircleRepository by lazy {
        CircleRepository().apply {
            registerRepository(this)
        }
    }

    fun followCircle(circleId: String, isFollow: Boolean, onDataFetched: (Resource<VideoInfo2>) -> Unit) {
        dataRepository.followCircle(circleId, 6, isFollow) {
            onDataFetched(it)
        }
    }

    fun loadCircles(isPullToRefresh: Boolean = true) {
        // Example: a refresh requests page 1, and success moves page to 2, so a later load-more
        // requests page 2. A failure leaves page as it is, so a retry requests the same page.
        if (isPullToRefresh) {
            page = 1
        }
        dataRepository.fetchCircleList(page) {
            if (it.status.isSuccess) {
                page++
            }
            uiState.dataResult.postValue(
                (uiState.dataResult.value ?: PagedResource()).apply {
                    updateList(isPullToRefresh.not(), it.dataList, it.status)
                }
            )
        }
    }

    /**
     * Returns true only when both arguments are non-null and a loaded item has a matching id. The
     * flag is changed in place and nothing is posted, so observers are not notified.
     */
    fun updateFollowState(circleId: String?, isFollow: Boolean?): Boolean {
        circleId ?: return false
        isFollow ?: return false
        uiState.dataResult.value?.let { data ->
            data.dataList.forEach {
                if (circleId == it.id) {
                    it.is_follow = isFollow
                    return true
                }
            }
        }
        return false
    }

    class UiState {

        val dataResult = MutableLiveData<PagedResource<Circle>>()
    }
}
