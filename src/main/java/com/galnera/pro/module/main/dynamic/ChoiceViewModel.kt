/*
 * Loads the newest list of choice types through a repository and publishes the result as LiveData
 * for the UI to observe.
 */
package com.galnera.pro.module.main.dynamic

import androidx.lifecycle.MutableLiveData
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.pro.module.action.ArticleDataRepository
import com.galnera.pro.module.main.choice.bean.ProChoiceType
import com.galnera.android.arch.data.ListDataResult

class ChoiceViewModel: StateViewModel() {

    val uiState: UiState by lazy { UiState() }

    /**
     * Built on first use; apply passes the new repository itself to registerRepository.
     */
    private val dataRepository: ArticleDataRepository by lazy { ArticleDataRepository().apply { registerRepository(this) } }


    /**
     * Each call starts a new request, and each result replaces the LiveData value.
     */
    fun loadChoiceTypeList() {
        dataRepository.getNewestDynamicList {
            uiState.choiceTypeListDataResult.value = it
        }
    }


    class UiState {
        val choiceTypeListDataResult = MutableLiveData<ListDataResult<ProChoiceType>>()
    }
}
