/*
 * Holds red-dot counts for the profile area in four static int fields and tells listeners when any
 * of them changes. Every update or clear method first writes the fields, then posts one EventBus
 * message; listeners then read the state back through the has methods, which treat any value above
 * zero as a visible dot. The instance comes from a lazily created singleton, but the counts are
 * static, so all code sees the same values whichever reference it uses.
 */
package com.galnera.module.profile;

import app.activity.ActivityManager2;
import app.route.EventMessage;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.galnera.pro.module.main.deep.ProDeepContainerFragment;
import com.galnera.utils.FragmentUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfileRedDotManager {

    /**
     * Static, so shared by every instance; a positive value shows a dot, while zero or a negative
     * value hides it.
     */
    public static int feedbackStatus = 0;

    public static int vipStatus = 0;
    public static int commentStatus = 0;
    public static int systemStatus = 0;

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first loaded, which happens on the
     * first call here, and class initialization runs only once even across threads.
     */
    public static ProfileRedDotManager getInstance() {
        return ProfileRedDotManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ProfileRedDotManager INSTANCE = new ProfileRedDotManager();
    }

    /**
     * 清理消息中心-评论状态
     */
    public void clearCommentStatus() {
        commentStatus = 0;
        postRedDotEvent();
    }

    /**
     * 清理消息中心-反馈建议状态
     */
    public void clearFeedbackStatus() {
        feedbackStatus = 0;
        postRedDotEvent();
    }

    /**
     * 清理消息中心-系统消息状态
     */
    public void clearSystemStatus() {
        systemStatus = 0;
        postRedDotEvent();
    }

    /**
     * 清理消息中心-所有
     */
    public void clearAllStatus() {
        // feedbackStatus is not reset here, so hasAnyDot can still return true after this call.
        commentStatus = 0;
        systemStatus = 0;
        vipStatus = 0;

        postRedDotEvent();
    }

    /**
     * 清理会员中心红点状态
     */
    public void clearVipStatus() {
        vipStatus = 0;
        postRedDotEvent();
    }

    /**
     * 获取反馈建议状态
     */
    public boolean hasFeedbackStatus() {
        return feedbackStatus > 0;
    }

    /**
     * 判断是否有任意个红点
     */
    public boolean hasAnyDot() {
        // Feedback is checked on its own because hasProfileDots covers only the system, vip and
        // comment counts.
        return hasFeedbackStatus() || hasProfileDots();
    }

    /**
     * 获取评论状态
     */
    public boolean hasCommentStatus() {
        return commentStatus > 0;
    }

    /**
     * 获取系统消息状态
     */
    public boolean hasSystemStatus() {
        return systemStatus > 0;
    }

    /**
     * 获取会员中心红点状态
     */
    public boolean hasVipStatus() {
        return vipStatus > 0;
    }

    /**
     * 获取Profile上所有的红点状态
     */
    public boolean hasProfileDots() {
        return hasSystemStatus() || hasVipStatus() || hasCommentStatus();
    }

    /**
     * 发送状态变动的监听
     */
    public void postRedDotEvent() {
        // The message carries only the action name; the counts stay in the static fields for
        // receivers to read through the has methods.
        EventMessage message = new EventMessage("com.ralletia.actions_mine_red_dot");
        EventBus.getDefault().post(message);
    }

    /**
     * The event is posted before the fragment lookup, so listeners are told about the new feedback
     * count even when the method returns early below.
     */
    public void updateFeedbackStatus(MessagePointEntity entity) {
        feedbackStatus = entity.feedback_status;
        postRedDotEvent();

        // reports_status is checked separately from feedback_status; the tip check runs only when
        // the main activity holds a ProDeepContainerFragment.
        if (entity.reports_status) {
            ProDeepContainerFragment proDeepContainerFragment
                    = FragmentUtils.findFragment(ActivityManager2.getInstance().getMainActivity(), ProDeepContainerFragment.class);
            if (proDeepContainerFragment == null) {
                return;
            }
            proDeepContainerFragment.checkUpdateTip();
        }
    }

    /**
     * Overwrites all three profile counts together and posts a single event; feedbackStatus is
     * left as it was.
     */
    public void updateStatuses(MessagePointEntity entity) {
        vipStatus = entity.vip_status;
        commentStatus = entity.comment_status;
        systemStatus = entity.system_status;

        postRedDotEvent();
    }
}
