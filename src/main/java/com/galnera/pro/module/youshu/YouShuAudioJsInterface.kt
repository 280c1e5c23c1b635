/*
 * Bridges a web page and the native audio player: page scripts call the JavascriptInterface
 * methods to start, toggle or pause audio, read saved progress, open a column or set the title,
 * and the class answers by running named JavaScript callbacks in the WebView. The click-style
 * methods post their work to the main thread before acting. startPlayAudio hands the parsed item
 * to playFeedItem, which checks shelf and access state, then either pauses the current track or
 * builds an Mp3Info and starts playback. A player callback added in the constructor reports every
 * status change back to the page until removePlayerListener removes it.
 */
package com.galnera.pro.module.youshu

import app.activity.ActivityManager2
import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.UiThread
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.Gson
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.base.BaseVBActivity
import com.galnera.common.ToastHelper
import com.galnera.component.audiohistory.AudioHistory
import com.galnera.component.audiohistory.AudioHistoryRepository
import com.galnera.component.audioplayer.AudioPlayerManager
import com.galnera.component.audioplayer.EmptyPlayerCallback
import com.galnera.component.audioplayer.bean.Mp3Info
import com.galnera.component.jsinterface.WebJsInterface
import com.galnera.component.net.model.FeedItem
import com.galnera.databinding.ActivityPlateDetailBinding
import com.galnera.module.choice.bean.PayColumn
import com.galnera.module.live.liveroom.LiveRoomActivity
import com.galnera.module.live.liveroom.LiveRoomFragment
import com.galnera.module.live.liveroom.miniwindow.LiveWindow
import com.galnera.pro.module.audio.AudioColumnLoader
import com.galnera.pro.module.audio.AudioPlayTrackCore
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity
import com.galnera.ui.activity.ColumnIntroduceActivity
import com.galnera.utils.FragmentUtils
import com.galnera.utils.Logger
import com.galnera.utils.LoginUtils
import com.galnera.utils.NumberParser
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import subscriber.ClickConsumer
import java.util.concurrent.TimeUnit

class YouShuAudioJsInterface(context: Context?, webView: WebView?) : WebJsInterface(context, webView) {
    /**
     * Pushes the playing audio id to the page on every player status change, so page controls stay
     * in step even when playback changes from outside the page.
     */
    private val audioPlayerListener: EmptyPlayerCallback = object : EmptyPlayerCallback() {
        override fun onStatusChanged(playerStatus: Int) {
            // The playerStatus argument is ignored; the check reads the manager's current track
            // and status instead.
            val mp3Info = AudioPlayerManager.getInstance().currentTrack
            // 1: playing
            if (mp3Info == null || AudioPlayerManager.getInstance().playStatus != 1) {
                if (webView != null) {
                    // Any state other than playing, or having no track, is sent as an empty
                    // object, so the page should treat a missing playingAudioId as nothing
                    // playing.
                    webView!!.loadUrl("javascript:audioStatusChangedCallback_android({})")
                }
                return
            }
            // The id is written without quotes, so the page receives a number, e.g.
            // {"playingAudioId":42}.
            val jsonString = "{\"playingAudioId\":" + mp3Info.audio_id + "}"
            if (webView != null) {
                val script = String.format("javascript:audioStatusChangedCallback_android(%s)", jsonString)
                webView!!.loadUrl(script)
            }
        }
    }

    /**
     * The manager holds this listener, and through it this object and its WebView, until
     * removePlayerListener is called, so the owner must call it when the page goes away.
     */
    init {
        AudioPlayerManager.getInstance().addCallback(audioPlayerListener)
    }

    @JavascriptInterface
    fun startPlayAudio(jsonData: String?) {
        Logger.d("startPlayAudio json : $jsonData")
        if (jsonData.isNullOrEmpty()) {
            return
        }
        // Observable.empty emits no item, so accept never runs; the completion passes through
        // debounce and is delivered on the main thread, where onCompleted does the real work off
        // the JavaScript bridge thread.
        Observable.empty<Any>().debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ClickConsumer<Any?>() {
                    override fun accept(t: Any?) {}
                    override fun onCompleted() {
                        try {
                            val gson = Gson()
                            val feedItem = gson.fromJson(jsonData, FeedItem::class.java)
                            // The page gets no callback when playFeedItem returns false, for
                            // example for an off-shelf or locked item; it gets success false only
                            // when parsing or playback throws.
                            if (playFeedItem(feedItem)) {
                                val webView: WebView = webView ?: return
                                webView.loadUrl("javascript:startPlayAudioCallback_android(" + "{success: true}" + ')')
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val webView = webView ?: return
                            webView.loadUrl("javascript:startPlayAudioCallback_android(" + "{success: false}" + ')')
                        }
                    }
                })
    }

    @JavascriptInterface
    fun stopPlayAudio(audioId: String?) {
        Logger.d("stopPlayAudio json : $audioId")
        if (audioId.isNullOrEmpty()) {
            return
        }
        Observable.empty<Any>().debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ClickConsumer<Any?>() {
                    override fun accept(t: Any?) {}
                    override fun onCompleted() {
                        // The page passes the same item JSON as to startPlayAudio. Only the item that
                        // is playing is paused; any other item is left alone, never started.
                        try {
                            val gson = Gson()
                            val feedItem = gson.fromJson(audioId, FeedItem::class.java)
                            val playInfo = AudioPlayerManager.getInstance().currentTrack
                            // The item's id is a string and the track's id is a number, so they
                            // are compared as text; "42" matches 42 but "042" does not.
                            if (playInfo != null && ObjectUtils.equals(feedItem.audio_info.audio_id, playInfo.audio_id.toString())
                                    && AudioPlayerManager.getInstance().playStatus == 1) {
                                AudioPlayerManager.getInstance().pause()
                            }
                            // Success is reported even when nothing was paused because another
                            // item, or no item, was playing.
                            val webView: WebView = webView ?: return
                            webView.loadUrl("javascript:stopPlayAudioCallback_android(" + "{success: true}" + ')')
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val webView = webView ?: return
                            webView.loadUrl("javascript:stopPlayAudioCallback_android(" + "{success: false}" + ')')
                        }
                    }
                })
    }

    @JavascriptInterface
    fun clickArticleColumn(jsonString: String?) {
        if (jsonString.isNullOrEmpty()) {
            return
        }
        Observable.empty<Any>().debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ClickConsumer<Any?>() {
                    override fun accept(t: Any?) {}
                    override fun onCompleted() {
                        val gson = Gson()
                        val feedData = gson.fromJson(jsonString, FeedItem::class.java)
                        // Only pay-column items act, and only while the context's activity is
                        // still alive; anything else is ignored without a reply to the page.
                        if (feedData != null && feedData.isPayColumn && ActivityUtils.isActivityAlive(context)) {
                            if (feedData.isOffShelf) {
                                ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf)
                                return
                            }
                            // Subscribers go straight to the column's article list; everyone else
                            // is sent to the column introduction page.
                            if (feedData.isSubscribedBelongColumn) {
                                ProColumnArticleListActivity.start(context!!, feedData.columnId, feedData.columnName)
                            } else {
                                val intent = ColumnIntroduceActivity.createIntent(context, feedData.columnId, feedData.columnType, null)
                                if (context != null) {
                                    context!!.startActivity(intent)
                                }
                            }
                        }
                    }
                })
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAudioPlayProgress(audioInfo: String?) {
        if (audioInfo.isNullOrEmpty()) {
            return
        }
        // Malformed JSON or a missing audioId key throws JSONException here, before any callback
        // is sent, so the page hears nothing back.
        val jsonObject = JSONObject(audioInfo)
        val audioId: String? = jsonObject.getString("audioId")
        if (audioId.isNullOrEmpty()) {
            return
        }
        val activity: Activity? = context?.let { ActivityUtils.getActivityByContext(it) }
        if (null != activity) {
            // Without an activity behind the context no reply is sent; otherwise the reply is
            // built on the UI thread, where the player state is read.
            activity.runOnUiThread {
                // The callback name carries the audio id
                try {
                    val playInfo: Mp3Info? = AudioPlayerManager.getInstance().currentTrack
                    val isPlaying = playInfo != null && ObjectUtils.equals(audioId, playInfo.audio_id.toString())
                            && AudioPlayerManager.getInstance().playStatus == 1
                    val audioHistory: AudioHistory? = AudioHistoryRepository.getInstance().findByAudioId(audioId)
                    if (null == audioHistory) {
                        // 没有记录就从0开始
                        val progressObject = JSONObject()
                        progressObject.put("progress", 0)
                        progressObject.put("playCompleted", false)
                        progressObject.put("playing", isPlaying)
                        progressObject.put("currentAudioId", audioId)
                        val webView: WebView? = this.webView
                        if (webView != null) {
                            webView.evaluateJavascript(progressCallbackScript(audioId, progressObject.toString()), null)
                        }
                    } else {
                        val progressObject = JSONObject()
                        // Percent of the saved position over the total, truncated: 30 of 120 gives
                        // 25. With a zero total the float division gives NaN or Infinity, which
                        // toInt turns into 0 or Int.MAX_VALUE.
                        progressObject.put("progress", (audioHistory.progressTime.toFloat() / audioHistory.totalTime * 100).toInt())
                        // Completed only when history marks the audio as played and its saved
                        // position is back at 0; a played audio with a non-zero position counts as
                        // not completed.
                        progressObject.put("playCompleted", audioHistory.alreadyPlayed && audioHistory.progressTime == 0)
                        progressObject.put("playing", isPlaying)
                        progressObject.put("currentAudioId", audioId)
                        val webView: WebView? = this.webView
                        if (webView != null) {
                            webView.evaluateJavascript(progressCallbackScript(audioId, progressObject.toString()), null)
                        }
                    }
                } catch (e: Exception) {
                    val progressObject = JSONObject()
                    progressObject.put("progress", 0)
                    progressObject.put("playCompleted", false)
                    progressObject.put("playing", false)
                    progressObject.put("currentAudioId", audioId)
                    val webView: WebView? = this.webView
                    if (webView != null) {
                        webView.evaluateJavascript(progressCallbackScript(audioId, progressObject.toString()), null)
                    }
                }
            }
        }
    }

    /**
     * Each audio id has its own callback on window, so several progress requests on one page do
     * not clash. quote turns the name into a JavaScript string literal, e.g. id 42 gives
     * window["getAudioPlayProgressCallback_android_42"](payload).
     */
    private fun progressCallbackScript(audioId: String?, payload: String): String {
        val callbackName = JSONObject.quote("getAudioPlayProgressCallback_android_" + audioId)
        return "window[$callbackName]($payload)"
    }

    @UiThread
    private fun playFeedItem(feedItem: FeedItem): Boolean {
        if (feedItem.isOffShelf) {
            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf)
            return false
        }
        if (!feedItem.is_allow_read) {
            // Locked items always return false; the VIP notice is shown only when checkLogin
            // returns true.
            if (LoginUtils.checkLogin(context!!)) {
                ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip)
            }
            return false
        }
        val playInfo = AudioPlayerManager.getInstance().currentTrack
        // Already playing this audio: pause it
        if (playInfo != null && ObjectUtils.equals(feedItem.audio_info.audio_id, playInfo.audio_id.toString())
                && AudioPlayerManager.getInstance().playStatus == 1) {
            AudioPlayerManager.getInstance().pause()
            return true
        }
        // A new track needs its first pay column for its column id and short name; without one
        // nothing plays.
        if (ObjectUtils.isEmpty(feedItem.vip_column) || feedItem.vip_column[0] == null) {
            return false
        }
        val payColumn: PayColumn = feedItem.vip_column[0].transform()
        // The converted column keeps the item's access flag, which also goes into Mp3Info.
        payColumn.is_allow_read = feedItem.is_allow_read
        val audioInfo = Mp3Info(feedItem.articleId, NumberParser.parseInt(feedItem.audio_info.audio_id),
                feedItem.audio_info.path,
                feedItem.pic_path,
                feedItem.title, feedItem.author,
                feedItem.audio_info.length * 1000, feedItem.is_free, feedItem.is_allow_read, payColumn.short_name)
        audioInfo.audioColumnId = NumberParser.parseInt(payColumn.column_id)
        AudioPlayerManager.getInstance().playWithSource(audioInfo, payColumn.column_id, false)
        AudioPlayTrackCore.getInstance().startTracking(audioInfo.audio_id, ActivityUtils.getTopActivity())
        val audioColumnLoader = AudioColumnLoader()
        val audioActivity = context?.let { ActivityUtils.getActivityByContext(it) } ?: return false
        audioColumnLoader.refreshColumn(feedItem.columnId, audioActivity as BaseActivity)
        // Once the new audio starts, any open live room is interrupted and the floating live
        // window is closed.
        refreshLiveRoomFragment()
        LiveWindow.getInstance().dismissWindow()
        return true
    }

    @UiThread
    private fun refreshLiveRoomFragment() {
        // Looks for a running LiveRoomActivity by class name; if no LiveRoomFragment is found
        // there, nothing happens.
        val liveRoomActivity: Activity? = ActivityManager2.getInstance().findByClassName(LiveRoomActivity::class.java.name)
        val liveRoomFragment = FragmentUtils.findFragment(liveRoomActivity, LiveRoomFragment::class.java) ?: return
        liveRoomFragment.pauseForInterrupt()
    }

    fun removePlayerListener() {
        AudioPlayerManager.getInstance().removeCallback(audioPlayerListener)
    }

    @JavascriptInterface
    fun changeNavigationBarTitle(title: String?) {
        // Runs on the main thread like the other page calls, and sets the title only when the
        // WebView sits inside a live PlateDetailActivity whose binding exists; otherwise the call
        // does nothing.
        Observable.empty<Any>().debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ClickConsumer<Any?>() {
                    override fun accept(t: Any?) {}
                    override fun onCompleted() {
                        val target = context?.let { ActivityUtils.getActivityByContext(it) }
                        val activity: BaseVBActivity<*>?
                        activity = if (target is PlateDetailActivity) {
                            target
                        } else {
                            null
                        }
                        if (!ActivityUtils.isActivityAlive(activity) || activity == null) {
                            return
                        }
                        val binding: ActivityPlateDetailBinding? = activity.binding as ActivityPlateDetailBinding?
                        if (binding == null) {
                            return
                        }
                        binding.titleBar?.setTitleText(title)
                    }
                })
    }
}
