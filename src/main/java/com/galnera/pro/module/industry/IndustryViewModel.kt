package com.galnera.pro.module.industry

import androidx.lifecycle.MutableLiveData
import app.network.state.Resource
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.common.IndustryWrapper

/**
 * Pages an industry's content list. A refresh starts again from the first page; otherwise the
 * cursor of the last successful page is sent, so each load fetches the next page.
 */
class IndustryViewModel : StateViewModel() {

    class LiveDataHolder {
        val liveData = MutableLiveData<Resource<IndustryWrapper>>()
    }

    val liveDataHolder = LiveDataHolder()

    private val repository by lazy { IndustryStocksRepository().also { registerRepository(it) } }

    private var lastSort = ""

    @JvmOverloads
    fun load(industryId: String, refresh: Boolean = false) {
        if (refresh) lastSort = ""
        repository.requestIndustryStocks(industryId, lastSort) {
            if (it.status.isSuccess) it.data?.last_sort?.let { sort -> lastSort = sort }
            liveDataHolder.liveData.value = it
        }
    }
}
