package com.galnera.module.profile;

import com.galnera.component.event.Event;
import com.galnera.module.profile.entity.MessagePointEntity;

import org.greenrobot.eventbus.EventBus;

public class RedDotManager {

    /**
     * The instance is created on first call through the holder class, which the JVM initializes
     * once and thread-safely.
     */
    public static RedDotManager getInstance() {
        return RedDotManagerHolder.instance;
    }

    private static class RedDotManagerHolder {
        private static final RedDotManager instance = new RedDotManager();
    }

    /**
     * The four counts are static, so every RedDotManager shares them; zero or below means no dot.
     */
    public static int mVipStatusRedDotMsgCount = 0;//会员时效
    public static int mCommentStatusRedDotMsgCount = 0;//评论点赞回复
    public static int mSystemStatusRedDotMsgCount = 0;//系统消息
    public static int mFeedbackRedDotMsgCount = 0;//意见反馈

    /*====================  用户信息更新红点  ====================*/
    public void updateDotCountByUser(MessagePointEntity data) {
        mVipStatusRedDotMsgCount = data.vip_status;
        mCommentStatusRedDotMsgCount = data.comment_status;
        mSystemStatusRedDotMsgCount = data.system_status;
        refreshDot();
    }

    /*====================  设备信息更新红点  ====================*/
    public void updateDotCountByDevice(MessagePointEntity data) {
        mFeedbackRedDotMsgCount = data.feedback_status;
        refreshDot();
    }

    /*===================== 红点判断 =======================*/
    //首页TabBar红点判断
    public boolean mainTabBarIsShow() {
        // The tab dot shows if any of the four counts is above zero.
        return feedbackIsShow() || mineBellMsgIsShow();
    }

    //我的，消息易未读总数
    public boolean mineBellMsgIsShow() {
        return messageBoxSystemIsShow() || messageBoxVipIsShow() || messageBoxCommentIsShow();
    }

    //我的，意见反馈
    public boolean feedbackIsShow() {
        return mFeedbackRedDotMsgCount > 0;
    }

    //我的，消息盒子，会员时效
    public boolean messageBoxVipIsShow() {
        return mVipStatusRedDotMsgCount > 0;
    }

    //我的，消息盒子，评论点赞回复
    public boolean messageBoxCommentIsShow() {
        return mCommentStatusRedDotMsgCount > 0;
    }

    //我的，消息盒子，系统消息
    public boolean messageBoxSystemIsShow() {
        return mSystemStatusRedDotMsgCount > 0;
    }

    /*===================== 红点清除 =======================*/
    //我的-消息盒子-会员时效
    public void clearVipCount() {
        mVipStatusRedDotMsgCount = 0;
        refreshDot();
    }

    //我的-消息盒子-系统消息
    public void clearSystemCount() {
        mSystemStatusRedDotMsgCount = 0;
        refreshDot();
    }

    //我的-消息盒子-评论点赞回复
    public void clearCommentCount() {
        mCommentStatusRedDotMsgCount = 0;
        refreshDot();
    }

    /**
     * Clears the three user counts but keeps feedback, which updateDotCountByDevice owns.
     */
    public void clearUserCount() {
        mCommentStatusRedDotMsgCount = 0;
        mSystemStatusRedDotMsgCount = 0;
        mVipStatusRedDotMsgCount = 0;
        refreshDot();
    }

    public void clearFeedbackCount() {
        mFeedbackRedDotMsgCount = 0;
        refreshDot();
    }

    /*====================  刷新红点  =======================*/
    public void refreshDot() {
        Event event = new Event("com.ralletia.actions_mine_red_dot");
        EventBus.getDefault().post(event);
    }
}
