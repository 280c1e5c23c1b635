/*
 * Shows a user's live entries in a user-center row, recolors the list on day/night switches, and
 * opens the full live list for a uid in a secondary page.
 */
package com.galnera.pro.module.usercenter

import com.galnera.common.ProUserCenterWrapper
import com.galnera.databinding.ProListItemUserCenterBinding
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.module.main.deep.live.LiveItemAdapterV4
import com.galnera.utils.ColorUtils
import com.galnera.utils.dpToPx
import darkmode.DarkModeAware

class ProUserCenterLiveViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<LiveInfo, LiveItemAdapterV4>(binding, { LiveItemAdapterV4() }), DarkModeAware {
    override fun openDetail(uid: String) {
        val className = ProUserLiveFragment::class.java.name
        ProSecondaryPageActivity.start(context, uid, className)
    }

    // Decorations and adapter rows are refreshed after the mode is set so already-drawn items take
    // the new colors.
    override fun darkModeChange(isDayMode: Boolean) {
        ColorUtils.setDarkMode(binding.recyclerView, isDayMode)
        ColorUtils.refreshDecorations(binding.recyclerView)
        ColorUtils.refreshAdapter(binding.recyclerView.adapter)
    }

    override fun setData(item: ProUserCenterWrapper<LiveInfo>) {
        super.setData(item)
        // Runs after the base binding on every setData, giving 24dp horizontal insets.
        binding.recyclerView.setPadding(24.dpToPx(), 0, 24.dpToPx(), 0)
    }
}
