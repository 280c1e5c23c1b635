/*
 * Builds server addresses from a set of host getters, each of which picks a test host or a
 * production host by asking Config on every call. Most other getters join one of those hosts to a
 * fixed relative path, so the debug choice reaches every endpoint address without any cached
 * state. Two host families exist side by side: per-service hosts such as getBaseUrl near the top,
 * and pro-prefixed hosts declared near the bottom. Many endpoints appear once per family under
 * similar names, and the copies are independent strings. Apart from two fixed image addresses,
 * nothing here holds state; the only shared input is what Config reports.
 */
package com.galnera.component.net;

import com.galnera.utils.Config;

/**
 * Every member is static, so callers use the class name directly. Endpoint getters near the top
 * can call host getters declared far below, such as getProAccountUrl, because Java resolves
 * methods regardless of declaration order.
 */
public class NetworkConstants {

    /**
     * Fixed image address that ignores the debug flag, so test and production builds share the
     * same value.
     */
    public static final String SHARE_LOGO_PNG = "https://imgs.mediacdn.example/article/cover/201703/11/175600370063.png";

    /**
     * Also fixed and unaffected by Config, unlike every getter below.
     */
    public static final String SHARE_VIP_PNG = "https://www.newsportal.example/static_2015/img/vip/h_vip.png";

    /**
     * Host for the general app API and the prefix most endpoint getters here join to. The flag is
     * read on each call, so if what Config reports changes, the next call already returns the
     * other host. Example: with the flag false, getFocusArticleUrl returns the production app host
     * followed by index/focusArticleList.
     */
    public static String getBaseUrl() {
        return Config.isDebugServer() ? "https://test-app-api.newsportal.example/" : "https://app-api.newsportal.example/";
    }

    /**
     * Article-service host, a separate service from getBaseUrl; channel lists, keyword search,
     * events, collections, special detail and the channel focus banner join to it.
     */
    public static String getBaseArticleUrl() {
        return Config.isDebugServer() ? "https://test-article-api.newsportal.example/" : "https://article-api.newsportal.example/";
    }

    /**
     * Older message host; getMessageListUrl, getSubscribePush and getNewVideoArticleMessage join
     * to it, while the switch and status getters use getProMessageUrl.
     */
    public static String getBaseMessageUrl() {
        return Config.isDebugServer() ? "https://test-message-api.newsportal.example/" : "https://message-api.newsportal.example/";
    }

    /**
     * Older order host. The app/... order calls, coupons, largess and withdraw orders, and several
     * v1/vipColumn order paths join to it, while getProOrderUrl serves the pro order getters.
     */
    public static String getBaseOrderUrl() {
        return Config.isDebugServer() ? "https://test-order-api.newsportal.example/" : "https://order-api.newsportal.example/";
    }

    /**
     * Older comment host used with index/... and rank/... paths. It is distinct from both
     * getProBaseCommentUrl and getProCommentUrl.
     */
    public static String getBaseCommentUrl() {
        return Config.isDebugServer() ? "https://test-comment-api.newsportal.example/" : "https://comment-api.newsportal.example/";
    }

    /**
     * Pro comment host used for the v1/comment post, reply, list and permission paths. The agree,
     * delete and report paths go to getProCommentUrl instead, so the pro comment calls are split
     * across two hosts.
     */
    public static String getProBaseCommentUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-ms-comment.newsportal.example/" : "https://pro-api-ms-comment.newsportal.example/";
    }

    /**
     * This is the only getter that follows Config.isDebugADServer instead of isDebugServer, so ads
     * can point at test while everything else points at production, or the reverse. Its test value
     * ends in an api segment that the production value lacks, and neither ends with a slash, so
     * anything joined to it must supply its own separator.
     */
    public static String getBCAdUrl() {
        return Config.isDebugADServer() ? "http://t-baichuan.newsportal.example/api" : "https://baichuan-api.newsportal.example";
    }

    /**
     * Older log host; read-time reporting, the heartbeat, the share counter and the app-open log
     * join to it. getProLogUrl and getProLogMsUrl are separate hosts.
     */
    public static String getBaseLogUrl() {
        return Config.isDebugServer() ? "https://test-log-api.newsportal.example/" : "https://log-api.newsportal.example/";
    }

    /**
     * Host shared by the hodor, shake and rank endpoints below, including the author-rank reminder
     * and support calls.
     */
    public static String getHodorUrl() {
        return Config.isDebugServer() ? "https://t-hodor-api.newsportal.example/" : "https://hodor-api.newsportal.example/";
    }

    /**
     * Mobile web host. getIReaderEventIndexUrl and getVipService hard-code full page addresses
     * instead of joining to this, and their test host differs from this getter's test host, so
     * editing this method leaves them unchanged.
     */
    public static String getMUrl() {
        return Config.isDebugServer() ? "https://test-m.newsportal.example/" : "https://m.newsportal.example/";
    }

    public static String getLiveUrl() {
        return Config.isDebugServer() ? "https://test-live-api.newsportal.example/" : "https://live-api.newsportal.example/";
    }

    /**
     * Returns a complete page address rather than a prefix; both branches share the same path and
     * differ only in host.
     */
    public static String getIReaderEventIndexUrl() {
        return Config.isDebugServer() ? "https://t-m.newsportal.example/IReaderActivity/index/app"
                : "https://m.newsportal.example/IReaderActivity/index/app";
    }

    /**
     * Moment host without a version segment. The versioned getters below repeat the host instead
     * of joining to this one, so a host change has to be made in all three methods.
     */
    public static String getMomentUrl() {
        return Config.isDebugServer() ? "https://test-moment-api.newsportal.example/" : "https://moment-api.newsportal.example";
    }

    /**
     * Moment host with v1/ already appended, so callers join paths that start without a version.
     * Example: getMomentDetailUrl yields the moment host, then v1/moment/detail.
     */
    public static String getMomentUrlV1() {
        return Config.isDebugServer() ? "https://test-moment-api.newsportal.example/v1/" : "https://moment-api.newsportal.example/v1/";
    }

    /**
     * Older action host for the favorite, agree and follow paths without a version segment;
     * getProActionUrl carries the v1 equivalents.
     */
    public static String getActionUrl() {
        return Config.isDebugServer() ? "https://test-action-api.newsportal.example/" : "https://action-api.newsportal.example/";
    }

    /**
     * Older VIP host. Several paths joined to it, such as v1/company/info, also appear joined to
     * getProVipUrl; the two are separate strings.
     */
    public static String getVipUrl() {
        return Config.isDebugServer() ? "https://test-vip-api.newsportal.example/" : "https://vip-api.newsportal.example/";
    }

    /**
     * Moment host with v2/ appended. Example: getMomentListUrl yields the moment host, then
     * v2/moment/feed, while getMomentDetailUrl on the v1 getter stays under v1.
     */
    public static String getMomentUrlV2() {
        return Config.isDebugServer() ? "https://test-moment-api.newsportal.example/v2/" : "https://moment-api.newsportal.example/v2/";
    }

    /**
     * 搜索地址
     */
    public static String getSearchBaseUrl() {
        // No pro-prefixed search host exists in this class, so both the older search paths and the
        // api/pro/... paths join here and switch with the same flag.
        return Config.isDebugServer() ? "https://test-search-api.newsportal.example/" : "https://search-api.newsportal.example/";
    }

    /**
     * 账号服务
     */
    public static String getAccountBaseUrl() {
        // Older account host, separate from getProAccountUrl. Favorites list, follow and fans
        // lists, the blacklist, real-name checks and author profile heads join here, while login,
        // binding and most profile edits go to the pro host.
        return Config.isDebugServer() ? "https://test-account-api.newsportal.example/" : "https://account-api.newsportal.example/";
    }

    /**
     * Unlike the HTTP hosts this is a complete broker address that uses the ssl scheme and carries
     * its own port, so it is used whole rather than as a prefix for paths.
     */
    public static String getMQTTServerUrl() {
        return Config.isDebugServer() ? "ssl://t-socket.newsportal.example:8088" : "ssl://socket.newsportal.example:8088";
    }

    /**
     * Complete page address that already carries a platform query parameter, so any extra
     * parameter must be added with an ampersand, not a second question mark.
     */
    public static String getVipService() {
        return Config.isDebugServer() ? "https://t-m.newsportal.example/vipColumn/vipService/app?platform=android" : "https://m.newsportal.example/vipColumn/vipService/app?platform=android";
    }

    public static String getFocusArticleUrl() {
        // Example of the common pattern: the debug flag decides the host, and
        // index/focusArticleList is appended unchanged.
        return getBaseUrl() + "index/focusArticleList";
    }

    public static String getChannelListUrl() {
        return getBaseArticleUrl() + "v1/channel/channelList";
    }

    /**
     * Named like a setter but only returns the address of the channel-save endpoint; it changes no
     * state.
     */
    public static String setChannelList() {
        return getBaseArticleUrl() + "v1/channel/setChannelList";
    }

    public static String getSpecialListUrl() {
        return getBaseUrl() + "special/articleList";
    }

    public static String getSpecialListAllUrl() {
        return getBaseUrl() + "special/getRecommendList";
    }

    /**
     * Special-topic endpoints all join to the general app host here, while getSpecialDetailUrl
     * uses the article host.
     */
    public static String getSpecialAllFocus() {
        return getBaseUrl() + "special/focus";
    }

    public static String getSpecialAllSlide() {
        return getBaseUrl() + "special/getSideRecommend";
    }

    public static String getCollectionListUrl() {
        return getBaseUrl() + "collection/articleList";
    }

    public static String getChannelArticleListUrl() {
        return getBaseUrl() + "channel/articleList";
    }

    /**
     * Older VIP code check on the app host; getProCheckCodeUrl targets v2/vip/redeemMember on the
     * pro VIP host instead.
     */
    public static String getCheckCodeUrl() {
        return getBaseUrl() + "vip_code/checkCode";
    }

    public static String getCodeSubmitProfile() {
        return getBaseUrl() + "vip_code/submitProfile";
    }

    //用户登录
    public static String getUserLoginUrl() {
        // Joins the pro account host with a v2 path rather than getAccountBaseUrl; the country
        // list, logout and captcha getters below share that host.
        return getProAccountUrl() + "v2/login/login";
    }

    /**
     * 获取国家列表
     */
    public static String getCountryListUrl() {
        return getProAccountUrl() + "v1/user/countryList";
    }

    //用户登出
    public static String getUserLogout() {
        return getProAccountUrl() + "v1/login/logout";
    }


    /**
     * The v2 captcha, SMS, reset and binding paths below all sit under the pro account host, each
     * with its own fixed path.
     */
    public static String getLoginCaptchaUrl() {
        return getProAccountUrl() + "v2/login/loginCaptcha";
    }

    /**
     * 短信登录
     */
    public static String getLoginSmsUrl() {
        return getProAccountUrl() + "v2/login/sms";
    }

    public static String getResetCaptchaUrl() {
        return getProAccountUrl() + "v2/user/resetCaptcha";
    }

    public static String getValidateCaptchaUrl() {
        return getProAccountUrl() + "v2/user/validateCaptcha";
    }

    public static String getResetPasswordUrl() {
        return getProAccountUrl() + "v2/user/resetPassword";
    }


    public static String getBindCaptchaUrl() {
        return getProAccountUrl() + "v2/user/bindCaptcha";
    }


    /**
     * Uses v2/oauth/loginBind, while getUserBindingUrl and getCheckOauthLoginUrl use v1/oauth
     * paths on the same host.
     */
    public static String getLoginBindBindingUrl() {
        return getProAccountUrl() + "v2/oauth/loginBind";
    }

    public static String getUserBindingUrl() {
        return getProAccountUrl() + "v1/oauth/bind";
    }

    public static String getAvatarUrl() {
        return getProAccountUrl() + "v1/user/getAvatar";
    }

    public static String getCheckOauthLoginUrl() {
        return getProAccountUrl() + "v1/oauth/login";
    }

    //    反馈的文字部分
    public static String getFeedbackSessionUrl() {
        // Older feedback path on the app host; the pro equivalents under v1/feedback join to
        // getProActionUrl.
        return getBaseUrl() + "actions/feedback_session";
    }

    //    反馈的文字
    public static String getAddFeedbackContentUrl() {
        return getBaseUrl() + "actions/add_feedback_content";
    }

    //    反馈的图片
    public static String getAddFeedbackImgUrl() {
        return getBaseUrl() + "actions/add_feedback_img";
    }

    public static String getArticleByAidUrl() {
        return getBaseUrl() + "article/get_article_by_aid";
    }

    /**
     * Returns actions/zan on the app host; the agree endpoints for the action hosts are separate
     * getters further down.
     */
    public static String getZanUrl() {
        return getBaseUrl() + "actions/zan";
    }

    /**
     * Produces the same string as getUserBindinfoUrl and getUserInfo; they are separate methods,
     * so editing one leaves the others unchanged.
     */
    public static String getUserInfoUrl() {
        return getProAccountUrl() + "v1/member/userInfo";
    }

    //    vip礼包邀请
    public static String getVipinviteUrl() {
        return getBaseUrl() + "share/vipInvite";
    }

    //    vip文章获得
    public static String getViparticleUrl() {
        return getBaseUrl() + "share/vipArticle";
    }

    /**
     * Differs from getVipArticleNumUrl only by the case of one letter, yet targets the app host
     * with share/vipArticleNum, while the other uses the pro app host with v1/share/vipArticleNum.
     */
    public static String getVipArticlenumUrl() {
        return getBaseUrl() + "share/vipArticleNum";
    }

    public static String getSetswitchUrl() {
        // The switch endpoints use the pro message host with v1 paths, unlike getMessageListUrl on
        // the older message host.
        return getProMessageUrl() + "v1/message/setSwitch";
    }

    public static String getSwitchStatusUrl() {
        return getProMessageUrl() + "v1/message/getSwitchStatus";
    }

    /**
     * The list itself comes from the account host with a v1 path, while the keyword and article
     * favorite lookups below stay on the app host.
     */
    public static String getMyFavoriteListUrl() {
        return getAccountBaseUrl() + "v1/favorite/favoriteList";
    }

    public static String getFavoriteListByKeyword() {
        return getBaseUrl() + "user/favorite_list_by_keyword";
    }

    public static String getMyFavoriteArticleUrl() {
        return getBaseUrl() + "user/my_favorite_article";
    }

    /**
     * Same string as getUserInfoUrl despite the binding name.
     */
    public static String getUserBindinfoUrl() {
        return getProAccountUrl() + "v1/member/userInfo";
    }

    public static String getUserBindMobileStatusUrl() {
        return getBaseUrl() + "user/userIsBindMobile";
    }

    public static String getUserUnBindOtherUrl() {
        return getProAccountUrl() + "v1/oauth/unbind";
    }

    /**
     * The email and mobile bind and modify getters below each map to one fixed v2/user path on the
     * pro account host, with no shared logic between them.
     */
    public static String getUserBindEmailCaptchaUrl() {
        return getProAccountUrl() + "v2/user/bindEmailCaptcha";
    }

    public static String getUserBindEmailUrl() {
        return getProAccountUrl() + "v2/user/bindEmail";
    }

    public static String getUserBindMobileUrl() {
        return getProAccountUrl() + "v2/user/bindMobile";
    }

    public static String getUserModifyMobileCaptchaValidateUrl() {
        return getProAccountUrl() + "v2/user/modifyMobileCaptchaValidate";
    }

    public static String getUserModifyEmailCaptchaUrl() {
        return getProAccountUrl() + "v2/user/modifyEmailCaptcha";
    }

    public static String getUserModifyEmailCaptchaValidateUrl() {
        return getProAccountUrl() + "v2/user/modifyEmailCaptchaValidate";
    }

    public static String getUserModifyEmailNewCaptchaUrl() {
        return getProAccountUrl() + "v2/user/modifyEmailNewCaptcha";
    }

    public static String getUserModifyEmailUrl() {
        return getProAccountUrl() + "v2/user/modifyEmail";
    }

    public static String getUserBindMobileGetCaptchaUrl() {
        return getProAccountUrl() + "v2/user/bindMobileCaptcha";
    }

    public static String getUserModifyMobileNewCaptchaUrl() {
        return getProAccountUrl() + "v2/user/modifyMobileNewCaptcha";
    }

    public static String getUserModifyMobileUrl() {
        return getProAccountUrl() + "v2/user/modifyMobile";
    }

    public static String getUserModifyMobileCaptchaUrl() {
        return getProAccountUrl() + "v2/user/modifyMobileCaptcha";
    }

    public static String getMobileIsBindUrl() {
        return getProAccountUrl() + "v2/user/mobileIsBind";
    }

    /**
     * Favorite category edits stay on the app host under actions/, unlike the add and delete
     * favorite calls that use the action hosts.
     */
    public static String getDeleteFavoriteCategoryUrl() {
        return getBaseUrl() + "actions/delete_favorite_category";
    }

    public static String getUpdateFavoriteCategoryUrl() {
        return getBaseUrl() + "actions/update_favorite_category";
    }

    public static String getKeywordsUrl() {//搜索热词请求
        // Hot keywords come from the article host, although the neighbouring search result getters
        // join to getSearchBaseUrl.
        return getBaseArticleUrl() + "search/keyword";
    }

    public static String getSearchArticleUrl() {
        return getSearchBaseUrl() + "api/article";
    }

    public static String getSearchChoiceArticleUrl() {
        return getSearchBaseUrl() + "api/choiceArticle";
    }

    public static String getSettingUrl() {
        return getBaseUrl() + "index/setting";
    }

    public static String getApkVersionInfoUrl() {
        // Update checks go to the pro app host with v1/index/checkUpdate, not the general app
        // host.
        return getProAppUrl() + "v1/index/checkUpdate";
    }

    public static String getActivityListUrl() {
        return getBaseUrl() + "active/index";
    }

    public static String getActivityDetailUrl() {
        return getBaseUrl() + "active/detail";
    }

    /**
     * Avatar update joins the pro account host, while the other update getters that follow, apart
     * from the password one, join the general app host.
     */
    public static String getUpdateAvatarUrl() {
        return getProAccountUrl() + "v1/user/updateAvatar";
    }

    public static String getUpdateYijuhuaUrl() {
        return getBaseUrl() + "user/update_yijuhua";
    }

    public static String getUpdateEmailUrl() {
        return getBaseUrl() + "user/update_email";
    }

    public static String getUpdateWeixinUrl() {
        return getBaseUrl() + "user/update_weixin";
    }

    public static String getUpdatePositionUrl() {
        return getBaseUrl() + "user/update_position";
    }

    public static String getUpdateUsernameUrl() {
        return getBaseUrl() + "user/updateUsername";
    }

    public static String getUpdateCompanyUrl() {
        return getBaseUrl() + "user/update_company";
    }

    public static String getUpdateAuthContactUrl() {
        return getBaseUrl() + "user/update_contact";
    }

    /**
     * Password update uses a v2 path on the pro account host, whereas getSetPasswordUrl stays on
     * the general app host.
     */
    public static String getUpdatePasswordUrl() {
        return getProAccountUrl() + "v2/user/updatePassword";
    }

    public static String getSetPasswordUrl() {
        return getBaseUrl() + "user/setPassword";
    }

    public static String getMessageListUrl() {
        // Message list uses the older message host with no version segment.
        return getBaseMessageUrl() + "message/getlist";
    }

    public static String getMessageStatusUrl() {
        // Joins the pro message host with message/getStatus and no version segment, while
        // getProMineRedMessageUrl joins the same host with v1/message/getStatus.
        return getProMessageUrl() + "message/getStatus";
    }

    public static String getOrderDetailUrl() {
        // The app/... order calls from here to getPayUrl all join the older order host.
        return getBaseOrderUrl() + "app/getDetail";
    }

    public static String getUserinfoIndustrylistUrl() {
        return getBaseOrderUrl() + "app/getUserInfoAndIndustryList";
    }

    public static String getSubmitOrderInfoUrl() {
        return getBaseOrderUrl() + "app/submit";
    }

    public static String getOrderCancelUrl() {
        return getBaseOrderUrl() + "app/cancel";
    }

    public static String getPayUrl() {
        return getBaseOrderUrl() + "app/pay";
    }

    public static String getVipIndexUrl() {
        return getBaseUrl() + "vip/index";
    }

    public static String getVipSubmitUrl() {
        return getBaseUrl() + "vip/order";
    }

    public static String getVipFocusListUrl() {
        return getBaseUrl() + "vip/focusList";
    }

    public static String getVipAddFocusUrl() {
        return getBaseUrl() + "vip/addFocus";
    }

    public static String getVipDeleteFocusUrl() {
        return getBaseUrl() + "vip/deleteFocus";
    }

    public static String getVipSubmitFocusUrl() {
        return getBaseUrl() + "vip/submitFocus";
    }

    /**
     * Table endpoints share the table/ path on the app host.
     */
    public static String getVipTableListUrl() {
        return getBaseUrl() + "table/index";
    }

    public static String getVipMyTableUrl() {
        return getBaseUrl() + "table/myTable";
    }

    public static String getVipTableDetailUrl() {
        return getBaseUrl() + "table/detail";
    }

    public static String getTigerRunDetailUrl() {
        // Joins the VIP host under vipColumnActivity, while reqTigerRunDetail targets the order
        // host with a different path; the names are alike but the services differ.
        return getVipUrl() + "v1/vipColumnActivity/detail";
    }

    public static String getVipGetTabSeatUrl() {
        return getBaseUrl() + "table/tableSeat";
    }

    public static String getVipArticleListUrl() {
        return getBaseUrl() + "vip/weeklyList";
    }

    public static String getVipGetprofileUrl() {
        return getBaseUrl() + "vip/getProfile";
    }

    public static String getHuRunTalkListUrl() {
        return getBaseUrl() + "vipColumn/huRunTalkList";
    }

    public static String getVipSubmitProfileUrl() {
        return getBaseUrl() + "vip/submitProfile";
    }

    public static String getArticleReadAddRecordUrl() {
        return getBaseUrl() + "articleRead/addRecord";
    }

    public static String getQuotesUrl() {
        return getBaseUrl() + "vip/getQuotes";
    }

    public static String getJinAgreeQuotesUrl() {
        return getBaseUrl() + "vip/agreeQuotes";
    }

    public static String getMomentListUrl() {
        // Example of a v2 moment path: the moment host, then v2/moment/feed.
        return getMomentUrlV2() + "moment/feed";
    }

    public static String getMomentSettingUrl() {
        // Despite the moment name, this joins the pro live host with v1/live/momentSetting.
        return getProLiveUrl() + "v1/live/momentSetting";
    }

    public static String getMomentMessageListUrl() {
        return getMomentUrlV1() + "moment/getMessageList";
    }

    public static String getMomentAgreeUrl() {
        return getMomentUrlV1() + "moment/agree";
    }

    public static String getMomentDisAgreeUrl() {
        return getMomentUrlV1() + "moment/disagree";
    }

    public static String getMomentDetailUrl() {
        return getMomentUrlV1() + "moment/detail";
    }

    public static String getMomentAddCommentUrl() {
        // Same string as getProPostCommentUrl, built independently.
        return getProBaseCommentUrl() + "v1/comment/post";
    }

    public static String getMomentReplyUrl() {
        // Same string as getProPostReplyCommentUrl.
        return getProBaseCommentUrl() + "v1/comment/reply";
    }

    public static String foldComment() {
        // Comment folding uses the older comment host, while viewpoint folding below uses the app
        // host.
        return getBaseCommentUrl() + "index/foldComment";
    }

    public static String foldViewPoint() {
        return getBaseUrl() + "viewpoint/foldViewpoint";
    }

    public static String getMomentUploadimageUrl() {
        return getMomentUrlV1() + "moment/uploadImage";
    }

    public static String getPublishMomentUrl() {
        return getMomentUrlV1() + "moment/add";
    }

    public static String getCommentListUrl() {
        // Not to be confused with getCommentList, which joins the same host with rank/index
        // instead of index/commentList.
        return getBaseCommentUrl() + "index/commentList";
    }

    public static String getCommentListFromPushUrl() {
        return getBaseCommentUrl() + "index/getCommentById";
    }

    public static String getCommentSwitchUrl() {
        return getBaseUrl() + "article/switch_comment";
    }

    public static String getRemoveSingleMoment() {
        return getMomentUrlV1() + "moment/deleteMyMoment";
    }

    public static String getSearchIndex() {
        return getSearchBaseUrl() + "api/index";
    }

    public static String getSearchMoment() {
        return getSearchBaseUrl() + "api/moment";
    }

    public static String getUserCommentList() {
        // Same string as getProMyCommentList.
        return getProAccountUrl() + "v1/member/commentList";
    }

    public static String getAgreeComment() {
        return getBaseCommentUrl() + "index/agreeComment";
    }

    public static String getDisAgreeComment() {
        return getBaseCommentUrl() + "index/disagreeComment";
    }

    public static String getRemoveComment() {
        return getBaseCommentUrl() + "index/deleteComment";
    }

    public static String getReportComment() {
        return getBaseCommentUrl() + "index/reportComment";
    }

    public static String getReportMoment() {
        return getMomentUrlV1() + "moment/report";
    }

    public static String getReportVisualVideo() {
        // Joins the pro action host with report/add and no version segment, while the other pro
        // action paths here begin with v1/.
        return getProActionUrl() + "report/add";
    }

    public static String getCheckCommentPermission() {
        // Same string as getProCommentPermissionUrl.
        return getProBaseCommentUrl() + "v1/comment/permission";
    }

    public static String getCheckPublishPermission() {
        return getMomentUrlV1() + "moment/checkPermission";
    }

    public static String getAuthorDetailHead() {
        // Author heads come from the account host with v1/user/userInfo, a different path from the
        // v1/member/userInfo used on the pro account host.
        return getAccountBaseUrl() + "v1/user/userInfo";
    }

    public static String getAuthorDetailArticle() {
        return getBaseUrl() + "member/articleList";
    }

    public static String getAuthorDetailFour() {
        return getBaseUrl() + "member/momentList";
    }

    /**
     * 用戶評論
     */
    public static String getAuthorDetailComment() {
        return getBaseUrl() + "member/commentList";
    }

    public static String getNewsNewestMoment() {
        return getMomentUrlV2() + "moment/getNewest";
    }

    /**
     * 当前热闻
     */
    public static String getHotArticle() {
        return getBaseUrl() + "article/getHotArticle";
    }

    public static String getCheckCouponKey() {
        // Coupon code checks go to the order host under app/.
        return getBaseOrderUrl() + "app/checkCouponCode";
    }

    public static String getChoiceInfo() {
        return getBaseUrl() + "choice/getChoiceInfo";
    }

    public static String getMySubscribe() {
        return getBaseUrl() + "choice/getMySubscribe";
    }

    public static String getVipColumnList() {
        return getBaseUrl() + "choice/getVipColumnList";
    }

    public static String getVipColumnListBanner() {
        return getBaseUrl() + "choice/vipColumnListBanner";
    }

    public static String getVipInfo() {
        return getBaseUrl() + "choice/getVipInfo";
    }

    public static String getChoiceIndexBanner() {
        return getBaseUrl() + "choice/indexBanner";
    }

    public static String getChoiceIndexFocusList() {
        return getBaseUrl() + "choice/indexFocusList";
    }

    public static String getHxCoinList() {
        // Coin list on the order host; getProCoinListUrl serves coins from the pro account host
        // instead.
        return getBaseOrderUrl() + "account/hxCoinList";
    }

    public static String getPrivateKeys() {
        // Despite the name, only an endpoint address on the account host is returned; no key
        // material is held here.
        return getAccountBaseUrl() + "v1/oauth/alipayLoginParam";
    }

    public static String getUserBanner() {
        // Balance on the order host under account/; getUserBalanceUrl reads balance from the pro
        // account host.
        return getBaseOrderUrl() + "account/balance";
    }

    public static String getColumnIntroduceUrl() {
        // Joins the pro VIP host with v1/vipColumn/vipColumnDetail.
        return getProVipUrl() + "v1/vipColumn/vipColumnDetail";
    }

    public static String getGetMyTransactionLog() {
        return getBaseOrderUrl() + "order/getList";
    }

    public static String getGetOperationPromotionList() {
        // Same path segment as getOperationPromotionListUrl but on the app host without a version;
        // the other uses the pro app host with v1/index.
        return getBaseUrl() + "index/operationPromotionList";
    }

    public static String getFollowList() {
        // Follow and fans lists come from the account host under follow/ without a version
        // segment.
        return getAccountBaseUrl() + "follow/followList";
    }

    public static String getAuthPhoneCode() {
        return getBaseUrl() + "user/certifyMobileCaptcha";
    }

    public static String getPostAuthMobile() {
        return getBaseUrl() + "user/certifyMobile";
    }

    public static String getCheckUserPhoneAuth() {
        return getBaseUrl() + "user/checkUserIsCertifyMobile";
    }

    public static String getMyFansList() {
        return getAccountBaseUrl() + "follow/fansList";
    }

    public static String getSearchUserList() {
        return getSearchBaseUrl() + "api/member";
    }

    public static String getCorporationList() {
        return getSearchBaseUrl() + "api/company";
    }

    public static String getReportAnalytics() {
        // The read-time endpoints join the older log host, while getTrackReadUrl below uses
        // getProLogUrl.
        return getBaseLogUrl() + "readTime/article";
    }

    public static String getTrackReadTimeHeartBeatUrl() {
        return getBaseLogUrl() + "readTime/timeLog";
    }

    public static String getTrackReadUrl() {
        return getProLogUrl() + "visit/add";
    }

    public static String getReportClickPush() {
        return getBaseUrl() + "analyzer/pushOpenCallback";
    }

    public static String getSubscriptionVoiceList() {
        return getBaseUrl() + "choice/getSubscriptionVoiceList";
    }

    public static String getVoiceList() {
        return getBaseUrl() + "choice/getVoiceList";
    }

    public static String getLargessCoinList() {
        // Option list on the app host, while getLargessSubmit places the order on the order host
        // with a v1 path.
        return getBaseUrl() + "reward/getOption";
    }

    public static String getLargessSubmit() {
        return getBaseOrderUrl() + "v1/largess/placeOrder";
    }

    public static String getPostRewardGuide() {
        return getBaseUrl() + "reward/setRewardGuide";
    }

    public static String getCheckUserRewardSwitch() {
        return getBaseUrl() + "reward/getUserRewardSwitch";
    }

    public static String getSetRewardSwitch() {
        return getBaseUrl() + "reward/setRewardSwitch";
    }

    public static String getSetLargessSwitchUrl() {
        return getBaseUrl() + "user/setReward";
    }

    public static String getIncomeListUrl() {
        return getBaseUrl() + "reward/getIncomeList";
    }

    public static String getIncomeItemListUrl() {
        return getBaseUrl() + "reward/getIncomeListByItem";
    }

    public static String getCheckOrderStatus() {
        // Payment result polling joins the order host under payCallback/.
        return getBaseOrderUrl() + "payCallback/getPayResult";
    }

    public static String getNewlyLargessList() {
        return getBaseUrl() + "reward/getUserNewlyReward";
    }

    public static String getNewsCommonFeeds() {
        return getBaseUrl() + "feed/commonFeeds";
    }

    public static String getNewsCommonFeedsV2() {
        return getBaseUrl() + "feed/getArticleFeed";
    }

    public static String getNewsFixedPositionCollectionList() {
        return getBaseUrl() + "feed/fixedPositionCollection";
    }

    public static String getRecommendFeedsUrl() {
        return getBaseUrl() + "feed/recommendEventFeeds";
    }

    public static String getStsToken() {
        // Upload authorization is served from the moment v1 host, beside the image upload
        // endpoint.
        return getMomentUrlV1() + "moment/getUploadAuth";
    }

    public static String getIncomingList() {
        return getBaseUrl() + "reward/incomeList";
    }

    public static String getRewardPayList() {
        return getBaseUrl() + "reward/withdrawList";
    }

    public static String getCheckUserWithdrawDay() {
        return getBaseUrl() + "reward/checkUserWithdraw";
    }

    public static String getWithdrawLog() {
        return getBaseUrl() + "reward/withdrawLog";
    }

    public static String getPostSubmitWithdraw() {
        // Withdraw submission goes to the order host with a v1 path, while the withdraw list and
        // checks stay on the app host.
        return getBaseOrderUrl() + "v1/withdraw/apply";
    }

    public static String getCheckRealName() {
        return getAccountBaseUrl() + "v1/user/checkRealName";
    }

    public static String getPostRealName() {
        return getAccountBaseUrl() + "v1/user/setRealName";
    }

    public static String getUserCouponList() {
        return getBaseOrderUrl() + "coupon/getUserCouponList";
    }

    public static String getUserCurrentPayCouponList() {
        return getBaseOrderUrl() + "coupon/getLimitCouponList";
    }

    public static String getExtraDetail() {
        // Event detail and list use the article host under event/.
        return getBaseArticleUrl() + "event/detail";
    }

    public static String getExtraList() {
        return getBaseArticleUrl() + "event/getList";
    }

    public static String getViewpointAgree() {
        return getBaseUrl() + "viewpoint/agree";
    }

    public static String getViewpointDisagree() {
        return getBaseUrl() + "viewpoint/disagree";
    }

    public static String getViewpointCancel() {
        return getBaseUrl() + "viewpoint/cancel";
    }

    public static String getVote() {
        return getBaseUrl() + "vote/votes";
    }

    public static String getReportArticleView() {
        return getBaseUrl() + "articleStat/view";
    }

    public static String getRecommendArticle() {
        // Recommendation path on the app host under interestRecommend/.
        return getBaseUrl() + "interestRecommend/getRecommendArticle";
    }

    public static String getShortUrl() {
        return getBaseUrl() + "shortUrl/add";
    }

    public static String getTimelineList() {
        return getBaseUrl() + "timeline/timeline_list";
    }

    public static String getAnthologyList() {
        return getBaseUrl() + "collection/collectionList";
    }

    public static String getCollectionDetail() {
        // Collection detail, paging and authors use the article host, while the collection list
        // and sidebar use the app host.
        return getBaseArticleUrl() + "collection/detail";
    }

    public static String getCollectionArticleLoadMore() {
        return getBaseArticleUrl() + "collection/getArticleList";
    }

    public static String getCollectionAuthorList() {
        return getBaseArticleUrl() + "collection/getAuthorList";
    }

    public static String getTimelineDetail() {
        return getBaseUrl() + "timeline/detail";
    }

    public static String getAddUserTopic() {
        return getBaseUrl() + "timeline/addUserTopic";
    }

    public static String getSlideBarAnthology() {
        return getBaseUrl() + "collection/sidebarList";
    }

    public static String getSlideBarTimeline() {
        return getBaseUrl() + "timeline/sidebarList";
    }

    public static String getColumnPurchased() {
        return getBaseUrl() + "choice/getColumnPurchased";
    }

    public static String getGetArticlePurchased() {
        return getBaseUrl() + "choice/getArticlePurchased";
    }

    public static String getMomentHottestTopicList() {
        // Hot feed and topic endpoints join the moment v2 host.
        return getMomentUrlV2() + "moment/hotFeed";
    }

    public static String getMomentTopicDetail() {
        return getMomentUrlV2() + "topic/detail";
    }

    public static String getTopicMomentList() {
        return getMomentUrlV2() + "topic/momentList";
    }

    public static String getBlackList() {
        // Blacklist reads come from the account host, while setShieldRange writes through the
        // action host.
        return getAccountBaseUrl() + "follow/defriendList";
    }

    public static String setShieldRange() {
        // Named like a setter but only returns the defriend address on the action host.
        return getActionUrl() + "follow/defriend";
    }

    public static String getSubscribePush() {
        return getBaseMessageUrl() + "push/setFollowSwitch";
    }

    public static String getShareCountApi() {
        // Appends share directly to the older log host; getProShareAddUrl uses share/add on the
        // pro log host.
        return getBaseLogUrl() + "share";
    }

    public static String getLabelList() {
        return getBaseUrl() + "user/label_list";
    }

    public static String addLabel() {
        // Returns an address only; the path is user/add_list on the app host.
        return getBaseUrl() + "user/add_list";
    }

    public static String reqCorpusAgree() {
        // Collection agree and disagree both use the article host.
        return getBaseArticleUrl() + "collection/agree";
    }

    public static String reqCorpusUnAgree() {
        return getBaseArticleUrl() + "collection/disagree";
    }

    public static String reqGetRecentUpdateArticleListUrl() {
        // Both vipColumn list getters here use the pro VIP host with v1 paths.
        return getProVipUrl() + "v1/vipColumn/updateList";
    }

    public static String reqGetRecommendArticleListUrl() {
        return getProVipUrl() + "v1/vipColumn/recommendColumnArticle";
    }

    public static String reqChoiceMineActivity() {
        return getBaseUrl() + "vipColumn/userBoughtMomentList";
    }

    public static String reqChoiceMineSubscribe() {
        // The bought-index, column and activity lists join the VIP host with v1 paths, while
        // reqChoiceMineActivity and reqChoiceMineSubArticleList stay on the app host.
        return getVipUrl() + "v1/vipColumn/userBoughtIndex";
    }

    public static String reqChoiceMineSubColumnList() {
        return getVipUrl() + "v1/vipColumn/userBoughtVipColumnList";
    }

    public static String reqChoiceMineSubActivityList() {
        return getVipUrl() + "v1/vipColumnActivity/userJoinActivityList";
    }

    public static String reqChoiceMineSubArticleList() {
        return getBaseUrl() + "vipColumn/userBuyArticleList";
    }

    /**
     * 老虎群
     */
    public static String reqTigerGroupList() {
        return getVipUrl() + "v1/vipColumnActivity/huRunActivityList";
    }

    /**
     * 沙龙活动
     */
    public static String reqSalonEvent() {
        return getVipUrl() + "v1/vipColumnActivity/salonActivityList";
    }

    public static String getVipColumnListUrl() {
        // Joins the pro VIP host; getVipColumnListV2Url differs only in the columnListV2 path.
        return getProVipUrl() + "v1/vipColumn/columnList";
    }


    public static String getVipColumnListV2Url() {
        return getProVipUrl() + "v1/vipColumn/columnListV2";
    }

    // 我订阅的专栏列表
    public static String getSubscribeColumnListUrl() {
        // Same path as reqChoiceMineSubColumnList, but on the pro VIP host instead of the older
        // VIP host.
        return getProVipUrl() + "v1/vipColumn/userBoughtVipColumnList";
    }

    /**
     * 互动广告
     */
    public static String getHodorIndex() {
        // Hodor agree, disagree, cancelAction and the shake prize calls share this host.
        return getHodorUrl() + "hodor/index";
    }

    /**
     * 图片广告轮播
     */
    public static String getHodorPicture() {
        // Despite the hodor name, this joins the general app host with index/getAppPictureAd.
        return getBaseUrl() + "index/getAppPictureAd";
    }

    public static String hodorAgree() {
        return getHodorUrl() + "hodor/agree";
    }

    /**
     * 不感兴趣 广告
     */
    public static String hodorDisAgree() {
        return getHodorUrl() + "hodor/disagree";
    }

    public static String cancelAction() {
        return getHodorUrl() + "hodor/cancelAction";
    }

    // 领取奖品
    public static String reqReceivePrize() {
        return getHodorUrl() + "shake/receivePrize";
    }

    // 完成领取
    public static String reqFinishReceive() {
        return getHodorUrl() + "shake/finishReceive";
    }

    public static String reqChoiceMain() {
        return getVipUrl() + "v1/vipColumn/index";
    }

    public static String redMessage() {
        // Same path as getProOptionalRedMessageUrl, but on the older VIP host.
        return getVipUrl() + "v1/vipColumn/getUpdateStatus";
    }

    public static String reqBlackVipInfo() {
        // Uses vipColumn/getVipStatus on the app host without a version, while reqTigerRunningClub
        // uses the same tail with v1/ on the VIP host.
        return getBaseUrl() + "vipColumn/getVipStatus";
    }

    /**
     * 获取老虎群状态
     */
    public static String reqTigerRunningClub() {
        return getVipUrl() + "v1/vipColumn/getVipStatus";
    }

    public static String reqSubmitTigerRunSignUpInfo() {
        // Sign-up submission goes to the pro VIP host, while the pre-sign-up profile in
        // reqTigerRunSignUpInfo comes from the older VIP host.
        return getProVipUrl() + "v1/vipColumn/signUpHuRun";
    }

    public static String reqTigerRunSignUpInfo() {
        // Same path as getTigerRunSignUpInfoUrl, which joins the pro VIP host instead.
        return getVipUrl() + "v1/vipColumnActivity/preSignUpProfile";
    }

    /**
     * 获取老虎群详情
     */
    public static String reqTigerRunDetail() {
        // Same path as getProTigerRunDetailUrl, which joins the pro order host rather than the
        // older order host.
        return getBaseOrderUrl() + "v1/vipColumn/getDiamondVipSku";
    }

    /**
     * 老虎群下单接口
     */
    public static String reqPlaceHuRunOrder() {
        // Same path as getProPlaceHuRunOrderUrl on the pro order host.
        return getBaseOrderUrl() + "v1/vipColumn/placeDiamondVipOrder";
    }

    /**
     * 沙龙活动报名接口
     */
    public static String reqEventSignUp() {
        return getVipUrl() + "v1/vipColumnActivity/signUpActivity";
    }

    /**
     * 最近阅读记录
     */
    public static String reqRecentReadArticles() {
        // Article endpoints for reading history and dislike marks stay on the app host under
        // article/.
        return getBaseUrl() + "article/getArticles";
    }

    /**
     * 收藏列表，标记不喜欢
     */
    public static String reqDislikeArticle() {
        return getBaseUrl() + "article/disLikeArticle";
    }

    /**
     * 收藏列表，取消标记不喜欢
     */
    public static String reqCancelDislikeArticle() {
        return getBaseUrl() + "article/cancelDisLikeArticle";
    }

    /**
     * 注销 获取验证码
     */
    public static String reqUserDelCaptchaUrl() {
        // The account-deletion group uses the pro app host under v1/user, not the account hosts.
        return getProAppUrl() + "v1/user/userDelCaptcha";
    }

    /**
     * 注销
     */
    public static String reqUserDelUrl() {
        return getProAppUrl() + "v1/user/userDel";
    }

    /**
     * 注销 验证
     */
    public static String reqValidateCaptchaUrl() {
        return getProAppUrl() + "v1/user/userDelCaptchaValidate";
    }

    /**
     * 注销 判断是否使用URL
     */
    public static String reqUserDelUrls() {
        return getProAppUrl() + "v1/user/getUserDeleteUrl";
    }

    /**
     * 老虎群暗语检查
     */
    public static String reqCheckWatchwordUrl() {
        return getBaseUrl() + "watchword/check";
    }

    /**
     * 老虎群领取暗语
     */
    public static String reqReceiveWatchwordUrl() {
        return getBaseUrl() + "watchword/receive";
    }


    public static String reqGetChannelFocusBannerList() {
        // Channel banners and channel feeds use the app host.
        return getBaseUrl() + "index/channelFocus";
    }

    public static String getNewsChannelCommonFeeds() {
        return getBaseUrl() + "feed/channelCommonFeeds";
    }

    public static String getNewsChannelRecommendFeeds() {
        return getBaseUrl() + "feed/channelRecommendFeeds";
    }

    public static String getAppOpenLogoUrl() {
        // App-open logging uses the older log host.
        return getBaseLogUrl() + "appOpen/index";
    }

    /**
     * 上报用户访问日志
     */
    public static String getUploadLogUrl() {
        // Upload logs and the session heartbeat below use the pro ms log host with v1 paths.
        return getProLogMsUrl() + "v1/buriedpoint/report";
    }

    public static String getLogHeartBeatUrl() {
        return getProLogMsUrl() + "v1/session/heartbeat";
    }

    /**
     * 引导页打点
     */
    public static String getGuideOpenLoggingUrl() {
        return getBaseUrl() + "actions/guideLog";
    }

    /**
     * 即时视频直播顶部数据
     */
    public static String getMomentLiveData() {
        return getMomentUrlV2() + "live/getTop";
    }

    /**
     * 直播状态查询
     */
    public static String getMomentAuthorCheckFeedUrl() {
        return getMomentUrlV2() + "moment/authorCheckFeed";
    }

    /**
     * 获取直播详情
     */
    public static String getProLiveDetail() {
        // Live detail and related lists join the pro live host.
        return getProLiveUrl() + "v1/live/detail";
    }

    /**
     * 获取直播相关列表
     */
    public static String getLiveRelatedDataList() {
        return getProLiveUrl() + "v1/liveRoom/getRelevantDatas";
    }

    public static String getMomentLiveList() {
        return getProLiveUrl() + "v1/live/liveMomentList";
    }

    /**
     * 即时直播预约列表
     */
    public static String getMomentLiveReserveList() {
        // Reservations here join the moment v2 host under live/, while getProLiveReserveList and
        // getProReservationLiveUrl use v1/live on the pro live host.
        return getMomentUrlV2() + "live/getReservation";
    }

    /**
     * 视频直播预约
     */
    public static String getReservationMomentLiveUrl() {
        return getMomentUrlV2() + "live/reservation";
    }

    /**
     * 添加收藏
     */
    public static String addFavorite() {
        // Older action-host favorites; getProAddFavoriteUrl and getProDelFavoriteUrl use
        // v1/favorite on the pro action host.
        return getActionUrl() + "favorite/add";
    }

    /**
     * 取消收藏
     */
    public static String delFavorite() {
        return getActionUrl() + "favorite/delete";
    }


    public static String getSkuUrl() {
        // Same path as getProSkuUrl, but on the older order host.
        return getBaseOrderUrl() + "v1/vipColumn/getSkuByGoodsId";
    }


    public static String getEventSkuUrl() {
        return getBaseOrderUrl() + "v1/activity/getGoodsByGoodsId";
    }


    public static String getPlaceOrderV1() {
        // Same path as getProPlaceOrderUrl, but on the older order host.
        return getBaseOrderUrl() + "v1/vipColumn/placeOrder";
    }

    public static String getSalonEventPlaceOrderV1() {
        // Activity orders use v1/activity on the older order host, alongside getEventSkuUrl.
        return getBaseOrderUrl() + "v1/activity/placeOrder";
    }

    /**
     * 核心企业 | 动态列表
     */
    public static String getDynamicListUrl() {
        // The company moment group through getDynamicCancelAgreeOrDisagreeUrl shares the pro VIP
        // host under v1/company.
        return getProVipUrl() + "v1/company/moment";
    }

    /**
     * 核心企业 | 动态详情
     */
    public static String getDynamicDetailUrl() {
        return getProVipUrl() + "v1/company/momentDetail";
    }

    /**
     * 核心企业 | 动态点赞
     */
    public static String getDynamicAgreeUrl() {
        return getProVipUrl() + "v1/company/agreeMoment";
    }

    /**
     * 核心企业 | 动态踩
     */
    public static String getDynamicDisagreeUrl() {
        return getProVipUrl() + "v1/company/dislikeMoment";
    }

    /**
     * 核心企业 | 动态取消赞踩
     */
    public static String getDynamicCancelAgreeOrDisagreeUrl() {
        return getProVipUrl() + "v1/company/cancel";
    }


    /**
     * 核心企业列表
     */
    public static String getCompanyListUrl() {
        // Older VIP host copy of getProCompanyListUrl; both use the v2/company path.
        return getVipUrl() + "v2/company/companyList";
    }

    /**
     * 核心企业分类列表
     */
    public static String getCategoryList() {
        return getVipUrl() + "v2/company/categoryList";
    }

    /**
     * 核心企业 | 收藏列表
     */
    public static String getUserCompanyListUrl() {
        // The favorites pair here uses the older VIP host, while getProUserCompanyListUrl and
        // getProUserCompanyManagementUrl use the pro VIP host.
        return getVipUrl() + "v1/company/userCompanyList";
    }

    /**
     * 核心企业 | 收藏管理
     */
    public static String getUserCompanyManagementUrl() {
        return getVipUrl() + "v1/company/userCompanyManagement";
    }

    /**
     * 核心企业 | 动态列表
     */
    public static String getCompanyDynamicUrl() {
        return getVipUrl() + "v1/vipColumn/getCompanyMoment";
    }

    public static String getVipMessageUrl() {
        return getVipUrl() + "v1/vipColumn/vipMessageList";
    }

    /**
     * 核心企业 | 添加\取消收藏
     */
    public static String getVipColumnSubscribeUrl() {
        return getProVipUrl() + "v1/vipColumn/subscribe";
    }

    /**
     * 核心企业 | 股票列表
     */
    public static String getCompanyListShares() {
        // Same string as getSharePrice.
        return getProVipUrl() + "v1/company/getCompanyListShares";
    }

    /**
     * 企业详情 | 详情
     */
    public static String getCompanyInfo() {
        // Older VIP host copy of getProCompanyInfo.
        return getVipUrl() + "v1/company/info";
    }

    /**
     * 企业详情 | 股票详情
     */
    public static String getCompanyDetail() {
        return getVipUrl() + "v1/company/getCompanyDetailShares";
    }

    /**
     * 企业详情 | 投资目录
     */
    public static String getCompanyInvestmentDirectory() {
        return getProVipUrl() + "v1/company/companyMomentCatalog";
    }

    /**
     * 企业详情 | 投研
     */
    public static String getCompanyDynamic() {
        return getProVipUrl() + "v1/company/companyMoment";
    }

    /**
     * 企业详情 | 公告
     */
    public static String getCompanyAnnouncement() {
        // Uses announcementList, while getProCompanyAnnouncement uses announcementListV2 on the
        // pro VIP host.
        return getVipUrl() + "v1/company/announcementList";
    }

    /**
     * 核心企业轮播图
     */
    public static String getNewsBannerListUrl() {
        // The carousel comes from the article host under channel/focus.
        return getBaseArticleUrl() + "channel/focus";
    }

    public static String getGiftStatusUrl() {
        // Gift status, receive and ad log share the v1/vipColumnGift prefix on the VIP host.
        return getVipUrl() + "v1/vipColumnGift/getGiftStatus";
    }

    public static String getReceiveGiftUrl() {
        return getVipUrl() + "v1/vipColumnGift/receiveGift";
    }


    /**
     * 激励广告
     */
    public static String getPostPushAdLogUrl() {
        return getVipUrl() + "v1/vipColumnGift/setPushAdLog";
    }

    public static String getTabContent() {
        return getBaseArticleUrl() + "event/getTabContent";
    }

    /**
     * 延时视频中的 点赞操作
     */
    public static String getExtraLikeOrCancelUrl() {
        return getBaseArticleUrl() + "event/agree";
    }

    /**
     * iReader 获取分享信息
     */
    public static String getIReaderInfoUrl() {
        return getBaseUrl() + "index/getShareInfo";
    }

    /**
     * 一键登录
     */
    public static String getOneKeyLoginUrl() {
        // One-key login joins the pro account host with a v1 login path.
        return getProAccountUrl() + "v1/login/one";
    }

    /**
     * 老虎群设置
     */
    public static String getVipColumnSetting() {
        return getVipUrl() + "v1/vipColumn/setting";
    }

    /**
     * 评论榜 列表
     */
    public static String getCommentList() {
        // Rank list on the older comment host; not the same endpoint as getCommentListUrl.
        return getBaseCommentUrl() + "rank/index";
    }

    /**
     * 获取作者打赏引导弹框
     */
    public static String getAuthorRankRemindUrl() {
        // The reminder and its log both use the hodor host under rank/.
        return getHodorUrl() + "rank/authorRankRemind";
    }

    /**
     * 打赏作者引导弹框
     */
    public static String getAuthorRankRemindLogUrl() {
        return getHodorUrl() + "rank/authorRankRemindLog";
    }

    /**
     * 评论榜 我的排名
     */
    public static String getUserRankLogUrl() {
        return getBaseCommentUrl() + "rank/userRankLog";
    }

    /**
     * 评论榜 点赞排名
     */
    public static String getTopRankMemberUrl() {
        return getBaseCommentUrl() + "rank/topRankMember";
    }

    /**
     * 是否有新消息
     */
    public static String getNewVideoArticleMessage() {
        return getBaseMessageUrl() + "message/checkNewVideoArticle";
    }

    public static String getCheckLoginUrl() {
        // Check-login, join and close use the older live host, while status, barrage and real-time
        // info below use the pro live host.
        return getLiveUrl() + "v1/liveRoom/checkLogin";
    }

    public static String getRecordUrl() {
        return getLiveUrl() + "v1/liveRoom/join";
    }

    public static String getStopRecordUrl() {
        return getLiveUrl() + "v1/liveRoom/close";
    }

    public static String getProLiveStatusUrl() {
        return getProLiveUrl() + "v1/liveRoom/getStatus";
    }

    public static String getLiveCommentUrl() {
        return getProLiveUrl() + "v1/liveRoom/getBarrage";
    }

    public static String getProLiveRealTimeUrl() {
        return getProLiveUrl() + "v1/liveRoom/getRealTimeInfo";
    }

    public static String getAgreeAddUrl() {
        // Older action-host agree paths; the pro pair uses v1/agree on the pro action host.
        return getActionUrl() + "agree/add";
    }

    public static String getAgreeDelUrl() {
        return getActionUrl() + "agree/delete";
    }

    /*秀星列表*/
    public static String getXiuStarList() {
        // The rank group through getXiuStarWinningCertificate shares the hodor host.
        return getHodorUrl() + "rank/authorRank";
    }

    /*秀星期刊*/
    public static String getXiuStarPeriodList() {
        return getHodorUrl() + "rank/authorRankList";
    }

    /*秀星支持*/
    public static String getXiuStarSupport() {
        return getHodorUrl() + "rank/operate";
    }

    /*秀星支持取消*/
    public static String getXiuStarSupportCancel() {
        return getHodorUrl() + "rank/cancelOperate";
    }

    /*秀星获奖凭证*/
    public static String getXiuStarWinningCertificate() {
        return getHodorUrl() + "rank/hodor";
    }

    /**
     * 新人专享弹框
     */
    public static String getTrialVipPopUrl() {
        // The trial group uses v1/vipColumn on the VIP host, while getProTrialVipPopUrl and
        // getProUnlockUrl use v1/index on the pro app host.
        return getVipUrl() + "v1/vipColumn/getTrialVipPop";
    }

    /**
     * 领取新人专享
     */
    public static String getAddTrialVipUrl() {
        return getVipUrl() + "v1/vipColumn/addTrialVip";
    }

    /**
     * 领取解锁权限
     */
    public static String getUnlockRightUrl() {
        return getVipUrl() + "v1/vipColumn/unlockRight";
    }

    /**
     * 关闭弹框
     */
    public static String getCloseTrialViewProUrl() {
        return getVipUrl() + "v1/vipColumn/closeTrialVipPop";
    }

    /**
     * 体验结束清除弹框
     */
    public static String getClearTrialUrl() {
        return getVipUrl() + "v1/vipColumn/clearTrial";
    }

    /***
     * 专题详情
     */
    public static String getSpecialDetailUrl() {
        return getBaseArticleUrl() + "special/detail";
    }

    /**
     * 股市聚焦，核心企业，跟踪
     */
    public static String getCompanyNewsUrl() {
        // Same string as getProCompanyNewsUrl; both join the pro VIP host.
        return getProVipUrl() + "finance/news/list";
    }

    /**
     * 核心企业，文章列表
     */
    public static String getCompanyColumnArticleListUrl() {
        // Older VIP host copy of getProCompanyColumnArticleListUrl.
        return getVipUrl() + "finance/column/companyArticleList";
    }

    /**
     * Pro log host; in this class only getTrackReadUrl and getProShareAddUrl join to it.
     */
    public static String getProLogUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-log.newsportal.example/" : "https://pro-api-log.newsportal.example/";
    }

    /**
     * Separate pro log host used for buried-point reports and the session heartbeat.
     */
    public static String getProLogMsUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-ms-log.newsportal.example/" : "https://pro-api-ms-log.newsportal.example/";
    }

    /**
     * Pro app host used for update checks, settings, account deletion, trial pops, the AB test
     * config and push status.
     */
    public static String getProAppUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-app.newsportal.example/" : "https://pro-api-app.newsportal.example/";
    }

    /**
     * Pro account host carrying login, binding, member info, profile edits and the user-center
     * paths; the widest-used pro host here.
     */
    public static String getProAccountUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-account.newsportal.example/" : "https://pro-api-account.newsportal.example/";
    }

    /**
     * Pro action host for v1 feedback, favorites, agree, votes, follow and the JWT path, plus
     * report/add.
     */
    public static String getProActionUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-action.newsportal.example/" : "https://pro-api-action.newsportal.example/";
    }

    /**
     * Pro VIP host for company, column, deep, hot_spot and industrial circle paths.
     */
    public static String getProVipUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-vip.newsportal.example/" : "https://pro-api-vip.newsportal.example/";
    }

    /**
     * Pro live host for live detail, feeds, reservations, tags and live-room status.
     */
    public static String getProLiveUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-live.newsportal.example/" : "https://pro-api-live.newsportal.example/";
    }

    /**
     * Pro article host, used for focus/news paths without a version and for v1/article/detail.
     */
    public static String getProArticleUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-article.newsportal.example/" : "https://pro-api-article.newsportal.example/";
    }

    /**
     * Pro comment host for the v1 agree, delete and report paths; a different host from
     * getProBaseCommentUrl.
     */
    public static String getProCommentUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-comment.newsportal.example/" : "https://pro-api-comment.newsportal.example/";
    }

    /**
     * Pro message host for the switch, status and device status paths.
     */
    public static String getProMessageUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-message.newsportal.example/" : "https://pro-api-message.newsportal.example/";
    }

    /**
     * Pro order host for the pro SKU, order and coupon paths.
     */
    public static String getProOrderUrl() {
        return Config.isDebugServer() ? "https://t-pro-api-order.newsportal.example/" : "https://pro-api-order.newsportal.example/";
    }

    public static String getSubmitProfileUrl() {
        // Three profile submitters exist: this one on the pro account host, getProSubmitProfileUrl
        // on the pro app host and getProVipSubmitProfileUrl on the pro VIP host.
        return getProAccountUrl() + "v1/user/submitProfile";
    }

    public static String getProMessageListUrl() {
        return getProAccountUrl() + "v1/member/messageList";
    }

    public static String getUserInfo() {
        return getProAccountUrl() + "v1/member/userInfo";
    }

    public static String getProMyCommentList() {
        return getProAccountUrl() + "v1/member/commentList";
    }

    public static String getProSearchComplexResultUrl() {
        // The pro search getters all join the search host under api/pro/; for example
        // getProSearchNewsResultUrl yields the search host, then api/pro/news.
        return getSearchBaseUrl() + "api/pro/index";
    }

    public static String getProSearchChoiceResultUrl() {
        return getSearchBaseUrl() + "api/pro/focus";
    }

    public static String getProSearchCompanyResultUrl() {
        return getSearchBaseUrl() + "api/pro/company";
    }

    public static String getProSearchInvestmentResearchResultUrl() {
        return getSearchBaseUrl() + "api/pro/qa";
    }

    public static String getProSearchQuestionAnswer() {
        // Maps to api/pro/hot, while the question-and-answer path api/pro/qa belongs to
        // getProSearchInvestmentResearchResultUrl.
        return getSearchBaseUrl() + "api/pro/hot";
    }

    public static String getProSearchDepthResultUrl() {
        return getSearchBaseUrl() + "api/pro/depth";
    }

    public static String getProSearchColumnResultUrl() {
        return getSearchBaseUrl() + "api/pro/column";
    }

    public static String getProSearchNewsResultUrl() {
        return getSearchBaseUrl() + "api/pro/news";
    }

    public static String getProReadHistory() {
        return getProAccountUrl() + "v1/member/readHistory";
    }

    public static String getMyOrderListUrl() {
        return getProAccountUrl() + "v1/member/orderList";
    }

    public static String getProMemberInfoUrl() {
        return getProAccountUrl() + "v1/member/getVipStatus";
    }

    public static String getProCoinListUrl() {
        return getProAccountUrl() + "v1/member/coinList";
    }

    public static String getProFeedbackSessionUrl() {
        return getProActionUrl() + "v1/feedback/session";
    }

    public static String getProAddFeedbackTextUrl() {
        return getProActionUrl() + "v1/feedback/addContent";
    }

    public static String getProAddFeedbackImgUrl() {
        return getProActionUrl() + "v1/feedback/addImg";
    }

    public static String getProSettingUrl() {
        return getProAppUrl() + "v1/index/setting";
    }

    public static String getSharePrice() {
        // Same string as getCompanyListShares.
        return getProVipUrl() + "v1/company/getCompanyListShares";
    }

    public static String getProMyFavoriteListUrl() {
        return getProAccountUrl() + "v1/member/favoriteList";
    }

    public static String getProCommentListUrl() {
        // Comment list, post, reply and permission use the pro base comment host.
        return getProBaseCommentUrl() + "v1/comment/list";
    }

    public static String getProPostCommentUrl() {
        return getProBaseCommentUrl() + "v1/comment/post";
    }

    public static String getProPostReplyCommentUrl() {
        return getProBaseCommentUrl() + "v1/comment/reply";
    }

    public static String getProCommentPermissionUrl() {
        return getProBaseCommentUrl() + "v1/comment/permission";
    }

    public static String getProUserCompanyManagementUrl() {
        return getProVipUrl() + "v1/company/userCompanyManagement";
    }

    public static String getProUserCompanyListUrl() {
        return getProVipUrl() + "v1/company/userCompanyList";
    }

    public static String getUserCompanyTopUrl() {
        return getProVipUrl() + "v1/company/setUserCompanyTop";
    }

    public static String getProCompanyListUrl() {
        return getProVipUrl() + "v2/company/companyList";
    }

    public static String getProCategoryList() {
        return getProVipUrl() + "v2/company/categoryList";
    }

    public static String getProUserAnnouncementList() {
        return getProVipUrl() + "v1/company/userAnonuncementListV2";
    }

    public static String getProCheckCodeUrl() {
        // Redemption uses v2/vip/redeemMember on the pro VIP host, unlike the older vip_code
        // check.
        return getProVipUrl() + "v2/vip/redeemMember";
    }

    public static String getProSubmitProfileUrl() {
        return getProAppUrl() + "v2/vipCode/submitProfile";
    }

    public static String getProTrialVipPopUrl() {
        return getProAppUrl() + "v1/index/getTrialVipPop";
    }

    public static String getProUnlockUrl() {
        return getProAppUrl() + "v1/index/unlockRight";
    }

    public static String getProCompanyInfo() {
        return getProVipUrl() + "v1/company/info";
    }

    public static String getProCompanyDetail() {
        return getProVipUrl() + "v1/company/getCompanyDetailShares";
    }

    public static String getProVipSubmitProfileUrl() {
        return getProVipUrl() + "v2/vip/submitProfile";
    }

    public static String getProHotQuotesList() {
        return getProVipUrl() + "v1/company/recommendCompanyList";
    }

    public static String getProChoiceNewsTypeListUrl() {
        // The focus/news group has no version segment on the pro article host.
        return getProArticleUrl() + "focus/news/types";
    }

    public static String getProChoiceNewsTypeRedPointListUrl() {
        return getProArticleUrl() + "focus/news/types_info";
    }

    public static String getProChoiceNewsListUrl() {
        return getProArticleUrl() + "focus/news/list";
    }

    public static String getProChoiceNewsDetailUrl() {
        return getProArticleUrl() + "focus/news/detail";
    }

    public static String getProDeepListUrl() {
        // The deep group uses v1/deep paths on the pro VIP host.
        return getProVipUrl() + "v1/deep/index";
    }

    public static String getProDeepClassifyArticleListUrl() {
        return getProVipUrl() + "v1/deep/categoryItemLists";
    }

    public static String getProDeepHotArticleListUrl() {
        return getProVipUrl() + "v1/deep/hotArticles";
    }

    public static String getProOptionalNewsListUrl() {
        return getProVipUrl() + "finance/news/userCompanyNewsList";
    }

    public static String getVipProfileUrl() {
        return getProVipUrl() + "v1/vip/getProfile";
    }

    public static String getTigerRunSignUpInfoUrl() {
        return getProVipUrl() + "v1/vipColumnActivity/preSignUpProfile";
    }

    public static String getUserBalanceUrl() {
        return getProAccountUrl() + "v1/member/balance";
    }

    public static String getProPlaceOrderUrl() {
        // The pro order group from here to getProPlaceHuRunOrderUrl mirrors the older order-host
        // getters path for path.
        return getProOrderUrl() + "v1/vipColumn/placeOrder";
    }

    public static String getProSkuUrl() {
        return getProOrderUrl() + "v1/vipColumn/getSkuByGoodsId";
    }

    public static String getProTigerRunDetailUrl() {
        return getProOrderUrl() + "v1/vipColumn/getDiamondVipSku";
    }

    public static String getProPlaceHuRunOrderUrl() {
        return getProOrderUrl() + "v1/vipColumn/placeDiamondVipOrder";
    }

    public static String getProCouponListUrl() {
        return getProAccountUrl() + "v1/member/couponList";
    }

    public static String getProUserCurrentPayCouponList() {
        // Limit coupon lists here add a v1/ prefix, unlike getUserCurrentPayCouponList on the
        // older order host.
        return getProOrderUrl() + "v1/coupon/getLimitCouponList";
    }

    public static String getOperationPromotionListUrl() {
        return getProAppUrl() + "v1/index/operationPromotionList";
    }

    public static String getProUserBindMobileStatusUrl() {
        return getProAccountUrl() + "v1/user/userIsBindMobile";
    }

    public static String getProArticleDetail() {
        return getProArticleUrl() + "v1/article/detail";
    }

    public static String getProAddFavoriteUrl() {
        return getProActionUrl() + "v1/favorite/add";
    }

    public static String getProDelFavoriteUrl() {
        return getProActionUrl() + "v1/favorite/delete";
    }

    public static String getProAddAgreeUrl() {
        return getProActionUrl() + "v1/agree/add";
    }

    public static String getProDelAgreeUrl() {
        return getProActionUrl() + "v1/agree/delete";
    }

    public static String getProOptionalRedMessageUrl() {
        // Same path as redMessage, on the pro VIP host.
        return getProVipUrl() + "v1/vipColumn/getUpdateStatus";
    }

    public static String getProMineRedMessageUrl() {
        return getProMessageUrl() + "v1/message/getStatus";
    }

    public static String getProCompanyAnnouncement() {
        return getProVipUrl() + "v1/company/announcementListV2";
    }

    public static String getProCompanyNewsUrl() {
        return getProVipUrl() + "finance/news/list";
    }

    public static String getProCompanyColumnArticleListUrl() {
        return getProVipUrl() + "finance/column/companyArticleList";
    }

    public static String getVipArticleNumUrl() {
        return getProAppUrl() + "v1/share/vipArticleNum";
    }

    public static String getProCommentAgreeUrl() {
        // Agree, delete and report use the pro comment host, not the pro base comment host.
        return getProCommentUrl() + "v1/comment/agree";
    }

    public static String getProRemoveComment() {
        return getProCommentUrl() + "v1/comment/delete";
    }

    public static String getProCommentReport() {
        return getProCommentUrl() + "v1/comment/report";
    }

    public static String getProUpdateCompanyUrl() {
        return getProAccountUrl() + "v1/user/updateCompany";
    }

    public static String getProUpdateUsernameUrl() {
        // Username updates use a v2 path, while company, position, introduction and WeChat updates
        // use v1 paths on the same pro account host.
        return getProAccountUrl() + "v2/user/updateUsername";
    }

    public static String getProUpdatePositionUrl() {
        return getProAccountUrl() + "v1/user/updatePosition";
    }

    public static String getProUpdateIntroduceUrl() {
        return getProAccountUrl() + "v1/user/updateYijuhua";
    }

    public static String getProUpdateEmailUrl() {
        return getProAccountUrl() + "v2/user/updateEmail";
    }

    public static String getProUpdateWechatUrl() {
        return getProAccountUrl() + "v1/user/updateWeixin";
    }

    public static String getProVipFocusListUrl() {
        // The focus pair uses v1/vip on the pro VIP host, mirroring the older app-host vip/ paths.
        return getProVipUrl() + "v1/vip/focusList";
    }

    public static String getProVipSubmitFocusUrl() {
        return getProVipUrl() + "v1/vip/submitFocus";
    }

    public static String getProShareAddUrl() {
        // Share logging goes to the pro log host under share/add.
        return getProLogUrl() + "share/add";
    }

    public static String getProVipArticleUrl() {
        return getProAppUrl() + "v1/share/vipArticle";
    }

    public static String getUserCompanyBatchSortUrl() {
        return getProVipUrl() + "v1/company/setUserCompanyBatchSort";
    }

    public static String getIndustryCompany() {
        return getProVipUrl() + "v1/company/getIndustryCompany";
    }

    public static String getDeepLiveList() {
        // Feed, reservation, reservation list and watch log share the pro live host with v1/live
        // paths.
        return getProLiveUrl() + "v1/live/feed";
    }

    public static String getProReservationLiveUrl() {
        return getProLiveUrl() + "v1/live/reservation";
    }

    public static String getProLiveReserveList() {
        return getProLiveUrl() + "v1/live/getReservation";
    }

    public static String getProDialogUserWatchLogUrl() {
        return getProLiveUrl() + "v1/live/userWatchLog";
    }

    public static String getReadUpdateUrl() {
        // Read updates go through the action host, while follow updates below come from the
        // account host.
        return getActionUrl() + "follow/readUpdate";
    }

    public static String getMomentNewData() {
        return getMomentUrlV2() + "moment/updateTips";
    }

    public static String getMomentSubscribeUserUpdateUrl() {
        return getAccountBaseUrl() + "follow/followUpdate";
    }

    public static String getProColumnArticleList() {
        return getProVipUrl() + "v1/vipColumn/articleList";
    }

    public static String getProChartList() {
        return getProVipUrl() + "finance/kline/kLineList";
    }// 股票：获取每日，周，月k线

    public static String getProChartRealDataList() {
        // Buy and sell lists share the finance/kline prefix with the k-line list above.
        return getProVipUrl() + "finance/kline/buySaleList";
    }

    public static String getProVoteUrl() {
        return getProActionUrl() + "v1/vote/votes";
    }

    public static String getNoticeUrl() {
        return getProVipUrl() + "v1/vipColumn/notice";
    }

    public static String getMqttKeepAliveJwtUrl() {
        // Returns the v1/jwt/index path on the pro action host.
        return getProActionUrl() + "v1/jwt/index";
    }

    public static String getProLiveRemindUrl() {
        return getProLiveUrl() + "v1/live/remind";
    }

    public static String getProSearchRecommendInvestmentResearch() {
        return getProVipUrl() + "v1/company/getRecommendMomentFromSearch";
    }

    public static String getSkusUrl() {
        // Plural form of getProSkuUrl, using getSkusByGoodsId on the same pro order host.
        return getProOrderUrl() + "v1/vipColumn/getSkusByGoodsId";
    }

    public static String getFirstPurchaseRecommendArticleUrl() {
        return getProOrderUrl() + "v1/vipColumn/buy_guide";
    }

    public static String companyManagement() {
        return getProVipUrl() + "v1/company/udidCompanyManagement";
    }

    public static String getSearchData() {
        return getProAppUrl() + "v1/index/search_page";
    }

    public static String getFloatingWindowSettingUrl() {
        return getProAppUrl() + "v1/index/float_setting";
    }

    public static String getCompanyList() {
        return getProVipUrl() + "v1/hot_spot/company_list";
    }

    public static String getInterpretationListUrl() {
        // The hot_spot group through getShareResultUrl shares the pro VIP host with v1 paths.
        return getProVipUrl() + "v1/hot_spot/index";
    }

    public static String getHotSpotInterpretationDetail() {
        return getProVipUrl() + "v1/hot_spot/show";
    }

    public static String getContentAggregationDetail() {
        return getProVipUrl() + "v1/hot_spot/showV2";
    }

    public static String getAggregationSquareList() {
        return getProVipUrl() + "v1/hot_spot/viewpointList";
    }

    public static String getCompanyContentAggregationList() {
        return getProVipUrl() + "v1/hot_spot/company_viewpoint";
    }

    public static String getShareResultUrl() {
        return getProVipUrl() + "v1/hot_spot/share_callback";
    }

    public static String getChoiceDetailRecommendUrl() {
        // Recommendation path joins the pro article host under focus/news.
        return getProArticleUrl() + "focus/news/recommend_article";
    }

    /**
     * 首次购买指引
     */
    public static String getUserBuyGuideUrl() {
        return getProAppUrl() + "v1/index/user_guide";
    }

    /**
     * 标签直播
     */
    public static String getTagUnderLiveListUrl() {
        return getProLiveUrl() + "v1/tag/detail";
    }

    /**
     * 权益详情
     */
    public static String getEquityDetailUrl() {
        return getProAccountUrl() + "v1/member/equity_detail";
    }

    /**
     * 全部专栏列表分类
     */
    public static String getColumnCategoryListUrl() {
        // Column categories come from the pro VIP host.
        return getProVipUrl() + "v1/VipColumn/columnCategoryList";
    }

    /**
     * 我订阅的专栏下的文章列表
     */
    public static String getSubscribeArticleListUrl() {
        return getProVipUrl() + "v1/vipColumn/userBoughtVipColumnArticleList";
    }

    /**
     * 导出个人信息地址
     */
    public static String getExportUserInfoUrl() {
        return getProAccountUrl() + "v1/member/exportUserInfo";
    }

    /**
     * 分享文章拿奖励
     */
    public static String getShareArticleForRewardsUrl() {
        return getProVipUrl() + "v1/Vip/shareGift";
    }

    /**
     * 内容聚合首页
     */
    public static String getContentAggregationListUrl() {
        return getProVipUrl() + "v1/Hot_spot/indexV2";
    }

    /**
     * 内容聚合详情
     */
    public static String getQuestionDetailList() {
        return getProVipUrl() + "v1/hot_spot/viewpointShow";
    }

    public static String getProSearchLiveList() {
        // Live search uses the shared search host under api/pro/live.
        return getSearchBaseUrl() + "api/pro/live";
    }

    public static String getProUserDeviceStatus() {
        // Device status comes from the pro message host.
        return getProMessageUrl() + "v1/message/getUdidStatus";
    }

    /**
     * 创作中心
     */
    public static String getProUserCreation() {
        return getProAccountUrl() + "v1/UserCenter/userHomepage";
    }

    public static String getProUserLive() {
        // The user-center list getters each map to one fixed path on the pro account host.
        return getProAccountUrl() + "v1/userCenter/liveMore";
    }

    public static String getProUserMoment() {
        return getProAccountUrl() + "v1/userCenter/momentMore";
    }

    public static String getProUserAnswer() {
        return getProAccountUrl() + "v1/UserCenter/viewpointMore";
    }

    public static String getProUserArticle() {
        return getProAccountUrl() + "v1/userCenter/vipColumnMore";
    }

    /**
     * 作者中心动态
     */
    public static String getProUserTrendUrl() {
        return getProAccountUrl() + "v1/userCenter/dynamicMore";
    }

    /**
     * 投研社区二级列表
     */
    public static String getProInvestResearchSecondaryList() {
        return getProVipUrl() + "v1/company/recommendMoment";
    }

    public static String getStockbrokerList() {
        // Broker and invite banner lists use the pro app host under v1.
        return getProAppUrl() + "v1/stockbroker/getStockbrokers";
    }

    public static String getCampaignList() {
        return getProAppUrl() + "v1/activity/getInviteBanners";
    }

    /**
     * A/B 测试接口
     */
    public static String getABTestConfigUrl() {
        return getProAppUrl() + "v1/abTest/getConfig";
    }

    /**
     * 首页push 弹窗
     */
    public static String getPushStatusUrl() {
        return getProAppUrl() + "v1/index/getFactoryPushStatus";
    }

    /**
     * 修改push 状态
     */
    public static String getUpdatePushStatusUrl() {
        return getProAppUrl() + "v1/index/upFactoryPushStatus";
    }

    /**
     * 投研社区/最新动态列表
     */
    public static String getNewestDynamicListUrl() {
        // The industrial circle group uses the pro VIP host, while following a circle goes through
        // the pro action host.
        return getProVipUrl() + "v1/industrialCircle/dynamicList";
    }

    /**
     * 投研社区/产业圈详情
     */
    public static String getCircleDetailUrl() {
        return getProVipUrl() + "v1/industrialCircle/circleDetail";
    }

    /**
     * 产业圈/关注产业圈
     */
    public static String getFollowCircleUrl() {
        return getProActionUrl() + "v1/follow/follow";
    }

    /**
     * 产业圈/取消关注产业圈
     */
    public static String getUnFollowCircleUrl() {
        return getProActionUrl() + "v1/follow/unFollow";
    }

    /**
     * 投研社区：我关注的产业圈-动态列表
     */
    public static String getFollowCircleTrendListUrl() {
        return getProAccountUrl() + "v1/member/followCircleDynamicList";
    }

    /**
     * 投研社区：核心企业-动态列表
     */
    public static String getCompanyCircleTrendListUrl() {
        return getProVipUrl() + "v1/industrialCircle/companyDynamicList";
    }

    /**
     * 投研社区：最新动态详情
     */
    public static String getNewestDynamicDetailUrl() {
        return getProVipUrl() + "v1/industrialCircle/dynamicDetail";
    }

    /**
     * 投研社区：产业圈列表
     */
    public static String getCircleListUrl() {
        return getProVipUrl() + "v1/industrialCircle/circleList";
    }

    /**
     * 投研社区：产业文列表
     */
    public static String getIndustryContentListUrl() {
        return getProVipUrl() + "v1/Industry/contentList";
    }
}
