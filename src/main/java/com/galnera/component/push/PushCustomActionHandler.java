/*
 * Turns a received push message into a screen launch. doAction first lets a new
 * PushExtensionController claim the message, and if it does, nothing else runs. Otherwise two
 * separate checks read the message's extra map: one on the push-type key for article and activity
 * pages, then one on the "type" key that picks a destination by string match, usually passing the
 * "HXPushId" value on. A "HXPushCustomUrl" message is routed through Columbus by URL, after a 500
 * ms delay on the main handler for channel URLs. The offlineMessage flag is passed to the targets
 * that take it, and any exception ends handling quietly.
 */
package com.galnera.component.push;

import android.content.Context;
import android.content.Intent;

import cn.refactor.columbus.Columbus;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.base.MemberCenterUtils;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.utils.Constants;
import com.galnera.utils.HXChannelUtils;
import com.galnera.utils.Utils;
import com.umeng.message.entity.UMessage;

public class PushCustomActionHandler {

    private static final String CUSTOM = "custom";

    /**
     * Key in the extra map whose value selects the destination in the second dispatch block.
     */
    private static final String TYPE = "type";

    /**
     * Used for every launch, including the delayed URL route that runs after doAction returns.
     */
    private Context             context;

    public PushCustomActionHandler(Context context) {
        this.context = context;
    }

    /**
     * Treats the message as not offline, so targets that take the flag receive false.
     */
    public void doAction(UMessage umeg) {
        doAction(umeg, false);
    }

    public void doAction(UMessage umeg, boolean offlineMessage) {
        try {
            // A new controller is made on each call. When it reports a custom action, it handles
            // the message alone and all routing below is skipped.
            PushExtensionController pushExtensionController = new PushExtensionController();
            if (pushExtensionController.isCustomAction(umeg)) {
                pushExtensionController.handle(umeg);
                return;
            }
            // This block and the type dispatch below are not exclusive, so a message carrying both
            // keys gets both launches, this one first.
            if (!Utils.isEmpty(umeg.extra.get(Constants.PUSH_TYPE_KEY))) {
                String pushId = umeg.extra.get(Constants.PUSH_ID_KEY);
                // Only the article and activity values act here, and any other push type value
                // launches nothing. The article path also forwards the optional comment id and the
                // offline flag.
                if (umeg.extra.get(Constants.PUSH_TYPE_KEY).equals(Constants.PUSH_TYPE_ARTICLE_VALUE)) {
                    String push_comment_id = umeg.extra.get(Constants.PUSH_COMMENT_ID_KEY);
                    Utils.pushToArticleDetail(context, pushId, push_comment_id, offlineMessage);
                } else if (umeg.extra.get(Constants.PUSH_TYPE_KEY).equals(Constants.PUSH_TYPE_HUODONG_VLAUE)) {
                    Utils.pushToActivity(context, pushId);
                }
            }
            // Each branch compares the same value, so the first matching string wins and an
            // unknown type launches nothing.
            if (!Utils.isEmpty(umeg.extra.get(TYPE))) {
                if (umeg.extra.get(TYPE).equals("HXPushMessage")) {
                    // The id is remapped before the call: "1" gives 2, "2" gives 0 and "3" gives
                    // 1. Any other id does nothing.
                    if (umeg.extra.get("HXPushId").equals("1")) {
                        Utils.pushToMessage(context, 2);
                    } else if (umeg.extra.get("HXPushId").equals("2")) {
                        Utils.pushToMessage(context, 0);
                    } else if (umeg.extra.get("HXPushId").equals("3")) {
                        Utils.pushToMessage(context, 1);
                    }
                } else if (umeg.extra.get(TYPE).equals("HXPushVip")) {
                    // The id is passed through unchanged here: "3" gives 3, "2" gives 2 and "1"
                    // gives 1.
                    if (umeg.extra.get("HXPushId").equals("3")) {
                        Utils.pushToPayColumnArticleListActivity(context, 3);
                    } else if (umeg.extra.get("HXPushId").equals("2")) {
                        Utils.pushToPayColumnArticleListActivity(context, 2);
                    } else if (umeg.extra.get("HXPushId").equals("1")) {
                        Utils.pushToPayColumnArticleListActivity(context, 1);
                    }
                } else if (umeg.extra.get(TYPE).equals("activity")) {
                    String activityId = umeg.extra.get("activityId");
                    // vipRound picks between two targets for the same activityId. Any value other
                    // than "1" or "0" launches nothing.
                    if (umeg.extra.get("vipRound").equals("1")) {
                        Utils.pushToRoundTableDetail(context, activityId);
                    } else if (umeg.extra.get("vipRound").equals("0")) {
                        Utils.pushToActivity(context, activityId);
                    }
                } else if (umeg.extra.get(TYPE).equals("HXPushFeedBack")) {
                    Utils.pushToFeedback(context);
                } else if (umeg.extra.get(TYPE).equals("HXPushChannel")) {
                    String id = umeg.extra.get("HXPushId");
                    Utils.pushToChannelActivity(context, id);
                } else if (umeg.extra.get(TYPE).equals("HXPushCollection")) {
                    String id = umeg.extra.get("HXPushId");
                    Utils.pushToCollectionActivity(context, id);
                } else if (umeg.extra.get(TYPE).equals("HXPushTable")) {
                    String id = umeg.extra.get("HXPushId");
                    Utils.pushToRoundTableDetail(context, id);
                } else if (umeg.extra.get(TYPE).equals("HXPushRenewPay")) {
                    Utils.pushToVipIntroduceActivity(context);
                } else if (umeg.extra.get(TYPE).equals("HXPushMyTable")) {
                    Utils.pushToMyRoundTable(context);
                } else if (umeg.extra.get(TYPE).equals("HXPushMoment")) {
                    String id = umeg.extra.get("HXPushId");
                    String line_id = umeg.extra.get("HXPushLiveId");
                    //有直播，进入直播详情页
                    if (ObjectUtils.isNotEmpty(line_id) && !"0".equals(line_id) && offlineMessage) {
                        MomentLiveActivity.launchActivity(context, MemberCenterUtils.stringToInt(line_id), Intent.FLAG_ACTIVITY_NEW_TASK, true);
                    }
                    MomentDetailActivity.launchActivityNewTask(context, id, line_id, offlineMessage);
                } else if (umeg.extra.get(TYPE).equals("HXPushCompanyMoment")) {
                    String companyId = umeg.extra.get("HXPushId");
                    Utils.pushToCompanyDetailActivity(context, companyId); //跳转至公司页
                } else if (umeg.extra.get(TYPE).equals("HXPushColumn")) {
                    String columnId = umeg.extra.get("HXPushId");
                    Utils.pushToColumnActivity(context, columnId);
                } else if (umeg.extra.get(TYPE).equals("HXPushVipColumn")) {
                    String columnId = umeg.extra.get("HXPushId");
                    Utils.pushToPyColumnIntroduce(context, columnId); //跳转至付费专栏详情
                } else if (umeg.extra.get(TYPE).equals("HXPushVipColumnList")) {
                    String columnId = umeg.extra.get("HXPushId");
                    Utils.pushToPyColumnArticleList(context, columnId); //跳转至付费专栏文章列表
                } else if ("HXPushReward".equals(umeg.extra.get(TYPE)) || "HXPushWithdrawDeposit".equals(umeg.extra.get(TYPE))) {
                    Utils.pushToMyCashActivity(context);
                } else if ("HXPushEvent".equals(umeg.extra.get(TYPE))) {
                    String extraId = umeg.extra.get("HXPushId");
                    Utils.pushToExtraActivity(context, extraId);
                } else if ("HXPushTimeline".equals(umeg.extra.get(TYPE))) {
                    String id = umeg.extra.get("HXPushId");
                    Utils.pushToTimelineActivity(context, id);
                } else if ("HXPushMomentTopic".equals(umeg.extra.get(TYPE))) {
                    String momentTopicId = umeg.extra.get("HXPushId");
                    Utils.pushToHottestTopicDetailActivity(context, momentTopicId);
                } else if ("HXPushMemberCoupon".equals(umeg.extra.get(TYPE))) {
                    Utils.pushToMyCouponActivity(context);
                } else if ("HXPushMemberWallet".equals(umeg.extra.get(TYPE))) {
                    Utils.pushToMyWalletActivity(context);
                } else if ("HXPushMemberInviteCode".equals(umeg.extra.get(TYPE))) {
                    Utils.pushToActivationCodeActivity(context);
                } else if ("HXPushVipColumnIndex".equals(umeg.extra.get(TYPE))) {
                    // No id is read, and the main screen is relaunched with the fixed value 2.
                    ProMainActivity.launchActivityClearTop(context, 2);
                } else if ("HXPushVipColumnColumnList".equals(umeg.extra.get(TYPE))) {
                    Utils.pushToColumnListActivity(context);
                } else if ("HXPushMomentLive".equals(umeg.extra.get(TYPE))) {
                    String id = umeg.extra.get("HXPushId");
                    Utils.pushToLiveDetailActivity(context, id, offlineMessage);
                } else if ("HXPushCustomUrl".equals(umeg.extra.get(TYPE))) {
                    String url = umeg.extra.get("HXPushUrl");
                    // An empty URL returns at once, before any routing.
                    if (ObjectUtils.isEmpty(url)) {
                        return;
                    }
                    // Channel URLs are routed 500 ms later on the main handler, and others are
                    // routed at once. The delayed call runs after doAction has returned, so an
                    // exception from it is not caught below.
                    if (HXChannelUtils.isChannelUrl(url)) {
                        App.getMainHandler().postDelayed(() -> startRouteByUrl(url, offlineMessage), 500);
                    } else {
                        startRouteByUrl(url, offlineMessage);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from reading the map or from a launch is printed and swallowed.
            // Launches made before it stay in place.
            e.printStackTrace();
        }
    }

    /**
     * The URL is checked again because the delayed path calls this later. The route carries the
     * offline flag as an extra and FLAG_ACTIVITY_NEW_TASK, which Android needs when the context is
     * not an Activity.
     */
    private void startRouteByUrl(String url, boolean offlineMessage) {
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        Columbus
                .navigation(context, url)
                .putExtra("com.galnera.arg_push_offline_message", offlineMessage)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }
}
