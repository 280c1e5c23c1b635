package com.galnera.pro.module.profile

import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel

class StockbrokerViewModel : StateViewModel() {

    val uiState: StockbrokerUiState by lazy { StockbrokerUiState() }

    private val dataRepository: StockbrokerDataRepository by lazy {
        // The repository is bound to this ViewModel before first use
        StockbrokerDataRepository().also { bindDataRepository(it) }
    }

    fun loadStockBrokers() {
        // Each call starts a new fetch, and its result replaces the current stock broker state.
        dataRepository.fetchStockBroker {
            uiState.stockBrokerState.update(it)
        }
    }

}
