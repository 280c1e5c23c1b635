/*
 * Loads the campaign list through the repository and posts each result to uiState.dataResult,
 * which the list screen observes.
 */
package com.galnera.pro.module.profile

import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel

class CampaignViewModel : StateViewModel() {

    private val dataRepository by lazy {
        ProfileDataRepository().apply {
            registerRepository(this)
        }
    }

    val uiState: UiState by lazy {
        UiState()
    }

    fun loadCampaigns() {
        dataRepository.getCampaignList {
            // postValue can be called from any thread.
            uiState.dataResult.postValue(it)
        }
    }

}
