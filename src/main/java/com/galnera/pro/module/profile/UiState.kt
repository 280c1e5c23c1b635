/*
 * Holds a single observable LiveData that carries the loading result of a wrapped Campaign
 * response.
 */
package com.galnera.pro.module.profile

import androidx.lifecycle.MutableLiveData

import com.galnera.android.arch.data.DataResult
import com.galnera.common.Campaign
import com.galnera.pro.base.ProResponseWrapper

class UiState {
    val dataResult = MutableLiveData<DataResult<ProResponseWrapper<Campaign>>>()
}
