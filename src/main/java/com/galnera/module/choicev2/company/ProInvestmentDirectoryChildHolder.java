/*
 * Row holder for one Issue in the investment directory list. setData builds the title as the issue
 * content followed by an update count, moves the count to its own line when it would not fit
 * beside the content, and styles the count part with a grey 12 dp span. A tap checks login and
 * then opens ProDynamicVerticalPageActivity for the issue's moment, and it records a click log
 * when the owning adapter is a ProInvestmentDirectoryAdapter with a tag.
 */
package com.galnera.module.choicev2.company;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

public class ProInvestmentDirectoryChildHolder extends BaseAdvancedViewHolder<Issue> {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    public ProInvestmentDirectoryChildHolder(View itemView) {
        super(itemView);
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> onItemClick(v));
    }

    private void onItemClick(View view) {
        // Taps on a row that setData has not yet filled are ignored.
        if (data == null) {
            return;
        }
        // The page opens only from onLogin, once the user is logged in, while trackContentClick
        // below runs right away whether or not login succeeds.
        LoginUtils.checkLoginThen(getContext(), new UserListenerAdapter() {
            @Override
            public void onLogin() {
                String sourceType = null;
                String id = "";
                // With any other adapter, id stays empty and sourceType stays null. When ObjectUtils.isEmpty
                // holds for the adapter tag, nothing opens.
                if (getOwnerAdapter() instanceof ProInvestmentDirectoryAdapter) {
                    if (ObjectUtils.isEmpty(((ProInvestmentDirectoryAdapter) getOwnerAdapter()).getTag())) {
                        return;
                    }
                    sourceType = "个股详情页投研Tab--目录";
                    id = ((ProInvestmentDirectoryAdapter) getOwnerAdapter()).getKeyword();
                }
                ProDynamicVerticalPageActivity.startWithCompany(context, data.moment_id, id, sourceType);
            }
        });
        trackContentClick();
    }

    /**
     * Measures the text at ScreenUtils.getScreenWidth() minus ConvertUtils.dp2px(48), matching the 24 padding on each side of the
     * parent list. If the two-space separator and count do not fit together on the last line, the
     * count moves to its own line.
     */
    private String buildTitleText(String content, String moment_total) {
        String text = content + "  " + moment_total;
        TextPaint textPaint = tvTitle.getPaint();
        // Uses includepad true, spacing multiplier 1 and no extra spacing. Example: a 1080 px
        // screen at density 3 gives 1080 - 144 = 936 px of text width.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24 * 2), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        int lineCount = staticLayout.getLineCount();
        int lastLineIndex = lineCount - 1;
        int start = staticLayout.getLineStart(lastLineIndex);
        int end = staticLayout.getLineEnd(lastLineIndex);
        // content keeps its length either way, so the span in setData still starts right after it.
        if (!text.substring(start, end).contains("  " + moment_total)) {
            text = content + "\n" + moment_total;
        }
        return text;
    }


    /**
     * Clickable only for styling: onClick does nothing, and updateDrawState drops the underline
     * and sets the grey colour and a 12 dp text size on the count part.
     */
    private ClickableSpan titleSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.pro_color_cccccc));
            ds.setTextSize(ConvertUtils.dp2px(12));
        }
    };

    @Override
    public void setData(Issue issue) {
        super.setData(issue);
        if (issue == null) {
            return;
        }
        if (issue.content == null) {
            return;
        }
        // The count is formatted into the string resource; with moment_total 0 or 1 it is dropped,
        // leaving content plus the separator.
        String variablesText = context.getResources().getString(R.string.pro_invest_research_update_count, issue.moment_total);
        if (issue.moment_total <= 1) {
            variablesText = "";
        }
        String title = buildTitleText(issue.content, variablesText);
        SpannableString spannableString = new SpannableString(title);
        // Starting at content.length() holds because buildTitleText always begins the text with
        // content unchanged; the span covers the separator or newline and the count.
        spannableString.setSpan(titleSpan, issue.content.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

    /**
     * 埋点
     */
    private void trackContentClick() {
        // Logs only for rows in a ProInvestmentDirectoryAdapter with a non-empty tag.
        // page_position joins the tag text, the adapter keyword is sent as company_id, and the
        // adapter position is sent as subscribe.
        if (!(getOwnerAdapter() instanceof ProInvestmentDirectoryAdapter)) {
            return;
        }
        Tag tag = ((ProInvestmentDirectoryAdapter) getOwnerAdapter()).getTag();
        String companyId = ((ProInvestmentDirectoryAdapter) getOwnerAdapter()).getKeyword();
        if (ObjectUtils.isEmpty(tag)) {
            return;
        }
        // Any exception while building or adding the log is printed and does not leave this
        // method.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_投研tab_目录_" + tag.tag + "_内容点击")
                    .addCustomParam("company_id", companyId)
                    .addCustomParam("research_id", getData().moment_id)
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition()))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
