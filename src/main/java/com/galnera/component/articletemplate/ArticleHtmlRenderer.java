/*
 * Fills "%@" slots in an HTML template, one slot per fill and in template order, with fragments
 * built from an ArticleContent and from current user and theme state. Each append method decides
 * from article fields, and for some from UserManager or UserCache, which fragment to write. It
 * then calls fillPlaceholder exactly once on every path, so a slot is consumed even when its
 * fragment is empty. fillPlaceholder advances the shared html and searchFrom fields. render calls
 * a fixed sequence of these methods and returns the result, so an instance serves a single render
 * of a single template.
 */
package com.galnera.component.articletemplate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VipColumn;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FeedUtils;
import com.galnera.utils.UserManager;

import javax.annotation.Nonnull;

import app.endpoints.ApiEndpoints;
import app.font.FontScale;

class ArticleHtmlRenderer {

    /**
     * Slot marker searched for by fillPlaceholder and replacePlaceholder. fillPlaceholder searches
     * after the text it filled last, so a "%@" inside filled text stays as it is.
     */
    private static final String PLACEHOLDER = "%@";
    private static final String EMPTY = "";

    /**
     * Model flags such as is_audio and is_free are strings with "1" for true; comparing as
     * TRUE_FLAG.equals(x) makes a null field read as false.
     */
    private static final String TRUE_FLAG = "1";
    private static final String THUMBNAIL_PARAM = "?imageView2/1/w/60/h/60";

    private ArticleContent article;

    /**
     * Working copy of the template; each fill replaces it with a new string one slot further
     * along, and render returns its final value.
     */
    private String html;
    /**
     * Offset in html where the next marker search starts, set just past the last filled value; it
     * starts at 0 and is never reset.
     */
    private int searchFrom;

    ArticleHtmlRenderer(ArticleContent article, String html) {
        this.article = article;
        this.html = html;
    }

    /**
     * Both VIP getters read only the first entry of relation_info.vip_column and return null when
     * relation_info, the list or that entry is missing; appendColumn turns that null into an empty
     * string.
     */
    private String getVipSummary() {
        String vipSummaty = null;
        if (article.relation_info != null && ObjectUtils.isNotEmpty(article.relation_info.vip_column)) {
            VipColumn vipColumn = article.relation_info.vip_column.get(0);
            if (vipColumn != null) {
                vipSummaty = vipColumn.summary_text;
            }
        }
        return vipSummaty;
    }

    private String getVipLearnNum() {
        String learnNum = null;
        if (article.relation_info != null && ObjectUtils.isNotEmpty(article.relation_info.vip_column)) {
            VipColumn vipColumn = article.relation_info.vip_column.get(0);
            if (vipColumn != null) {
                learnNum = vipColumn.learn_num_text;
            }
        }
        return learnNum;
    }

    private String getEmptyHtml() {
        return EMPTY;
    }

    /**
     * Null passes through unencoded, so each caller supplies its own fallback; most wrap the
     * result in a null check that yields EMPTY.
     */
    private static String encode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private String getHtml() {
        return html;
    }

    /**
     * Writes a card only for a non-anonymous user, and a pay-column article the reader may not
     * read gets an empty slot. When is_author and is_team are both 1, the author layout is used
     * but the team title is shown, because authorTitle tests is_team first while the layout choice
     * tests isAuthor first.
     */
    private void appendAuthorCard() {
        if (article == null
                || article.user_info == null
                || article.user_info.isAnonymous()
        ) {
            fillPlaceholder(EMPTY);
            return;
        }

        if (article.isPayColumn() && !article.is_allow_read) {
            fillPlaceholder(EMPTY);
            return;
        }
        User author = article.user_info;
        boolean isAuthor = author.is_author == 1;
        boolean isTeam = author.is_team == 1;
        String authorTitle = isTeam ? "星河团队" : isAuthor ? "认证作者" : EMPTY;
        String cardPvByCss = null;
        // Diamond VIP is tested before VIP, so a user who is both gets icon-hurun.
        if (author.isDiamondVip()) {
            cardPvByCss = "icon-hurun";
        } else if (author.isVip()) {
            cardPvByCss = "icon-vip";
        }

        // The author and team layouts differ only in the first argument, the extra outer class
        // out-author-outside for authors. A negative article_num is shown as 0.
        if (isAuthor) {
            fillPlaceholder(String.format("<div class=\"author-card\" id=\"js-author-card\">\n" +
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
                            "                    <p class=\"article-count c-60\">已在星河发表 <span class=\"c-f60\">%s</span> 篇文章</p>\n" +
                            "                </div>\n" +
                            "            </div>\n" +
                            "        </div>\n" +
                            "    </div>",
                    "out-author-outside",
                    cardPvByCss == null ? EMPTY : cardPvByCss,
                    encode(author.avatar),
                    author.username == null ? EMPTY : encode(author.username),
                    author.yijuhua == null ? EMPTY : encode(author.yijuhua),
                    author.contact == null ? EMPTY : encode(author.contact),
                    authorTitle,
                    author.article_num < 0 ? 0 : author.article_num));
        } else if (isTeam) {
            fillPlaceholder(String.format("<div class=\"author-card\" id=\"js-author-card\">\n" +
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
                            "                    <p class=\"article-count c-60\">已在星河发表 <span class=\"c-f60\">%s</span> 篇文章</p>\n" +
                            "                </div>\n" +
                            "            </div>\n" +
                            "        </div>\n" +
                            "    </div>",
                    EMPTY,
                    cardPvByCss == null ? EMPTY : cardPvByCss,
                    encode(author.avatar),
                    author.username == null ? EMPTY : encode(author.username),
                    author.yijuhua == null ? EMPTY : encode(author.yijuhua),
                    author.contact == null ? EMPTY : encode(author.contact),
                    authorTitle,
                    author.article_num < 0 ? 0 : author.article_num));
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * Content goes in as a format argument, not into the format string, so % signs in it are kept.
     * It is also inserted without HTML encoding because it is markup itself. The font class is
     * padded with spaces so it stays a separate class token.
     */
    private void appendBodyText() {
        if (ObjectUtils.isNotEmpty(article.content)) {
            String fontScaleStyle = " " + FontScale.getFontClassName() + " ";
            fillPlaceholder(String.format("<div label=\"正文\" class=\"text-article js-font-scale" + fontScaleStyle + "\"id=\"js-text-article\">%s</div>", article.content));
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * Needs both audio_info and is_audio equal to "1"; the button class is play-audio or
     * stop-audio from audio_info.isPlaying() at the moment render runs.
     */
    private void appendAudio() {
        if (article.audio_info != null && TRUE_FLAG.equals(article.is_audio)) {
            String string = encode(article.audio_info.format_length);
            String title = encode(article.title);
            boolean isPlaying = article.audio_info.isPlaying();
            String className = isPlaying ? "play-audio" : "stop-audio";
            fillPlaceholder("<section class=\"audio-wrap flexBox flex-alignCenter flex-justifyStart\">\n" +
                    "    <a class=\"" + className + " flexBox flex-alignCenter flex-pack-center\" id=\"js-audio-btn\">\n" +
                    "        <i class=\"audio-con icons audio-icon flexBox\"></i>\n" +
                    "        <ul class=\"audio-con audio-play-wrap\">\n" +
                    "            <li class=\"audio-play-line audio-play-first\"></li>\n" +
                    "            <li class=\"audio-play-line audio-play-second\"></li>\n" +
                    "            <li class=\"audio-play-line audio-play-third\"></li>\n" +
                    "        </ul>\n" +
                    "    </a >\n" +
                    "    <div class=\"audio-content\">\n" +
                    "        <p class=\"audio-title\">" + title + "</p >\n" +
                    "        <p class=\"audio-time\">" + string + "</p >\n" +
                    "    </div>\n" +
                    "</section>");
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * Only column articles get this section; its three values are encoded and any null becomes an
     * empty string, so String.format never prints null here.
     */
    private void appendColumn() {
        if (article.isColumnArticle()) {
            String formatStr = "<section class=\"column-box\">\n" +
                    "    <i class=\"column-line\"></i>\n" +
                    "    <a class=\"pointer flexBox flex-alignCenter flex-pack-justify\" id=\"js-to-column\">\n" +
                    "        <div class=\"column-name-wrap flexBox flex-pack-center flex-column\">\n" +
                    "            <div class=\"flexBox flex-alignCenter column-name\">\n" +
                    "                <span>文章来自：</span>\n" +
                    "                <h4>%s</h4>\n" +
                    "            </div>\n" +
                    "            <p>该专栏共有%s篇文章，已有%s</p>\n" +
                    "        </div>\n" +
                    "        <i class=\"arrow-icon\"></i>" +
                    "    </a>\n" +
                    "    <i class=\"column-line\"></i>\n" +
                    "</section>";
            String columnName = encode(article.getColumnName());
            String vipSummary = encode(getVipSummary());
            String learnNum = encode(getVipLearnNum());
            fillPlaceholder(String.format(formatStr,
                    columnName == null ? EMPTY : columnName,
                    vipSummary == null ? EMPTY : vipSummary,
                    learnNum == null ? EMPTY : learnNum));
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * Mirrors appendHideVideoClass: with a video and exceedText() true, this writes has-fresh-h
     * and that writes nothing; otherwise this writes nothing and that writes hide.
     */
    private void appendFreshVideoClass() {
        if (article == null) {
            fillPlaceholder(EMPTY);
            return;
        }
        if (article.video != null && article.exceedText()) {
            fillPlaceholder("has-fresh-h");
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * Dark mode gets no class. Day mode gets "day-mode-color".
     */
    private void appendDayModeClass() {
        // UserCache.isDarkMode is read when render runs and the result is fixed into the returned
        // string, so a mode switch needs a new render.
        if (UserCache.isDarkMode) {
            fillPlaceholder(EMPTY);
        } else {
            fillPlaceholder("day-mode-color");
        }
    }

    /**
     * Writes a tag list with at most one special, two channel and one collection entry, in that
     * order. It writes an empty slot when relation_info is empty or none of the three arrays has
     * an element.
     */
    private void appendTags() {
        if (CommonUtils.isEmptyObject(article.relation_info)) {
            fillPlaceholder(EMPTY);
            return;
        }
        if (CommonUtils.isEmptyObject(article.relation_info.special)
                && CommonUtils.isEmptyObject(article.relation_info.collection)
                && CommonUtils.isEmptyObject(article.relation_info.channel)) {
            fillPlaceholder(EMPTY);
            return;
        }
        // Repeats the emptiness test with explicit null and length checks, so three null or
        // zero-length arrays still end in an empty slot.
        boolean isExists = false;
        if (article.relation_info.special != null && article.relation_info.special.length > 0) {
            isExists = true;
        }
        if (article.relation_info.collection != null && article.relation_info.collection.length > 0) {
            isExists = true;
        }
        if (article.relation_info.channel != null && article.relation_info.channel.length > 0) {
            isExists = true;
        }
        if (!isExists) {
            fillPlaceholder(EMPTY);
            return;
        }
        // Each li template carries two markers, href then label. replacePlaceholder fills the
        // first remaining marker counting from the start of holder, so the two calls after each
        // append fill that li's href and then its label.
        String holder = EMPTY;
        holder += "<div class=\"list-article-tag padding\">\n" +
                "        <ul class=\"list-title flexBox flex-wrap\">";
        if (!CommonUtils.isEmptyObject(article.relation_info.special)) {
            if (article.relation_info.special.length > 0) {
                // Caps the loop count, e.g. special.length 3 gives size 1, and channel.length 5
                // gives size 2 below.
                int size = article.relation_info.special.length > 1 ? 1 : article.relation_info.special.length;
                for (int i = 0; i < size; i++) {
                    holder += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";

                    if (!CommonUtils.isEmptyObject(article.relation_info.special[i].id)) {
                        // The link is the API host plus a type path and the id, HTML-encoded for
                        // the href attribute; a missing id leaves href empty.
                        holder = replacePlaceholder(holder, encode(ApiEndpoints.getAppApiHost() + "special/" + article.relation_info.special[i].id));
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }

                    if (!CommonUtils.isEmptyObject(article.relation_info.special[i].name)) {
                        // Only special names are wrapped in # signs; channel and collection names
                        // are shown as they are.
                        holder = replacePlaceholder(holder, "#" + encode(article.relation_info.special[i].name) + "#");
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }
                }
            }
        }

        if (!CommonUtils.isEmptyObject(article.relation_info.channel)) {
            if (article.relation_info.channel.length > 0) {
                int size = article.relation_info.channel.length > 2 ? 2 : article.relation_info.channel.length;
                for (int i = 0; i < size; i++) {
                    holder += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";

                    if (!CommonUtils.isEmptyObject(article.relation_info.channel[i].id)) {
                        holder = replacePlaceholder(holder, encode(ApiEndpoints.getAppApiHost() + "channel/" + article.relation_info.channel[i].id));
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }

                    if (!CommonUtils.isEmptyObject(article.relation_info.channel[i].name)) {
                        holder = replacePlaceholder(holder, encode(article.relation_info.channel[i].name));
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }
                }
            }
        }

        if (!CommonUtils.isEmptyObject(article.relation_info.collection)) {
            if (article.relation_info.collection.length > 0) {
                int size = article.relation_info.collection.length > 1 ? 1 : article.relation_info.collection.length;
                for (int i = 0; i < size; i++) {
                    holder += "<li class=\"bg-f8 flexBox flex-alignCenter\">\n" +
                            "                <a href=\"%@\" class=\"c-569\">%@</a>\n" +
                            "            </li>";

                    if (!CommonUtils.isEmptyObject(article.relation_info.collection[i].id)) {
                        holder = replacePlaceholder(holder, encode(ApiEndpoints.getAppApiHost() + "collection/" + article.relation_info.collection[i].id));
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }

                    if (!CommonUtils.isEmptyObject(article.relation_info.collection[i].name)) {
                        holder = replacePlaceholder(holder, encode(article.relation_info.collection[i].name));
                    } else {
                        holder = replacePlaceholder(holder, EMPTY);
                    }
                }
            }
        }
        holder += "</ul>\n" +
                "    </div>";
        // The whole list, with all its filled links, goes into a single template slot.
        fillPlaceholder(holder);
    }

    /**
     * Only a non-empty pic_path produces the image section; the path is encoded for the src
     * attribute.
     */
    private void appendTopImage() {
        if (TextUtils.isEmpty(article.pic_path)) {
            fillPlaceholder(EMPTY);
        } else {
            fillPlaceholder(String.format("<section>\n" +
                    "    <img class=\"article-top-img js-article-top-img\" src=\"%s\" />\n" +
                    "</section>", encode(article.pic_path)));
        }
    }

    /**
     * The diamond banner is shown only on member-talk articles and only to a user whom UserManager
     * does not report as a diamond VIP.
     */
    private void appendMemberBanner() {

        if (!article.isMemberTalkArticle()) {
            fillPlaceholder(EMPTY);
            return;
        }

        if (UserManager.getInstance().isDiamondVip()) {
            fillPlaceholder(EMPTY);
            return;
        }

        String diamond = "https://www.portal.example/vipColumn/vip/2";

        String content = "<a class=\"diamond-banner bg-f8 c-c0 flexBox flex-alignCenter\" " +
                "href=\"" + diamond + "\">\n" +
                "  <span class=\"more-icon hx-icon\"></span>\n" +
                "  <i class=\"line bg-c0\"></i>\n" +
                "                <span>开通钻石会员，收获最有价值的真实商业关系链</span>\n" +
                "                <i class=\"icon s-tag5\"></i>\n" +
                "</a >\n";

        fillPlaceholder(content);
    }

    /**
     * VIP订阅
     */
    private void appendPayBanner() {

        if (article == null) {
            fillPlaceholder(EMPTY);
            return;
        }

        if (article.isMemberTalkArticle()) {
            fillPlaceholder(EMPTY);
            return;
        }

        // Member-talk articles get an empty slot. With a VIP column and is_free not "1", the promo
        // is shown unless the reader may read or has bought the column. With a VIP column and
        // is_free "1", a logged-out reader gets a login prompt and a logged-in one nothing.
        // Articles without a VIP column get an empty slot.
        boolean isAllow = false;
        if (article != null) {
            isAllow = article.is_allow_read || article.is_buy_vip_column;
        }

        String vip = "https://www.portal.example/vipColumn/vip/1";

        String content = isAllow ? EMPTY : "<div class=\"pay-vip-sign c-30\"><p>5000+企业CEO、高管已订阅</p>\n" +
                "<a class=\"button flexBox flex-pack-justify flex-alignCenter\" href=\"" + vip + "\">\n" +
                "   <p class=\"left-text scale\">解锁妙投会员<br/>畅享付费内容</p>\n" +
                "   <p class=\"right-text flexBox flex-pack-center flex-alignCenter\">立即开通</p>\n" +
                "</a></div>";

        if (FeedUtils.hasVipColumn(article) && !TRUE_FLAG.equals(article.is_free)) {
            fillPlaceholder(content);
        } else if (FeedUtils.hasVipColumn(article) && TRUE_FLAG.equals(article.is_free)) {
            if (UserManager.getInstance().isLoggedIn()) {
                fillPlaceholder(EMPTY);
            } else {
                content = "<div class=\"free-sign\">    <div class=\"down-icon\"></div>    付费内容限时免费\n" +
                        "    <span class=\"login-btn border-f60 c-f60\" id=\"js-login\">登录后，解锁全文</span>\n" +
                        "</div>";
                fillPlaceholder(content);
            }
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * vip_status_int 0 or 3 counts as expired and 1 or 2 as active; no current user, no vip record
     * or any other status takes the last branch. Apart from an expired member with is_allow_read
     * and an active member, the EMPTY branch is taken only for is_report 1 on an article whose
     * is_free is not "1".
     */
    private void appendRestrictedNotice() {
        boolean isMemberExpired = false;
        boolean isMemberOk = false;
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            isMemberExpired = UserCache.currentUser.vip.vip_status_int == 0
                    || UserCache.currentUser.vip.vip_status_int == 3;
            isMemberOk = UserCache.currentUser.vip.vip_status_int == 1
                    || UserCache.currentUser.vip.vip_status_int == 2;
        }

        if (isMemberExpired) {
            if (article.is_allow_read) {
                fillPlaceholder(getEmptyHtml());
            } else {
                if (!CommonUtils.isEmptyObject(article.is_report) && article.is_report == 1 && !TRUE_FLAG.equals(article.is_free)) {
                    fillPlaceholder(EMPTY);
                } else {
                    fillPlaceholder(getEmptyHtml());
                }
            }
        } else if (isMemberOk) {
            fillPlaceholder(getEmptyHtml());
        } else {
            if (!CommonUtils.isEmptyObject(article.is_report) && article.is_report == 1 && !TRUE_FLAG.equals(article.is_free)) {
                fillPlaceholder(EMPTY);
            } else {
                fillPlaceholder(getEmptyHtml());
            }
        }
    }

    /**
     * endText is inserted as raw markup without encoding; null or empty endText gives an empty
     * slot.
     */
    private void appendEndText() {
        if (article != null && !ObjectUtils.isEmpty(article.endText)) {
            fillPlaceholder("<div class=\"reprinted-explain-wrap\">" + article.endText + "</div>");
        } else {
            fillPlaceholder(EMPTY);
        }
    }

    /**
     * The invite button appears only on a pay-column article that is not free and that the reader
     * has bought or may read; every other case empties the slot.
     */
    private void appendJoinButton() {
        if (!article.isPayColumn() || article.isFree() || !(article.is_buy_vip_column || article.is_allow_read)) {
            fillPlaceholder(EMPTY);
            return;
        }
        fillPlaceholder("<a class=\"join-fd-btn pointer flexBox flex-alignCenter flex-pack-center\" id=\"js-join-fd\">" +
                "            内容棒棒哒，邀请好友免费读</a>");
    }

    /**
     * Writes hide unless the article has a video and exceedText() is true.
     */
    private void appendHideVideoClass() {
        if (article == null) {
            fillPlaceholder(EMPTY);
            return;
        }

        if (article.video != null && article.exceedText()) {
            fillPlaceholder(EMPTY);
        } else {
            fillPlaceholder("hide");
        }
    }

    /**
     * Consumes one slot with nothing, keeping later fills aligned with their own slots; in render
     * it takes the slot after the body text.
     */
    private void appendEmptyPlaceholder() {
        fillPlaceholder(EMPTY);
    }

    /**
     * Replaces the first marker in source, searching from index 0, and returns a new string. When
     * source has no marker the result is an empty string, so it is called only on text that was
     * just given a marker.
     */
    private String replacePlaceholder(@Nonnull String source,
                                      @Nonnull String replacement) {
        StringBuilder result = new StringBuilder();
        int index = source.indexOf(PLACEHOLDER);
        if (index >= 0) {
            // 构造成左模板和右模板。先加载左模板，在加载值，最后加载右模板。
            result.append(source, 0, index)
                    .append(replacement);
            index += PLACEHOLDER.length();
            if (index <= source.length()) {
                result.append(source.substring(index));
            }
        }
        return result.toString();
    }

    // 用 value 替换 html 模板中的第一个占位符
    private void fillPlaceholder(String value) {
        StringBuilder temp = new StringBuilder();
        // Replaces only the first marker after the last fill. Later slots stay for later calls.
        int index = html.indexOf(PLACEHOLDER, searchFrom);
        // When no marker is found from searchFrom on, temp stays empty and html becomes an empty
        // string. The template must therefore hold at least one slot for each fill.
        if (index >= 0) {
            temp.append(html, 0, index)
                    .append(value);
            // Example: for html a%@b%@c, searchFrom 0 and value x%@, the marker at 1 is replaced,
            // giving ax%@b%@c. searchFrom becomes 1 + 3 = 4, so the next search skips the %@ at 2
            // and finds the one at 5.
            searchFrom = index + value.length();
            index += PLACEHOLDER.length();
            if (index <= html.length()) {
                temp.append(html.substring(index));
            }
        }
        html = temp.toString();
    }

    /**
     * Fills exactly seven slots in this order: day-mode class, column section, top image, body
     * text, an empty slot, end text, join button. The template's markers must follow the same
     * order, because adding, removing or moving a call shifts every later fragment into the wrong
     * slot.
     */
    String render() {
        appendDayModeClass();
        appendColumn();
        appendTopImage();

        appendBodyText();
        appendEmptyPlaceholder();
        appendEndText();
        appendJoinButton();
        return getHtml();
    }
}
