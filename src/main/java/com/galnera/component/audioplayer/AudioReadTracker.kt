/*
 * Saves a read record for each audio track the first time the shared player reports status 1 for
 * it, and marks that track as read. A single listener in the companion object is attached to
 * AudioPlayerManager by register and detached by unregister. readAudioIds holds every audio_id
 * already handled and is never cleared, so repeat status-1 events for the same id are skipped.
 */
package com.galnera.component.audioplayer

import com.galnera.base.App
import com.galnera.component.audioplayer.bean.Mp3Info
import com.galnera.component.readrecorder.HxReadRecord
import com.galnera.component.readrecorder.HxReadRecorder
import java.io.File

/**
 * 音频阅读追踪记录
 *
 */
class AudioReadTracker {

    companion object {
        private val readAudioIds: MutableSet<String> = LinkedHashSet()
        private val listener = object : PlayerCallback {
            override fun onProgress(time: Int, progress: Int) {
                //nothing TO-DO
            }

            override fun onStatusChanged(status: Int) {
                // Only status 1 triggers tracking; other statuses are ignored.
                if (1 == status) {
                    try {
                        val info = AudioPlayerManager.getInstance().getCurrentTrack()
                        // Returns early for a missing track, a null id or an id already handled.
                        if (info?.audio_id == null || readAudioIds.contains(info.audio_id)
                        ) return
                        // The id is added before saving, so a save that fails is not retried for
                        // that id.
                        readAudioIds.add(info.audio_id)
                        saveRecord(info)
                        markAsRead(info)
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun onError(error: String?) {
            }

            override fun onDownloaded(file: File?, url: String?, type: Int) {
                //nothing
            }
        }

        private fun saveRecord(info: Mp3Info) {
            try {
                // Builds the record from the track's audio_id and title.
                val record = HxReadRecord.newInstance(info.audio_id, 11200, 11200, info.title)
                HxReadRecorder.newInstance(App.getInstance()).insertOrReplaceTx(record)
            } catch (ignored: Exception) {
            }
        }

        private fun markAsRead(info: Mp3Info) {
            // Sets read on the Mp3Info passed in, the one getCurrentTrack returned.
            info.read = true
        }

        /**
         * 添加监听
         *
         */
        @JvmStatic
        fun register() {
            AudioPlayerManager.getInstance().addCallback(listener)
        }

        /**
         * 删除监听
         *
         */
        @JvmStatic
        fun unregister() {
            AudioPlayerManager.getInstance().removeCallback(listener)
        }

    }
}
