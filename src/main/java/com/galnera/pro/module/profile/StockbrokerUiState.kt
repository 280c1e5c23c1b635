/*
 * Holds a single observable LiveData that carries the loading result of a wrapped StockBroker
 * response.
 */
package com.galnera.pro.module.profile

import androidx.lifecycle.MutableLiveData

import com.galnera.android.arch.data.DataResult
import com.galnera.common.StockBroker
import com.galnera.pro.base.ProResponseWrapper

class StockbrokerUiState {
    val dataResult = MutableLiveData<DataResult<ProResponseWrapper<StockBroker>>>()
}
