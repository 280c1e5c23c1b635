/*
 * Shows one ChoiceSummary per list row as a style indicator, a body text and an expand label. The
 * adapter gives each holder the shared ContentListViewBinder and then calls setData. setData
 * rebuilds the body from the summary's own SpannableStringBuilder. It first strips any detail text
 * left at its end by an earlier bind and appends it again when showLink is set. It then either
 * cuts the text at the start of the line lineNumTenIndex or turns the trailing detail text into a
 * blue clickable span. Tapping the expand label calls binder.expandContent. Tapping the span opens
 * the summary URL and logs click events. Text style depends on the "com.galnera.arg_origin"
 * argument.
 */
package com.galnera.pro.module.main.choice;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.choice.bean.ChoiceSummary;
import com.galnera.pro.module.main.choice.viewbinder.ContentListViewBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import subscriber.ClickConsumer;
import app.router.WebPageRouter;
import app.tracking2.EventTracker;

public class ChoiceContentListAdapter extends BaseAdvancedAdapter<ChoiceSummary, ChoiceContentListAdapter.ViewHolder> {

    public static final String TAG = "ChoiceContentListAdapter";

    /**
     * Shared by every holder, which receives it in convert.
     */
    public ContentListViewBinder binder;

    public ChoiceContentListAdapter(ContentListViewBinder listener) {
        super(R.layout.pro_list_item_choice_content);
        this.binder = listener;
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, ChoiceSummary item) {
        super.convert(holder, item);
        // Holders are reused across items, so the binder is set on every bind and always before
        // setData.
        holder.setBinder(binder);
        holder.setData(item);
    }

    public static class ViewHolder extends BaseAdvancedViewHolder<ChoiceSummary> {

        @Bind(R.id.iv_style_indicator)
        ImageView mStyleIndicatorIv;

        @Bind(R.id.tv_content)
        TextView mContentTv;

        @Bind(R.id.tv_expand)
        TextView mExpandTv;

        /**
         * Null until convert assigns it, so the expand click handler checks it before use.
         */
        public ContentListViewBinder binder;

        /**
         * Cached by getDetailText after the first read of the string resource.
         */
        private String detailText;

        public ViewHolder(View rootView) {
            super(rootView);
            // The transparent highlight hides the tap background on the clickable span.
            // LinkMovementMethod lets ClickableSpan receive touches.
            mContentTv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());

            // Expand clicks are debounced and read the binder field at click time, so a binder set
            // later by convert is still used.
            ViewClickUtils.debouncedClicks(mExpandTv).subscribe(new ClickConsumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    if (binder != null) {
                        binder.expandContent();
                    }
                }
            });
        }

        public void setBinder(ContentListViewBinder binder) {
            this.binder = binder;
        }

        @Override
        public void setData(ChoiceSummary data) {
            super.setData(data);
            if (data == null) {
                return;
            }
            // Truncation needs line offsets from the StaticLayout, so without one the row keeps
            // its earlier content.
            if (data.staticLayout == null) {
                return;
            }

            mStyleIndicatorIv.setBackground(getIndicatorDrawable());
            mStyleIndicatorIv.setVisibility(data.shouldShowStyleIndicator() ? View.VISIBLE : View.GONE);

            SpannableStringBuilder contentSpannableStringBuilder = data.getContentSpannableStringBuilder();
            String contentSpannableStringBuilderString = contentSpannableStringBuilder.toString();
            // The summary's builder is kept across binds, so a detail text appended earlier is
            // removed first. With text "abcXY" and a two-character detail text "XY", removeCount
            // is 3 and substring(3) matches, which leaves "abc". Without this step, each rebind
            // would append the detail text again.
            int removeCount = contentSpannableStringBuilderString.length() - getDetailText().length();
            if (removeCount >= 0 && contentSpannableStringBuilderString.substring(removeCount).equals(getDetailText())) {
                contentSpannableStringBuilder.replace(removeCount, contentSpannableStringBuilderString.length(), "");
            }

            if (data.showLink) {
                contentSpannableStringBuilder.append(getDetailText());
            }

            // The expand label shows only when both flags are true. In that case the text is
            // truncated and the link span is not applied.
            boolean showExpand = data.isShowExpand && data.isLineNumTen;
            mExpandTv.setVisibility(showExpand ? View.VISIBLE : View.GONE);
            // The copy keeps truncation and spans out of the summary's builder, which must stay
            // whole for later binds.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentSpannableStringBuilder);
            if (showExpand) {
                // Keeps only the characters before the start of line lineNumTenIndex in the
                // precomputed layout.
                spannableStringBuilder.delete(data.staticLayout.getLineStart(data.lineNumTenIndex), spannableStringBuilder.length());
                mContentTv.setText(spannableStringBuilder);
            } else if (data.showLink) {
                mContentTv.setText(spannableStringBuilder);
                // applyLinkSpan sets the text again with the spans attached.
                applyLinkSpan(mContentTv, spannableStringBuilder);
            } else {
                mContentTv.setText(spannableStringBuilder);
            }
            // 应用文字样式
            applyContentStyle();
        }

        @Nullable
        private Drawable getIndicatorDrawable() {
            // Origin 9100 gets the black indicator. Every other origin gets a drawable resolved
            // through ColorUtils.
            if (9100 == getArguments().getInt("com.galnera.arg_origin")) {
                return ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_choice_indicator_ul_black);
            }
            return ContextCompat.getDrawable(getContext(), ColorUtils.resolveResId(context, R.drawable.pro_shape_choice_indicator_ul_white_2_dark));
        }

        private String getDetailText() {
            // The cache is filled on first use because the string needs the holder's context.
            if (TextUtils.isEmpty(detailText)) {
                detailText = context.getString(R.string.pro_choice_see_detail);
            }
            return detailText;
        }

        private void applyLinkSpan(TextView textView, SpannableStringBuilder spannableStringBuilder) {
            if (textView == null || spannableStringBuilder == null || context == null) {
                return;
            }
            String spanText = spannableStringBuilder.toString();
            // The span starts where the trailing detail text begins. For "abcXY" with a
            // two-character detail text, start is 3 and end is 5.
            int start = spanText.length() - getDetailText().length();
            // When the text does not end with the detail text, no span is added.
            if (start >= 0 && !spanText.substring(start).equals(getDetailText())) {
                return;
            }
            start = spanText.length() - getDetailText().length();
            //应用详情部分文字样式
            int end = spanText.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_blue_1f9ce4)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //为字符串增加点击响应实现
            ClickableSpan spanImpl = new ClickableSpan() {
                private void enableContentView() {
                    if (mContentTv != null) {
                        mContentTv.setEnabled(true);
                    }
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (data == null) {
                        return;
                    }
                    String url = data.url;
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    WebPageRouter.openUrlWithTitle(context, url, "");
                    // 防连击
                    if (mContentTv != null) {
                        // The body is disabled for 1000 ms after a click, so rapid taps open the
                        // page only once. The posted runnable re-enables it.
                        mContentTv.setEnabled(false);
                        App.getMainHandler().postDelayed(() -> {
                            enableContentView();
                        }, 1000);
                    }
                    //埋点
                    reportOriginalClick();
                }

                //原文点击取消下划线
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides ClickableSpan's default underline; the color still comes from the
                    // ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            };

            spannableStringBuilder.setSpan(spanImpl, start, end - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //TextView设置可点击响应
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            textView.setText(spannableStringBuilder);
        }

        private void applyContentStyle() {
            // Called after every setData so that recycled rows get the style for the current
            // origin. Only origin 9100 adds 5dp extra line spacing with a 1.1 multiplier.
            if (9100 == getArguments().getInt("com.galnera.arg_origin")) {
                mContentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_black_222429_dark));
                mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mContentTv.setLineSpacing(SizeUtils.dp2px(5), 1.1f);
            } else {
                mContentTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark));
                mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }

        private void reportOriginalClick() {
            //埋点 原文点击
            String eid;
            // The event id depends on whether the hosting page name is "fine_editing_index".
            if ("fine_editing_index".equals(HaUtils.getActivityPageName(getContext()))) {
                eid = "fine_editing";
            } else {
                eid = "fine_editing_details";
            }
            EventTracker.onEvent(eid, "每个快点新闻点击“原文”的次数");
            // The id argument goes into the structured log as news_id.
            String id = getArguments().getString("com.galnera.arg_id");
            String eventId;
            if ("fine_editing_index".equals(HaUtils.getActivityPageName(getContext()))) {
                eventId = "fine_editing_news_original_click";
            } else {
                eventId = "original_click";
            }
            // The structured log is added only when the id argument is non-empty. The EventTracker
            // event above is sent either way.
            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(eventId)) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName(eventId)
                        .addCustomParam("news_id", id)
                        .build());
            }
        }

    }

}
