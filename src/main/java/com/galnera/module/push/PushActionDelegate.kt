/*
 * Each overridden PushAction method is forwarded unchanged to the wrapped action, and any result
 * comes back as-is, so callers can hold this type in place of the concrete implementation. The
 * wrapper keeps no state of its own. Lifecycle order (init, register, prepare, start, stop,
 * release) and callback bookkeeping are left to the wrapped action.
 */
package com.galnera.module.push

import android.content.Context

import androidx.annotation.CallSuper

import com.galnera.common.PushConfig

/**
 * action is public, so callers can also reach the wrapped implementation directly.
 */
class PushActionDelegate(val action: PushAction) : PushAction {

    override fun init(context: Context, callback: PushCallback) {
        action.init(context, callback)
    }

    override fun register(context: Context, callback: PushCallback) {
        action.register(context, callback)
    }

    override fun prepare(context: Context) {
        action.prepare(context)
    }

    override fun start(context: Context) {
        action.start(context)
    }

    override fun stop(context: Context) {
        action.stop(context)
    }

    override fun release(context: Context) {
        action.release(context)
    }

    override fun refresh(context: Context) {
        action.refresh(context)
    }

    override fun unregister(context: Context) {
        action.unregister(context)
    }

    @CallSuper
    override fun resume() {
        action.resume()
    }

    @CallSuper
    override fun pause() {
        action.pause()
    }

    @CallSuper
    override fun reset() {
        action.reset()
    }

    override fun createChannel(channelId: String, type: Int, callback: PushCallback?) {
        action.createChannel(channelId, type, callback)
    }

    /**
     * The Boolean comes straight from the wrapped action; the list, empty or not, is not examined
     * here.
     */
    override fun applyConfigs(list: List<PushConfig>): Boolean {
        return action.applyConfigs(list)
    }

    override fun removeConfigs(list: List<PushConfig>): Boolean {
        return action.removeConfigs(list)
    }

    override fun hasConfigs(list: List<PushConfig>): Boolean {
        return action.hasConfigs(list)
    }

    override fun verifyConfigs(list: List<PushConfig>): Boolean {
        return action.verifyConfigs(list)
    }

    override fun checkConfigs(list: List<PushConfig>): Boolean {
        return action.checkConfigs(list)
    }

    @CallSuper
    override fun addCallback(callback: PushCallback) {
        action.addCallback(callback)
    }

    @CallSuper
    override fun removeCallback(callback: PushCallback) {
        action.removeCallback(callback)
    }

}
