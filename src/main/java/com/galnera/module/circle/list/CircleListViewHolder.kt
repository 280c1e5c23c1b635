/*
 * Binds one Circle to a list row, showing its title, view and comment counts, a thumbnail and a
 * follow button, and handles taps on the row and on the button. Both click listeners are set once
 * in init and read the holder's current data when tapped, so they follow whatever item was bound
 * last. A row tap opens the circle detail screen and logs an event that includes the selected tab
 * of an enclosing CircleListFragment. A follow tap first passes a login check, then toggles the
 * follow state optimistically through CircleListViewModel and rolls it back if the request fails,
 * with updateFollowButton repainting the button from is_follow each time.
 */
package com.galnera.module.circle.list

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.android.arch.ext.contextViewModel
import com.galnera.common.Circle
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ListItemCircleBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.circle.detail.CircleDetailActivity
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.ColorUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getString
import com.galnera.utils.click
import app.ui.drawable.DrawableFactory

class CircleListViewHolder(
    binding: ViewBinding,
) : BaseVBViewHolder<Circle, ListItemCircleBinding>(binding) {

    init {
        viewBinding.root.click {
            CircleDetailActivity.start(context, data?.id)
            // The lookup can return null when the row is not hosted in a CircleListFragment, and
            // then select_tab_name is logged as null.
            val circleListFragment = FragmentUtils.findFragment(context, CircleListFragment::class.java)
            //点击进入圈子详情
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("select_tab_name", circleListFragment?.getSelectTabName())
                    .addCustomParam("circle_id", data?.id)
                    .addCustomParam("page_position", "单条圈子")
                    .addCustomParam("tracking_id", "21674a2249c7334133e4359865bb4396")
                    .build()
            )
        }
        viewBinding.tvFollow.click {
            // The toggle only runs from onLogin, so a user who does not get past the login check
            // changes nothing.
            LoginUtils.checkLoginThen(context, object : UserListenerAdapter() {
                override fun onLogin() {
                    performToggleFollow()
                }
            })
            // This log is sent whether or not the login check passed, and nothing is logged when
            // no item is bound.
            data?.let {
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("circle_id", it.id)
                        .addCustomParam("page_position", "关注button")
                        .addCustomParam("select_tab_name", GalneraSpCache.getIndustrialCircleTitle())
                        .addCustomParam("tracking_id", "b6539adca7d0830d4c3242d2a37c15e8")
                        .addCustomParam("button_name", if (it.is_follow) "取消" else "关注")
                        .build()
                )
            }
        }
    }

    override fun setData(data: Circle?) {
        super.setData(data)
        // A null item hides the whole row and returns before any child view is touched, so the
        // views keep their old content while hidden.
        if (null == data) {
            viewBinding.root.visibility = View.GONE
            return
        }
        viewBinding.apply {
            // The row is made visible again here because a recycled holder may have been hidden by
            // an earlier null bind.
            root.visibility = View.VISIBLE
            root.setBackgroundColorSupport(ColorUtils.resolveResId(context, R.color.pro_standard_black_222429_40_dark))
            // This runs after super.setData so that it reads the newly bound item.
            updateFollowButton()
            tvCircleName.text = data.title
            tvJoin.text = data.getViewNumText()
            // A view_num of zero or less hides the label instead of showing its text; the comment
            // count below follows the same rule.
            tvJoin.visibility = if (data.view_num > 0) View.VISIBLE else View.GONE

            tvCommunication.text = data.getCommunicationNumText()
            tvCommunication.visibility = if (data.total_comment_num > 0) View.VISIBLE else View.GONE
            // The thumbnail URL asks for a 100 by 80 dp image converted to pixels for this device.
            val width = dpToPx(100)
            val height = dpToPx(80)
            GlideHelper
                .withView(ivImage)
                .load(ImageUrlBuilder.buildInterlacedUrl(data.img_path, width, height))
                .placeholder(ProDetailUtils.getDefaultTextColor())
                .error(ProDetailUtils.getPanelBackgroundColor())
                .into(ivImage)
        }
    }

    private fun performToggleFollow() {
        val activity = ActivityUtils.getActivityByContext(context)
        // When no activity can be found behind the context, the context itself is used to look up
        // the view model.
        val viewModel = (activity ?: context).contextViewModel(CircleListViewModel::class.java)
        data?.let { item ->
            val isFollow = !item.is_follow
            viewModel.followCircle(item.id, isFollow) {
                // On failure the item goes back to its earlier state, so a failed follow shows the
                // button as not followed again.
                if (!it.status.isSuccess) {
                    // 交互失败，复原交互
                    item.is_follow = !isFollow
                    updateFollowButton()
                }
            }
            // 先假设交互成功，更新数据
            item.is_follow = isFollow
            updateFollowButton()
        }
    }

    /**
     * With a bound item the button is shown and styled from is_follow; with none, followButton
     * stays null and the button is hidden.
     */
    private fun updateFollowButton() {
        val followButton = data?.let { item ->
            return@let viewBinding.tvFollow.apply {
                visibility = View.VISIBLE
                text = if (item.is_follow) {
                    getString(R.string.already_follow)
                } else {
                    getString(R.string.follow)
                }
                // The followed state uses colour ids resolved through ColorUtils, while the
                // not-followed state uses fixed white text on a red background.
                val textColorId = if (item.is_follow) {
                    ColorUtils.resolveResId(context, R.color.pro_color_5_dark)
                } else {
                    R.color.pro_color_ffffff
                }
                setTextColor(ContextCompat.getColor(context, textColorId))
                // The corner radii are 6, 6, 2 and 6 dp, converted to pixels.
                background = DrawableFactory.roundRectDrawableRes(
                    context,
                    dpToPx(6).toFloat(), dpToPx(6).toFloat(), dpToPx(2).toFloat(), dpToPx(6).toFloat(),
                    if (item.is_follow) {
                            ColorUtils.resolveResId(context, R.color.pro_color_2_dark)
                        } else {
                            R.color.pro_standard_red_f53452
                        }
                )
            }
        }
        if (followButton == null) viewBinding.tvFollow.visibility = View.GONE
    }
}
