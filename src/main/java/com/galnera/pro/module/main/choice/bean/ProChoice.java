/*
 * Gson model of one feed entry, together with display state that the UI fills in. getItemType
 * reports whether the first image has an origin picture. getSourceTimeMillis parses sourceTime and
 * gives 0 on any failure. handleGroupDate compares the entry with the date of the entry above it
 * to decide whether a date header shows. When it does, handleFormatGroupDate sets the header text
 * to today, yesterday, MM.dd within the current year, or yyyy.MM.dd otherwise. getDateTextSizeDp
 * shrinks the text for the ten-character full form.
 */
package com.galnera.pro.module.main.choice.bean;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.pro.module.main.choice.ProChoiceFragment;
import com.galnera.pro.module.youshu.IndustryInsightsFragment;
import com.galnera.pro.module.youshu.IndustryTrendsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

import com.google.gson.annotations.SerializedName;

public class ProChoice extends BaseModel implements MultiItemEntity {

    public static final int TYPE_HAS_PICTURE = 1;
    public static final int TYPE_NO_PICTURE = 2;
    public static final String SOURCE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_TODAY = "今天";
    private static final String FORMAT_YESTERDAY = "昨天";
    private static final String PATTERN_Y_M_D = "yyyy.MM.dd";
    private static final String PATTERN_M_D = "MM.dd";

    // 可使用列表样式的类
    public static final Class<?>[] USE_LIST_STYLE_CLASS = {
        ProChoiceFragment.class,
        IndustryInsightsFragment.class,
        IndustryTrendsActivity.class
    };

    // 可使用时间列表样式的类
    public static final Class<?>[] USE_LIST_TIME_STYLE_CLASS = {
        IndustryInsightsFragment.class,
        IndustryTrendsActivity.class
    };

    @SerializedName("id")
    public String id;

    /**
     * Accepts either key from JSON; url is the name used when writing.
     */
    @SerializedName(alternate = {"source_url"}, value = "url")
    public String url;

    /**
     * 内容
     */
    @SerializedName(alternate = {"summary"}, value = "content")
    public String content;

    /**
     * 标题
     */
    public String title;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("news_type")
    public String newsType;

    /**
     * 图片uuid
     */
    @SerializedName("img_uuids")
    public String imgUuids;

    /**
     * 图片Url
     */
    @SerializedName("img_urls")
    public ArrayList<MomentImageEntity> imgUrls;

    /**
     * 创建时间
     */
    @SerializedName("source_time")
    public String sourceTime;

    @SerializedName("source_root")
    public String sourceRoot;

    /**
     * 阅读量
     */
    @SerializedName("read_cnt")
    public String readCnt;

    /**
     * 是否收藏
     */
    @SerializedName("is_favor")
    public boolean isFavor;

    /**
     * 用户Uid
     */
    @SerializedName("uid")
    public String uid;

    @SerializedName("status")
    public String status;

    @SerializedName("author")
    public String author;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("comment_cnt")
    public int commentCnt;

    /**
     * 喜欢数量
     */
    @SerializedName("fav_cnt")
    public int favCnt;

    @SerializedName("object_type")
    public int objectType;

    @SerializedName("com_info")
    public Company company;

    /**
     * Not mapped to a JSON key here; in ProChoiceAdapter any non-null value turns the row into a
     * column-article module.
     */
    public Object object;

    @SerializedName("summary_list")
    public ArrayList<ChoiceSummary> summaryList;

    public int contentAreaHeight;
    public int objectId;
    public SpannableStringBuilder contentSpannableStringBuilder;
    public boolean expand;
    public boolean collapse = true;

    public boolean columnAdIsShow = false;
    public boolean isEnableShowGroupDate;
    public String formatGroupDate;                  // 分组的时间描述  如 07.06/今天/昨天
    public boolean isSimplifyMode;
    public List<FeedItem> recommendArticleList;
    @SerializedName("update_time")
    public long updateTime;
    public long pro_timestamp;

    public SpannableStringBuilder getContentSpannableStringBuilder() {
        return contentSpannableStringBuilder;
    }

    public void setContentSpannableStringBuilder(SpannableStringBuilder contentSpannableStringBuilder) {
        this.contentSpannableStringBuilder = contentSpannableStringBuilder;
    }

    @Override
    public int getItemType() {
        // Without images, with a null first entry, or with an empty origin_pic on that entry, the
        // item counts as having no picture. Later images are never checked.
        if (ObjectUtils.isEmpty(imgUrls) || imgUrls.get(0) == null || ObjectUtils.isEmpty(imgUrls.get(0).origin_pic)) {
            return TYPE_NO_PICTURE;
        }
        return TYPE_HAS_PICTURE;
    }

    public long getSourceTimeMillis() {
        try {
            // Any exception while converting sourceTime yields 0, which callers treat as no time.
            return TimeUtils.string2Date(sourceTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isEnableShowGroupDate() {
        return isEnableShowGroupDate;
    }

    public void setEnableShowGroupDate(boolean enableShowGroupDate) {
        isEnableShowGroupDate = enableShowGroupDate;
    }

    public void handleFormatGroupDate() {
        // A time of 0 clears the header text.
        if (getSourceTimeMillis() == 0) {
            formatGroupDate = null;
            return;
        }
        Date sourceDate = new Date(getSourceTimeMillis());
        boolean isToday = TimeUtils.isToday(sourceDate);
        if (isToday) {
            formatGroupDate = FORMAT_TODAY;
        } else {
            Calendar calendar = Calendar.getInstance();
            // The current year is read before setTime replaces the calendar's time.
            int curYear = calendar.get(Calendar.YEAR);
            calendar.setTime(sourceDate);
            int sourceYear = calendar.get(Calendar.YEAR);
            // 创建时间加一天后是今天，即为昨天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (DateUtils.isSameDay(new Date(), calendar.getTime())) {
                formatGroupDate = FORMAT_YESTERDAY;
            } else {
                DateFormat dateFormatM = new SimpleDateFormat(PATTERN_M_D, Locale.getDefault());
                DateFormat dateFormatY = new SimpleDateFormat(PATTERN_Y_M_D, Locale.getDefault());
                // For example, a time two days back in the current year yields a five-character
                // MM.dd, and one from a prior year yields the ten-character yyyy.MM.dd.
                if (curYear == sourceYear) {
                    formatGroupDate = dateFormatM.format(sourceDate);
                } else {
                    formatGroupDate = dateFormatY.format(sourceDate);
                }
            }
        }
    }

    public float getDateTextSizeDp() {
        if (ObjectUtils.isEmpty(formatGroupDate)) {
            return 20f;
        }
        // Ten characters only fit the yyyy.MM.dd form here, so only prior-year dates get the
        // smaller size.
        if (10 == formatGroupDate.length()) {
            return 18f;
        }
        return 20f;
    }

    @Nullable
    public String getFormatGroupDateString() {
        if (!isEnableShowGroupDate()) {
            return null;
        }
        return formatGroupDate;
    }

    /**
     * The first item (upperDate null) gets a header unless it is from today, and later items get
     * one only when their day differs from the previous item's. An unparsable time becomes the
     * epoch, so the header is enabled while handleFormatGroupDate sets the text to null.
     */
    public void handleGroupDate(@Nullable Date upperDate) {
        Date sourceTime = new Date(getSourceTimeMillis());
        // 没有上一个元素时，创建时间不是"今天"才展示时间轴
        if (upperDate == null) {
            boolean isToday = TimeUtils.isToday(sourceTime);
            if (isToday) {
                // 时间线不展示
                setEnableShowGroupDate(false);
            } else {
                setEnableShowGroupDate(true);
                handleFormatGroupDate();
            }
        } else {
            // 查看当前子元素和上一个元素是否为同一天创建
            Date upperTime = new Date(getSourceTimeMillis());
            boolean isSameDate = DateUtils.isSameDay(upperDate, upperTime);
            if (isSameDate) {
                // 如果是同一天 不展示时间轴
                setEnableShowGroupDate(false);
            } else {
                // 如果跨天 就添加时间轴
                setEnableShowGroupDate(true);
                handleFormatGroupDate();
            }
        }
    }
}
