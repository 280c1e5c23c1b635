/*
 * Fills one table row from a map of column key to cell text. Each entry's index selects a child
 * TextView of the item, which is reused when present and inflated and appended otherwise. Column
 * widths come from tags on the RecyclerView: a final width per key if one was stored, or else the
 * measured width of that column's longest string plus 40dp.
 */
package com.galnera.pro.module.youshu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.dpToPx
import kotlin.math.roundToInt

class TableContentViewHolder(view: View) : BaseAdvancedViewHolder<Map<String, String>>(view) {

    override fun setData(data: Map<String, String>?) {
        super.setData(data)
        val rootView = itemView as? ViewGroup ?: return
        val recyclerView = getRecyclerView() ?: (rootView.parent as RecyclerView)
        // The RecyclerView must carry the longest-value map before any row is bound, and every key
        // in data must have an entry in it.
        val longestLengthMap = recyclerView.getTag(R.id.pro_longest_column_map) as Map<*, *>
        val finalWidthMap = recyclerView.getTag(R.id.pro_final_width_map) as? Map<*, *>
        data?.entries?.forEachIndexed { index, entry ->
            val longest = longestLengthMap[entry.key] as String
            if (rootView.childCount >= index &&
                rootView.getChildAt(index) != null) {
                val textView = rootView.getChildAt(index) as? TextView ?: return
                textView.text = ProDetailUtils.getDisplayText(entry.value)
                // Example: with the longest text measuring 100px and 40dp equal to 120px, the
                // result is 100 + 120 + 0.5 = 220.5, which rounds to 221.
                val width = finalWidthMap?.get(entry.key) as? Int
                    ?: (textView.paint.measureText(longest) + dpToPx(40) + 0.5f).roundToInt()
                textView.layoutParams = textView.layoutParams.apply {
                    this.width = width
                }
            } else {
                // The cell is inflated with no parent, so its width and its fixed 50dp height are
                // applied through the params passed to addView.
                val innerView = LayoutInflater.from(context).inflate(R.layout.table_content_item, null)
                val textView = innerView as TextView
                val width = finalWidthMap?.get(entry.key) as? Int
                    ?: (textView.paint.measureText(longest) + dpToPx(40) + 0.5f).roundToInt()
                textView.text = ProDetailUtils.getDisplayText(entry.value)
                rootView.addView(innerView, LinearLayout.LayoutParams(width, dpToPx(50)))
            }
        }
    }
}
