/*
 * Loads goods info for the confirm-pay screen and publishes it through LiveData. The nested
 * factory passes a goods id into the constructor. Each fetchSkuList call sends that id, with the
 * given sku and coupon ids, to OrderDataRepo. The response body's data, or null on error, is then
 * set on liveData.
 */
package com.galnera.module.choicev2.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo
import com.galnera.pro.module.action.OrderDataRepo
import com.lzy.okgo.model.Response

class ConfirmPayViewModel(private val goodsId: String?) : ViewModel() {
    /**
     * Holds the latest result. Null comes from a failed request or from a response with no body or
     * data, so observers must handle it.
     */
    val liveData = MutableLiveData<ProGoodsInfo?>()

    fun fetchSkuList(skuId: String?, couponId: String?) {
        OrderDataRepo.newInstance()
            .getGoodsInfo(skuId, goodsId, couponId)
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<ProGoodsInfo>>>() {
                override fun onNext(t: Response<HttpResponse<ProGoodsInfo>>?) {
                    liveData.value = t?.body()?.data
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    // The base handler runs first. Null then replaces any earlier result, so
                    // observers do not keep showing stale goods info after a failure.
                    liveData.value = null
                }
            })
    }

    class ConfirmPayViewModelFactory(private val goodsId: String?) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a ConfirmPayViewModel with this factory's goodsId is
            // always built. The unchecked cast only holds when that class is the one requested.
            return ConfirmPayViewModel(goodsId) as T
        }
    }
}
