/*
 * Binds one hot-spot interpretation row: a title led by a fire icon, up to three participant
 * avatars, and a names line followed by a "join discuss" caption. setData is the entry point. It
 * stores the item through the base class, then runs the title, text and avatar binders on its
 * fields. A tap reads the stored item, opens its detail screen with the item id and logs two
 * analytics events. A tap before any item is bound does nothing.
 */
package com.galnera.pro.module.main.deep.hotspot

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.HotSpotInterpretation
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.User
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemDeepHotspotInterpretationBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.lib.base.imageloader.RoundedCornersTransform
import com.galnera.module.hotspot.ContentAggregationDetailActivity
import com.galnera.utils.viewclicks.ViewClickUtils
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan
import app.tracking2.EventTracker

class DeepInterpretationViewHolder(viewBinding: androidx.viewbinding.ViewBinding) :
    BaseVBViewHolder<HotSpotInterpretation, ProListItemDeepHotspotInterpretationBinding>(viewBinding) {

    init {
        // The debounced listener is registered once for the holder's lifetime. Because each tap
        // reads the current data, a recycled holder always opens the item it was bound to last.
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.root) { view ->
            onItemClick(view)
        }
    }

    private fun onItemClick(view: View) {
        data?.let {
            ContentAggregationDetailActivity.launch(context, it.id)
            trackClick(it.id)
        }
    }

    /** 参与讨论用户的名字与提示文案 */
    private fun buildDebaterNames(userList: List<User>?): Pair<String, String> {
        // Size 4 or more shows only the first three names with the "etc" suffix. Size 0 yields
        // two empty strings.
        val list = userList.orEmpty()
        // For one to three users the names are joined with "、", for example [A, B] gives ("A、B",
        // the join_discuss string).
        return when (list.size) {
            1 -> Pair(list[0].username, context.getString(R.string.pro_hotspot_join_discuss))
            2 -> Pair(
                "${list[0].username}、${list[1].username}",
                context.getString(R.string.pro_hotspot_join_discuss),
            )

            3 -> Pair(
                "${list[0].username}、${list[1].username}、${list[2].username}",
                context.getString(R.string.pro_hotspot_join_discuss),
            )

            in 4..Int.MAX_VALUE -> Pair(
                "${list[0].username}、${list[1].username}、${list[2].username}",
                context.getString(R.string.pro_hotspot_join_discuss_etc),
            )

            else -> Pair("", "")
        }
    }

    private fun loadAvatar(view: ImageView, url: String?) {
        // The view is hidden when there is no URL, but the Glide load still runs. That sets the
        // placeholder/error drawable and replaces any earlier request left on this reused view.
        view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE

        GlideHelper.withContext(context)
            .load(url)
            .transform(RoundedCornersTransform(context, 16))
            .placeholder(R.drawable.ic_avatar_placeholder_150_150)
            .error(R.drawable.ic_avatar_placeholder_150_150)
            .into(view)
    }

    private fun bindAvatars(list: List<User>?) {
        // The avatar URL asks for an image at the on-screen pixel size, for example 16dp at
        // density 3 gives 48 px.
        val avatarSize = ConvertUtils.dp2px(16f)
        // A null list leaves flAvatar visible and an empty list hides it. In both cases all three
        // avatars stay hidden by the resets below.
        viewBinding.flAvatar.visibility = if (list?.isEmpty() == true) View.GONE else View.VISIBLE
        // All slots are reset first because the holder is reused. loadAvatar shows again only the
        // slots that get a non-empty URL.
        viewBinding.ivAvatar1.visibility = View.GONE
        viewBinding.ivAvatar2.visibility = View.GONE
        viewBinding.ivAvatar3.visibility = View.GONE
        if (list.isNullOrEmpty()) return
        when (list.size) {
            1 -> {
                loadAvatar(
                    viewBinding.ivAvatar1,
                    ImageUrlBuilder.buildSizedUrl(list[0].avatar, avatarSize, avatarSize),
                )
            }

            2 -> {
                loadAvatar(
                    viewBinding.ivAvatar1,
                    ImageUrlBuilder.buildSizedUrl(list[0].avatar, avatarSize, avatarSize),
                )
                loadAvatar(
                    viewBinding.ivAvatar2,
                    ImageUrlBuilder.buildSizedUrl(list[1].avatar, avatarSize, avatarSize),
                )
            }

            else -> {
                // Three or more users fill all three slots, and users past the third get no
                // avatar.
                loadAvatar(
                    viewBinding.ivAvatar1,
                    ImageUrlBuilder.buildSizedUrl(list[0].avatar, avatarSize, avatarSize),
                )
                loadAvatar(
                    viewBinding.ivAvatar2,
                    ImageUrlBuilder.buildSizedUrl(list[1].avatar, avatarSize, avatarSize),
                )
                loadAvatar(
                    viewBinding.ivAvatar3,
                    ImageUrlBuilder.buildSizedUrl(list[2].avatar, avatarSize, avatarSize),
                )
            }
        }
    }

    private fun bindDebaterText(list: List<User>?) {
        // As with the avatars, a null list keeps tvDesc visible with empty text, while tvDescEtc
        // is hidden for both null and empty lists.
        viewBinding.tvDesc.visibility = if (list?.isEmpty() == true) View.GONE else View.VISIBLE
        viewBinding.tvDesc.text = buildDebaterNames(list).first
        viewBinding.tvDescEtc.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.tvDescEtc.text = buildDebaterNames(list).second
    }

    private fun bindTitle(text: String?) {
        // 开头的 "[icon]"（6 个字符）由火焰图标替换
        val spannable = SpannableString("[icon]$text")
        val firstParagraphDrawable = ContextCompat.getDrawable(context, R.drawable.pro_ic_hotspot_fire)
        // The image span draws the drawable at its bounds, so they are set to its intrinsic size
        // before the span is attached.
        firstParagraphDrawable?.setBounds(
            0,
            0,
            firstParagraphDrawable.intrinsicWidth,
            firstParagraphDrawable.intrinsicHeight,
        )
        // The span covers indices 0 to 6, exactly the "[icon]" prefix. If the drawable is missing,
        // the prefix stays as plain text.
        firstParagraphDrawable?.let { spannable.setSpan(QMUIAlignMiddleImageSpan(it, -100, 1.1f), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        viewBinding.tvTitle.text = spannable
        viewBinding.tvTitle.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun trackClick(id: String?) {
        // Any exception from either tracker is caught and dropped. Tracking runs after the detail
        // screen has already been launched.
        try {
            EventTracker.trackEvent("miaotou_deep_recommend", "内容聚合点击")
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("subscribe", "${adapterPosition + 1}")
                    .addCustomParam("hotspotinter_id", id)
                    .addCustomParam("page_position", "热点解读")
                    .addCustomParam("tracking_id", "ac5adf097ed9cc68f408d36b29412dff")
                    .build()
            )
        } catch (ex: Exception) {

        }
    }

    override fun setData(data: HotSpotInterpretation?) {
        // The item must be stored before binding, because the click handler later reads it. A null
        // item hides the title and the description.
        super.setData(data)
        bindTitle(data?.title)
        bindDebaterText(data?.debaters)
        bindAvatars(data?.debaters)
    }
}
