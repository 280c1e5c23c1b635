/*
 * Routes Bundles between pages by action name. subscribe adds the callback under each action,
 * sendMessage runs an action's callbacks in order over a copied list so callbacks can subscribe
 * during delivery, and clearing the model drops all subscriptions.
 */
package com.galnera.android.arch.ui.lifecycle.vm.event

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * 页面间消息：应用级 View Model，sendMessage 把 Bundle 交给订阅了该 action 的所有回调
 */
class PageMessenger : ViewModel() {
    private val subscribers = mutableMapOf<String, MutableList<(Bundle) -> Unit>>()

    fun subscribe(actions: Array<String>, callback: (Bundle) -> Unit) {
        actions.forEach { subscribers.getOrPut(it) { mutableListOf() }.add(callback) }
    }

    fun sendMessage(action: String, bundle: Bundle) {
        subscribers[action]?.toList()?.forEach { it(bundle) }
    }

    override fun onCleared() {
        subscribers.clear()
    }
}
