/*
 * Binds one chapter row and turns a tap on it into a seek in the enclosing live room, followed by
 * two analytics events. The click handler is registered once per holder in init and reads data at
 * click time, so it acts on whichever chapter setData bound last. setData picks text colors and
 * spacing from two inputs: whether a MenuBottomSheetFragment can be found, and whether the screen
 * is in portrait.
 */
package com.galnera.module.live.liveroom.chapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import app.tracking2.EventTracker
import com.blankj.utilcode.util.ScreenUtils
import com.galnera.R
import com.galnera.common.Chapter
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemChapterBinding
import com.galnera.module.live.liveroom.LiveRoomFragment
import com.galnera.module.live.liveroom.MenuBottomSheetFragment
import com.galnera.utils.FragmentUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClickUtils

class ChapterViewHolder(val binding: ProListItemChapterBinding) :
    BaseAdvancedViewHolder<Chapter>(binding.root) {

    init {
        ViewClickUtils.clicks(itemView)
            .subscribeNext {
                // Does nothing while no item is bound.
                data?.apply {
                    // If no LiveRoomFragment is found, the tap is ignored entirely, logging
                    // included.
                    val liveRoomFragment =
                        FragmentUtils.findFragment(context, LiveRoomFragment::class.java)
                            ?: return@subscribeNext
                    // start_time is passed here as stored, while ChapterFragment multiplies it by
                    // 1000 only to build the display string.
                    liveRoomFragment.seekTo(start_time)
                    // Closes the menu sheet after seeking if one is present, and
                    // dismissAllowingStateLoss does not throw if state was already saved.
                    FragmentUtils.findFragment(context,
                        MenuBottomSheetFragment::class.java)?.dismissAllowingStateLoss()

                    // Builds an analytics record whose screen_mode value follows the current
                    // landscape state, then queues it with HaUploader.
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("live_id", liveRoomFragment.liveInfo?.moment_live_id?.toString())
                        .addCustomParam("screen_mode", if (liveRoomFragment.isLandscapeMode()) "横屏" else "竖屏")
                        .addCustomParam("page_position", "章节_内容")
                        .addCustomParam("tracking_id", "263d494b8134feb7cad0bed03beb75b9")
                        .build()
                        .let {
                            HaUploader.addLog(it)
                        }
                    // A second event, whose label is also chosen by orientation.
                    EventTracker.trackEvent(
                        "miaotou_live_detail",
                        if (liveRoomFragment.isLandscapeMode()) "单个章节点击" else "竖屏直播单个章节点击"
                    )
                }
            }
    }

    override fun setData(item: Chapter) {
        super.setData(item)
        binding.tvTitle.text = item.title
        binding.tvStart.text = item.format_time
        // Despite its name, this holds the MenuBottomSheetFragment lookup, and that result picks
        // the color and spacing scheme below.
        val liveRoomFragment =
            FragmentUtils.findFragment(context, MenuBottomSheetFragment::class.java)
        // Holds the portrait state, not a theme setting.
        val isDarkMode = ScreenUtils.isPortrait()
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (liveRoomFragment == null) {
                    if (isDarkMode) R.color.pro_color_2fffff else R.color.pro_color_ffffff
                } else {
                    R.color.pro_color_1F9CE4
                }
            )
        )
        binding.tvStart.setTextColor(
            ContextCompat.getColor(
                context,
                if (liveRoomFragment == null) {
                    if (isDarkMode) R.color.pro_standard_white_ffffff_dark else R.color.pro_color_ffffff
                } else {
                    R.color.pro_standard_white_ffffff_light
                }
            )
        )

        // Same as "sheet found or portrait": those rows get a 20dp title margin and 24dp side
        // padding, and only landscape without a sheet gets 4dp and 12dp. Both branches set the
        // values on every bind, so a recycled holder never keeps the previous row's spacing.
        if (liveRoomFragment == null && isDarkMode || liveRoomFragment != null) {
            (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 20.dpToPx()
            itemView.updatePadding(left = 24.dpToPx(), right = 24.dpToPx())
        } else {
            (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 4.dpToPx()
            itemView.updatePadding(left = 12.dpToPx(), right = 12.dpToPx())
        }
    }
}
