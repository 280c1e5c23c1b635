/*
 * Binds one hotspot interpretation row: its title, the names and avatars of up to three debaters,
 * and an optional group date label. setData calls the base class first, then the three bind
 * helpers and the date label, all fed from the same item. The debater list drives both the name
 * text and the avatar slots, so both always reflect the same users. A debounced tap on the content
 * area opens the detail screen for the item bound at tap time and then logs a click event.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import android.widget.ImageView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.HotSpotInterpretation
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.User
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemHotspotInterpretationBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.lib.base.imageloader.RoundedCornersTransform
import com.galnera.module.hotspot.ContentAggregationDetailActivity
import com.galnera.utils.viewclicks.ViewClickUtils
import androidx.viewbinding.ViewBinding

class ListInterpretationViewHolder(viewBinding: ViewBinding) :
    BaseVBViewHolder<HotSpotInterpretation, ProListItemHotspotInterpretationBinding>(viewBinding) {

    init {
        // Reads `data` when the tap happens, not when the holder is built, so a recycled holder
        // opens its current item; with no bound item a tap does nothing.
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.clContent) {
            data?.let { interpretation ->
                ContentAggregationDetailActivity.launch(context, interpretation.id)
                trackInterpretationClick(interpretation.id)
            }
        }
    }

    /**
     * Returns the name line and the suffix line. One to three users are all named, joined with
     * "、". Four or more users show the first three plus the "etc" suffix. Null or empty gives
     * two empty strings.
     */
    private fun buildDebaterNames(userList: List<User>?): Pair<String, String> {
        if (userList.isNullOrEmpty()) return Pair("", "")
        return when (userList.size) {
            1 -> Pair(
                userList[0].username,
                "${context.getString(R.string.pro_hotspot_join_discuss)}"
            )

            2 -> Pair(
                "${userList[0].username}、${userList[1].username}",
                "${context.getString(R.string.pro_hotspot_join_discuss)}"
            )

            3 -> Pair(
                "${userList[0].username}、${userList[1].username}、${userList[2].username}",
                "${context.getString(R.string.pro_hotspot_join_discuss)}"
            )

            else -> Pair(
                "${userList[0].username}、${userList[1].username}、${userList[2].username}",
                "${context.getString(R.string.pro_hotspot_join_discuss_etc)}"
            )
        }
    }

    private fun loadAvatar(imageView: ImageView, url: String?) {
        // The image request still runs when the URL is missing, but the view stays hidden, so no
        // placeholder shows for users without an avatar.
        imageView.isVisible = !url.isNullOrEmpty()
        GlideHelper.withContext(context)
            .load(url)
            .transform(RoundedCornersTransform(context, 16))
            .placeholder(R.drawable.ic_avatar_placeholder_150_150)
            .error(R.drawable.ic_avatar_placeholder_150_150)
            .into(imageView)
    }

    private fun bindAvatars(list: List<User>?) {
        // Sixteen dp in pixels is passed as both width and height to ImageUrlBuilder.buildSizedUrl
        // for every avatar request.
        val size = ConvertUtils.dp2px(16f)
        viewBinding.flAvatar.isVisible = list?.isEmpty() != true
        // 默认全部隐藏，按需显示
        viewBinding.ivAvatar1.isVisible = false
        viewBinding.ivAvatar2.isVisible = false
        viewBinding.ivAvatar3.isVisible = false
        if (list == null) return
        // Zero users leaves all slots hidden, and four or more fill only the first three slots.
        // For example, five users load list[0] to list[2].
        when (list.size) {
            0 -> {
            }

            1 -> {
                loadAvatar(viewBinding.ivAvatar1, ImageUrlBuilder.buildSizedUrl(list[0].avatar, size, size))
            }

            2 -> {
                loadAvatar(viewBinding.ivAvatar1, ImageUrlBuilder.buildSizedUrl(list[0].avatar, size, size))
                loadAvatar(viewBinding.ivAvatar2, ImageUrlBuilder.buildSizedUrl(list[1].avatar, size, size))
            }

            else -> {
                loadAvatar(viewBinding.ivAvatar1, ImageUrlBuilder.buildSizedUrl(list[0].avatar, size, size))
                loadAvatar(viewBinding.ivAvatar2, ImageUrlBuilder.buildSizedUrl(list[1].avatar, size, size))
                loadAvatar(viewBinding.ivAvatar3, ImageUrlBuilder.buildSizedUrl(list[2].avatar, size, size))
            }
        }
    }

    private fun bindDebaterText(list: List<User>?) {
        // buildDebaterNames runs once per text view. For example, four users give the first three
        // names in tvDesc and the "etc" suffix in tvDescEtc.
        viewBinding.tvDesc.isVisible = list?.isEmpty() != true
        viewBinding.tvDesc.text = buildDebaterNames(list).first

        viewBinding.tvDescEtc.isVisible = list?.isNotEmpty() == true
        viewBinding.tvDescEtc.text = buildDebaterNames(list).second
    }

    private fun bindTitle(title: String?) {
        viewBinding.tvTitle.text = title
        // The title is hidden only when it is an empty string.
        viewBinding.tvTitle.isVisible = title?.isEmpty() != true
    }

    private fun trackInterpretationClick(id: String) {
        // Errors from building or sending the log are swallowed, and navigation has already
        // started before this runs, so a failed log never blocks the tap.
        try {
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("hotspotinter_id", id)
                    .addCustomParam("page_position", "热点解读")
                    .addCustomParam("tracking_id", "5e04472c40faf0b876e4aff983a3b444")
                    .build()
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun setData(data: HotSpotInterpretation?) {
        // Must run first so the click listener in init sees the new item.
        super.setData(data)
        bindTitle(data?.title)
        bindDebaterText(data?.debaters)
        bindAvatars(data?.debaters)

        // The label shows only when isShowDate is exactly true; null data or a null flag hides it.
        viewBinding.tvGroupDate.isVisible = data?.isShowDate == true
        viewBinding.tvGroupDate.text = data?.dateTitle
    }
}
