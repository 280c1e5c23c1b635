/*
 * Shows a choice question as one blue, ellipsized text row. A throttled click opens a dialog with
 * the bound question's issue and answer, then logs an analytics event, so bind must run before any
 * click. trackClick finds the hosting IndustryInsightsFragment to read its industry id for that
 * event.
 */
package com.galnera.pro.module.youshu

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.common.ChoiceQuestion
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.module.circle.detail.CircleSummaryDialogFragment
import com.galnera.utils.ViewUtils
import com.galnera.utils.getColor
import com.galnera.utils.dpToPx

class ChoiceQuestionHolder(view: View): BaseAdvancedViewHolder<ChoiceQuestion>(view) {

    init {
        // Throttling keeps rapid repeated taps from opening several dialogs.
        ViewUtils.setThrottleClick(itemView) {
            CircleSummaryDialogFragment.newInstance(data.issue, data.answer)
                .showIn(ActivityUtils.getActivityByContext(itemView.getContext()))
            trackClick()
        }
    }

    private fun trackClick() {
        // findFragment throws when the view has no hosting fragment. The cast can also fail if the
        // host is another fragment type. Either way the catch keeps the click from crashing, and
        // no event is logged.
        try {
            val fragment = FragmentManager.findFragment<IndustryInsightsFragment>(itemView)
            // The id is null when the fragment has no arguments or no value under that key.
            val industryId = fragment.arguments?.getString("com.galnera.arg_id")
            HaUploader.addLog(
                LogBuilderFactory.create()
                            .from(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("sec_tab_name", "行业洞察")
                            .addCustomParam("industry_id", industryId)
                            .addCustomParam("research_isq_id", getData()?.id)
                            .addCustomParam("page_position", "研报精选问题")
                            .addCustomParam("tracking_id", "3ea319330b1ebd45592a8294fb9ab23f")
                            .build()
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun bind(item: ChoiceQuestion) {
        super.bind(item)
        // If itemView is not a TextView, super.bind still runs, but the text and styling are
        // skipped.
        val textView = itemView as? TextView ?: return
        textView.text = item.issue
        textView.setTextColor(getColor(R.color.pro_color_1F9CE4))
        textView.maxLines = 1
        // Together with maxLines and END ellipsize, a long issue stays on one line and ends in an
        // ellipsis.
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(0, dpToPx(8), 0, dpToPx(8))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        textView.requestLayout()
    }

}
