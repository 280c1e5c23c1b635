/*
 * Renders one system-message row from a TopicItem. setData fills the time, builds the body text
 * and shows or hides the quote and protocol views. The body can start with content_top in red and
 * end with a clickable go-and-see label that opens pro_url. A long press copies copy_content, and
 * a tap on the protocol view opens ProtocolActivity. The click handlers read the data field that
 * setData stores through the base class, so they act on whichever item was bound last.
 */
package com.galnera.module.messagebox.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.messagebox.ProtocolActivity;
import com.galnera.pro.base.ProClickableSpan;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;

import app.router.WebPageRouter;

public class MessageSystemViewHolder extends BaseAdvancedViewHolder<TopicItem> {

    @Bind(R.id.tv_content)
    TextView mContentSystemTv;
    @Bind(R.id.tv_reason)
    TextView mReasonTextTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.tv_protocol)
    TextView mProtocolTv;

    public MessageSystemViewHolder(View itemView) {
        super(itemView);
        // Both branches return false, so the long press is never consumed and other long-click
        // handling still runs.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Nothing is copied and no toast is shown when there is no copy text.
                if (TextUtils.isEmpty(data.copy_content)) {
                    return false;
                }
                CommonUtils.copyToClipboard(data.copy_content);
                ToastHelper.showShortRes(R.string.copy_success);
                return false;
            }
        });
    }

    /**
     * Opens pro_url in a web page with an empty title. Inside MessageBoxActivity, when the current
     * page has a title, it first appends a visit-source query parameter.
     */
    private void openProUrl() {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // A finished or missing host activity stops the navigation here.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof MessageBoxActivity) {
            String title = ((MessageBoxActivity) activity).getCurrentPageTitle();
            // An empty page title skips the visit-source parameter. With a title such as T, the
            // URL gains ___VISIT_SOURCE___ set to "我的消息页_T", URL-encoded by Uri.Builder.
            if (TextUtils.isEmpty(title)) {
                WebPageRouter.openUrlWithTitle(context, data.pro_url, "");
            } else {
                // 追加访问来源参数
                String webUrl = Uri.parse(data.pro_url).
                        buildUpon().
                        appendQueryParameter("___VISIT_SOURCE___", "我的消息页_" + title).
                        toString();
                WebPageRouter.openUrlWithTitle(context, webUrl, "");
            }
        } else {
            WebPageRouter.openUrlWithTitle(context, data.pro_url, "");
        }
    }

    @OnClick(R.id.tv_protocol)
    void toProtocolPage(View view) {
        // A click before any data is bound, or on an item without a protocol, does nothing.
        if (data != null && !TextUtils.isEmpty(data.protocol)) {
            ProtocolActivity.start(context, data.protocol);
        }
    }

    @Override
    public void setData(TopicItem newData) {
        super.setData(newData);
        ViewUtils2.setTextAll(CommonUtils.formatDateShort(newData.pro_timestamp), mTimeTv);
        if (TextUtils.isEmpty(newData.content)) {
            ViewUtils2.setVisibilityAll(View.GONE, mContentSystemTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mContentSystemTv);
            StringBuilder stringBuilder = new StringBuilder();
            boolean hasTopContent = ObjectUtils.isNotEmpty(newData.content_top);
            String firstSpace = context.getString(R.string.holder_space);
            if (hasTopContent) {
                stringBuilder.append(newData.content_top);
                stringBuilder.append(firstSpace);
            }
            stringBuilder.append(newData.content);
            boolean hasProUrl = ObjectUtils.isNotEmpty(newData.pro_url);
            String goAndSee = context.getString(R.string.message_system_go_and_see);
            if (hasProUrl) {
                stringBuilder.append(goAndSee);
            }
            SpannableString spannableString = new SpannableString(stringBuilder);
            if (hasTopContent) {
                // The red span covers exactly the content_top characters at the start of the text.
                // The holder_space after them stays uncolored.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                context, R.color.pro_standard_red_f53452)), 0,
                        newData.content_top.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (hasProUrl) {
                // The span range is measured back from the end, since goAndSee is always the last
                // text appended when hasProUrl holds.
                spannableString.setSpan(ProClickableSpan.create(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openProUrl();
                            }
                        }),
                        stringBuilder.length() - goAndSee.length(), stringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (hasTopContent || hasProUrl) {
                // LinkMovementMethod lets the ClickableSpan receive taps. The transparent
                // highlight hides the press background that would otherwise flash over the link.
                mContentSystemTv.setMovementMethod(LinkMovementMethod.getInstance());
                mContentSystemTv.setText(spannableString);
                mContentSystemTv.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            } else {
                // With neither span needed, the plain text is set and the movement method is left
                // as it is.
                ViewUtils2.setTextAll(stringBuilder, mContentSystemTv);
            }
        }
        if (TextUtils.isEmpty(newData.content_quote)) {
            ViewUtils2.setVisibilityAll(View.GONE, mReasonTextTv);
        } else {
            // The source label is joined directly in front of the quoted text, with no separator.
            ViewUtils2.setTextAll(newData.from + newData.content_quote, mReasonTextTv);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mReasonTextTv);
        }
        // The protocol link shows only when the item has a protocol, which matches the guard in
        // toProtocolPage.
        ViewUtils2.setVisibilityAll(TextUtils.isEmpty(newData.protocol) ? View.GONE : View.VISIBLE, mProtocolTv);
    }
}
