/*
 * Forwards native audio player status changes to React Native as an "audioStatusChanged" event
 * whose JSON payload holds playingAudioId. Register binds one shared listener to a single
 * ReactInstanceManager, which is remembered by its hash code. Unregister detaches the listener
 * only when it is given an instance with that same hash code. The listener skips any payload
 * identical to the last one it produced.
 */
package com.galnera.module.rn.reactpackage.biz

import android.annotation.SuppressLint
import com.facebook.react.ReactInstanceManager
import com.google.gson.Gson
import com.galnera.component.audioplayer.AudioPlayerManager
import com.galnera.component.audioplayer.EmptyPlayerCallback
import com.galnera.module.rn.base.RNEvent

/**
 * 原生音频播放状态改变 RN监听回调
 **/
@SuppressLint("StaticFieldLeak")
object NativeToRNAudioStatusManager {
    /**
     * The last JSON payload, compared against each new one to drop repeats; unregistering does not
     * clear it.
     */
    private var lastMessage: String? = null

    private var reactInstanceManager: ReactInstanceManager? = null

    /**
     * A value of 0 means no instance is registered.
     */
    private var mountedHashCode: Int = 0

    private val playerListener = object : EmptyPlayerCallback() {
        override fun onStatusChanged(status: Int) {
            super.onStatusChanged(status)
            val map: MutableMap<String, Any?> = mutableMapOf()
            // 只有播放状态为 1 时才回调 playingAudioId，否则为 null
            val info = AudioPlayerManager.getInstance().getCurrentTrack()
            // For example, play status 1 with a current track gives {"playingAudioId": <that
            // audio_id>}. Any other status gives a null value.
            map["playingAudioId"] = if (AudioPlayerManager.getInstance().getPlayStatus() == 1 && info != null) info.audio_id else null
            val message: String = Gson().toJson(map)
            if (message.isNotEmpty() && message == lastMessage) {
                return
            }
            lastMessage = message
            // If there is no current React context, the event is dropped, but lastMessage has
            // already been updated.
            reactInstanceManager?.currentReactContext?.run {
                RNEvent(this).sendEvent("audioStatusChanged", message)
            }
        }
    }

    fun registerAudioStatusChangedListener(reactInstanceManager: ReactInstanceManager?) {
        if (reactInstanceManager == null) {
            return
        }
        // While one instance is registered, calls with any other instance are ignored.
        if (mountedHashCode != 0) {
            // 已注册 不再重复注册
            return
        }
        this.reactInstanceManager = reactInstanceManager
        this.mountedHashCode = reactInstanceManager.hashCode()
        AudioPlayerManager.getInstance().apply {
            // Removing the listener before adding it keeps it from being attached twice.
            removeCallback(playerListener)
            addCallback(playerListener)
        }
    }

    fun unregisterAudioStatusChangedListener(reactInstanceManager: ReactInstanceManager?) {
        if (reactInstanceManager == null) {
            return
        }
        if (mountedHashCode != 0) {
            if (mountedHashCode == reactInstanceManager.hashCode()) {
                AudioPlayerManager.getInstance().removeCallback(playerListener)
                this.reactInstanceManager = null
                this.mountedHashCode = 0
            }
        }
    }
}
