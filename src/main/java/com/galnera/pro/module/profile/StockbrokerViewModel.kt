/*
 * Loads the stockbroker list through a lazily created profile repository and posts each callback
 * result into the UI state's dataResult.
 */
package com.galnera.pro.module.profile

import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel

class StockbrokerViewModel : StateViewModel() {

    val uiState: StockbrokerUiState by lazy { StockbrokerUiState() }

    private val dataRepository: ProfileDataRepository by lazy { ProfileDataRepository() }

    fun loadStockBrokers() {
        dataRepository.getStockbrokers {
            uiState.dataResult.value = it
        }
    }

}
