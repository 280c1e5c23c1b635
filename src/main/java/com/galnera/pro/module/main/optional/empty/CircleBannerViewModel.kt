package com.galnera.pro.module.main.optional.empty

import com.galnera.android.arch.data.ListDataResult
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.common.Trend

/**
 * Activity-scoped model of the empty watchlist's banner: fetches the newest circle dynamics and
 * hands each result to the observer.
 */
class CircleBannerViewModel : StateViewModel() {

    private val dataRepository by lazy { DataRepository() }

    fun observeTrendList(onResult: (ListDataResult<Trend>) -> Unit) {
        dataRepository.getNewestDynamicList(onResult)
    }

    override fun onCleared() {
        dataRepository.close()
    }
}
