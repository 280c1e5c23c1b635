/*
 * Builds the chip-style rows of a load-more company list without inflating a layout: the base
 * adapter gets layout id 0, and onCreateDefViewHolder makes each TextView in code. That view is a
 * DnTextView with dark colour resources when the hosting activity is a PublishActivity, and a
 * plain TextView with light colours otherwise. convert hands each Company to the holder's bind.
 */
package com.galnera.module.circle.publish

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.utils.getColor
import com.galnera.utils.dpToPx
import com.galnera.widget.base.DnTextView

class AssociatedCompanyAdapter:BaseAdvancedAdapter<Company, AssociatedCompanyChildViewHolder>(0), LoadMoreModule {

    /**
     * The base convert runs before bind. A null holder skips binding.
     */
    override fun convert(holder: AssociatedCompanyChildViewHolder?, item: Company) {
        super.convert(holder, item)
        holder?.bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AssociatedCompanyChildViewHolder {
        // The host is found by resolving the adapter's context to its activity, not from parent.
        val isPublish = ActivityUtils.getActivityByContext(context) is PublishActivity
        // The DnTextView casts further down succeed only on this branch. Elsewhere the casts would
        // yield null.
        val textView = if (isPublish) DnTextView(parent.context) else TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.setPadding(dpToPx(6), dpToPx(8), dpToPx(6), dpToPx(8))
        // Long company names stay on one line and end in an ellipsis.
        textView.setSingleLine()
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        // Colours are given as resource ids to DnTextView's methods here. The else branch resolves
        // them to colour ints first.
        if (isPublish) {
            (textView as? DnTextView)?.setTextColorSupport(R.color.pro_color_3_dark)
            (textView as? DnTextView)?.setBackgroundColorSupport(R.color.pro_color_240_dark)
        } else {
            textView.setTextColor(getColor(R.color.pro_color_3_light))
            textView.setBackgroundColor(getColor(R.color.pro_color_240_light))
        }
        // These must be FlexboxLayoutManager params to sit in a flexbox list. The 4dp side margins
        // put 8dp between neighbouring chips, and the 6dp vertical margins put 12dp between rows.
        textView.layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPx(4)
            rightMargin = dpToPx(4)
            topMargin = dpToPx(6)
            bottomMargin = dpToPx(6)
        }
        return AssociatedCompanyChildViewHolder(textView)
    }
}
