/*
 * An open view holder for one LiveInfo row. The debounced tap handler is set once in init and
 * reads the currently bound live. setData loads the square avatar, fills the texts, colours the
 * status, and switches the signal animation on or off by status.
 */
package com.galnera.pro.module.main.deep.live

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRecommendLiveChild4Binding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.live.liveroom.LiveRoomActivity
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.viewclicks.ViewClickUtils

/**
 * Live row of the recommend, search and user-centre lists: avatar, title, start time and status; a tap opens the live room.
 */
open class ProDeepRecommendLiveChildViewHolder4(viewBinding: ViewBinding) :
    BaseVBViewHolder<LiveInfo, ProListItemRecommendLiveChild4Binding>(viewBinding) {

    init {
        // Debouncing keeps quick repeated taps from opening the room twice. Taps with no bound
        // data, or whose context activity is no longer alive, are ignored.
        ViewClickUtils.setDefaultDebouncedClickListener(viewBinding.root) { _: View ->
            val live = data ?: return@setDefaultDebouncedClickListener
            if (ActivityUtils.isActivityAlive(context)) LiveRoomActivity.start(context, live.moment_live_id)
        }
    }

    override fun setData(item: LiveInfo) {
        super.setData(item)
        // The same 80dp pixel value is used for both sides, so the avatar URL is built for a
        // square image of the size it is shown at.
        val size = 80.dpToPx()
        // Colours from ProDetailUtils serve as both the placeholder and the error image.
        GlideHelper.withContext(context).load(ImageUrlBuilder.buildInterlacedUrl(item.pro_live_avatar, size, size))
            .error(ProDetailUtils.getDefaultTextColor())
            .placeholder(ProDetailUtils.getPanelBackgroundColor())
            .into(viewBinding.ivPicture)
        viewBinding.tvTitle.text = item.title
        viewBinding.tvTime.text = item.f_start_time
        viewBinding.tvLiveStatus.text = item.status_label_text
        // The status text colour resource comes from the LiveInfo itself.
        viewBinding.tvLiveStatus.setTextColor(ContextCompat.getColor(context, item.getDeepLiveStatusTextColorRes()))
        // Only a playing live (status 1) animates the signal view.
        if (item.status_int == 1) {
            viewBinding.liveLoadingView.visibility = View.VISIBLE
            viewBinding.liveLoadingView.startAnimation()
        } else {
            // The animation is stopped before hiding, so a recycled holder that last showed a
            // playing live does not keep animating.
            viewBinding.liveLoadingView.stopAnimation()
            viewBinding.liveLoadingView.visibility = View.GONE
        }
    }
}
