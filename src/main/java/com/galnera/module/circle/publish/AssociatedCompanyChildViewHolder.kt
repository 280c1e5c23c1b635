/*
 * Shows one already-chosen company as a chip that removes itself when tapped. After removal from
 * its owning adapter, it notifies the hosting activity. AssociatedCompanyActivity gets the company
 * and whether any remain, while PublishActivity only refreshes its publish state. The dark-mode
 * colors also depend on which of these activities hosts the chip.
 */
package com.galnera.module.circle.publish

import darkmode.DarkModeAware

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.utils.ColorUtils
import com.galnera.utils.click
import com.galnera.widget.base.DnTextView

class AssociatedCompanyChildViewHolder(view: View) : BaseAdvancedViewHolder<Company>(view), DarkModeAware {

    init {
        view.click {
            // Removal comes first, so the emptiness check below sees the list after the removal; a
            // missing adapter also counts as empty.
            ownerAdapter?.removeAt(adapterPosition)
            val activity = ActivityUtils.getActivityByContext(context)
            if (ActivityUtils.isActivityAlive(activity)) {
                if (activity is AssociatedCompanyActivity) {
                    activity.updateCompanySelection(data, ownerAdapter?.data.isNullOrEmpty())
                } else if (activity is PublishActivity) {
                    activity.refreshPublishState()
                }
            }
        }
    }

    override fun darkModeChange(isDayMode: Boolean) {
        // Only TextView item views are styled; inside PublishActivity the dark-mode-aware setters
        // are used, elsewhere fixed light colors.
        val view = (itemView as? TextView) ?: return
        if (ActivityUtils.getActivityByContext(context) is PublishActivity) {
            (view as? DnTextView)?.setTextColorSupport(R.color.pro_color_3_dark)
            (view as? DnTextView)?.setBackgroundColorSupport(R.color.pro_color_240_dark)
        } else {
            view.setTextColor(ColorUtils.getColor(R.color.pro_color_3_light))
            view.setBackgroundColor(ColorUtils.getColor(R.color.pro_color_240_light))
        }
    }

    override fun setData(item: Company) {
        super.setData(item)
        val view = (itemView as? TextView) ?: return
        // Strips highlight tags and surrounding whitespace, e.g. " <em>Ac</em>me " becomes "Acme".
        view.text = item.name.replace("<em>", "").replace("</em>", "").trim()
    }
}
