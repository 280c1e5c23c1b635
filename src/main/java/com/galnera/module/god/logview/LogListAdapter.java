/*
 * Feeds log strings into a list where each row shows one entry with its event name highlighted.
 * convert hands each string to LogViewHolder.setData. That method builds a SpannableString that
 * colours and enlarges the event_name key and value and colours the page_position pair, finding
 * the span bounds by splitting the text at those keys.
 */
package com.galnera.module.god.logview;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.DataBindable;

import java.util.List;

public class LogListAdapter extends BaseQuickAdapter<String, LogListAdapter.LogViewHolder> {

    /**
     * The given list becomes the adapter's data, and R.layout.list_item_debug_log_view is the row
     * layout.
     */
    LogListAdapter(List<String> data) {
        super(R.layout.list_item_debug_log_view, data);
    }

    @Override
    protected void convert(@NonNull LogViewHolder holder, String item) {
        holder.setData(item);
    }

    public static class LogViewHolder extends BaseViewHolder implements DataBindable<String> {
        @Bind(R.id.tv_log)
        TextView mLogTv;

        private final Activity activity;
        private String boundText;

        public LogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This activity is the context used to resolve the highlight colours.
            activity = ContextCompactUtils.getActivity(itemView);
        }

        @Override
        public void setData(String item) {
            boundText = item;
            mLogTv.setText(buildHighlightedText(item));
        }

        public SpannableString buildHighlightedText(String data) {
            if (TextUtils.isEmpty(data)) {
                // Returning null makes the row show no text.
                return null;
            }
            SpannableString result = new SpannableString(data);
            // Returns plain text only when the string neither starts with { nor contains
            // event_name.
            if (!data.startsWith("{") && !data.contains("event_name")) {
                return result;
            }
            final String[] split = data.split("event_name");
            if (split.length <= 1) {
                return result;
            }
            // The added "1" counts the quote before the key. For {"event_name":"click","x":1},
            // split[0] is {" so start is 1. content is ":"click" plus one character, 10 long, so
            // end is 1 + 10 + 10 = 21, covering "event_name":"click".
            final String content = split[1].split(",")[0] + "1";
            int startIndex = split[0].length() - 1;
            int endIndex = startIndex + "event_name".length() + content.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_ff6060));
            result.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
            // The inclusive start also enlarges text inserted at the span's start; only the event
            // name gets this size span.
            result.setSpan(relativeSizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (data.contains("page_position")) {
                final String[] pagePositionSplit = data.split("page_position");
                if (pagePositionSplit.length <= 1) {
                    return result;
                }
                final String pagePositionContent = pagePositionSplit[1].split(",")[0] + "1";
                int pagePositionStart = pagePositionSplit[0].length() - 1;
                // Same arithmetic as for event_name, coloured orange without enlarging.
                int pagePositionEnd = pagePositionStart + "page_position".length() + pagePositionContent.length();
                ForegroundColorSpan pagePositionColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange_ff9d1d));
                result.setSpan(pagePositionColorSpan, pagePositionStart, pagePositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        }
    }
}
