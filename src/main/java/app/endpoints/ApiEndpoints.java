/*
 * Builds the absolute URL strings the client uses to reach its HTTP services, plus one socket
 * address and a few fixed page and image URLs. Each endpoint getter appends a relative path to the
 * result of a host getter. Each host getter calls FeatureToggles.isFeatureBEnabled() on every call
 * and returns one of two literal base URLs: the "t-" or "test-" prefixed one when the toggle
 * answers true, the plain one otherwise. Nothing is cached, so every call reflects the toggle's
 * current answer, while strings that callers already hold keep the host they were built with. The
 * class keeps no mutable state; its only fields are two constant strings that ignore the toggle.
 */
package app.endpoints;

import com.galnera.utils.FeatureToggles;

/**
 * Every member is static and there are no instance fields, so callers use ApiEndpoints.getX()
 * directly; creating an instance through the implicit public constructor gives nothing extra.
 */
public class ApiEndpoints {

    public static String getMemberMomentList(){
        return getAppApiHost() + "member/momentList";
    }
    public static String getLiveFeed(){
        return getProLiveApiHost() + "v1/live/feed";
    }
    /**
     * Shares the ms-log host with getProReport, so one toggle state sends both session and report
     * requests to the same base.
     */
    public static String getProSession(){
        return getMsLogApiHost() + "v1/pro/session";
    }
    /**
     * Built on the account host ("account-api"), not the pro account host behind getLoginBind and
     * the oauth v1 builders. The two hosts are separate literals and must not be swapped when a
     * new OAuth path is added.
     */
    public static String getAlipayLoginParam(){
        return getAccountApiHost() + "v1/oauth/alipayLoginParam";
    }
    /**
     * A host getter that the endpoint builders call on each use. Its trailing slash is part of the
     * contract: every path appended to it starts without "/". Dropping the slash would join host
     * and path, for example "...portal.examplev1/pro/session".
     */
    public static String getMsLogApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-api-ms-log.portal.example/" : "https://api-ms-log.portal.example/";
    }
    /**
     * Appends "index/deleteComment" to the comment host. getDeleteIndexComment appends the same
     * path to getCommentServiceHost, whose two literals equal this host's, so both methods give
     * the same string in either toggle state.
     */
    public static String getDeleteComment(){
        return getCommentApiHost() + "index/deleteComment";
    }
    /**
     * Same pro action host and "v1/follow/" prefix as getFollow, so the follow and unfollow URLs
     * always point at one base together.
     */
    public static String getUnfollow(){
        return getProActionApiHost() + "v1/follow/unFollow";
    }
    /**
     * App host path "vip/focusList". getVipFocusListPro has a similar name but uses the pro vip
     * host with "v1/vip/focusList", so the two return different URLs.
     */
    public static String getVipFocusList(){
        return getAppApiHost() + "vip/focusList";
    }
    /**
     * On the vip host ("vip-api"), which is different from the pro vip host. getSignUpActivity,
     * getUserJoinActivityList and the other "v1/vipColumnActivity/" builders share this host and
     * prefix.
     */
    public static String getPreSignUpProfile(){
        return getVipApiHost() + "v1/vipColumnActivity/preSignUpProfile";
    }
    /**
     * Account host with "v1/user/userInfo". getMemberUserInfo uses the pro account host with
     * "v1/member/userInfo", so the two differ in both host and path.
     */
    public static String getUserInfo(){
        return getAccountApiHost() + "v1/user/userInfo";
    }
    /**
     * App host "actions/" path with an underscore name. getUpdateFavoriteCategory uses the same
     * host and segment for the update case.
     */
    public static String getDeleteFavoriteCategory(){
        return getAppApiHost() + "actions/delete_favorite_category";
    }
    /**
     * Uses "v2/oauth/" on the pro account host, while getOauthLogin, getOauthBind and
     * getOauthUnbind use "v1/oauth/" on that same host. Only the version segment tells them apart.
     */
    public static String getLoginBind(){
        return getProAccountApiHost() + "v2/oauth/loginBind";
    }
    public static String getProAccountApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-account.portal.example/" : "https://pro-api-account.portal.example/";
    }
    public static String getMemberFavoriteList(){
        return getProAccountApiHost() + "v1/member/favoriteList";
    }
    /**
     * Uses the action host ("action-api") with the unversioned "agree/delete". getAgreeDelete uses
     * the pro action host with "v1/agree/delete" instead.
     */
    public static String getActionAgreeDelete(){
        return getActionApiHost() + "agree/delete";
    }
    public static String getUpdateContact(){
        return getAppApiHost() + "user/update_contact";
    }
    /**
     * One of four "table/" builders on the app host, next to getMyTable, getTableDetail and
     * getTableIndex. A change to the app host applies to all four.
     */
    public static String getTableSeat(){
        return getAppApiHost() + "table/tableSeat";
    }
    public static String getVipColumnStatus(){
        return getVipApiHost() + "v1/vipColumn/getVipStatus";
    }
    /**
     * Uses "v1/user/" on the pro account host. getUpdateAvatar uses the same host and prefix, so
     * reading and updating the avatar go to one base.
     */
    public static String getAvatar(){
        return getProAccountApiHost() + "v1/user/getAvatar";
    }
    /**
     * Pro vip host with the "v1/industrialCircle/" prefix shared by getCircleDetail,
     * getCircleList, getDynamicList and getPublishCircle.
     */
    public static String getDeleteDynamic(){
        return getProVipApiHost() + "v1/industrialCircle/delDynamic";
    }
    /**
     * Part of the "v2/login/" group on the pro account host with getLoginSms and getLogin.
     * getLogout and getLoginOne use "v1/login/" on the same host.
     */
    public static String getLoginCaptcha(){
        return getProAccountApiHost() + "v2/login/loginCaptcha";
    }
    public static String getProActionApiHost(){
        return  FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-action.portal.example/" : "https://pro-api-action.portal.example/";
    }
    public static String getMemberAgreeList(){
        return getProAccountApiHost() + "v1/member/agreeList";
    }
    public static String getDeleteMyMoment(){
        return getMomentApiV1Host() + "moment/deleteMyMoment";
    }
    public static String getUpdateAvatar(){
        return getProAccountApiHost() + "v1/user/updateAvatar";
    }
    public static String getVipProfile(){
        return getAppApiHost() + "vip/getProfile";
    }
    /**
     * First of the user-deletion builders on the pro app host under "v1/user/".
     * getUserDeleteCaptchaValidate, getUserDelete and getUserDeleteUrl share this host, so one
     * toggle state covers the whole group.
     */
    public static String getUserDeleteCaptcha(){
        return getProAppApiHost() + "v1/user/userDelCaptcha";
    }
    /**
     * This host uses the longer "test-" prefix when the toggle is on, where the pro hosts use
     * "t-". The URLs built on it, such as event, channel and collection paths, follow that
     * spelling.
     */
    public static String getArticleApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-article-api.portal.example/" : "https://article-api.portal.example/";
    }
    @Deprecated
    public static String getDisagreeComment(){
        return getCommentApiHost() + "index/disagreeComment";
    }
    public static String getLoginSms(){
        return getProAccountApiHost() + "v2/login/sms";
    }
    /**
     * Pro action host with "v1/agree/add". getActionAgreeAdd builds "agree/add" on the separate
     * action host, so the two names return different URLs.
     */
    public static String getAgreeAdd(){
        return getProActionApiHost() + "v1/agree/add";
    }
    /**
     * Pro vip host with the "finance/news/" prefix. getFinanceNewsList uses the same host and
     * prefix.
     */
    public static String getUserCompanyNewsList(){
        return getProVipApiHost() + "finance/news/userCompanyNewsList";
    }
    /**
     * Uses the log host ("log-api"), shared with getReadTimeLog and getAppOpenIndex. It is
     * separate from the ms-log host and from the pro log host.
     */
    public static String getReadTimeArticle(){
        return getLogApiHost() + "readTime/article";
    }
    public static String getUpdateCompany(){
        return getAppApiHost() + "user/update_company";
    }
    public static String getVipIndex(){
        return getAppApiHost() + "vip/index";
    }
    /**
     * The deletion request of the group started at getUserDeleteCaptcha. Host and "v1/user/"
     * prefix match the captcha builders, so all of them switch together.
     */
    public static String getUserDelete(){
        return getProAppApiHost() + "v1/user/userDel";
    }
    /**
     * Comment host. Its two literals match getCommentServiceHost exactly, so builders on either
     * getter reach the same base whatever the toggle returns.
     */
    public static String getCommentApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-comment-api.portal.example/" : "https://comment-api.portal.example/";
    }
    public static String getCompanyAgreeMoment(){
        return getProVipApiHost() + "v1/company/agreeMoment";
    }
    public static String getSocketUrl(){
        return FeatureToggles.isFeatureBEnabled() ? "ssl://t-socket.portal.example:8088" : "ssl://socket.portal.example:8088";
    }
    public static String getFavoriteAdd(){
        return getProActionApiHost() + "v1/favorite/add";
    }
    /**
     * Pro vip host with "v1/vipColumn/getUpdateStatus". getVipUpdateStatus appends the same path
     * to the vip host, so the two differ only in host.
     */
    public static String getVipColumnUpdateStatus(){
        return getProVipApiHost() + "v1/vipColumn/getUpdateStatus";
    }
    public static String getArticleStatView(){
        return getAppApiHost() + "articleStat/view";
    }
    public static String getUpdateEmail(){
        return getAppApiHost() + "user/update_email";
    }
    public static String getChoiceVipInfo(){
        return getAppApiHost() + "choice/getVipInfo";
    }
    public static String getUserDeleteUrl(){
        return getProAppApiHost() + "v1/user/getUserDeleteUrl";
    }
    public static String getLogApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-log-api.portal.example/" : "https://log-api.portal.example/";
    }
    public static String getCompanyCancel(){
        return getProVipApiHost() + "v1/company/cancel";
    }
    /**
     * Base for the mobile site. It ends in "/" like the API hosts, and its toggled variant uses
     * the "test-m" prefix.
     */
    public static String getMobileSiteUrl(){
        return FeatureToggles.isFeatureBEnabled()? "https://test-m.portal.example/" : "https://m.portal.example/";
    }

    /**
     * Not routed through the toggle, so it has the same value in both modes. As a public static
     * final String set from a literal it is a compile-time constant, which other classes inline;
     * changing it takes effect there only when they are recompiled.
     */
    public static final String vipBadgeUrl = "https://www.portal.example/static_2015/img/vip/h_vip.png";

    /**
     * Same rules as vipBadgeUrl: a fixed compile-time constant, unaffected by FeatureToggles and
     * inlined into the classes that use it.
     */
    public static final String defaultCoverUrl="https://imgs.imagecdn.example/article/cover/201703/11/175600370063.png";

    /**
     * Pro action host with "v1/feedback/". getAddFeedbackImg posts to the app host's
     * "actions/add_feedback_img" instead.
     */
    public static String getFeedbackAddImg(){
        return getProActionApiHost() + "v1/feedback/addImg";
    }

    /**
     * Pro order host ("pro-api-order"), separate from the order host that getOrderApiHost returns.
     * The vipColumn order, buy-guide and SKU builders use this one.
     */
    public static String getProOrderApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-order.portal.example/" : "https://pro-api-order.portal.example/";
    }
    public static String getPushOpenCallback(){
        return getAppApiHost() + "analyzer/pushOpenCallback";
    }
    public static String getUpdateFavoriteCategory(){
        return getAppApiHost() + "actions/update_favorite_category";
    }
    /**
     * App host "table/myTable", part of the "table/" group.
     */
    public static String getMyTable(){
        return getAppApiHost() + "table/myTable";
    }
    /**
     * Validation step of the user-deletion group. It shares the pro app host and "v1/user/" prefix
     * with the captcha request.
     */
    public static String getUserDeleteCaptchaValidate(){
        return getProAppApiHost() + "v1/user/userDelCaptchaValidate";
    }
    /**
     * Message host ("message-api"), separate from the pro message host. getMessageList and
     * getSetFollowSwitch use this one.
     */
    public static String getMessageApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-message-api.portal.example/" : "https://message-api.portal.example/";
    }
    public static String getCompanyMomentDetail(){
        return getProVipApiHost() + "v1/company/momentDetail";
    }
    public static String getMessageList(){
        return getMessageApiHost() + "message/getlist";
    }
    public static String getFeedbackAddContent(){
        return getProActionApiHost() + "v1/feedback/addContent";
    }
    /**
     * Order placement on the pro order host. getPlaceDiamondVipOrder and getLargessPlaceOrder use
     * the order host instead.
     */
    public static String getVipColumnPlaceOrder(){
        return getProOrderApiHost() + "v1/vipColumn/placeOrder";
    }
    /**
     * Gives the same string as getReportCommentV2, because both host getters return identical
     * literals and the path is the same.
     */
    public static String getReportComment(){
        return getCommentApiHost() + "index/reportComment";
    }
    /**
     * Pro account host "v2/user/" group, which includes getResetPassword, getBindMobile,
     * getModifyEmail and the captcha builders around them.
     */
    public static String getUpdatePassword(){
        return getProAccountApiHost() + "v2/user/updatePassword";
    }
    public static String getProProfile(){
        return getProVipApiHost() + "v1/vip/getProfile";
    }
    public static String getSetChannelList(){
        return getArticleApiHost() + "v1/channel/setChannelList";
    }
    /**
     * Order host ("order-api"). Balance, coupon, pay and app order paths are appended to it, apart
     * from the pro order host.
     */
    public static String getOrderApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-order-api.portal.example/" : "https://order-api.portal.example/";
    }
    public static String getCompanyDislikeMoment(){
        return getProVipApiHost() + "v1/company/dislikeMoment";
    }
    /**
     * Appends "message/getStatus" with no version to the pro message host. getProMessageStatus
     * appends "v1/message/getStatus" to the same host, so the two differ only by "v1/".
     */
    public static String getMessageStatus(){
        return getProMessageApiHost() + "message/getStatus";
    }
    /**
     * Pro app host. The index settings, user deletion, share and upload-token builders use it.
     */
    public static String getProAppApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-app.portal.example/" : "https://pro-api-app.portal.example/";
    }
    /**
     * Gives the same string as getAddCommentV2: same host getter and the same
     * "v2/index/addComment" path.
     */
    public static String getAddIndexComment(){
        return getCommentServiceHost() + "v2/index/addComment";
    }
    public static String getMomentReport(){
        return getMomentApiV1Host() + "moment/report";
    }
    public static String getUpdatePosition(){
        return getAppApiHost() + "user/update_position";
    }
    /**
     * Returns a whole page URL that ends in the query "?platform=android". Anything appended lands
     * after the query, so only further "&name=value" pairs can be added safely.
     */
    public static String getVipServiceUrl() {
        return FeatureToggles.isFeatureBEnabled()?"https://t-m.portal.example/vipColumn/vipService/app?platform=android":"https://m.portal.example/vipColumn/vipService/app?platform=android";
    }
    public static String getDefriend(){
        return getActionApiHost() + "follow/defriend";
    }
    /**
     * App API host, which many builders here extend, usually with unversioned paths such as
     * "user/", "vip/", "choice/" and "feed/".
     */
    public static String getAppApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-app-api.portal.example/" : "https://app-api.portal.example/";
    }
    public static String getCompanyMomentList(){
        return getProVipApiHost() + "v1/company/moment";
    }
    /**
     * Pro account host "v2/user/mobileIsBind". getUserIsBindMobile and getUserIsBindMobileV1 ask
     * about mobile binding on other hosts and paths.
     */
    public static String getMobileIsBind(){
        return getProAccountApiHost() + "v2/user/mobileIsBind";
    }
    public static String getArticleDetail(){
        return getProArticleApiHost() + "v1/article/detail";
    }
    /**
     * Gives the same string as getAddReplyV2, since both join getCommentServiceHost with
     * "v2/index/addReply".
     */
    public static String getAddIndexReply(){
        return getCommentServiceHost() + "v2/index/addReply";
    }
    public static String getReportAdd(){
        return getProActionApiHost() + "report/add";
    }
    /**
     * The update counterpart of getFactoryPushStatus. Both sit under "v1/index/" on the pro app
     * host.
     */
    public static String getUpFactoryPushStatus(){
        return getProAppApiHost() + "v1/index/upFactoryPushStatus";
    }
    public static String getSubmitFocus(){
        return getAppApiHost() + "vip/submitFocus";
    }
    /**
     * Pro account host "v2/user/bindCaptcha". Bind flows for email and mobile have their own
     * captcha builders under the same prefix.
     */
    public static String getBindCaptcha(){
        return getProAccountApiHost() + "v2/user/bindCaptcha";
    }
    public static String getIndustryUpdateList(){
        return getProVipApiHost() + "v1/Industry/updateList";
    }
    /**
     * Same host and path as getAddIndexComment, so both methods return equal strings.
     */
    public static String getAddCommentV2(){
        return getCommentServiceHost() + "v2/index/addComment";
    }
    /**
     * Pro article host. getArticleDetail, getFocusNewsTypesInfo and getRecommendArticle append to
     * it.
     */
    public static String getProArticleApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-article.portal.example/" : "https://pro-api-article.portal.example/";
    }
    public static String getMemberReadHistory(){
        return getProAccountApiHost() + "v1/member/readHistory";
    }
    public static String getMomentLiveReservation(){
        return getMomentApiV2Host() + "live/reservation";
    }
    public static String getUpdateUsername(){
        return getAppApiHost() + "user/updateUsername";
    }
    public static String getSubmitProfile(){
        return getAppApiHost() + "vip/submitProfile";
    }
    /**
     * Account host with an unversioned "follow/" path, shared with getFollowList and getFansList.
     */
    public static String getDefriendList(){
        return getAccountApiHost() + "follow/defriendList";
    }
    public static String getMemberEquityDetail(){
        return getProAccountApiHost() + "v1/member/equity_detail";
    }
    public static String getMomentAgree(){
        return getMomentApiV1Host() + "moment/agree";
    }
    /**
     * Deprecated host. The builders that use it, getCommentPermission and
     * getCommentPermissionLegacy, are deprecated as well.
     */
    @Deprecated
    public static String getProMsCommentApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-ms-comment.portal.example/" : "https://pro-api-ms-comment.portal.example/";
    }
    /**
     * Comment service host with the unversioned "index/deleteComment", which gives the same string
     * as getDeleteComment.
     */
    public static String getDeleteIndexComment(){
        return getCommentServiceHost() + "index/deleteComment";
    }
    public static String getResetCaptcha(){
        return getProAccountApiHost() + "v2/user/resetCaptcha";
    }
    public static String getUpdateWeixin(){
        return getAppApiHost() + "user/update_weixin";
    }
    public static String getVipOrder(){
        return getAppApiHost() + "vip/order";
    }
    /**
     * Pro app host under "v1/activity/".
     */
    public static String getInviteBanners(){
        return getProAppApiHost() + "v1/activity/getInviteBanners";
    }
    public static String getExportUserInfo(){
        return getProAccountApiHost() + "v1/member/exportUserInfo";
    }
    /**
     * Moment V2 host; the path starts at "moment/" because the host already supplies "v2/".
     */
    public static String getAuthorCheckFeed(){
        return getMomentApiV2Host() + "moment/authorCheckFeed";
    }
    public static String getCompanyCategoryList(){
        return getProVipApiHost() + "v2/company/categoryList";
    }
    /**
     * Pro live host with its own "v1/" in the path, unlike getMomentLiveReservation, whose host
     * supplies the version.
     */
    public static String getProLiveReservation(){
        return getProLiveApiHost() + "v1/live/reservation";
    }
    public static String getResetPassword(){
        return getProAccountApiHost() + "v2/user/resetPassword";
    }
    /**
     * App host "user/update_yijuhua". getUpdateYijuhuaV1 targets the pro account host's
     * "v1/user/updateYijuhua".
     */
    public static String getUpdateYijuhua(){
        return getAppApiHost() + "user/update_yijuhua";
    }
    public static String getTableDetail(){
        return getAppApiHost() + "table/detail";
    }
    public static String getChannelArticleList(){
        return getAppApiHost() + "channel/articleList";
    }
    public static String getEventDetail(){
        return getArticleApiHost() + "event/detail";
    }
    public static String getMomentDetail(){
        return getMomentApiV1Host() + "moment/detail";
    }
    /**
     * Pro vip host "finance/kline/" group with getBuySaleList.
     */
    public static String getKLineList(){
        return getProVipApiHost() + "finance/kline/kLineList";
    }
    /**
     * Search host with an "api/pro/" path. The other getSearchPro* builders share this prefix;
     * getSearchArticle, getSearchMoment and similar use plain "api/".
     */
    public static String getSearchProFocus(){
        return getSearchApiHost() + "api/pro/focus";
    }
    public static String getWithdrawList(){
        return getAppApiHost() + "reward/withdrawList";
    }
    /**
     * Joins the ms-log host with "v1/pro/report", next to getProSession.
     */
    public static String getProReport(){
        return getMsLogApiHost() + "v1/pro/report";
    }
    public static String getTableIndex(){
        return getAppApiHost() + "table/index";
    }
    public static String getChannelList(){
        return getArticleApiHost() + "v1/channel/channelList";
    }
    public static String getEventList(){
        return getArticleApiHost() + "event/getList";
    }
    public static String getMomentDisagree(){
        return getMomentApiV1Host() + "moment/disagree";
    }
    /**
     * Same "finance/kline/" prefix on the pro vip host as getKLineList.
     */
    public static String getBuySaleList(){
        return getProVipApiHost() + "finance/kline/buySaleList";
    }
    public static String getSearchProColumn(){
        return getSearchApiHost() + "api/pro/column";
    }
    public static String getSearchArticle(){
        return getSearchApiHost() + "api/article";
    }
    /**
     * Order host "account/balance". getHxCoinList also uses the "account/" segment on this host.
     */
    public static String getAccountBalance(){
        return getOrderApiHost() + "account/balance";
    }
    /**
     * Vip host ("vip-api"), separate from the pro vip host returned by getProVipApiHost.
     */
    public static String getVipApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-vip-api.portal.example/" : "https://vip-api.portal.example/";
    }
    public static String getVipCodeCheck(){
        return getAppApiHost() + "vip_code/checkCode";
    }
    public static String getFavoriteListByKeyword(){
        return getAppApiHost() + "user/favorite_list_by_keyword";
    }
    public static String getMomentHotFeed(){
        return getMomentApiV2Host() + "moment/hotFeed";
    }
    public static String getExchangeRedeemCode(){
        return getProVipApiHost() + "v2/vip/exchangeRedeemCode";
    }
    public static String getSearchProCompany(){
        return getSearchApiHost() + "api/pro/company";
    }
    /**
     * Search host. Every getSearch* builder except getSearchKeyword and getSearchPage appends to
     * it; those two use the article and pro app hosts.
     */
    public static String getSearchApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-search-api.portal.example/" : "https://search-api.portal.example/";
    }
    public static String getBindEmailCaptcha(){
        return getProAccountApiHost() + "v2/user/bindEmailCaptcha";
    }
    public static String getShareVipArticle(){
        return getAppApiHost() + "share/vipArticle";
    }
    /**
     * Deprecated. It returns exactly the same string as getCommentPermissionLegacy, since both
     * join the deprecated ms-comment host with "v1/comment/permission".
     */
    @Deprecated
    public static String getCommentPermission(){
        return getProMsCommentApiHost() + "v1/comment/permission";
    }
    public static String getAppFeedbackSession(){
        return getAppApiHost() + "actions/feedback_session";
    }
    public static String getMomentFeed(){
        return getMomentApiV2Host() + "moment/feed";
    }
    /**
     * Pro focus host ("ms-focus"), shared with getFocusList and getFocusTypes under "v1/focus/".
     */
    public static String getFocusDetail(){
        return getProFocusApiHost() + "v1/focus/detail";
    }
    public static String getSearchProIndex(){
        return getSearchApiHost() + "api/pro/index";
    }
    public static String getSearchChoiceArticle(){
        return getSearchApiHost() + "api/choiceArticle";
    }
    public static String getBindEmail(){
        return getProAccountApiHost() + "v2/user/bindEmail";
    }
    public static String getShareVipInvite(){
        return getAppApiHost() + "share/vipInvite";
    }
    /**
     * Order host "app/" group, which includes getAppSubmit, getAppPay, getAppCancel and
     * getAppDetail.
     */
    public static String getCheckCouponCode(){
        return getOrderApiHost() + "app/checkCouponCode";
    }
    public static String getVipColumnBuyGuide(){
        return getProOrderApiHost() + "v1/vipColumn/buy_guide";
    }
    /**
     * Moment V2 host with "live/getTop".
     */
    public static String getMomentLiveTop(){
        return getMomentApiV2Host() + "live/getTop";
    }
    public static String getFocusList(){
        return getProFocusApiHost() + "v1/focus/list";
    }
    public static String getSearchProDepth(){
        return getSearchApiHost() + "api/pro/depth";
    }
    public static String getSearchPage(){
        return getProAppApiHost() + "v1/index/search_page";
    }
    public static String getBindMobileCaptcha(){
        return getProAccountApiHost() + "v2/user/bindMobileCaptcha";
    }
    public static String getVoiceList(){
        return getAppApiHost() + "choice/getVoiceList";
    }
    /**
     * Pro account host under "v1/oauth/", in contrast to getLoginBind's "v2/oauth/".
     */
    public static String getOauthLogin(){
        return getProAccountApiHost() + "v1/oauth/login";
    }
    public static String getFloatSetting(){
        return getProAppApiHost() + "v1/index/float_setting";
    }
    /**
     * Moment V1 host; the path starts at "moment/".
     */
    public static String getMomentMessageList(){
        return getMomentApiV1Host() + "moment/getMessageList";
    }
    public static String getFocusTypes(){
        return getProFocusApiHost() + "v1/focus/types";
    }
    public static String getSearchProQa(){
        return getSearchApiHost() + "api/pro/qa";
    }
    public static String getSearchIndex(){
        return getSearchApiHost() + "api/index";
    }
    public static String getUserIsBindMobile(){
        return getAppApiHost() + "user/userIsBindMobile";
    }
    public static String getVotes(){
        return getAppApiHost() + "vote/votes";
    }
    /**
     * Order host "payCallback/getPayResult".
     */
    public static String getPayResult(){
        return getOrderApiHost() + "payCallback/getPayResult";
    }
    public static String getFocusArticleList(){
        return getAppApiHost() + "index/focusArticleList";
    }
    /**
     * Same string as getAddIndexReply.
     */
    public static String getAddReplyV2(){
        return getCommentServiceHost() + "v2/index/addReply";
    }
    public static String getFocusNewsTypesInfo(){
        return getProArticleApiHost() + "focus/news/types_info";
    }
    public static String getSearchProLive(){
        return getSearchApiHost() + "api/pro/live";
    }
    public static String getSearchMoment(){
        return getSearchApiHost() + "api/moment";
    }
    public static String getBindMobile(){
        return getProAccountApiHost() + "v2/user/bindMobile";
    }
    public static String getWithdrawLog(){
        return getAppApiHost() + "reward/withdrawLog";
    }
    /**
     * Moment V1 host "moment/checkPermission".
     */
    public static String getMomentCheckPermission(){
        return getMomentApiV1Host() + "moment/checkPermission";
    }
    public static String getFollowCircleDynamicList(){
        return getProAccountApiHost() + "v1/member/followCircleDynamicList";
    }
    /**
     * Pro live host "v1/live/" group.
     */
    public static String getLiveMomentSetting(){
        return getProLiveApiHost() + "v1/live/momentSetting";
    }
    public static String getVipColumnArticleList(){
        return getProVipApiHost() + "v1/vipColumn/articleList";
    }
    public static String getSearchProNews(){
        return getSearchApiHost() + "api/pro/news";
    }
    public static String getSearchMember(){
        return getSearchApiHost() + "api/member";
    }
    public static String getOauthBind(){
        return getProAccountApiHost() + "v1/oauth/bind";
    }
    /**
     * Pro vip host "youshu/" group, which includes getIndustryData, getIndustryList,
     * getStockGuideList, getYoushuCalendar and the getYoushuIndustry* builders.
     */
    public static String getStockGuideCompany(){
        return getProVipApiHost() + "youshu/stockGuideCompany";
    }
    public static String getCheckRealName(){
        return getAccountApiHost() + "v1/user/checkRealName";
    }
    public static String getFollow(){
        return getProActionApiHost() + "v1/follow/follow";
    }
    public static String getTopicDetail(){
        return getMomentApiV2Host() + "topic/detail";
    }
    /**
     * Deprecated. It appends "v1/comment/agree" to the deprecated pro comment host.
     */
    @Deprecated
    public static String getCommentAgree(){
        return getProCommentApiHost() + "v1/comment/agree";
    }
    public static String getSearchProHot(){
        return getSearchApiHost() + "api/pro/hot";
    }
    /**
     * Uses the config host, and is the only builder that does; the path is "pro/indexNotify".
     */
    public static String getIndexNotify(){
        return getConfigApiHost() + "pro/indexNotify";
    }
    public static String getMemberCommentList(){
        return getProAccountApiHost() + "v1/member/commentList";
    }
    public static String getIndustryData(){
        return getProVipApiHost() + "youshu/industryData";
    }
    public static String getCheckUserIsCertifyMobile(){
        return getAppApiHost() + "user/checkUserIsCertifyMobile";
    }
    /**
     * Account host "follow/" group.
     */
    public static String getFollowList(){
        return getAccountApiHost() + "follow/followList";
    }
    public static String getMomentUploadImage(){
        return getMomentApiV1Host() + "moment/uploadImage";
    }
    /**
     * Returns the same two literals as getCommentApiHost, so the "v2/index/" builders and the
     * older "index/" builders reach one base in either toggle state.
     */
    public static String getCommentServiceHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-comment-api.portal.example/" : "https://comment-api.portal.example/";
    }
    public static String getRecommendMomentFromSearch(){
        return getProVipApiHost() + "v1/company/getRecommendMomentFromSearch";
    }
    public static String getSetReward(){
        return getAppApiHost() + "user/setReward";
    }
    public static String getSetUserCompanyBatchSort(){
        return getProVipApiHost() + "v1/company/setUserCompanyBatchSort";
    }
    public static String getIndustryList(){
        return getProVipApiHost() + "youshu/industryList";
    }
    public static String getUserRewardSwitch(){
        return getAppApiHost() + "reward/getUserRewardSwitch";
    }
    public static String getArticlePurchased(){
        return getAppApiHost() + "choice/getArticlePurchased";
    }
    /**
     * Moment host without a version segment. The builders shown here use getMomentApiV1Host or
     * getMomentApiV2Host, whose strings extend this one with "v1/" or "v2/".
     */
    public static String getMomentApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-moment-api.portal.example/" : "https://moment-api.portal.example/";
    }
    public static String getProIndexCommentList(){
        return getCommentServiceHost() + "pro/index/commentList";
    }
    public static String getSearchProDynamic(){
        return getSearchApiHost() + "api/pro/dynamic";
    }
    public static String getSetPassword(){
        return getAppApiHost() + "user/setPassword";
    }
    public static String getSetUserCompanyTop(){
        return getProVipApiHost() + "v1/company/setUserCompanyTop";
    }
    public static String getStockGuideList(){
        return getProVipApiHost() + "youshu/stockGuideList";
    }
    public static String getCheckUserWithdraw(){
        return getAppApiHost() + "reward/checkUserWithdraw";
    }
    public static String getOrderList(){
        return getOrderApiHost() + "order/getList";
    }
    /**
     * Base for the V1 moment paths. Because the string ends in "v1/", the paths appended to it
     * omit the version.
     */
    public static String getMomentApiV1Host(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-moment-api.portal.example/v1/" : "https://moment-api.portal.example/v1/";
    }
    /**
     * Deprecated, and it returns the same string as getCommentPermission.
     */
    @Deprecated
    public static String getCommentPermissionLegacy(){
        return getProMsCommentApiHost() + "v1/comment/permission";
    }
    public static String getIndexSetting(){
        return getProAppApiHost() + "v1/index/setting";
    }
    public static String getSetRewardSwitch(){
        return getAppApiHost() + "reward/setRewardSwitch";
    }
    public static String getUserCouponList(){
        return getOrderApiHost() + "coupon/getUserCouponList";
    }
    public static String getZan(){
        return getAppApiHost() + "actions/zan";
    }
    public static String getRecommendArticle(){
        return getProArticleApiHost() + "focus/news/recommend_article";
    }
    public static String getOperationPromotionList(){
        return getAppApiHost() + "index/operationPromotionList";
    }
    /**
     * Base for the V2 moment, topic and live paths. It ends in "v2/", so the paths appended to it
     * omit the version.
     */
    public static String getMomentApiV2Host(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-moment-api.portal.example/v2/" : "https://moment-api.portal.example/v2/";
    }
    /**
     * Same string as getReportComment.
     */
    public static String getReportCommentV2(){
        return getCommentServiceHost() + "index/reportComment";
    }
    public static String getVipCodeSubmitProfile(){
        return getProAppApiHost() + "v2/vipCode/submitProfile";
    }
    /**
     * Pro message host "v1/message/" group, with getMessageSwitchStatus, getUdidStatus and
     * getProMessageStatus.
     */
    public static String getSetMessageSwitch(){
        return getProMessageApiHost() + "v1/message/setSwitch";
    }
    public static String getLimitCouponList(){
        return getOrderApiHost() + "coupon/getLimitCouponList";
    }
    /**
     * Hodor host; getHodorDisagree, getHodorIndex and getHodorCancelAction share the "hodor/"
     * segment.
     */
    public static String getHodorAgree(){
        return getHodorApiHost() + "hodor/agree";
    }
    public static String getIndexBanner(){
        return getAppApiHost() + "choice/indexBanner";
    }
    public static String getGuideLog(){
        return getAppApiHost() + "actions/guideLog";
    }
    public static String getJwtIndex(){
        return getProActionApiHost() + "v1/jwt/index";
    }
    @Deprecated
    public static String getProCommentApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-comment.portal.example/" : "https://pro-api-comment.portal.example/";
    }
    public static String getUpdateUserCompany(){
        return getProAccountApiHost() + "v1/user/updateCompany";
    }
    public static String getAppIndexSetting(){
        return getAppApiHost() + "index/setting";
    }
    public static String getMemberUserInfo(){
        return getProAccountApiHost() + "v1/member/userInfo";
    }
    public static String getHodorDisagree(){
        return getHodorApiHost() + "hodor/disagree";
    }
    public static String getAddFavorite(){
        return getActionApiHost() + "favorite/add";
    }
    public static String getIndexFocusList(){
        return getAppApiHost() + "choice/indexFocusList";
    }
    public static String getHodorIndex(){
        return getHodorApiHost() + "hodor/index";
    }
    public static String getFansList(){
        return getAccountApiHost() + "follow/fansList";
    }
    public static String getAnnouncementListV2(){
        return getProVipApiHost() + "v1/company/announcementListV2";
    }
    public static String getUpdateEmailV2(){
        return getProAccountApiHost() + "v2/user/updateEmail";
    }
    public static String getCompanyListShares(){
        return getProVipApiHost() + "v1/company/getCompanyListShares";
    }
    /**
     * Pro account host "v2/login/login".
     */
    public static String getLogin(){
        return getProAccountApiHost() + "v2/login/login";
    }
    public static String getVipUpdateStatus(){
        return getVipApiHost() + "v1/vipColumn/getUpdateStatus";
    }
    public static String getAddList(){
        return getAppApiHost() + "user/add_list";
    }
    public static String getChoiceInfo(){
        return getAppApiHost() + "choice/getChoiceInfo";
    }
    public static String getAppPictureAd(){
        return getAppApiHost() + "index/getAppPictureAd";
    }
    public static String getMyFavoriteArticle(){
        return getAppApiHost() + "user/my_favorite_article";
    }
    public static String getCompanyArticleList(){
        return getProVipApiHost() + "finance/column/companyArticleList";
    }
    public static String getUpdateYijuhuaV1(){
        return getProAccountApiHost() + "v1/user/updateYijuhua";
    }
    public static String getShortUrlAdd(){
        return getAppApiHost() + "shortUrl/add";
    }
    /**
     * Uses "v1/login/" even though the login builders are under "v2/login/"; host and prefix are
     * appended exactly as written.
     */
    public static String getLogout(){
        return getProAccountApiHost() + "v1/login/logout";
    }
    public static String getVipColumnStatusApp(){
        return getAppApiHost() + "vipColumn/getVipStatus";
    }
    public static String getHodorCancelAction(){
        return getHodorApiHost() + "hodor/cancelAction";
    }
    public static String getCircleDetail(){
        return getProVipApiHost() + "v1/industrialCircle/circleDetail";
    }
    /**
     * Hodor host; the "hodor/" and "shake/" paths, such as getShakeReceivePrize, are appended to
     * it.
     */
    public static String getHodorApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-hodor-api.portal.example/" : "https://hodor-api.portal.example/";
    }
    public static String getFavoriteList(){
        return getAccountApiHost() + "v1/favorite/favoriteList";
    }
    public static String getCompanyInfo(){
        return getProVipApiHost() + "v1/company/info";
    }
    public static String getUpdateUserPosition(){
        return getProAccountApiHost() + "v1/user/updatePosition";
    }
    /**
     * Pro order host "v1/vipColumn/" group.
     */
    public static String getSkusByGoodsId(){
        return getProOrderApiHost() + "v1/vipColumn/getSkusByGoodsId";
    }
    public static String getModifyEmailCaptcha(){
        return getProAccountApiHost() + "v2/user/modifyEmailCaptcha";
    }
    public static String getCancelDisLikeArticle(){
        return getAppApiHost() + "article/cancelDisLikeArticle";
    }
    public static String getUdidCompanyManagement(){
        return getProVipApiHost() + "v1/company/udidCompanyManagement";
    }
    public static String getCircleList(){
        return getProVipApiHost() + "v1/industrialCircle/circleList";
    }
    public static String getHotArticle(){
        return getAppApiHost() + "article/getHotArticle";
    }
    public static String getMemberOrderList(){
        return getProAccountApiHost() + "v1/member/orderList";
    }
    public static String getCompanyList(){
        return getProVipApiHost() + "v2/company/companyList";
    }
    public static String getUpdateUsernameV2(){
        return getProAccountApiHost() + "v2/user/updateUsername";
    }
    public static String getCollectionSidebarList(){
        return getAppApiHost() + "collection/sidebarList";
    }
    /**
     * Pro account host "v2/user/" email-change group: getModifyEmailCaptcha, this validate step,
     * getModifyEmailNewCaptcha and getModifyEmail.
     */
    public static String getModifyEmailCaptchaValidate(){
        return getProAccountApiHost() + "v2/user/modifyEmailCaptchaValidate";
    }
    public static String getWatchwordCheck(){
        return getAppApiHost() + "watchword/check";
    }
    public static String getDeleteFavorite(){
        return getActionApiHost() + "favorite/delete";
    }
    public static String getClearTrial(){
        return getVipApiHost() + "v1/vipColumn/clearTrial";
    }
    public static String getHuRunTalkList(){
        return getAppApiHost() + "vipColumn/huRunTalkList";
    }
    public static String getMySubscribe(){
        return getAppApiHost() + "choice/getMySubscribe";
    }
    public static String getFinanceNewsList(){
        return getProVipApiHost() + "finance/news/list";
    }
    public static String getUpdateWeixinV1(){
        return getProAccountApiHost() + "v1/user/updateWeixin";
    }
    public static String getTimelineSidebarList(){
        return getAppApiHost() + "timeline/sidebarList";
    }
    public static String getModifyEmailNewCaptcha(){
        return getProAccountApiHost() + "v2/user/modifyEmailNewCaptcha";
    }
    public static String getVipColumnIndex(){
        return getVipApiHost() + "v1/vipColumn/index";
    }
    public static String getFoldComment(){
        return getCommentApiHost() + "index/foldComment";
    }
    public static String getSubmitVipCodeProfile(){
        return getAppApiHost() + "vip_code/submitProfile";
    }
    public static String getHxCoinList(){
        return getOrderApiHost() + "account/hxCoinList";
    }
    public static String getMemberDynamic(){
        return getProAccountApiHost() + "v1/member/myDynamic";
    }
    public static String getDeepCategoryItemLists(){
        return getProVipApiHost() + "v1/deep/categoryItemLists";
    }
    public static String getUserAnnouncementListV2(){
        return getProVipApiHost() + "v1/company/userAnonuncementListV2";
    }
    public static String getSpecialFocus(){
        return getAppApiHost() + "special/focus";
    }
    public static String getModifyEmail(){
        return getProAccountApiHost() + "v2/user/modifyEmail";
    }
    public static String getUserBoughtMomentList(){
        return getAppApiHost() + "vipColumn/userBoughtMomentList";
    }
    public static String getFoldViewpoint(){
        return getAppApiHost() + "viewpoint/foldViewpoint";
    }
    public static String getCollectionArticleList(){
        return getArticleApiHost() + "collection/getArticleList";
    }
    /**
     * A complete page URL with no trailing slash, so it is not a base for paths; the toggle picks
     * the "t-m" host.
     */
    public static String getIReaderActivityUrl(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-m.portal.example/IReaderActivity/index/app" : "https://m.portal.example/IReaderActivity/index/app";
    }
    public static String getDynamicDetail(){
        return getProVipApiHost() + "v1/industrialCircle/dynamicDetail";
    }
    public static String getDeepHotArticles(){
        return getProVipApiHost() + "v1/deep/hotArticles";
    }
    public static String getViewpointMore(){
        return getProAccountApiHost() + "v1/UserCenter/viewpointMore";
    }
    public static String getSpecialSideRecommend(){
        return getAppApiHost() + "special/getSideRecommend";
    }
    /**
     * Mobile-change group on the pro account host "v2/user/", parallel to the email-change
     * builders.
     */
    public static String getModifyMobileCaptcha(){
        return getProAccountApiHost() + "v2/user/modifyMobileCaptcha";
    }
    public static String getUserJoinActivityList(){
        return getVipApiHost() + "v1/vipColumnActivity/userJoinActivityList";
    }
    public static String getAbTestConfig(){
        return getProAppApiHost() + "v1/abTest/getConfig";
    }
    public static String getCollectionAuthorList(){
        return getArticleApiHost() + "collection/getAuthorList";
    }
    public static String getIncomeListByItem(){
        return getAppApiHost() + "reward/getIncomeListByItem";
    }
    public static String getDynamicList(){
        return getProVipApiHost() + "v1/industrialCircle/dynamicList";
    }
    public static String getDeepIndex(){
        return getProVipApiHost() + "v1/deep/index";
    }
    public static String getVipColumnMore(){
        return getProAccountApiHost() + "v1/userCenter/vipColumnMore";
    }
    public static String getSpecialRecommendList(){
        return getAppApiHost() + "special/getRecommendList";
    }
    public static String getModifyMobileCaptchaValidate(){
        return getProAccountApiHost() + "v2/user/modifyMobileCaptchaValidate";
    }
    public static String getUserBuyArticleList(){
        return getAppApiHost() + "vipColumn/userBuyArticleList";
    }
    /**
     * Account host, shared by the follow, favorite list, real-name and alipay builders.
     */
    public static String getAccountApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-account-api.portal.example/" : "https://account-api.portal.example/";
    }
    public static String getCollectionDetail(){
        return getArticleApiHost() + "collection/detail";
    }
    public static String getIncomeList(){
        return getAppApiHost() + "reward/getIncomeList";
    }
    public static String getUserNewlyReward(){
        return getAppApiHost() + "reward/getUserNewlyReward";
    }
    public static String getAgreeDelete(){
        return getProActionApiHost() + "v1/agree/delete";
    }
    public static String getUserIsBindMobileV1(){
        return getProAccountApiHost() + "v1/user/userIsBindMobile";
    }
    public static String getSpecialArticleList(){
        return getAppApiHost() + "special/articleList";
    }
    public static String getModifyMobileNewCaptcha(){
        return getProAccountApiHost() + "v2/user/modifyMobileNewCaptcha";
    }
    public static String getUserBoughtVipColumnList(){
        return getVipApiHost() + "v1/vipColumn/userBoughtVipColumnList";
    }
    /**
     * Action host ("action-api"), separate from the pro action host. The unversioned agree,
     * favorite and defriend paths use it.
     */
    public static String getActionApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-action-api.portal.example/" : "https://action-api.portal.example/";
    }
    public static String getCollectionArticles(){
        return getAppApiHost() + "collection/articleList";
    }
    public static String getRewardIncomeList(){
        return getAppApiHost() + "reward/incomeList";
    }
    public static String getChannelCommonFeeds(){
        return getAppApiHost() + "feed/channelCommonFeeds";
    }
    public static String getFavoriteDelete(){
        return getProActionApiHost() + "v1/favorite/delete";
    }
    public static String getUserCompanyList(){
        return getProVipApiHost() + "v1/company/userCompanyList";
    }
    public static String getStockbrokers(){
        return getProAppApiHost() + "v1/stockbroker/getStockbrokers";
    }
    public static String getModifyMobile(){
        return getProAccountApiHost() + "v2/user/modifyMobile";
    }
    public static String getUserBoughtIndex(){
        return getVipApiHost() + "v1/vipColumn/userBoughtIndex";
    }
    public static String getActiveDetail(){
        return getAppApiHost() + "active/detail";
    }
    public static String getColumnCategoryList(){
        return getProVipApiHost() + "v1/VipColumn/columnCategoryList";
    }
    public static String getIndustryCompany(){
        return getProVipApiHost() + "v1/company/getIndustryCompany";
    }
    public static String getChannelRecommendFeeds(){
        return getAppApiHost() + "feed/channelRecommendFeeds";
    }
    public static String getLiveUserWatchLog(){
        return getProLiveApiHost() + "v1/live/userWatchLog";
    }
    public static String getUserCompanyManagement(){
        return getProVipApiHost() + "v1/company/userCompanyManagement";
    }
    public static String getImageUploadToken(){
        return getProAppApiHost() + "v1/Image/uploadToken";
    }
    public static String getOauthUnbind(){
        return getProAccountApiHost() + "v1/oauth/unbind";
    }
    public static String getCollectionAgree(){
        return getArticleApiHost() + "collection/agree";
    }
    public static String getActiveIndex(){
        return getAppApiHost() + "active/index";
    }
    public static String getVipColumnDetail(){
        return getProVipApiHost() + "v1/vipColumn/vipColumnDetail";
    }
    public static String getIndustryContentList(){
        return getProVipApiHost() + "v1/Industry/contentList";
    }
    public static String getCommonFeeds(){
        return getAppApiHost() + "feed/commonFeeds";
    }
    public static String getProFeedbackSession(){
        return getProActionApiHost() + "v1/feedback/session";
    }
    public static String getUserHomepage(){
        return getProAccountApiHost() + "v1/UserCenter/userHomepage";
    }
    public static String getMomentUploadAuth(){
        return getMomentApiV1Host() + "moment/getUploadAuth";
    }
    public static String getUserInfoAndIndustryList(){
        return getOrderApiHost() + "app/getUserInfoAndIndustryList";
    }
    public static String getCollectionDisagree(){
        return getArticleApiHost() + "collection/disagree";
    }
    public static String getActionAgreeAdd(){
        return getActionApiHost() + "agree/add";
    }
    public static String getColumnPurchased(){
        return getAppApiHost() + "choice/getColumnPurchased";
    }
    public static String getYoushuCalendar(){
        return getProVipApiHost() + "youshu/calendar";
    }
    public static String getArticleFeed(){
        return getAppApiHost() + "feed/getArticleFeed";
    }
    /**
     * Pro focus host, and the only base for the "v1/focus/" builders.
     */
    public static String getProFocusApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-ms-focus.portal.example/" : "https://pro-api-ms-focus.portal.example/";
    }
    public static String getUdidStatus(){
        return getProMessageApiHost() + "v1/message/getUdidStatus";
    }
    public static String getAppSubmit(){
        return getOrderApiHost() + "app/submit";
    }
    public static String getValidateCaptcha(){
        return getProAccountApiHost() + "v2/user/validateCaptcha";
    }
    public static String getDisLikeArticle(){
        return getAppApiHost() + "article/disLikeArticle";
    }
    public static String getAddFeedbackContent(){
        return getAppApiHost() + "actions/add_feedback_content";
    }
    public static String getCommentById(){
        return getCommentApiHost() + "index/getCommentById";
    }
    public static String getYoushuIndustryFocus(){
        return getProVipApiHost() + "youshu/industryFocus";
    }
    public static String getFixedPositionCollection(){
        return getAppApiHost() + "feed/fixedPositionCollection";
    }
    public static String getRecommendCompanyList(){
        return getProVipApiHost() + "v1/company/recommendCompanyList";
    }
    public static String getLiveMore(){
        return getProAccountApiHost() + "v1/userCenter/liveMore";
    }
    public static String getSubmitProfileV2(){
        return getProAccountApiHost() + "v1/user/submitProfile";
    }
    public static String getViewpointAgree(){
        return getAppApiHost() + "viewpoint/agree";
    }
    public static String getSignUpActivity(){
        return getVipApiHost() + "v1/vipColumnActivity/signUpActivity";
    }
    public static String getAddFeedbackImg(){
        return getAppApiHost() + "actions/add_feedback_img";
    }
    public static String getCommentList(){
        return getCommentApiHost() + "index/commentList";
    }
    public static String getYoushuIndustryInsight(){
        return getProVipApiHost() + "youshu/industryInsight";
    }
    public static String getMomentNewest(){
        return getMomentApiV2Host() + "moment/getNewest";
    }
    public static String getRecommendMoment(){
        return getProVipApiHost() + "v1/company/recommendMoment";
    }
    public static String getMomentMore(){
        return getProAccountApiHost() + "v1/userCenter/momentMore";
    }
    public static String getUserBoughtVipColumnArticleList(){
        return getProVipApiHost() + "v1/vipColumn/userBoughtVipColumnArticleList";
    }
    public static String getViewpointCancel(){
        return getAppApiHost() + "viewpoint/cancel";
    }
    public static String getShakeFinishReceive(){
        return getHodorApiHost() + "shake/finishReceive";
    }
    public static String getAddUserTopic(){
        return getAppApiHost() + "timeline/addUserTopic";
    }
    public static String getSwitchComment(){
        return getAppApiHost() + "article/switch_comment";
    }
    public static String getYoushuIndustrySubscribe(){
        return getProVipApiHost() + "youshu/industrySubscribe";
    }
    public static String getVipColumnNotice(){
        return getProVipApiHost() + "v1/vipColumn/notice";
    }
    public static String getLiveDetail(){
        return getProLiveApiHost() + "v1/live/detail";
    }
    public static String getDynamicMore(){
        return getProAccountApiHost() + "v1/userCenter/dynamicMore";
    }
    public static String getProUserBoughtVipColumnList(){
        return getProVipApiHost() + "v1/vipColumn/userBoughtVipColumnList";
    }
    public static String getViewpointDisagree(){
        return getAppApiHost() + "viewpoint/disagree";
    }
    public static String getChannelFocus(){
        return getAppApiHost() + "index/channelFocus";
    }
    public static String getHotSpotViewpointList(){
        return getProVipApiHost() + "v1/hot_spot/viewpointList";
    }
    public static String getCompanyDynamicList(){
        return getProVipApiHost() + "v1/industrialCircle/companyDynamicList";
    }
    public static String getYoushuIndustryWeekly(){
        return getProVipApiHost() + "youshu/industryWeekly";
    }
    /**
     * Pro account host "v1/login/one".
     */
    public static String getLoginOne(){
        return getProAccountApiHost() + "v1/login/one";
    }
    public static String getRealTimeInfo(){
        return getProLiveApiHost() + "v1/liveRoom/getRealTimeInfo";
    }
    public static String getProShareVipArticle(){
        return getProAppApiHost() + "v1/share/vipArticle";
    }
    public static String getSetFollowSwitch(){
        return getMessageApiHost() + "push/setFollowSwitch";
    }
    public static String getAddFocus(){
        return getAppApiHost() + "vip/addFocus";
    }
    public static String getVipColumnUpdateList(){
        return getProVipApiHost() + "v1/vipColumn/updateList";
    }
    @Deprecated
    public static String getAgreeComment(){
        return getCommentApiHost() + "index/agreeComment";
    }
    public static String getHotSpotCompanyViewpoint(){
        return getProVipApiHost() + "v1/hot_spot/company_viewpoint";
    }
    public static String getHotSpotIndex(){
        return getProVipApiHost() + "v1/hot_spot/index";
    }
    public static String getProOperationPromotionList(){
        return getProAppApiHost() + "v1/index/operationPromotionList";
    }
    public static String getLiveRemind(){
        return getProLiveApiHost() + "v1/live/remind";
    }
    public static String getVipFocusListPro(){
        return getProVipApiHost() + "v1/vip/focusList";
    }
    public static String getSubscriptionVoiceList(){
        return getAppApiHost() + "choice/getSubscriptionVoiceList";
    }
    public static String getVipWeeklyList(){
        return getAppApiHost() + "vip/weeklyList";
    }
    public static String getRecommendColumnArticle(){
        return getProVipApiHost() + "v1/vipColumn/recommendColumnArticle";
    }
    public static String getCollectionList(){
        return getAppApiHost() + "collection/collectionList";
    }
    public static String getCompanyMomentFeed(){
        return getProVipApiHost() + "v1/company/companyMoment";
    }
    public static String getAgreeQuotes(){
        return getAppApiHost() + "vip/agreeQuotes";
    }
    public static String getAppCancel(){
        return getOrderApiHost() + "app/cancel";
    }
    public static String getLiveReservationStatus(){
        return getProLiveApiHost() + "v1/live/getReservation";
    }
    public static String getVipSubmitFocus(){
        return getProVipApiHost() + "v1/vip/submitFocus";
    }
    public static String getMessageSwitchStatus(){
        return getProMessageApiHost() + "v1/message/getSwitchStatus";
    }
    public static String getShareVipArticleNum(){
        return getProAppApiHost() + "v1/share/vipArticleNum";
    }
    /**
     * Order host with "v1/vipColumn/placeDiamondVipOrder", while getVipColumnPlaceOrder uses the
     * pro order host.
     */
    public static String getPlaceDiamondVipOrder(){
        return getOrderApiHost() + "v1/vipColumn/placeDiamondVipOrder";
    }
    public static String getCheckUpdate(){
        return getProAppApiHost() + "v1/index/checkUpdate";
    }
    public static String getCompanyMomentCatalog(){
        return getProVipApiHost() + "v1/company/companyMomentCatalog";
    }
    public static String getSearchKeyword(){
        return getArticleApiHost() + "search/keyword";
    }
    public static String getAppDetail(){
        return getOrderApiHost() + "app/getDetail";
    }
    public static String getLiveRoomStatus(){
        return getProLiveApiHost() + "v1/liveRoom/getStatus";
    }
    /**
     * Pro vip host, which the company, hot_spot, youshu, finance and vipColumn builders extend.
     */
    public static String getProVipApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-vip.portal.example/" : "https://pro-api-vip.portal.example/";
    }
    public static String getTagDetail(){
        return getProLiveApiHost() + "v1/tag/detail";
    }
    public static String getShareVipArticleNumApp(){
        return getAppApiHost() + "share/vipArticleNum";
    }
    public static String getShakeReceivePrize(){
        return getHodorApiHost() + "shake/receivePrize";
    }
    public static String getAppOpenIndex(){
        return getLogApiHost() + "appOpen/index";
    }
    public static String getHotSpotCompanyList(){
        return getProVipApiHost() + "v1/hot_spot/company_list";
    }
    public static String getLabelList(){
        return getAppApiHost() + "user/label_list";
    }
    public static String getAppPay(){
        return getOrderApiHost() + "app/pay";
    }
    /**
     * Pro live host for the "v1/live/", "v1/liveRoom/" and "v1/tag/" builders.
     */
    public static String getProLiveApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-live.portal.example/" : "https://pro-api-live.portal.example/";
    }
    public static String getMomentAdd(){
        return getMomentApiV1Host() + "moment/add";
    }
    public static String getVipColumnActivityDetail(){
        return getVipApiHost() + "v1/vipColumnActivity/detail";
    }
    public static String getVipColumnList(){
        return getAppApiHost() + "choice/getVipColumnList";
    }
    public static String getWatchwordReceive(){
        return getAppApiHost() + "watchword/receive";
    }
    public static String getArticleByAid(){
        return getAppApiHost() + "article/get_article_by_aid";
    }
    public static String getConfigApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-api-config.portal.example/" : "https://api-config.portal.example/";
    }
    public static String getRewardOption(){
        return getAppApiHost() + "reward/getOption";
    }
    public static String getCertifyMobile(){
        return getAppApiHost() + "user/certifyMobile";
    }
    /**
     * Pro log host; getVisitAdd appends "visit/add" to it.
     */
    public static String getProLogApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-log.portal.example/" : "https://pro-api-log.portal.example/";
    }
    public static String getFactoryPushStatus(){
        return getProAppApiHost() + "v1/index/getFactoryPushStatus";
    }
    public static String getTimelineDetail(){
        return getAppApiHost() + "timeline/detail";
    }
    public static String getVipColumnListBanner(){
        return getAppApiHost() + "choice/vipColumnListBanner";
    }
    public static String getArticles(){
        return getAppApiHost() + "article/getArticles";
    }
    public static String getAddReadRecord(){
        return getAppApiHost() + "articleRead/addRecord";
    }
    public static String getHotSpotShowV2(){
        return getProVipApiHost() + "v1/hot_spot/showV2";
    }
    public static String getLargessPlaceOrder(){
        return getOrderApiHost() + "v1/largess/placeOrder";
    }
    public static String getSetRealName(){
        return getAccountApiHost() + "v1/user/setRealName";
    }
    public static String getMemberMessageList(){
        return getProAccountApiHost() + "v1/member/messageList";
    }
    public static String getHotSpotViewpointShow(){
        return getProVipApiHost() + "v1/hot_spot/viewpointShow";
    }
    public static String getTimelineList(){
        return getAppApiHost() + "timeline/timeline_list";
    }
    public static String getColumnList(){
        return getProVipApiHost() + "v1/vipColumn/columnList";
    }
    public static String getSalonActivityList(){
        return getVipApiHost() + "v1/vipColumnActivity/salonActivityList";
    }
    public static String getCertifyMobileCaptcha(){
        return getAppApiHost() + "user/certifyMobileCaptcha";
    }
    public static String getHotSpotIndexV2(){
        return getProVipApiHost() + "v1/Hot_spot/indexV2";
    }
    public static String getLiveBarrage(){
        return getProLiveApiHost() + "v1/liveRoom/getBarrage";
    }
    public static String getSetRewardGuide(){
        return getAppApiHost() + "reward/setRewardGuide";
    }
    /**
     * Pro message host. Builders using it include getMessageStatus and getProMessageStatus.
     */
    public static String getProMessageApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-message.portal.example/" : "https://pro-api-message.portal.example/";
    }
    public static String getVipQuotes(){
        return getAppApiHost() + "vip/getQuotes";
    }
    public static String getTopicMomentList(){
        return getMomentApiV2Host() + "topic/momentList";
    }
    public static String getColumnListV2(){
        return getProVipApiHost() + "v1/vipColumn/columnListV2";
    }
    public static String getSignUpHuRun(){
        return getProVipApiHost() + "v1/vipColumn/signUpHuRun";
    }
    public static String getMemberArticleList(){
        return getAppApiHost() + "member/articleList";
    }
    public static String getSearchCompany(){
        return getSearchApiHost() + "api/company";
    }
    public static String getLiveRelevantDatas(){
        return getProLiveApiHost() + "v1/liveRoom/getRelevantDatas";
    }
    public static String getWithdrawApply(){
        return getOrderApiHost() + "v1/withdraw/apply";
    }
    public static String getProMessageStatus(){
        return getProMessageApiHost() + "v1/message/getStatus";
    }
    public static String getInterestRecommendArticle(){
        return getAppApiHost() + "interestRecommend/getRecommendArticle";
    }
    public static String getReadTimeLog(){
        return getLogApiHost() + "readTime/timeLog";
    }
    public static String getVipColumnSubscribe(){
        return getProVipApiHost() + "v1/vipColumn/subscribe";
    }
    public static String getHuRunActivityList(){
        return getVipApiHost() + "v1/vipColumnActivity/huRunActivityList";
    }
    public static String getMemberCommentListApp(){
        return getAppApiHost() + "member/commentList";
    }
    public static String getCountryList(){
        return getProMsAccountApiHost() + "v1/login/countryList";
    }
    public static String getLiveApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://test-live-api.portal.example/" : "https://live-api.portal.example/";
    }
    public static String getPublishCircle(){
        return getProVipApiHost() + "v1/industrialCircle/publish";
    }
    /**
     * Pro ms-account host, distinct from the pro account host despite the similar name.
     */
    public static String getProMsAccountApiHost(){
        return FeatureToggles.isFeatureBEnabled() ? "https://t-pro-api-ms-account.portal.example/" : "https://pro-api-ms-account.portal.example/";
    }
    public static String getRecommendEventFeeds(){
        return getAppApiHost() + "feed/recommendEventFeeds";
    }
    /**
     * Pro log host with an unversioned "visit/add".
     */
    public static String getVisitAdd(){
        return getProLogApiHost() + "visit/add";
    }
    public static String getDeleteFocus(){
        return getAppApiHost() + "vip/deleteFocus";
    }
    /**
     * Order host "v1/vipColumn/" path, next to getPlaceDiamondVipOrder.
     */
    public static String getDiamondVipSku(){
        return getOrderApiHost() + "v1/vipColumn/getDiamondVipSku";
    }
}
