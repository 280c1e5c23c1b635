/*
 * Renders one circle post as a compact card: the first listed user's avatar and name, the post
 * text and a circle-name tag. The card opens the post when tapped, the tag opens the circle, the
 * avatar area opens the author's user center, and a see-more link opens a fixed web page. Every
 * binding registers these click handlers again. Each handler captures that bind's item and first
 * user, so a recycled holder acts on its current post. Each tap navigates first and then logs a
 * moduleClick event with action type 1, a page_position label and a tracking_id.
 */
package com.galnera.pro.module.main.optional.empty

import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnera.R
import com.galnera.common.Trend
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ItemCircleTrendSimpleOptionalBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.circle.detail.CircleDetailActivity
import com.galnera.module.circle.trend.TrendActivity
import com.galnera.pro.module.usercenter.ProUserCenterActivity
import com.galnera.pro.util.GlideRoundTransform
import com.galnera.utils.ColorUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.click
import app.ui.drawable.DrawableFactory
import app.router.WebPageRouter

class BannerDynamicViewHolder(binding: ViewBinding) :
    BaseVBViewHolder<Trend, ItemCircleTrendSimpleOptionalBinding>(binding) {

    /**
     * A null item hides the card with INVISIBLE rather than GONE, so the row keeps its space. The
     * method returns before any listeners are replaced, so handlers from the previous bind stay
     * attached.
     */
    override fun setData(item: Trend?) {
        super.setData(item)
        if (item == null) {
            viewBinding.root.visibility = View.INVISIBLE
            return
        }
        // The card is made visible again because a recycled holder may have been hidden by an
        // earlier null bind.
        viewBinding.root.visibility = View.VISIBLE
        val users = item.users
        // Only the first user is shown. With an empty list, firstUser is null, so Glide is given a
        // null model and falls back to the placeholder or error drawable, and the username text is
        // cleared.
        val firstUser = users.firstOrNull()
        GlideHelper
            .withView(viewBinding.ivAvatar)
            .load(firstUser?.avatar)
            .transform(GlideRoundTransform(9))
            .placeholder(ColorUtils.getPlaceholder())
            .error(ColorUtils.getPlaceholder())
            .into(viewBinding.ivAvatar)
        viewBinding.tvUsername.text = firstUser?.username
        viewBinding.tvDynamic.text = item.getContent()
        viewBinding.tvCircle.text = item.circle_name
        // The tag background is rebuilt on every bind from a 2dp size and a themed color resource
        // resolved against the current context.
        viewBinding.tvCircle.background = DrawableFactory.solidSquareRoundRectRes(
            context,
            dpToPx(2),
            ColorUtils.resolveResId(context, R.color.pro_color_240_dark)
        )

        // Tapping the card body opens the post by its object_id and logs both circle_id and
        // dynamic_id.
        viewBinding.root.click {
            TrendActivity.start(context, item.object_id)
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("circle_id", item.circle_id)
                    .addCustomParam("dynamic_id", item.object_id)
                    .addCustomParam("page_position", "圈子栏目-单条动态正文")
                    .addCustomParam("tracking_id", "ce0ad00369ff4e2f15db0e34190ff559")
                    .build()
            )
        }
        // Unlike the other handlers, this one does not depend on the item and logs no ids.
        viewBinding.tvSeeMore.click {
            val link = "https://pro.portal.example/circlelist/1"
            WebPageRouter.openUrl(context, link)
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "圈子栏目-查看更多")
                    .addCustomParam("tracking_id", "e6466360e014be7b0be33735a2e9646b")
                    .build()
            )
        }
        // The tag opens the circle's detail screen by circle_id and logs the post's ids alongside
        // it.
        viewBinding.tvCircle.click {
            CircleDetailActivity.start(context, item.circle_id)
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("circle_id", item.circle_id)
                    .addCustomParam("dynamic_id", item.object_id)
                    .addCustomParam("page_position", "圈子栏目-单条动态圈子名称")
                    .addCustomParam("tracking_id", "b2cb5a73bc9e6b9aeafe90afb01e3275")
                    .build()
            )
        }
        viewBinding.viewUserCenter.click {
            // Without a first user, or with a null uid, the tap does nothing at all: no navigation
            // and no log.
            val uid = firstUser?.uid ?: return@click
            ProUserCenterActivity.start(context, uid)
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("author_id", uid)
                    .addCustomParam("circle_id", item.circle_id)
                    .addCustomParam("page_position", "圈子栏目-作者头像")
                    .addCustomParam("tracking_id", "f86dd46e3ea2777f4d261c8d3e88bace")
                    .build()
            )
        }
    }
}
