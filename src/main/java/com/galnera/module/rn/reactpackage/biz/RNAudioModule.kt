/*
 * Lets React Native start, pause and query playback of a feed item's audio. start and stop turn
 * the JS map into a FeedItem through a Gson JSON round trip, do their work on the current
 * activity's UI thread and answer through the callback with a "success" flag. isPlayingNow decides
 * both whether stopPlayAudio pauses and whether handleAudioInternal pauses or starts, by comparing
 * the audio id with the player's current track. Starting playback also begins play tracking,
 * refreshes the column, pauses a live room and closes the live mini window.
 */
package com.galnera.module.rn.reactpackage.biz

import androidx.annotation.UiThread
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.galnera.base.BaseActivity
import com.galnera.component.audiohistory.AudioHistoryRepository
import com.galnera.component.audioplayer.AudioPlayerManager
import com.galnera.component.audioplayer.bean.Mp3Info
import com.galnera.component.net.model.FeedItem
import com.galnera.module.live.liveroom.LiveRoomActivity
import com.galnera.module.live.liveroom.LiveRoomFragment
import com.galnera.module.live.liveroom.miniwindow.LiveWindow
import com.galnera.pro.module.audio.AudioColumnLoader
import com.galnera.pro.module.audio.AudioPlayTrackCore
import com.galnera.utils.FragmentUtils
import com.galnera.utils.NumberParser
import com.galnera.utils.RnDataConverter
import app.activity.ActivityManager2

class RNAudioModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "AppAudioBridge"

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun startPlayAudio(dataMap: ReadableMap, callback: Callback) {
        currentActivity?.runOnUiThread {
            currentActivity ?: return@runOnUiThread
            try {
                val gson = Gson()
                // The map is serialised to JSON and parsed back, so only keys that Gson matches to
                // FeedItem fields survive.
                val item = gson.fromJson(gson.toJson(RnDataConverter.toMap(dataMap)), FeedItem::class.java)

                // When this item is already playing, handleAudioInternal pauses it, and success is
                // still true when the item has no column and nothing starts.
                handleAudioInternal(item)

                val responseMap = WritableNativeMap()
                responseMap.putBoolean("success", true)
                callback.invoke(responseMap)
            } catch (e: Exception) {
                e.printStackTrace()
                val responseMap = WritableNativeMap()
                responseMap.putBoolean("success", false)
                callback.invoke(responseMap)
            }

        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun stopPlayAudio(dataMap: ReadableMap, callback: Callback) {
        currentActivity?.runOnUiThread {
            currentActivity ?: return@runOnUiThread
            try {
                val gson = Gson()
                val item = gson.fromJson(gson.toJson(RnDataConverter.toMap(dataMap)), FeedItem::class.java)

                // Pauses this item only if it is the one currently playing.
                if (isPlayingNow(item.audio_info.audio_id)) {
                    AudioPlayerManager.getInstance().pause()
                }

                val responseMap = WritableNativeMap()
                responseMap.putBoolean("success", true)
                callback.invoke(responseMap)
            } catch (e: Exception) {
                e.printStackTrace()
                val responseMap = WritableNativeMap()
                responseMap.putBoolean("success", false)
                callback.invoke(responseMap)
            }

        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAudioPlayProgress(audioId: String, callback: Callback) {
        try {
            val audioHistory = AudioHistoryRepository.getInstance().findByAudioId(audioId)
            if (audioHistory == null) {
                callback.invoke(null)
            } else {
                val isPlaying = isPlayingNow(audioId)
                val progressMap = WritableNativeMap()
                // Progress is a percentage of the stored total, e.g. 30000 of 120000 gives 25; a
                // total of 0 gives a float Infinity or NaN, which toInt turns into Int.MAX_VALUE
                // or 0.
                progressMap.putInt(
                    "progress",
                    (audioHistory.getProgressTime() / audioHistory.getTotalTime().toFloat() * 100).toInt()
                )
                // Completed means the audio was played before and its stored progress is back at
                // 0.
                progressMap.putBoolean(
                    "playCompleted",
                    audioHistory.alreadyPlayed && audioHistory.getProgressTime() == 0
                )
                progressMap.putBoolean("playing", isPlaying)
                callback.invoke(progressMap)
            }
        } catch (e: Exception) {
            // An exception also answers null, the same as having no history, so JS cannot tell the
            // two apart.
            callback.invoke(null)
        }

    }

    // True when the given audio is the current track and that track is playing
    private fun isPlayingNow(audioId: String?): Boolean {
        val currentInfo = AudioPlayerManager.getInstance().currentTrack
        // The track's id is compared as a string because JS passes ids as strings;
        // ObjectUtils.equals also accepts a null audioId.
        return (currentInfo != null)
                && ObjectUtils.equals(audioId, currentInfo.audio_id.toString())
                && (AudioPlayerManager.getInstance().playStatus == 1)
    }

    // Pauses the item's audio if it is already playing, otherwise starts it within its paid column
    @UiThread
    private fun handleAudioInternal(item: FeedItem) {
        if (isPlayingNow(item.audio_info.audio_id)) {
            AudioPlayerManager.getInstance().pause()
        } else {

            // Items with no column, or a null first column, are neither played nor reported as
            // errors.
            if (!ObjectUtils.isEmpty(item.vip_column) && item.vip_column[0] != null) {

                val column = item.vip_column[0].transform()
                column.is_allow_read = item.is_allow_read
                val mp3Info = Mp3Info(
                    item.articleId,
                    NumberParser.parseInt(item.audio_info.audio_id), item.audio_info.path,
                    item.pic_path, item.title, item.author, item.audio_info.length * 1000,
                    item.is_free, item.is_allow_read, column.short_name
                )
                mp3Info.audioColumnId = NumberParser.parseInt(column.column_id)
                // The column id is given both to the Mp3Info, parsed by NumberParser, and to
                // playWithSource as the play source.
                AudioPlayerManager.getInstance().playWithSource(mp3Info, column.column_id, false)
                AudioPlayTrackCore.getInstance()
                    .startTracking(mp3Info.audio_id, ActivityUtils.getTopActivity())
                val loader = AudioColumnLoader()
                loader.refreshColumn(
                    item.columnId, (ActivityUtils.getActivityByContext(currentActivity ?: return) ?: return) as BaseActivity
                )
                pauseLiveVideoWhenPlayAudioIfNeed()
                LiveWindow.getInstance().dismissWindow()
            }
        }
    }

    @UiThread
    private fun pauseLiveVideoWhenPlayAudioIfNeed() {
        // Finds the LiveRoomActivity instance by class name and its LiveRoomFragment; with no live
        // room open, nothing is paused.
        val fragment = FragmentUtils.findFragment(
            ActivityManager2.getInstance().findByClassName(LiveRoomActivity::class.java.name),
            LiveRoomFragment::class.java
        ) ?: return
        fragment.pauseForInterrupt()
    }
}
