/*
 * Stores ABValue entries by key in ABTestKV's store and adds per-key change listeners on top.
 * configuration passes the context and settings to that store. put writes a value, then notifies
 * each listener on that key whose last seen value differs. observe registers a listener once and
 * delivers the current value immediately. remove and removeAll change storage without calling any
 * listener.
 */
package com.galnera.android.daltavel

import android.content.Context
import com.galnera.android.daltavel.observer.Observer
import com.galnera.android.daltavel.observer.ObserverWrapper

object DaltaVel {

    private val KV = ABTestKV.newInstance()
    private val observers = mutableMapOf<String, MutableList<ObserverWrapper>>()

    @JvmStatic
    @JvmOverloads
    fun configuration(context: Context, configuration: Configuration = Configuration()) {
        KV.configuration(context, configuration)
    }

    @JvmStatic
    fun put(key: String, value: ABValue?) {
        KV.kv.encode(key, value)
        notifyObserver(key, value)
    }

    @JvmStatic
    fun get(key: String): ABValue? {
        return KV.kv.decodeParcelable(key, ABValue::class.java)
    }

    @JvmStatic
    fun getAllKeys(): List<String> {
        // A null key array from the store becomes an empty list.
        return KV.kv.allKeys()?.asList() ?: emptyList()
    }

    @JvmStatic
    fun remove(key: String) {
        // Listeners are not told, so they keep their last seen value.
        KV.kv.remove(key)
    }

    @JvmStatic
    fun removeAll() {
        KV.kv.clearAll()
    }

    @JvmStatic
    fun observe(key: String, observer: Observer) {
        if (!observers.containsKey(key)) {
            observers[key] = mutableListOf()
        }
        addObserverIfNeeded(key, observer)
    }

    private fun addObserverIfNeeded(key: String, observer: Observer) {
        // observe always creates this key's list before calling here, so the lookup is non-null.
        val observerWrappers = this.observers[key]!!
        for (wrapper in observerWrappers) {
            // Matched with ==, so registering the same observer twice is a no-op and gets no
            // second callback.
            if (wrapper.observer == observer) {
                return
            }
        }
        val observerWrapper = ObserverWrapper(key, observer)
        // Seeds the wrapper with the stored value so a later put of that same value is not
        // re-delivered; the first callback fires even when it is null.
        observerWrapper.data = get(key)
        observer.onChanged(observerWrapper.data)
        observerWrappers.add(observerWrapper)
    }

    @JvmStatic
    fun dispose(key: String, observer: Observer) {
        if (this.observers.containsKey(key)) {
            observers[key]?.apply {
                if (isNotEmpty()) {
                    val value = this@DaltaVel.observers[key]!!
                    var find: ObserverWrapper? = null
                    for (each in value) {
                        if (each.observer == observer) {
                            find = each
                        }
                    }
                    // Removes one wrapper; the key's list stays in the map even when it becomes
                    // empty.
                    find?.run { value.remove(this) }
                }
            }
        }
    }

    private fun notifyObserver(key: String, value: ABValue?) {
        if (observers.containsKey(key)) {
            // Iterates a copy, so a listener that calls observe or dispose inside onChanged does
            // not alter the list being looped.
            observers[key]?.toList()?.forEach { wrapper ->
                if ((wrapper.data == null && value == null) || wrapper.data == value) {
                } else {
                    // Delivers only changes, judged by ABValue equality: with A stored, put A is
                    // skipped, while put B sets data to B and calls onChanged(B).
                    wrapper.data = value
                    wrapper.observer.onChanged(value)
                }
            }
        }
    }

}
