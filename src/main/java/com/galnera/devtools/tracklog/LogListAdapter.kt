/*
 * Lists log strings in a RecyclerView and colours key fields of JSON-like entries. Each
 * LogViewHolder binds one string. Text starting with "{" gets red, blue and orange spans over its
 * "event_name", "page_position" and "tracking_id" fields, while other text is shown plain. Line
 * spacing follows DevToolsGlobal.isFormatLog.
 */
package com.galnera.devtools.tracklog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnera.devtools.R
import com.galnera.devtools.base.BaseViewHolder
import com.galnera.component.viewholder.IViewHolder
import com.galnera.devtools.common.DevToolsGlobal
import com.galnera.devtools.utils.Utils

/**
 * 打点埋点日志列表适配器
 *
 */
class LogListAdapter(list: List<String>?) : RecyclerView.Adapter<LogListAdapter.LogViewHolder>() {
    /**
     * A null list becomes an empty one, so getItemCount never sees null.
     */
    var data: List<String> = list ?: ArrayList()

    class LogViewHolder(view: View) : BaseViewHolder(view), IViewHolder<String> {
        private val activity: Activity = Utils.getActivityFromView(view)

        private var logTv: TextView? = view.findViewById(R.id.tv_log)

        // A null item returns early without changing the view's text.
        override fun bind(item: String?) {
            if (item == null) {
                return
            }
            logTv?.text = getSpannableString(item)
            // Formatted logs keep normal line spacing, while other logs get a 1.2 multiplier.
            if (DevToolsGlobal.isFormatLog) {
                logTv?.setLineSpacing(1f, 1f)
            } else {
                logTv?.setLineSpacing(1f, 1.2f)
            }
        }

        private fun getSpannableString(string: String): SpannableString? {
            if (TextUtils.isEmpty(string)) {
                // Empty text returns null, which leaves the TextView blank.
                return null
            }
            val spannableString = SpannableString(string)
            // Requiring "{" also means the text before the first key is at least one character
            // long, so start below is never negative.
            if (!string.startsWith("{")) {
                return spannableString
            }
            if (string.contains("event_name")) {
                // Only the first occurrence of the key counts; index 1 is the text from it up to
                // the next occurrence or the end.
                val eventNameText = string.split("event_name")
                if (eventNameText.size > 1) {
                    val eventNameSplitText = eventNameText[1].split(",")
                    val temp = eventNameSplitText[0] + "1"
                    val start = eventNameText[0].length - 1
                    // start steps back one character to include the key's opening quote, and the
                    // extra "1" adds that character back at the end. For
                    // {"event_name":"click",...} start is 1. The value part ":"click" has 9
                    // characters, so temp has 10, and endIndex = 1 + 10 + 10 = 21. The span covers
                    // "event_name":"click" with its quotes.
                    val endIndex = start + "event_name".length + temp.length
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_ff6060)), start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RelativeSizeSpan(1.1f), start, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if (string.contains("page_position")) {
                val eventNameText = string.split("page_position")
                if (eventNameText.size > 1) {
                    // The highlighted value runs up to the first comma after the key.
                    val eventNameSplitText = eventNameText[1].split(",")
                    val temp = eventNameSplitText[0] + "1"
                    val start = eventNameText[0].length - 1
                    val endIndex = start + "page_position".length + temp.length
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.holo_blue_light)), start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RelativeSizeSpan(1.02f), start, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if (string.contains("tracking_id")) {
                val eventNameText = string.split("tracking_id")
                if (eventNameText.size > 1) {
                    val temp: String
                    // tracking_id may be the last field, so its value can also end at "}". If
                    // neither comma nor "}" follows it, the method returns with only the spans set
                    // so far.
                    if (eventNameText[1].contains(",")) {
                        val eventNameSplitText = eventNameText[1].split(",")
                        temp = eventNameSplitText[0] + "1"
                    } else if (eventNameText[1].contains("}")) {
                        val eventNameSplitText = eventNameText[1].split("}")
                        temp = eventNameSplitText[0] + "1"
                    } else {
                        return spannableString
                    }
                    val start = eventNameText[0].length - 1
                    val endIndex = start + "tracking_id".length + temp.length
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange_ff721d)), start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RelativeSizeSpan(1.02f), start, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return spannableString
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.list_item_track_log_view, parent, false)
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size
}
