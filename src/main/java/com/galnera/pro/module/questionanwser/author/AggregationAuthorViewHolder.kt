/*
 * Renders one QaWrapper.User as a list row and turns a tap on the row into navigation plus
 * tracking. The row shows an avatar, name, title and a participation count whose digits are
 * coloured differently from the surrounding text. Both setData and showParticipateTips choose a
 * light or a dark palette by checking whether the arguments name
 * AggregationAuthorListDialogFragment as the host class. The click handler reads data only when
 * the row is tapped, so it acts on whichever item the holder holds at that moment.
 */
package com.galnera.pro.module.questionanwser.author

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemAggregationAuthorBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.pro.module.usercenter.ProUserCenterActivity
import com.galnera.utils.ColorUtils
import com.galnera.utils.getString
import com.galnera.utils.dpToPx
import com.galnera.utils.viewclicks.setDefaultDebouncedClickListener
import app.tracking2.EventTracker

class AggregationAuthorViewHolder(viewBinding: ViewBinding) : BaseVBViewHolder<QaWrapper.User, ProListItemAggregationAuthorBinding>(viewBinding) {

    init {
        // The listener is installed once per holder, not once per bind. A tap on a dead activity
        // does nothing. A null uid skips only the navigation, and the avatar click is still
        // tracked.
        this.viewBinding.root.setDefaultDebouncedClickListener {
            if (!ActivityUtils.isActivityAlive(context)) {
                return@setDefaultDebouncedClickListener
            }
            data?.uid?.apply {
                ProUserCenterActivity.start(context, this)
            }
            trackAvatarClick()
        }
    }

    private fun showParticipateTips(num: Int) {
        // The formatted tip is split into three coloured spans. The first four characters come
        // first, then exactly as many characters as the number has digits, then the rest of the
        // text. For example, num = 12 gives the spans 0–4, 4–6 and 6–length. This assumes the
        // string resource places the number at offset 4.
        if (TextUtils.equals(AggregationAuthorListDialogFragment::class.java.name, arguments.getString("com.galnera.arg_class_name"))) {
            val medalText = getString(R.string.pro_answer_author_tips, num)
            SpannableString(medalText).apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.pro_color_5_light)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.pro_color_4_light)), 4, num.toString().length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.pro_color_5_light)), num.toString().length + 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let {
                viewBinding.tips.text = it
            }
        } else {
            // This is the dark-palette twin of the branch above. It uses the same offsets but
            // ColorUtils colours in place of ContextCompat.
            val medalText = getString(R.string.pro_answer_author_tips, num)
            SpannableString(medalText).apply {
                setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_color_5_dark)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_color_4_dark)), 4, num.toString().length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_color_5_dark)), num.toString().length + 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let {
                viewBinding.tips.text = it
            }
        }
    }

    private fun trackAvatarClick() {
        // 打点 - 参与专家头像
        EventTracker.onEvent("miaotou_answers_content", "参与专家头像点击")

        // The plain event above is sent for every click. The detailed log is built and uploaded
        // only when the host is AnswersVerticalPageActivity and it has a current answer; otherwise
        // the method returns early.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity !is AnswersVerticalPageActivity) {
            return
        }
        val wrapper = activity.getCurrentAnswer() ?: return
        val builder = LogBuilderFactory.create()
            .from(context)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("page_position", "参与专家头像")
            .addCustomParam("expert_id", data?.uid)
            .addCustomParam("issue_id", wrapper.issueId)
            .addCustomParam("viewpoint_id", wrapper.viewpoint_id)
            .addCustomParam("tracking_id", "88a19b74455c17db7ad8c6a668eacf00")
        HaUploader.addLog(builder.build())
    }

    override fun setData(item: QaWrapper.User?) {
        super.setData(item)

        // A null item hides the whole row and binds nothing.
        if (item == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        // The row is made visible again here, because a reused holder may have been hidden by an
        // earlier null bind.
        viewBinding.root.visibility = View.VISIBLE
        // The avatar is decoded at 38 dp, centre-cropped and then given 13 dp rounded corners. The
        // placeholder colour shows until the load finishes.
        GlideHelper.withView(viewBinding.cover)
            .load(item.avatar)
            .placeholder(ColorUtils.getPlaceholder())
            .override(38.dpToPx())
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(13.dpToPx())))
            .into(viewBinding.cover)

        // arguments
        if (TextUtils.equals(AggregationAuthorListDialogFragment::class.java.name, arguments.getString("com.galnera.arg_class_name"))) {
            // lightMode
            viewBinding.tvAuthorName.setTextColor(ContextCompat.getColor(context, R.color.pro_color_222429))
            viewBinding.tvAuthorTitle.setTextColor(ContextCompat.getColor(context, R.color.pro_color_4_light))
        } else {
            // darkMode
            viewBinding.tvAuthorName.setTextColorSupport(R.color.pro_standard_white_ffffff_dark)
            viewBinding.tvAuthorTitle.setTextColorSupport(R.color.pro_color_4_dark)
        }
        viewBinding.tvAuthorName.text = item.username
        viewBinding.tvAuthorTitle.text = item.author_title
        // The tip is rebuilt on every bind, so its colours follow the same host check as the name
        // and title.
        showParticipateTips(item.participate_num)
    }
}
