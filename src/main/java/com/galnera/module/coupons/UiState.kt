/*
 * Holds two observable result slots for coupon lists, one for the user's coupons and one for order
 * coupons.
 */
package com.galnera.module.coupons

import androidx.lifecycle.MutableLiveData
import com.galnera.android.arch.data.DataResult
import com.galnera.module.coupons.response.CouponsListResponse

class UiState {
    val userCouponDataResult = MutableLiveData<DataResult<CouponsListResponse>>()

    val orderCouponDataResult = MutableLiveData<DataResult<CouponsListResponse>>()
}
