/*
 * Opens a bottom share sheet for a hotspot interpretation. When the user picks a platform, it
 * hands ShareHelper the title, the trimmed description, the link and the CDN thumbnail URL
 * captured at construction. The sheet's gear control reports font-size changes to the listener set
 * through setOnFontSizeChangedListener. A share with a null title or link is refused through
 * onError, and a successful share posts an event bus event before notifying the caller's
 * ShareListener.
 */
package com.galnera.module.hotspot

import android.app.Activity
import com.galnera.common.CDNImageArguments
import com.galnera.common.ShareInfo
import com.galnera.component.event.Event
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.umeng.ShareHelper
import com.galnera.utils.Utils
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

class InterpretationShareVC(val activity: Activity, val shareInfo: ShareInfo) {

    /**
     * Set through setOnFontSizeChangedListener. A font-size change reported before it is set is
     * ignored.
     */
    private var fontSizelistener: OnFontSizeChanged? = null

    private var shareTitle: String? = shareInfo.shareTitle
    private var shareContent: String? = Utils.subString(shareInfo.shareDesc)
    private var shareLink: String? = shareInfo.shareUrl

    /**
     * Left null when there is no share image, so ShareHelper gets no thumbnail URL.
     */
    private var shareImageUrl: String? = if (shareInfo.shareImg == null)
        null
    else
        CDNImageArguments.getShareThumbUrl(shareInfo.shareImg)

    @JvmOverloads
    fun showSharePanel(listener: ShareListener? = null) {
        val dialog = ShareBottomDialog(activity)
        dialog.setFontSizeMode(true)
        // The sheet is dismissed after doShare returns, so a share refused for missing fields
        // still closes it.
        dialog.setOnClickSharePlatformListener { shareDialog, media ->
            doShare(media, listener)
            shareDialog.dismiss()
        }
        dialog.show()
        dialog.setGearListener {
            fontSizelistener?.chanaged(it)
        }
        ProUmTracker.track("miaotou_answers_content", "字体调整功能")
    }

    @JvmOverloads
    fun showSharePanel(listener: ShareListener? = null, isShowFontSize: Boolean) {
        val dialog = ShareBottomDialog(activity)
        dialog.setFontSizeMode(isShowFontSize)
        dialog.setOnClickSharePlatformListener { shareDialog, media ->
            doShare(media, listener)
            shareDialog.dismiss()
        }
        dialog.show()
        dialog.setGearListener {
            fontSizelistener?.chanaged(it)
        }
        ProUmTracker.track("miaotou_answers_content", "字体调整功能")
    }

    interface OnFontSizeChanged {
        fun chanaged(size: Int)
    }

    fun setOnFontSizeChangedListener(listener: OnFontSizeChanged) {
        fontSizelistener = listener
    }

    private fun doShare(shareMedia: SHARE_MEDIA, listener: ShareListener? = null) {
        // Only the title and link are checked; a null description or image URL still goes to
        // ShareHelper.
        if (!checkParameterIsNotNull(shareTitle, shareLink)) {
            listener?.onError(Throwable("分享参数不合法"))
            return
        }
        val shareHelper = ShareHelper(activity).apply {
            setTitle(shareTitle)
            setContent(shareContent)
            setLink(shareLink)
            setImageUrl(shareImageUrl)
            setPlatform(shareMedia)
            setListener(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                // Only a successful share posts the hotspot event and calls back; errors and
                // cancellations from the share SDK never reach the caller's listener.
                override fun onResult(share_media: SHARE_MEDIA) {
                    EventBus.getDefault().post(Event("action_click_share_media_for_hotspot"))
                    listener?.onResult()
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                }

                override fun onCancel(share_media: SHARE_MEDIA) {

                }
            })
        }
        shareHelper.shareLink()
    }

    /**
     * 判断分享参数是否合法
     */
    private fun checkParameterIsNotNull(vararg parameter: String?): Boolean {
        // Returns false for an empty argument list or when any argument is null; for example ("t",
        // null) gives false.
        return if (parameter.isEmpty() || parameter.contains(null)) false else true
    }

    interface ShareListener {
        fun onResult()
        fun onError(throwable: Throwable?) {}
    }
}
