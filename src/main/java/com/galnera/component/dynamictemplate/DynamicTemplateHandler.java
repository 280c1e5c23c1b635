/*
 * Fills a template HTML string whose slots are marked "%@" with values taken from a Dynamic.
 * handleSpliceWithData runs six steps, and each step replaces the first slot still left, so the
 * order of the calls decides which value lands in which slot: theme class, screen width in dp,
 * author, content, tag, then publish time. mTemplateHtml is the only state, and each step rewrites
 * it. The static helpers build comment-block HTML from a comment list and a total count, and they
 * never touch the template.
 */
package com.galnera.component.dynamictemplate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.component.net.model.User;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.utils.Global;
import com.galnera.utils.Utils;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 动态拼接数据 帮助类，拼接数据
 */
public class DynamicTemplateHandler {
    /**动态模版页面中要显示的评论数量*/
    private static final int MAX_COMMENT_COUNT_SHOWN = 2;
    /**动态详情页占位符*/
    private static final String TAG = "%@";
    /**
     * Value put into a slot when its field has nothing to show, so the slot is still used up and
     * later values keep their positions.
     */
    private static final String PLACE_HOLDER = "";
    private Dynamic mDynamic;
    /**
     * Holds the template while it is being filled; after k calls to into, the first k slots have
     * been replaced.
     */
    private String mTemplateHtml;

    /**
     * Keeps the data and the raw template; no slot is filled until handleSpliceWithData runs.
     */
    DynamicTemplateHandler(Dynamic dynamic, String templateHtml) {
        mDynamic = dynamic;
        mTemplateHtml = templateHtml;
    }

    /**
     * 为Dynamic数据拼接占位html标签
     */
    String handleSpliceWithData(){
        // The step order must match the order of the slots in the template, because into always
        // takes the first remaining "%@"; moving one call here shifts every later value into the
        // wrong slot.
        handleDarkModeConfigHtml();
        handleScreenDensity();
        handleTitleHtml();
        handleContentHtml();
        handleTagHtml();
        handleTimeHtml();
        return getTemplateHtml();
    }

    private void handleDarkModeConfigHtml(){
        // The first slot gets either PLACE_HOLDER or the class name dark-mode-color, depending on
        // Global.DARK_MODE.
        if(Global.DARK_MODE){
            into(PLACE_HOLDER);
        } else {
            into("dark-mode-color");
        }
    }

    private void handleScreenDensity(){
        // Width in dp used if reading the screen metrics throws.
        int screenWidth = 375;
        try {
            // Pixels divided by density gives dp, and the cast truncates it: a screen 1080 px wide
            // at density 2.75 gives 392.
            screenWidth = (int) (ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity());
        } catch (Exception e){
            e.printStackTrace();
        }
        into(String.valueOf(screenWidth));
    }

    /**
     * 获取模版HTML
     */
    private String getTemplateHtml() {
        return mTemplateHtml;
    }

    private void into(@Nonnull String data) {
        String html = getTemplateHtml();
        StringBuilder stringBuilder = new StringBuilder();
        int index = html.indexOf(TAG);
        if (index >= 0) {
            stringBuilder.append(html, 0, index).append(data);
            html = stringBuilder.toString();

            stringBuilder = new StringBuilder();
            // Always true once the tag was found, because the tag ends inside the string; a tag at
            // the very end adds an empty tail.
            if (index + TAG.length() <= getTemplateHtml().length()) {
                stringBuilder.append(html).append(getTemplateHtml().substring(index + TAG.length()));
            }
        }
        mTemplateHtml = stringBuilder.toString();
    }

    /**
     * Does the same first-slot replacement as into(String), but on the given string, and returns
     * the result instead of changing mTemplateHtml; it also returns an empty string when data has
     * no "%@".
     */
    private String into(@Nonnull String data, @Nonnull String webviewData) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = data.indexOf(TAG);
        if (index >= 0) {
            stringBuilder.append(data, 0, index).append(webviewData);
            String html = stringBuilder.toString();

            stringBuilder = new StringBuilder();
            if (index + TAG.length() <= data.length()) {
                stringBuilder.append(html).append(data.substring(index + TAG.length()));
            }
        }
        return stringBuilder.toString();
    }

    private void handleTitleHtml(){
        if(TextUtils.isEmpty(mDynamic.author)){
            into(PLACE_HOLDER);
        } else {
            // The author is HTML-encoded, so characters such as < and & show as text.
            into(TextUtils.htmlEncode(mDynamic.author));
        }
    }

    private void handleContentHtml() {
        if(TextUtils.isEmpty(mDynamic.content)) {
            into(PLACE_HOLDER);
        } else {
            // Unlike the other fields, content is inserted without htmlEncode, so any markup it
            // holds is rendered.
            String html = String.format("<div class=\"text-article\" id=\"text-article\">\n%s</div>", mDynamic.content);
            into(html);
        }
    }

    private void handleTagHtml(){
        if(TextUtils.isEmpty(mDynamic.tagName)){
            into(PLACE_HOLDER);
        } else {
            into(String.format("<p class=\"content-tag c90 bg-f5\"><span>%s</span></p >", TextUtils.htmlEncode(mDynamic.tagName)));
        }
    }

    private void handleTimeHtml(){
        if(TextUtils.isEmpty(mDynamic.publishTime)){
            into(PLACE_HOLDER);
        } else {
            // The time text gets the prefix 发布 before it is encoded and wrapped.
            into(String.format("<p class=\"content-time c0\">%s</p >","发布 " + TextUtils.htmlEncode(mDynamic.publishTime)));
        }
    }

    /**
     * 获取显示评论列表的HTML
     * @param dynamic 动态详情
     * @param commentList 评论列表
     */
    private static String getCommentAreaDivHtml(Dynamic dynamic, List<MomentSingleCommentInfo> commentList){
        // The comments come first, then the count bar, inside one wrapper div.
        return String.format("<div class=\"content-pl-wrap\">%s%s</div>",
                getCommentListDivHtml(commentList),
                getCommentNumBarDivHtml(dynamic.getTotalCommentCount()));
    }

    private static String getCommentListDivHtml(List<MomentSingleCommentInfo> commentList){
        StringBuilder builder = new StringBuilder();
        // Null entries are skipped; an empty list gives an empty string, which leaves the wrapper
        // holding only the count bar.
        for (MomentSingleCommentInfo commentInfo : commentList){
            if(commentInfo == null){
                continue;
            }
            String commentDivHtml = getCommentDivHtml(commentInfo);
            builder.append(commentDivHtml);
        }
        return builder.toString();
    }

    private static String getCommentDivHtml(MomentSingleCommentInfo commentInfo){
        // A comment with no user_info gets an empty uid and name instead of failing.
        String uidFrom = commentInfo.user_info != null ? commentInfo.user_info.uid : "";
        String contentAppendHtml = "";
        User userTo = commentInfo.to_user_info;
        // The reply span is added only when the target user has a uid; a missing username leaves
        // the bold tag empty.
        if(userTo != null && !TextUtils.isEmpty(userTo.uid)) {
            contentAppendHtml = String.format("<span class=\"js-no-event\">回复 <b class=\"c30 " +
                    "js-to-personal-center\" data-uid=\"%s\">%s</b></span>\n", TextUtils.htmlEncode(userTo.uid),
                    TextUtils.isEmpty(userTo.username) ? "" : TextUtils.htmlEncode(userTo.username));
        }

        // The arguments fill the %s slots in order: author uid, author name, reply span, unencoded
        // content, date, comment_id twice for the element id and data-id, agree state and count,
        // then disagree state and count; a set flag adds the class "active" to its button.
        return String.format("<div class=\"pl-list bg-f3\">\n" +
                        "    <div class=\"pl-top c60 pointer js-to-pl-list\">\n" +
                        "        <b class=\"c30 js-to-personal-center\" data-uid=\"%s\">%s</b>\n" +
                        "%s\n" +
                        "        <span>%s</span>\n" +
                        "    </div>\n" +
                        "\n" +
                        "    <div class=\"pl-bottom\">\n" +
                        "        <div class=\"pl-time-wrap pointer js-to-pl-list\">\n" +
                        "            <p class=\"pl-time c0\">%s</p >\n" +
                        "        </div>\n" +
                        "        <div class=\"pl-agree-warp\" id=\"comment-%s\" data-id=\"%s\">\n" +
                        "        <span class=\"btn-box %s agree pointer c0 js-pl-agree\">\n" +
                        "            <i class=\"icon\"></i>\n" +
                        "            <i class=\"pl-num js-agree-num\">%s</i>\n" +
                        "        </span>\n" +
                        "            <span class=\"btn-box %s disagree pointer c0 js-pl-disagree\">\n" +
                        "            <i class=\"icon\"></i>\n" +
                        "            <i class=\"pl-num js-disagree-num\">%s</i>\n" +
                        "        </span>\n" +
                        "        </div>\n" +
                        "    </div>\n" +
                        "</div>\n",
                TextUtils.isEmpty(uidFrom) ? "" : TextUtils.htmlEncode(uidFrom),
                commentInfo.user_info == null || TextUtils.isEmpty(commentInfo.user_info.username) ? "" : TextUtils.htmlEncode(commentInfo.user_info.username),
                contentAppendHtml,
                commentInfo.content,
                Utils.getDateString((commentInfo.time)),
                commentInfo.comment_id,
                commentInfo.comment_id,
                commentInfo.is_agree ? "active" : "",
                Utils.affectNumConvert(commentInfo.agree_num),
                commentInfo.is_disagree ? "active" : "",
                Utils.affectNumConvert(commentInfo.disagree_num));
    }

    private static String getCommentNumBarDivHtml(int commentTotal){
        // The bar shows only when there are more comments than the two shown: a total of 5 gives
        // the bar with the count passed through Utils.affectNumConvert, while 2 gives an empty
        // string.
        if(commentTotal > MAX_COMMENT_COUNT_SHOWN){
            return String.format("<div class=\"pl-all-num pointer js-to-pl-list c-79\">查看全部%s条评论</div>",
                    Utils.affectNumConvert(commentTotal));
        } else {
            return "";
        }
    }

}
