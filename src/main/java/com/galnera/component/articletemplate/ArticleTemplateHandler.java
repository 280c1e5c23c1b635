/*
 * Fills an HTML article template with markup built from an ArticleContent. The template carries
 * "%@" slots, and each handle method decides the markup for one slot, which is often empty text.
 * It passes that markup to into, which replaces the next unfilled slot and moves mSearchFrom past
 * the inserted text. handleSpliceWithData runs the handlers in a fixed sequence that must match
 * the slot order in the template, then returns the mutated mTemplateHtml. The two-argument into
 * fills "%@" slots inside a fragment while it is built, as the related-reading list does, without
 * touching the shared search offset.
 */
package com.galnera.component.articletemplate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VipColumn;
import com.galnera.module.articledetail.annotation.ArticleFontSizeUtils;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;

import javax.annotation.Nonnull;

/**
 * Holds mutable per-article state, so one instance serves one splice; a second
 * handleSpliceWithData call on the same instance would continue from the current offset into
 * whatever slots remain.
 */
class ArticleTemplateHandler {
    private static final String IMAGE_AVATAR_FORMAT = "?imageView2/1/w/60/h/60";
    /**
     * String form of a set flag, compared against is_audio and is_free, which arrive as strings.
     */
    private static final String TRUE = "1";
    /**
     * Slot marker searched for by both into overloads; each replacement skips over its length of
     * 2.
     */
    private static final String TAG = "%@";
    private static final String PLACE_HOLDER = "";

    private ArticleContent mArticleContent;
    /**
     * Starts as the raw template and is replaced after every into call, so it holds the partly
     * filled page at each step.
     */
    private String mTemplateHtml;
    /**
     * Offset where the next slot search starts: 0 for a new instance, then the end of each
     * inserted fragment.
     */
    private int mSearchFrom;


    ArticleTemplateHandler(ArticleContent articleContent, String templateHtml) {
        mArticleContent = articleContent;
        mTemplateHtml = templateHtml;
    }

    /**
     * Each call below consumes exactly one slot, including calls that insert empty text, so
     * removing or reordering a call shifts every later fragment into the wrong place. The first
     * seven slots receive, in order, the dark-mode class, the column box, the head image, the
     * body, the empty view-original slot, the reprint note and the share button.
     */
    String handleSpliceWithData() {
        handleDarkModeConfigHtml();
        handleBelongColumn();
        handleHeadFigure();
        handleArticleContentHtml();
        handleViewOriginalHtml();
        handleReprintedExplainHtml();
        handleShareHtml();
        return getTemplateHtml();
    }


    /**
     * Emits the class "has-fresh-h" only when the article has a video and exceedText() is true; a
     * null article or any other case still takes its slot with empty text.
     */
    private void handleChangeHeight() {
        if (mArticleContent == null) {
            into("");
        } else {
            if (mArticleContent.video != null && mArticleContent.exceedText()) {
                into("has-fresh-h");
            } else {
                into("");
            }
        }
    }

    /**
     * Mirror of handleChangeHeight: the slot stays empty when there is a video and exceedText() is
     * true, and gets the class "hide" otherwise; a null article leaves it empty.
     */
    private void handleVideoMask() {
        if (mArticleContent == null) {
            into("");
        } else {
            if (mArticleContent.video != null && mArticleContent.exceedText()) {
                into("");
            } else {
                into("hide");
            }
        }
    }

    /**
     * Fills a class slot: no extra class when Global.DARK_MODE is set, "day-mode-color" when it is
     * not.
     */
    private void handleDarkModeConfigHtml() {
        if (Global.DARK_MODE) {
            into("");
        } else {
            into("day-mode-color");
        }
    }

    /**
     * Builds the author card, or empty text when the article or user is missing, the user is
     * anonymous, or the article is in a paid column the reader may not read.
     */
    private void handleArticleAuthorCardHtml() {
        if (mArticleContent == null || mArticleContent.user_info == null || mArticleContent.user_info.isAnonymous()) {
            into("");
            return;
        }
        if (mArticleContent.isPayColumn()) {
            if (!mArticleContent.is_allow_read) {
                into("");
                return;
            }
        }
        final User user = mArticleContent.user_info;
        boolean isAuthor = user.is_author == 1;
        boolean isTeam = user.is_team == 1;
        String authorType = "";
        // A team member gets the team label even if also flagged as author; the label stays empty
        // when neither flag is 1.
        if (isTeam) {
            authorType = "虎嗅团队";
        } else if (isAuthor) {
            authorType = "认证作者";
        }
        String vipIconStyle = null;
        // Diamond status is checked first, so a diamond member gets icon-hurun rather than
        // icon-vip; with neither status the icon class is blank.
        if (user.isDiamondVip()) {
            vipIconStyle = "icon-hurun";
        } else if (user.isVip()) {
            vipIconStyle = "icon-vip";
        }
        // Author and team cards share one markup, and only an author adds the out-author-outside
        // class on the outer wrapper. A null username, intro line or contact becomes empty text,
        // and a negative article_num is shown as 0, so -1 renders as 0.
        if (isAuthor) {
            into(String.format("<div class=\"author-card\" id=\"js-author-card\">\n" +
                            "        <div class=\"card-outside-wrap %s\">\n" +
                            "            <div class=\"card-inside-wrap\">\n" +
                            "                <div class=\"card-left-wrap\">\n" +
                            "                    <div class=\"card-left-top\">\n" +
                            "                            <i class=\"more-icon %s\"></i>\n" +

                            "\n" +
                            "                        <img class=\"author-head\" src=\"%s\"/>\n" +
                            "                    </div>\n" +
                            "\n" +
                            "                </div>\n" +
                            "                <div class=\"card-right-wrap c-90\">\n" +
                            "                        <p class=\"author-name c-30\" id=\"js-author-name\">%s</p>\n" +
                            "                        <p class=\"author-introduce\">%s</p>\n" +
                            "                        <p class=\"author-contact\">%s</p>\n" +
                            "                </div>\n" +
                            "                   <div>\n" +
                            "                    <div class=\"author-icon-wrap\">\n" +
                            "                        <p class=\"author-icon border-d0 c-30\">%s</p>\n" +
                            "                    </div>\n" +
                            "                    <p class=\"article-count c-60\">已在虎嗅发表 <span class=\"c-f60\">%s</span> 篇文章</p>\n" +
                            "                </div>\n" +
                            "            </div>\n" +
                            "        </div>\n" +
                            "    </div>",
                    "out-author-outside",
                    vipIconStyle == null ? "" : vipIconStyle,
                    user.avatar,
                    user.username == null ? "" : user.username,
                    user.yijuhua == null ? "" : user.yijuhua,
                    user.contact == null ? "" : user.contact,
                    authorType,
                    user.article_num >= 0 ? user.article_num : 0
            ));
        } else if (isTeam) {
            into(String.format("<div class=\"author-card\" id=\"js-author-card\">\n" +
                            "        <div class=\"card-outside-wrap %s\">\n" +
                            "            <div class=\"card-inside-wrap\">\n" +
                            "                <div class=\"card-left-wrap\">\n" +
                            "                    <div class=\"card-left-top\">\n" +
                            "                            <i class=\"more-icon %s\"></i>\n" +

                            "\n" +
                            "                        <img class=\"author-head\" src=\"%s\"/>\n" +
                            "                    </div>\n" +
                            "\n" +
                            "                </div>\n" +
                            "                <div class=\"card-right-wrap c-90\">\n" +
                            "                        <p class=\"author-name c-30\" id=\"js-author-name\">%s</p>\n" +
                            "                        <p class=\"author-introduce\">%s</p>\n" +
                            "                        <p class=\"author-contact\">%s</p>\n" +
                            "                </div>\n" +
                            "                   <div>\n" +
                            "                    <div class=\"author-icon-wrap\">\n" +
                            "                        <p class=\"author-icon border-d0 c-30\">%s</p>\n" +
                            "                    </div>\n" +
                            "                    <p class=\"article-count c-60\">已在虎嗅发表 <span class=\"c-f60\">%s</span> 篇文章</p>\n" +
                            "                </div>\n" +
                            "            </div>\n" +
                            "        </div>\n" +
                            "    </div>",
                    "",
                    vipIconStyle == null ? "" : vipIconStyle,
                    user.avatar,
                    user.username == null ? "" : user.username,
                    user.yijuhua == null ? "" : user.yijuhua,
                    user.contact == null ? "" : user.contact,
                    authorType,
                    user.article_num >= 0 ? user.article_num : 0
            ));
        } else {
            // Users flagged neither author nor team get no card.
            into("");
        }
    }

    /**
     * Shows the diamond membership banner only for member-talk articles when the current user is
     * not a diamond member; every other case inserts empty text.
     */
    private void handleHuRunBannerHtml() {
        if (!mArticleContent.isMemberTalkArticle()) {
            into("");
        } else {
            if (UserManager.getInstance().isDiamondVip()) {
                into("");
            } else {
                into("<a class=\"diamond-banner bg-f8 c-c0 flexBox flex-alignCenter\" href=\"" + "https://www.site.example/vipColumn/vip/2" + "\">\n" +
                        "  <span class=\"more-icon hx-icon\"></span>\n" +
                        "  <i class=\"line bg-c0\"></i>\n" +
                        "                <span>开通钻石会员，收获最有价值的真实商业关系链</span>\n" +
                        "                <i class=\"icon s-tag5\"></i>\n" +
                        "</a >\n");
            }
        }
    }

    private String getTemplateHtml() {
        return mTemplateHtml;
    }

    /**
     * Replaces the first "%@" in mTemplateHtml with content. The search starts just after the
     * previously inserted content, so "%@" inside inserted content is never filled by a later
     * call. With no "%@" left, the builder stays empty and the whole template becomes
     * "".
     */
    private void into(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        int startIndex = mTemplateHtml.indexOf(TAG, mSearchFrom);
        if (startIndex >= 0) {
            stringBuilder.append(mTemplateHtml, 0, startIndex);
            stringBuilder.append(content);
            // Example: in "a%@b%@c", into("X%@") finds the slot at 1, yields "aX%@b%@c" and sets
            // mSearchFrom to 1 + 3 = 4, so the next search finds the slot at 5, after "b", rather
            // than the "%@" just inserted.
            mSearchFrom = startIndex + content.length();
            int endIndex = startIndex + TAG.length();
            if (endIndex <= mTemplateHtml.length()) {
                stringBuilder.append(mTemplateHtml.substring(endIndex));
            }
        }
        mTemplateHtml = stringBuilder.toString();
    }


    /**
     * Returns source with its first "%@", searched from the start, replaced by target, or "" when
     * source has none. Unlike the one-argument form it keeps no offset and leaves mTemplateHtml
     * alone.
     */
    private String into(@Nonnull String source, @Nonnull String target) {
        StringBuilder stringBuilder = new StringBuilder();
        int startIndex = source.indexOf(TAG);
        if (startIndex >= 0) {
            stringBuilder.append(source, 0, startIndex);
            stringBuilder.append(target);
            int endIndex = startIndex + TAG.length();
            if (endIndex <= source.length()) {
                stringBuilder.append(source.substring(endIndex));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Inserts the audio bar only when audio_info is present and is_audio equals "1". The button
     * class follows the current playing state, giving play-audio while audio runs and stop-audio
     * otherwise. Title and format_length go into the markup unchanged.
     */
    private void handleAudioBarHtml() {
        if (mArticleContent.audio_info != null && TRUE.equals(mArticleContent.is_audio)) {
            final String time = mArticleContent.audio_info.format_length;
            final String audioTitle = mArticleContent.title;
            boolean isPlaying = mArticleContent.audio_info.isPlaying();
            into("<section class=\"audio-wrap flexBox flex-alignCenter flex-justifyStart\">\n" +
                    "    <a class=\"" + (isPlaying ? "play-audio" : "stop-audio") + " flexBox flex-alignCenter flex-pack-center\" id=\"js-audio-btn\">\n" +
                    "        <i class=\"audio-con icons audio-icon flexBox\"></i>\n" +
                    "        <ul class=\"audio-con audio-play-wrap\">\n" +
                    "            <li class=\"audio-play-line audio-play-first\"></li>\n" +
                    "            <li class=\"audio-play-line audio-play-second\"></li>\n" +
                    "            <li class=\"audio-play-line audio-play-third\"></li>\n" +
                    "        </ul>\n" +
                    "    </a >\n" +
                    "    <div class=\"audio-content\">\n" +
                    "        <p class=\"audio-title\">" + audioTitle + "</p >\n" +
                    "        <p class=\"audio-time\">" + time + "</p >\n" +
                    "    </div>\n" +
                    "</section>");
        } else {
            into("");
        }
    }

    /**
     * For column articles, the column name and the first vip_column's summary and learner texts
     * fill the three %s placeholders of the column box; other articles leave the slot empty.
     */
    private void handleBelongColumn() {
        if (mArticleContent.isColumnArticle()) {
            into(String.format("<section class=\"column-box\">\n" +
                            "    <i class=\"column-line\"></i>\n" +
                            "    <a class=\"pointer flexBox flex-alignCenter flex-pack-justify\" id=\"js-to-column\">\n" +
                            "        <div class=\"column-name-wrap flexBox flex-pack-center flex-column\">\n" +
                            "            <div class=\"flexBox flex-alignCenter column-name\">\n" +
                            "                <span>文章来自：</span>\n" +
                            "                <h4>%s</h4>\n" +
                            "            </div>\n" +
                            "            <p>该专栏共有%s篇文章，已有%s</p>\n" +
                            "        </div>\n" +
                            "        <i class=\"arrow-icon\"></i>    </a>\n" +
                            "    <i class=\"column-line\"></i>\n" +
                            "</section>",
                    mArticleContent.getColumnName(),
                    getColumnArticleAmount(),
                    getColumnStudyPeopleNumber()));
        } else {
            into("");
        }
    }

    /**
     * Returns summary_text of the first vip_column entry, or null when relation_info, the list or
     * that entry is missing.
     */
    private String getColumnArticleAmount() {
        String articleAmount = null;
        if (mArticleContent.relation_info != null && ObjectUtils.isNotEmpty(mArticleContent.relation_info.vip_column)) {
            VipColumn vipColumn = mArticleContent.relation_info.vip_column.get(0);
            if (vipColumn != null) {
                articleAmount = vipColumn.summary_text;
            }
        }
        return articleAmount;
    }

    /**
     * Same lookup as getColumnArticleAmount, but reads learn_num_text.
     */
    private String getColumnStudyPeopleNumber() {
        String studyPeopleNumber = null;
        if (mArticleContent.relation_info != null && ObjectUtils.isNotEmpty(mArticleContent.relation_info.vip_column)) {
            VipColumn vipColumn = mArticleContent.relation_info.vip_column.get(0);
            if (vipColumn != null) {
                studyPeopleNumber = vipColumn.learn_num_text;
            }
        }
        return studyPeopleNumber;
    }

    private void handleHeadFigure() {
        // TextUtils.isEmpty treats both null and "" as no head image, which leaves the slot empty.
        if (TextUtils.isEmpty(mArticleContent.pic_path)) {
            into("");
        } else {
            into(String.format("<section>\n" +
                    "    <img class=\"article-top-img js-article-top-img\" src=\"%s\" />\n" +
                    "</section>", mArticleContent.pic_path));
        }
    }

    private void handleArticleContentHtml() {
        if (ObjectUtils.isNotEmpty(mArticleContent.content)) {
            // The default text-size style class is padded with spaces so it stays a separate class
            // token after js-font-scale.
            final String fontScale = " " + ArticleFontSizeUtils.getDefaultTextSizeStyle() + " ";
            into(String.format("<div label=\"正文\" class=\"text-article js-font-scale" + fontScale + "\"" +
                    "id=\"js-text-article\">%s</div>", mArticleContent.content));
        } else {
            into("");
        }
    }

    /**
     * Always inserts empty text; the call still matters because it consumes a slot and keeps later
     * fragments aligned.
     */
    private void handleViewOriginalHtml() {
        into("");
    }

    /**
     * Chooses the paywall block. A null or member-talk article gets nothing. A paid-column article
     * that is not free gets the membership promotion. A free paid-column article gets nothing when
     * the user is logged in and a login prompt otherwise.
     */
    private void handleMaskLayerHtml() {
        if (mArticleContent == null) {
            into("");
            return;
        }
        if (mArticleContent.isMemberTalkArticle()) {
            into("");
            return;
        }
        // Set from read access, not login state: true when the article is readable or its column
        // was bought, which blanks the promotion.
        boolean isLogin = false;
        if (mArticleContent != null && (mArticleContent.is_allow_read ||
                mArticleContent.is_buy_vip_column)) {
            isLogin = true;
        }
        String promotionArticleHtml = "<div class=\"pay-vip-sign c-30\"><p>5000+企业CEO、高管已订阅</p>\n" +
                "<a class=\"button flexBox flex-pack-justify flex-alignCenter\" href=\"" + "https://www.site.example/vipColumn/vip/1" + "\">\n" +
                "   <p class=\"left-text scale\">解锁妙投会员<br/>畅享付费内容</p>\n" +
                "   <p class=\"right-text flexBox flex-pack-center flex-alignCenter\">立即开通</p>\n" +
                "</a></div>";

        if (isLogin) {
            promotionArticleHtml = "";
        }
        // Example: a paid-column article with is_free "0" and is_allow_read false gets the
        // promotion; the same article with is_allow_read true inserts empty text through this
        // branch.
        if (ArticleJudge.isPayColumnArticle(mArticleContent) && !TRUE.equals(mArticleContent.is_free)) {
            into(promotionArticleHtml);
        } else if (ArticleJudge.isPayColumnArticle(mArticleContent) && TRUE.equals(mArticleContent.is_free)) {
            if (UserManager.getInstance().isLoggedIn()) {
                into("");
            } else {
                into("<div class=\"free-sign\">    <div class=\"down-icon\"></div>    " +
                        "付费内容限时免费\n" +
                        "    <span class=\"login-btn border-f60 c-f60\" id=\"js-login\">登录后，解锁全文</span>\n" +
                        "</div>");
            }
        } else {
            into("");
        }
    }

    private void handleReprintedExplainHtml() {
        // endText is inserted as raw HTML inside the wrapper; null or empty endText gives an empty
        // slot.
        if (mArticleContent == null || ObjectUtils.isEmpty(mArticleContent.endText)) {
            into("");
        } else {
            into("<div class=\"reprinted-explain-wrap\">" + mArticleContent.endText + "</div>");
        }
    }

    /**
     * Builds the related-tag list from relation_info: at most one special, two channels and one
     * collection, in that order. Each item is a list entry whose href and label are filled through
     * the two-argument into.
     */
    private void handleExtendedReadingHtml() {
        if (Utils.isEmpty(mArticleContent.relation_info)) {
            into("");
            return;
        }
        if (Utils.isEmpty(mArticleContent.relation_info.special) && Utils.isEmpty(mArticleContent.relation_info.collection) && Utils.isEmpty(mArticleContent.relation_info.channel)) {
            into("");
            return;
        }
        // count is the number of non-empty groups among special, collection and channel, from 0 to
        // 3.
        int count = ((mArticleContent.relation_info.special == null || mArticleContent.relation_info.special.length <= 0) ? 0 : 1) +
                ((mArticleContent.relation_info.collection == null || mArticleContent.relation_info.collection.length <= 0) ? 0 : 1) +
                ((mArticleContent.relation_info.channel == null || mArticleContent.relation_info.channel.length <= 0) ? 0 : 1);
        if (count > 0) {
            String htmlResult = "<div class=\"list-article-tag padding\">\n" +
                    "        <ul class=\"list-title flexBox flex-wrap\">";
            int loop = 0;
            if (!Utils.isEmpty(mArticleContent.relation_info.special) && mArticleContent.relation_info.special.length > 0) {
                // loop caps the items per group: below 1 here and for collections, below 2 for
                // channels. It is reset to 0 before each group.
                for (int k = 0; k < mArticleContent.relation_info.special.length && loop < 1; k++) {
                    // Each appended item carries two fresh slots. Earlier items are already
                    // filled, so the first remaining "%@" is this item's href and the next is its
                    // label.
                    htmlResult += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";
                    if (!Utils.isEmpty(mArticleContent.relation_info.special[k].id)) {
                        // Special links use the base URL plus "special/" plus the id, and the
                        // label is wrapped in '#'. An empty id or name still consumes its slot
                        // with empty text, so the label cannot land in the href.
                        htmlResult = into(htmlResult, NetworkConstants.getBaseUrl() + "special/" + mArticleContent.relation_info.special[k].id);
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    if (!Utils.isEmpty(mArticleContent.relation_info.special[k].name)) {
                        htmlResult = into(htmlResult, "#" + mArticleContent.relation_info.special[k].name + "#");
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    loop += 1;
                }
            }
            loop = 0;
            if (!Utils.isEmpty(mArticleContent.relation_info.channel) && mArticleContent.relation_info.channel.length > 0) {
                // Example: with three channels, items are added for indices 0 and 1; loop then
                // reaches 2 and the loop ends.
                for (int k = 0; k < mArticleContent.relation_info.channel.length && loop < 2; k++) {
                    htmlResult += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";
                    if (!Utils.isEmpty(mArticleContent.relation_info.channel[k].id)) {
                        htmlResult = into(htmlResult, NetworkConstants.getBaseUrl() + "channel/" + mArticleContent.relation_info.channel[k].id);
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    if (!Utils.isEmpty(mArticleContent.relation_info.channel[k].name)) {
                        htmlResult = into(htmlResult, mArticleContent.relation_info.channel[k].name);
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    loop += 1;
                }
            }
            loop = 0;
            if (!Utils.isEmpty(mArticleContent.relation_info.collection) && mArticleContent.relation_info.collection.length > 0) {
                for (int k = 0; k < mArticleContent.relation_info.collection.length && loop < 1; k++) {
                    htmlResult += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";
                    if (!Utils.isEmpty(mArticleContent.relation_info.collection[k].id)) {
                        htmlResult = into(htmlResult, NetworkConstants.getBaseUrl() + "collection/" + mArticleContent.relation_info.collection[k].id);
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    if (!Utils.isEmpty(mArticleContent.relation_info.collection[k].name)) {
                        htmlResult = into(htmlResult, mArticleContent.relation_info.collection[k].name);
                    } else {
                        htmlResult = into(htmlResult, "");
                    }
                    loop += 1;
                }
            }
            htmlResult += "</ul>\n" +
                    "    </div>";
            // The whole list, with all its items, fills a single template slot.
            into(htmlResult);
        } else {
            into("");
        }
    }

    /**
     * The invite button appears only for a paid-column article that is not free and that the
     * reader has bought or may read; all other paths insert empty text.
     */
    private void handleShareHtml() {
        if (mArticleContent.isPayColumn()) {
            if (!mArticleContent.isFree()) {
                if (mArticleContent.is_buy_vip_column || mArticleContent.is_allow_read) {
                    into("<a class=\"join-fd-btn pointer flexBox flex-alignCenter flex-pack-center\" " +
                            "id=\"js-join-fd\">            内容棒棒哒，邀请好友免费读</a>");
                } else {
                    into("");
                }
            } else {
                into("");
            }
        } else {
            into("");
        }
    }

    private void handlePromotionArticleHtml() {
        // Branches on vip_status_int: 0 or 3, 1 or 2, and any other value or a missing user or
        // vip. A report article (is_report 1) that is not free gets empty text, except when
        // is_allow_read is set in the 0/3 branch. The 1/2 branch always inserts
        // getPromotionArticleHtml().
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null && (UserCache.currentUser.vip.vip_status_int == 0 || UserCache.currentUser.vip.vip_status_int == 3)) {
            if (mArticleContent.is_allow_read) {
                into(getPromotionArticleHtml());
            } else if (!Utils.isEmpty(mArticleContent.is_report) && mArticleContent.is_report == 1 && !TRUE.equals(mArticleContent.is_free)) {
                into("");
            } else {
                into(getPromotionArticleHtml());
            }
        } else if (UserCache.currentUser != null && UserCache.currentUser.vip != null && (UserCache.currentUser.vip.vip_status_int == 1 || UserCache.currentUser.vip.vip_status_int == 2)) {
            into(getPromotionArticleHtml());
        } else {
            if (!Utils.isEmpty(mArticleContent.is_report) && mArticleContent.is_report == 1 && !TRUE.equals(mArticleContent.is_free)) {
                into("");
            } else {
                into(getPromotionArticleHtml());
            }
        }
    }

    private String getPromotionArticleHtml() {
        return "";
    }
}
