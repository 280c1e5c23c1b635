/*
 * Gson model of one summary block inside a ProChoice, plus layout fields filled in while it is
 * displayed. shouldShowStyleIndicator requires both non-empty content and a style_id other than
 * NO_INDICATOR. equals and hashCode use only style_id, content and the spannable text, so two
 * blocks with different layout results still compare equal.
 */
package com.galnera.pro.module.main.choice.bean;

import android.text.SpannableStringBuilder;
import android.text.StaticLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.base.Objects;
import com.galnera.component.net.model.BaseModel;

public class ChoiceSummary extends BaseModel {

    public static final int NO_INDICATOR = 0;
    public static final int UL_INDICATOR = 1;

    public int style_id;
    public String content;
    public String url;
    public boolean showLink;
    public boolean isShowItem = true;
    public int lineNumTenIndex; // 补齐第十行已展示的文字个数
    public boolean isLineNumTen;    // 是否刚好是十行
    public boolean isShowExpand;    // 是否需要展开


    public int lineNum;       // 行数
    /**
     * Marked transient, which Gson skips by default, so the built layout is never serialized or
     * parsed.
     */
    public transient StaticLayout staticLayout;
    public int startLineNum;       // 这个总结的起始行号
    public SpannableStringBuilder contentSpannableStringBuilder;

    public SpannableStringBuilder getContentSpannableStringBuilder() {
        return contentSpannableStringBuilder;
    }

    public void setContentSpannableStringBuilder(SpannableStringBuilder contentSpannableStringBuilder) {
        this.contentSpannableStringBuilder = contentSpannableStringBuilder;
    }

    public boolean shouldShowStyleIndicator() {
        return ObjectUtils.isNotEmpty(content) && style_id != NO_INDICATOR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChoiceSummary that = (ChoiceSummary) o;
        // Line counts, flags and staticLayout are left out of equality and the hash.
        return style_id == that.style_id && Objects.equal(content, that.content) && Objects.equal(contentSpannableStringBuilder, that.contentSpannableStringBuilder);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(style_id, content, contentSpannableStringBuilder);
    }
}
