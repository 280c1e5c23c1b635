/*
 * Holds string keys for events, each a public static final String with a literal value; the field
 * names describe tabs, dark mode, payments, comments, audio, video and login. Because each value
 * is a compile-time constant, Java copies its text into every class that reads it, so after a
 * value is edited, those classes must be recompiled or they keep the old text. The class has no
 * methods and no mutable state. A sender and a receiver agree on an event only when their strings
 * are equal character for character. Most values share one prefix, but the joining parts vary
 * (actions_, action., action_, actions.), so a value cannot be rebuilt from its field name.
 */
package app.events;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Since every member is
 * static, callers read the keys through the class name, and an instance would carry nothing.
 */
public class ActionEvents {
    /**
     * The unread and reward keys below are separate strings, so a listener comparing with equals
     * against one of them does not react to the others, even where their texts share a long common
     * start.
     */
    public static final String refreshUnreadMessage = "com.galnera.actions_refresh_unread_message";
    public static final String receivedUnreadMomentMessage = "com.galnera.actions_received_unread_moment_message";
    public static final String receivedUnreadProfileMessage = "com.galnera.actions_received_unread_profile_message";
    public static final String receivedRewardMessage = "com.galnera.actions_received_reward_message";
    /**
     * This text is receivedRewardMessage's text plus _pulled. Code that matched keys with
     * startsWith instead of equals would treat the pulled event as a reward message too; exact
     * comparison keeps them apart.
     */
    public static final String receivedRewardMessagePulled = "com.galnera.actions_received_reward_message_pulled";
    /**
     * 点击底部tab
     */
    public static final String clickBottomTab = "com.galnera.actions_click_bottom_tab";

    /**
     * 切换深色模式
     */
    public static final String darkModeChange = "com.galnera.actions_dark_mode_change";

    /**
     * 深色模式切换完成
     */
    public static final String darkModeChanged = "com.galnera.actions_dark_mode_changed";

    /**
     * Unrelated to darkModeChange above despite the similar field name: the texts differ at hole
     * versus dark, so each needs its own listener.
     */
    public static final String holeModeChange = "com.galnera.actions_hole_mode_change";


    /**
     * byPositionNotify24List further down is a distinct key, not a variant that this one also
     * matches, because its text begins with by_position after actions_.
     */
    public static final String notify24List = "com.galnera.actions_notify_24_list";
    /**
     * Uses action. where the surrounding keys use actions_, which is one reason a key must be
     * taken from its field and not retyped from a neighbour's pattern.
     */
    public static final String publishInsertList = "com.galnera.action.publish_insert_list";
    public static final String clickHotwordsTag = "com.galnera.actions_click_hotwords_tag";
    public static final String clickHistoryTag = "com.galnera.actions_click_history_tag";
    public static final String companyListClickTag = "com.galnera.actions_company_list_click_tag";
    public static final String clickAddIconStartBoxing = "com.galnera.actions_click_add_icon_start_boxing";
    public static final String notifyInnovation = "com.galnera.action.notify_innovation";
    public static final String timelineSharedElementSync = "com.galnera.actions_timeline_shared_element_sync";
    public static final String checkClipboardWatchword = "com.galnera.actions_check_clipboard_watchword";
    /**
     * Compare with getUserInfoSuccess below: this text uses actions_get_user_info, but the success
     * key uses action_get_user_info_success. A success key built by adding _success to this text
     * would be actions_get_user_info_success, which matches neither constant.
     */
    public static final String getUserInfo = "com.galnera.actions_get_user_info";
    /**
     * 获取用户信息成功
     */
    public static final String getUserInfoSuccess = "com.galnera.action_get_user_info_success";
    /**
     * 用户账号绑定完成
     */
    public static final String userBindOk = "com.galnera.action.user_bind_ok";
    /**
     * Shares the action. joining part with userBindOk just above, while most login-related keys
     * elsewhere use action_ or action.loginsuccess.
     */
    public static final String wechatLoginShareDetail = "com.galnera.action.wechat_login_share_detail";

    /**
     * The field name and the text tail differ in wording, so a search for the text will not turn
     * up the field name; search for the field to find its users.
     */
    public static final String shakeOneShakeDenied = "com.galnera.actions_to_day_no_can_enter_shake_one_shake";
    public static final String shakeCallFriendShake = "com.galnera.actions_shake_call_friend_shake";
    /**
     * Forms a show and dismiss pair with the next key; the two texts differ only in show versus
     * dismiss, so a receiver handling both must compare against each one.
     */
    public static final String shakeHomeShowProgress = "com.galnera.actions_shake_home_show_progress";
    public static final String shakeHomeDismissProgress = "com.galnera.actions_shake_home_dismiss_progress";
    public static final String shakeObtainPrizeSuccess = "com.galnera.actions_shake_obtain_prize_success";
    public static final String updateShakeJsStyle = "com.galnera.actions_update_shake_js_style";
    public static final String largessSwitch = "com.galnera.actions_largess_switch";
    /**
     * Its text sits under ui. rather than action. and its tail does not follow the field name
     * letter for letter, so callers should reference this field instead of typing the text.
     */
    public static final String singleSelected = "com.galnera.ui.actins_singel_selected";
    /**
     * This key and the next carry both action. and actions_ in their text. The repeated segment is
     * part of the value and must be kept for existing receivers to match.
     */
    public static final String largessCustomNum = "com.galnera.action.actions_largess_custom_num";
    public static final String largessSelectCoinItem = "com.galnera.action.actions_largess_select_coin_item";
    /**
     * This value and the next look like class names. They are plain strings, so renaming or moving
     * a class with a matching name does not change them.
     */
    public static final String yuanZhuoPayHolder = "com.galnera.ui.holder.YuanZhuoPayHolder";
    public static final String confirmPayAdapter = "com.galnera.ui.adapter.pay.ConfirmPayAdapter";
    public static final String notifyLargessAdapter = "com.galnera.action.actions_notify_largess_adapter";
    /**
     * Distinct from syncLargessStatus on the next line: the texts differ by single_, and equals
     * tells them apart, but a startsWith check on the shorter tail would not.
     */
    public static final String syncSingleLargessStatus = "com.galnera.actions_sync_single_largess_status";
    public static final String syncLargessStatus = "com.galnera.actions_sync_largess_status";

    public static final String mainStatusBarColor = "com.galnera.actions_main_status_bar_color";

    /**
     * Sends a separate key from notify24List, so a receiver wanting both the whole-list and the
     * by-position signal has to register both strings.
     */
    public static final String byPositionNotify24List = "com.galnera.actions_by_position_notify_24_list";

    public static final String sharePlatform = "com.galnera.actions_share_platform";
    public static final String authorDetailShake = "com.galnera.action.author_detail_shake";

    public static final String pauseArticleDetailVideo = "com.galnera.actions_pause_article_detail_video";
    /**
     * This key and the next two are written in lower case with no underscores. String.equals is
     * case-sensitive, so closeMissNewsOverlay spelled with capitals would not match.
     */
    public static final String closeMissNewsOverlay = "com.galnera.action.closemissnewsoverlay";
    public static final String refreshMissNewsHeaderData = "com.galnera.action.refreshmissnewsheaderdata";
    public static final String got24HeaderShouldShow = "com.galnera.action.got24headershouldshow";
    /**
     * This value and removeAllFromBlacklist carry no com.galnera prefix. They stay distinct from the
     * rest only because no other constant has the same text.
     */
    public static final String detail24ContentShare = "action_24_detail_content_share";
    /**
     * Starts a pair with endTabbarNewsLoading, both under actions. with a dot. The start and end
     * texts differ only in their first word, so each must be matched on its own.
     */
    public static final String startTabbarNewsLoading = "com.galnera.actions.start_tabbar_news_loading";
    public static final String endTabbarNewsLoading = "com.galnera.actions.end_tabbar_news_loading";
    /**
     * Lower case with no separators like the miss-news keys above; syncCollectionInVideo on the
     * next line follows the same form.
     */
    public static final String syncPraiseInVideo = "com.galnera.action.syncpraiseinvideo";
    public static final String syncCollectionInVideo = "com.galnera.action.synccollectioninvideo";
    public static final String companyDetailDynamic = "com.galnera.actions_company_detail_dynamic";
    /**
     * Uses action_ while companyDetailDynamic above uses actions_. choiceCompanyDynamicHide
     * further down begins with this whole text and adds _hide, so only equals keeps the two apart.
     */
    public static final String choiceCompanyDynamic = "com.galnera.action_choice_company_dynamic";

    /**
     * Has no action segment at all, just the prefix and the name, as refreshInterestList does
     * further down.
     */
    public static final String switchNewMomentTab= "com.galnera.switch_new_moment_tab";


    /**
     * The upper-case ACTIONS is part of the value. Because comparison is case-sensitive, a
     * lower-case actions_moment_video_agree would be a different key that no sender here uses.
     */
    public static final String momentVideoAgree = "com.galnera.ACTIONS_MOMENT_VIDEO_AGREE";
    public static final String refreshCompanyDynamic = "com.galnera.action_refresh_company_dynamic";
    public static final String authorUpdateRewardGuide = "com.galnera.action.actions_author_update_reward_guide";
    public static final String changeNewsChannelTab = "com.galnera.action_change_news_channel_tab";

    public static final String commentPraise = "com.galnera.actions_comment_praise";
    /**
     * Mixes an upper-case ACTIONS with a lower-case tail; the exact casing must be kept for the
     * key to match.
     */
    public static final String scrollLabel = "com.galnera.ACTIONS_scroll_label";
    /**
     * This key and the next form a pair for moments and articles. Both use action. and differ only
     * in moment versus article.
     */
    public static final String getMyMomentShareUrl = "com.galnera.action.get_my_moment_share_url";
    public static final String getMyArticleShareUrl = "com.galnera.action.get_my_article_share_url";

    public static final String refreshNewsListItem = "com.galnera.action.refreshnewslistitem";
    /**
     * Carries both action. and actions_ in its text, like the largess keys above; the doubled
     * segment belongs to the value.
     */
    public static final String showReqPermissionDialog = "com.galnera.action.actions_show_req_permission_dialog";
    public static final String notifyColumnArticle = "com.galnera.action.notify_column_article";
    public static final String videoLiveUpdateReply = "com.galnera.actions_video_live_update_reply";
    public static final String switchChoiceTab = "com.galnera.actions_switch_choice_tab";
    public static final String choiceRedDotMessage = "com.galnera.actions_choice_red_dot_message";
    public static final String choiceVipMessage = "com.galnera.action_choice_vip_message";
    public static final String columnSubscribeChange = "com.galnera.actions_column_subscribe_change";
    public static final String proCommentAgreeStatus = "com.galnera.actions_pro_comment_agree_status";
    public static final String clearChannelVideoRedPoint = "com.galnera.actions_clear_channel_video_red_point";
    /**
     * activationVipSuccess, vipCodeActivationOk and activationVipFail are three separate keys. A
     * receiver wanting every activation outcome must check each string.
     */
    public static final String activationVipSuccess = "com.galnera.actions_activation_vip_success";
    public static final String vipCodeActivationOk = "com.galnera.actions_vip_code_activation_ok";
    public static final String activationVipFail = "com.galnera.actions_activation_vip_fail";
    public static final String reqFloatPermissionFail = "com.galnera.action.actions_req_float_permission_fail";
    /**
     * Adding and removing comments use separate keys here and elsewhere (commentRemoveSuccess,
     * removeComment, momentRemoveComment, proRemoveComment). Each text is different, so one
     * receiver does not catch the others.
     */
    public static final String addCommentSuccess = "com.galnera.actions_add_comment_success";

    public static final String commentRemoveSuccess = "com.galnera.actions_comment_remove_success";

    public static final String haveReadArticle = "com.galnera.action.havereadarticle";
    public static final String openCodeActivity = "com.galnera.actions_open_code_activity";
    /**
     * 音频相关
     */
    public static final String destroyAudioService = "com.galnera.action.actions_destroy_audio_service";
    /**
     * Lower case run together under action., while chooseCountry on the next line uses an
     * underscore; both styles occur, so copy neither by hand.
     */
    public static final String getCountryCode = "com.galnera.action.getcountrycode";
    public static final String chooseCountry = "com.galnera.action.choose_country";
    /**
     * The text repeats audio in its tail. It has to stay as written for receivers comparing
     * against it.
     */
    public static final String audioListSequence = "com.galnera.action.audio_audio_activity_audio_list_sequence";
    public static final String popAudioPlayer = "com.galnera.action.actions_pop_audio_player";
    public static final String audioListClickItem = "com.galnera.action.actions_audio_list_click_item";
    /**
     * The doubled space after public here and on the next two lines has no effect on the
     * declaration; these are ordinary public static final constants.
     */
    public  static final String initArticleAudioListener = "com.galnera.action.actions_init_article_audio_listener";
    public  static final String hideAudioBottomFloatView = "com.galnera.action.actions_hide_audio_bottom_float_view";
    public  static final String packUpAudio = "com.galnera.action.pack_up_audio";


    /**
     * refreshArticleCache further down is a different key; the texts differ at update versus
     * refresh, so a cache listener that wants both must check each.
     */
    public static final String updateArticleCache = "com.galnera.actions_update_article_cache";


    public static final String authorDetailRemoveItem = "com.galnera.action.author_detail_remove_item";

    public static final String syncArticleDetailDislikeReason = "com.galnera.actions_sync_article_detail_dislike_reason";
    public static final String refreshInterestList = "com.galnera.refresh_interest_list";
    public static final String subscribeSetChange = "com.galnera.action.subscribe_set_change";
    public static final String activityBuySuccess = "com.galnera.actions_activity_buy_success";
    /**
     * Pairs with secondFloorShowOver on the next line, both under actions_ with a shared
     * second_floor_ stem.
     */
    public static final String secondFloorPreload = "com.galnera.actions_second_floor_preload";
    public static final String secondFloorShowOver = "com.galnera.actions_second_floor_show_over";
    public static final String dispatchEventColumn = "com.galnera.actions_dispatch_event_column";
    public static final String choiceAudioPlayStatus = "com.galnera.actions_choice_audio_play_status";
    public static final String subscribeNotify = "com.galnera.actions_subscribe_notify";
    /**
     * The text's tail does not follow the field name letter for letter, so find users through the
     * field rather than by searching for the text.
     */
    public static final String jumpToWechatProgram = "com.galnera.actions_galnera_jump_to_wechata_program";
    public static final String liveReserveDialogModeChange = "com.galnera.actions_live_reserve_dialog_mode_change";
    public static final String showVipAssistantWechat = "com.galnera.actions_galnera_show_vip_assistant_wechat";
    public static final String hideInputCommentLayout = "com.galnera.action.hideinputcommentlayout";
    public static final String momentListNewMoveTop = "com.galnera.actions_moment_list_new_move_top";
    public static final String momentListCommentDialog = "com.galnera.actions_moment_list_comment_dialog";
    public static final String switchToTabChoice = "com.galnera.action.switchtotab_choice";
    public static final String proSubmitCommentSuccess = "com.galnera.actions_pro_submit_comment_success";
    public static final String submissionShake = "com.galnera.actions_submission_shake";
    /**
     * Forms a pair with hideBookBar; both are lower case with no separators under action.,
     * differing only in show versus hide.
     */
    public static final String showBookBar = "com.galnera.action.showbookbar";
    public static final String hideBookBar = "com.galnera.action.hidebookbar";
    public static final String bottomDialogClickOtherSharePlatform = "com.galnera.actions_bottom_dialog_click_other_share_platform";
    public static final String expandInvalidCoupons = "com.galnera.action_expand_invalid_coupons";
    /**
     * Uses dots throughout, action.withdraw.success, unlike the underscore style of
     * withdrawResultNotificationReceived further down; the two are unrelated keys.
     */
    public static final String withdrawSuccess = "com.galnera.action.withdraw.success";
    public static final String clickToUseCoupons = "com.galnera.action_click_to_use_coupons";
    public static final String extraViewpointShare = "com.galnera.actions_extra_viewpoint_share";
    public static final String momentCommentSuccess = "com.galnera.actions_moment_comment_success";
    public static final String corpusArticleLoadMore = "com.galnera.actions_corpus_article_load_more";
    public static final String lookMoreCorpus = "com.galnera.actions_look_more_corpus";
    /**
     * A class-style value under ui.activity. Its text is fixed, so it does not follow any change
     * to a class of similar name.
     */
    public static final String submitCommentRemoveCommentSuccess = "com.galnera.ui.activity.submitcommentactivity_remove_comment_success";
    public static final String corpusDetailAuthorLoadMore = "com.galnera.actions_corpus_detail_author_load_more";
    /**
     * The text ends in switchtotab24, lower case and run together, matching the style of
     * switchToTabChoice above it.
     */
    public static final String switchToTab24= "com.galnera.action.switchtotab24";

    /**
     * Holds exactly the same text as darkModeChanged. Because equals compares content, a receiver
     * matching either field also reacts to a sender using the other. A String switch with both
     * constants as case labels would not compile, since they form a duplicate case label.
     */
    public static final String darkModeChangedAlt = "com.galnera.actions_dark_mode_changed";

    public static final String extraPraiseRefresh = "com.galnera.actions_extra_praise_refresh";
    public static final String momentMakeCard = "com.galnera.actions_moment_make_card";
    public static final String makeCardShare = "com.galnera.actions_make_card_share";
    public static final String momentDetailVideoDestroy = "com.galnera.actions_moment_detail_video_destroy";
    public static final String momentPublishedSuccess = "com.galnera.action_moment_published_success";
    public static final String changedAvatar = "com.galnera.actions_changed_avatar";
    /**
     * Lower case with no separators under action., unlike updateIntroduction on the next line,
     * which uses actions_ and underscores.
     */
    public static final String updateUsername = "com.galnera.action.updateusername";
    public static final String updateIntroduction = "com.galnera.actions_update_introduction";
    public static final String showBlackCardDialog = "com.galnera.action.showblackcarddialog";
    public static final String selectPositionOrIndustry = "com.galnera.actions_select_position_or_industry";
    public static final String updateContact = "com.galnera.action.updatecontact";
    public static final String notifyListAdapter = "com.galnera.action.notify_list_adapter";
    public static final String removeAllFromBlacklist = "action_remove_all_from_blacklist";
    /**
     * logoutSuccess and logoutRealSuccess on the next line are separate keys with different
     * joining parts (action. versus action_), so each needs its own listener.
     */
    public static final String logoutSuccess = "com.galnera.action.logoutsuccess";
    public static final String logoutRealSuccess = "com.galnera.action_logout_real_success";
    public static final String takePhoto = "com.galnera.actions_take_photo";
    public static final String selectCalendarDay = "com.galnera.actions_select_calendar_day";
    public static final String subscribeColumn = "com.galnera.actions_subscribe_column";
    public static final String showChannelCustom = "com.galnera.actions_show_channel_custom";
    public static final String updateTabChannel = "com.galnera.actions_update_tab_channel";
    public static final String proCommentTotalChange = "com.galnera.action_pro_comment_total_change";
    public static final String videoMaxScreenDestroy = "com.galnera.actions_video_max_screen_destroy";
    public static final String videoExtraClose = "com.galnera.actions_video_extra_close";
    public static final String videoExtraGoMax = "com.galnera.actions_video_extra_go_max";
    public static final String mineChoiceSubscribeMore = "com.galnera.actions_mine_choice_subscribe_more";
    /**
     * The publish24 keys put 24 before publish in their text (action.24publish_...), the reverse
     * of the field names. The last one in the group uses action_publish24 instead, so the group
     * has no single text pattern.
     */
    public static final String publish24SelectImage = "com.galnera.action.24publish_select_image";
    public static final String publish24PublishedSuccessAudit = "com.galnera.action.24published_success_audit";
    public static final String publish24PublishedFailure = "com.galnera.action.24published_failure";
    public static final String publish24ReviewImageConfirm = "com.galnera.action.24publish_review_image_confirm";
    public static final String publish24EditImageSuccess = "com.galnera.action.24publish_edit_image_success";
    public static final String publish24ClickImageEdit = "com.galnera.action.24publish_click_image_edit";
    public static final String publish24ClickImageJmpMaxScreenImage = "com.galnera.action_publish24_click_image_jmp_max_screen_image";
    public static final String bindSuccess = "com.galnera.actions_bind_success";
    public static final String redStateGone = "com.galnera.action.red_state_gone";
    /**
     * The capital A in Actions. is part of the value, so case-sensitive comparison requires it as
     * written.
     */
    public static final String detail24NotifyDatasetChanged = "com.galnera.Actions.actions_detail_24_notifydatasetchanged";
    public static final String withdrawResultNotificationReceived = "com.galnera.action_withdraw_result_notification_received";
    public static final String tableTakePositionStateChanged = "com.galnera.action.tabletakepositionstatechanged";
    public static final String tablePaidSuccess = "com.galnera.action.tablepaidsuccess";
    /**
     * Field name and text use different word order: the text reads bylocaid_remove_24item, so a
     * search for remove_item will not find it.
     */
    public static final String removeItemByLocaId = "com.galnera.action.bylocaid_remove_24item";
    public static final String locationPosition = "com.galnera.action.loction_position";
    public static final String removeLocalItem = "com.galnera.action.remove_local_item";
    public static final String videoOpenMaxScreen = "com.galnera.actions_video_open_max_screen";
    public static final String channelVideoNewMessage = "com.galnera.actions_channel_video_new_message";
    public static final String momentLookMoreComment = "com.galnera.actions_moment_look_more_comment";
    public static final String eventSelectTicket = "com.galnera.actions_event_select_ticket";
    public static final String indexSettingRequestSuccess = "com.galnera.actions_index_setting_request_success";
    /**
     * The text carries a segment that the field name lacks, so the name alone does not give the
     * key.
     */
    public static final String commandSuccess = "com.galnera.actions_xiu_command_success";

    /**
     * finishSelectTicket, finishSelectTicketOk and finishSelectTicketPay share the stem
     * finish_select_ticket. Only exact comparison separates the plain key from its _ok and _pay
     * forms.
     */
    public static final String finishSelectTicketOk = "com.galnera.actions_finish_select_ticket_ok";
    public static final String finishSelectTicket = "com.galnera.actions_finish_select_ticket";
    public static final String finishSelectTicketPay = "com.galnera.actions_finish_select_ticket_pay";

    public static final String dispatchEventSubscribe = "com.galnera.actions_dispatch_event_subscribe";
    public static final String eventProgressLoadMore = "com.galnera.actions_event_progress_load_more";

    public static final String momentLiveFeedTimerFinish = "com.galnera.actions_moment_live_feed_timer_finish";
    public static final String videoRecorderSuccess = "com.galnera.actions_video_recorder_success";
    public static final String editVideoBack = "com.galnera.actions_edit_video_back";
    /**
     * Expand and collapse share this one key, so the receiver cannot learn the direction from the
     * key itself.
     */
    public static final String momentContentExpandOrCollapse = "com.galnera.actions_moment_content_expand_or_collapse";
    public static final String commentDisagree = "com.galnera.actions_comment_disagree";
    public static final String momentShare = "com.galnera.actions_moment_share";
    public static final String articleCommentShare = "com.galnera.actions_article_comment_share";

    /**
     * A distinct key from momentPraise and the other moment sync keys; each moment action has its
     * own string.
     */
    public static final String momentSyncVote = "com.galnera.actions_moment_sync_vote";

    public static final String extraJoinDiscuss = "com.galnera.actions_extra_join_discuss";

    public static final String momentRemoveComment = "com.galnera.actions_moment_remove_comment";

    public static final String syncMomentCommentNumber = "com.galnera.actions_sync_moment_comment_number";

    public static final String videoLiveClosePage = "com.galnera.actions_video_live_close_page";
    public static final String videoLiveAddCommentSuccess = "com.galnera.actions_video_live_add_comment_success";
    public static final String videoLiveLikeSuccess = "com.galnera.actions_video_live_like_success";
    /**
     * This value and the next start with com.adapter rather than com.galnera. Like the other
     * class-style values here (submitCommentRemoveCommentSuccess, myCommentAdapterDelComment), the
     * text stays as it is when a class with a similar name is refactored.
     */
    public static final String momentAdapterDelete = "com.adapter.MomentAdapter.del";
    /**
     * Shares the class-style com.adapter.MomentAdapter. start with momentAdapterDelete above and
     * differs only in its last segment.
     */
    public static final String momentAdapterCommentIsZore = "com.adapter.MomentAdapter.commentiszore";
    public static final String proRemoveComment = "com.galnera.action_pro_remove_comment";
    public static final String finishMomentMessage = "com.galnera.actions_finish_moment_message";
    public static final String jumpMomentDetail = "com.galnera.actions_jmp_moment_detail";
    public static final String momentFoldComment = "com.galnera.actions_moment_fold_comment";

    /**
     * This key and the next two sync dynamic praise, comment count and detail list. They share the
     * actions_sync_dynamic_ stem and differ in their tails.
     */
    public static final String syncDynamicPraise = "com.galnera.actions_sync_dynamic_praise";
    public static final String syncDynamicCommentNum = "com.galnera.actions_sync_dynamic_comment_num";
    public static final String syncDynamicDetailCommentList = "com.galnera.actions_sync_dynamic_detail_comment_list";
    /**
     * proSubmitCommentFail pairs with proSubmitCommentSuccess above. proSubmitCommentLocation on
     * the next line uses action_ instead of actions_.
     */
    public static final String proSubmitCommentFail = "com.galnera.actions_pro_submit_comment_fail";
    public static final String proSubmitCommentLocation = "com.galnera.action_pro_submit_comment_location";

    public static final String proAudioPlayerListUpdate = "com.galnera.actions_pro_audio_player_list_update";

    public static final String proAudioShowPermissionDialog = "com.galnera.actions_pro_audio_show_permission_dialog";

    /**
     * This key and phoneLogin both use action_; loginSuccess further down uses action. with no
     * underscore.
     */
    public static final String finishQuickLoginOauthPage = "com.galnera.action_finish_quick_login_oatuh_page";
    public static final String phoneLogin = "com.galnera.action_phone_login";


    public static final String optionalListGotoOtherPage = "com.galnera.actions_optional_list_goto_other_page";

    /**
     * A generic removal key distinct from commentRemoveSuccess and the moment and pro variants;
     * matching one does not match the others.
     */
    public static final String removeComment = "com.galnera.actions_remove_comment";

    public static final String notifyArticleDetailAdapter = "com.galnera.action.notify_article_detail_adapter";

    public static final String changeDefaultMomentTab = "com.galnera.actions_change_default_moment_tab";

    public static final String finishPreviewActivity = "com.galnera.actions_finish_preview_activity";

    public static final String removePublishSelectVideo = "com.galnera.action_remove_publish_select_video";

    public static final String timelineSubscribeStatus = "com.galnera.actions_timeline_subscribe_status";

    public static final String fetchNewsRecommendArticle = "com.galnera.actions_fetch_news_recommend_article";
    public static final String momentPraise = "com.galnera.actions_moment_praise";
    public static final String loginSuccess = "com.galnera.action.loginsuccess";
    /**
     * The text tail differs from the field name in wording, so search for the field rather than
     * the text.
     */
    public static final String deleteCollection = "com.galnera.actions_del_shoucang";
    public static final String mainTabDoubleClickChoice = "com.galnera.actions_main_tab_double_click_choice";
    public static final String mainTabClickProfile = "com.galnera.actions_main_tab_click_profile";
    /**
     * Marked deprecated, so javac warns where other classes reference it; the value still compiles
     * and can still be matched. It shares the component.playpay. namespace with the payment result
     * keys below.
     */
    @Deprecated
    public static final String playPayOk = "com.galnera.component.playpay.payok";

    public static final String switchAccount = "com.galnera.actions_switch_account";
    /**
     * The extra spaces before the equals sign here and on the next two lines are alignment only.
     * favoriteAdd and favoriteDel begin with this key's text, so only equals keeps the three
     * apart.
     */
    public static final String favorite     = "com.galnera.actions_favorite";
    public static final String favoriteAdd  = "com.galnera.actions_favorite_add";
    public static final String favoriteDel  = "com.galnera.actions_favorite_del";
    public static final String choicePayFail = "com.galnera.action_hx _choice_pay_fail";
    public static final String playVideoByAid = "com.galnera.actions_play_video_by_aid";
    public static final String followCircle = "com.galnera.actions_follow_circle";
    public static final String memberDiamondRetail = "com.galnera.actions_member_diamond_retail";
    public static final String memberDiamondTechnology = "com.galnera.actions_member_diamond_technology";
    public static final String diamondRightsDetail = "com.galnera.actions_diamond_rights_detail";
    public static final String memberServiceProtocol = "com.galnera.actions_member_service_protocol";

    /**
     * Uses action_ while the component.playpay. keys below use a longer dotted namespace; an order
     * result and a payment result are separate keys.
     */
    public static final String placeOrderSuccess = "com.galnera.action_place_order_success";

    /**
     * This key and the next three form a grid of two payment providers and two outcomes. Each
     * combination is its own string, so a receiver wanting any payment result must check all four.
     */
    public static final String wxPayOkSuccess = "com.galnera.component.playpay.wx_payok_success";
    public static final String aliPayOkSuccess = "com.galnera.component.playpay.ali_payok_success";
    public static final String wxPayOkError = "com.galnera.component.playpay.wx_payok_error";
    public static final String aliPayOkError = "com.galnera.component.playpay.ali_payok_error";

    /**
     * checkOrder, payError and paySuccess share component.action_, which differs from the
     * component.playpay. keys above.
     */
    public static final String checkOrder = "com.galnera.component.action_check_order";
    public static final String payError = "com.galnera.component.action_pay_erroe";
    public static final String paySuccess = "com.galnera.component.action_pay_success";

    /**
     * Dismiss and show for the authorization progress form a pair differing only in their verb;
     * the same pattern appears in shakeHomeShowProgress and shakeHomeDismissProgress.
     */
    public static final String oauthDismissDialogProgress = "com.galnera.actions_oauth_dismiss_dialog_progress";
    public static final String oauthShowDialogProgress = "com.galnera.actions_oauth_show_dialog_progress";

    /**
     * Show and hint-hide keys for the soft input are not a clean pair: the second text adds hint_
     * and runs hide and softinput together.
     */
    public static final String largessShowSoftInput = "com.galnera.actions_largess_show_soft_input";
    public static final String largessHintHideSoftInput = "com.galnera.actions_largess_hint_hidesoftinput";

    public static final String dismissMenuDialog = "com.galnera.actions_dismiss_menu_dialog";

    /**
     * Success and fail keys for this authorization differ only in their last word.
     */
    public static final String aliAuthSuccess = "com.galnera.actions_ali_auth_success";
    public static final String aliAuthFail = "com.galnera.actions_ali_auth_fail";

    /**
     * This key and the next two cover apply success, pay success and pay fail; apply and pay are
     * different stems, so they are not suffix variants of one key.
     */
    public static final String tigerRunEventApplySuccess = "com.galnera.actions_tiger_run_event_apply_success";
    public static final String tigerRunPaySuccess = "com.galnera.actions_tiger_run_pay_success";
    public static final String tigerRunPayFail = "com.galnera.actions_tiger_run_pay_fail";
    /**
     * choiceRecentUpdate is a prefix of the _hide, _stop and _resume keys below. For example,
     * actions_choice_recent_update_stop starts with this text, so a startsWith check would confuse
     * them, but equals does not.
     */
    public static final String choiceRecentUpdate = "com.galnera.actions_choice_recent_update";

    public static final String choiceCompanyDynamicHide = "com.galnera.action_choice_company_dynamic_hide";
    public static final String choiceRecentUpdateHide = "com.galnera.actions_choice_recent_update_hide";
    public static final String choiceRecentUpdateStop = "com.galnera.actions_choice_recent_update_stop";
    public static final String choiceRecentUpdateResume = "com.galnera.actions_choice_recent_update_resume";

    public static final String stopVideo = "com.galnera.actions_stop_video";

    public static final String refreshArticleCache = "com.galnera.actions_refresh_article_cache";

    public static final String commentSwitchChange = "com.galnera.actions_comment_switch_change";

    /**
     * The text uses action. with an underscore tail that does not match the field name letter for
     * letter.
     */
    public static final String finishColumnIntroduce = "com.galnera.action.finsh_column_introduce";
    /**
     * enterEditMode and exitEditMode share action_ and differ only in enter versus exit.
     */
    public static final String enterEditMode = "com.galnera.action_enter_edit_mode";
    public static final String exitEditMode = "com.galnera.action_exit_edit_mode";
    public static final String adUpdateSuccess = "com.galnera.actions_ad_update_success";
    public static final String browserTitle = "com.galnera.actions_browser_title";
    /**
     * A class-style value under ui.adapter., like the other class-style keys; renaming a class
     * does not alter it.
     */
    public static final String myCommentAdapterDelComment = "com.galnera.ui.adapter.MyCommentAdapter.delcomment";
    public static final String blackCardRightsDetail = "com.galnera.actions_black_card_rights_detail";
    /**
     * Field name and text tail share no words, so the name cannot be used to find the text.
     */
    public static final String galreNiaTestUpdate = "com.galnera.actions_ha_log_test_update";
    public static final String collectionArticle = "com.galnera.actions_collection_article";
    public static final String skuListClone = "com.galnera.skulist.clone ";
    public static final String choiceClickReadArticle = "com.galnera.actions_choice_click_read_article";
    /**
     * Pairs with endTabBarProView under actions.actions_; a separate pair from
     * startTabbarNewsLoading and endTabbarNewsLoading, though the names are alike.
     */
    public static final String startTabBarProView = "com.galnera.actions.actions_start_tab_bar_pro_view";
    public static final String endTabBarProView = "com.galnera.actions.actions_end_tab_bar_pro_view";
    public static final String articleDetailCancelFavorite = "com.galnera.actions_article_detail_cancel_favorite";
    /**
     * One of several reward-related keys (receivedRewardMessage, authorUpdateRewardGuide and this
     * one), each a separate string with no shared stem beyond actions_ or action.
     */
    public static final String notifyRewardSwitch = "com.galnera.actions_notity_reward_switch";
}
