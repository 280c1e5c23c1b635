package com.galnera.pro.module.main.dynamic

import androidx.lifecycle.MutableLiveData
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.pro.module.action.ArticleDataRepository
import com.galnera.pro.module.main.choice.bean.ProChoiceType
import app.network.state.PagedResource

class ChoiceViewModel: StateViewModel() {

    val uiState: UiState by lazy { UiState() }

    /**
     * Built lazily on the first load and passed to addRepository at that moment.
     */
    private val dataRepository: ArticleDataRepository by lazy { ArticleDataRepository().apply { addRepository(this) } }


    /**
     * The callback result goes straight into the UiState holder.
     */
    fun loadChoiceTypeList() {
        dataRepository.getNewestDynamicList {
            uiState.choiceTypeListDataResult.q(it)
        }
    }


    class UiState {
        val choiceTypeListDataResult = MutableLiveData<PagedResource<ProChoiceType>>()
    }
}
