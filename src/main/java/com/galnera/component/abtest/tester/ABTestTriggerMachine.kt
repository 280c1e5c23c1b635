/*
 * Fetches A/B test settings from the server and mirrors them into DaltaVel. getConfig starts the
 * request built by getRemoteConfig, and a non-empty reply goes to updateConfig. updateConfig first
 * removes stored keys the reply no longer backs through removeExpiredKeys, then writes each entry.
 * An empty or failed reply leaves the stored values as they were.
 */
package com.galnera.component.abtest.tester

import com.galnera.android.daltavel.DaltaVel
import com.galnera.android.daltavel.ABValue
import com.galnera.common.Toasts
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.observer.ResponseSubscriber
import netparams.RequestParams
import com.galnera.utils.Config
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import com.galnera.component.net.convert.JsonConverter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Description: AB 测试触发机器
 */
object ABTestTriggerMachine {

    /**
     * Callable from Java as a static method; each call sends a new request and changes DaltaVel
     * only when the reply carries data.
     */
    @JvmStatic
    fun getConfig() {
        getRemoteConfig()
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<List<ABTestConfig>>>>(true) {
                    override fun onNext(response: Response<HttpResponse<List<ABTestConfig>>>?) {
                        val dataList = response?.body()?.data
                        // A null or empty list returns here, so a blank reply never wipes the
                        // stored tests.
                        if (dataList.isNullOrEmpty()) {
                            return;
                        }
                        updateConfig(dataList)
                    }

                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        // Error details show as a toast only when Config.isDebugGod() is true;
                        // otherwise nothing follows the base handling.
                        if (!Config.isDebugGod()) {
                            return
                        }
                        Toasts.showShort(throwable?.message)
                    }
                })
    }

    private fun updateConfig(dataList: List<ABTestConfig>) {
        // Removal must run before the puts, because removeExpiredKeys compares against the keys
        // stored now. For example, stored {a, b, c} with reply [a, d] removes b and c, then a is
        // overwritten and d is added.
        removeExpiredKeys(dataList)
        dataList.forEach {
            val key = it.key
            // Entries with an empty key are skipped and never stored.
            if (key.isEmpty()) {
                return@forEach
            }
            DaltaVel.put(key, ABValue(it.type, it.data))
        }
    }

    private fun removeExpiredKeys(dataList: List<ABTestConfig>?) {
        val allKeys = DaltaVel.getAllKeys()
        // This is a copy, so removing entries from it does not change what DaltaVel holds until
        // remove is called.
        val buffer: MutableList<String> = ArrayList(allKeys)
        if (buffer.isEmpty()) {
            return
        }
        // A null or empty list means no key is kept, so everything stored is cleared.
        if (dataList.isNullOrEmpty()) {
            DaltaVel.removeAll()
            return
        }
        // Keys that are in the reply and also have a stored value are kept; what remains in buffer
        // is stored but absent from the reply.
        dataList.forEach {
            if (DaltaVel.get(it.key) != null) {
                buffer.remove(it.key)
            }
        }
        buffer.forEach {
            DaltaVel.remove(it)
        }
    }

    private fun getRemoteConfig(): Observable<Response<HttpResponse<List<ABTestConfig>>>> {
        // The request runs on the IO scheduler and results arrive on the main thread, so DaltaVel
        // updates and toasts run there.
        return OkGo.post<HttpResponse<List<ABTestConfig>>>(UrlLoader.load(NetworkConstants.getABTestConfigUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(object : JsonConverter<HttpResponse<List<ABTestConfig>>>() {})
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
