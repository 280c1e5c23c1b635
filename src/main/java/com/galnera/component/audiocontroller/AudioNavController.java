/*
 * Routes navigation between the audio player and article detail screens by reading the shared
 * activity stack from ActivityManager. A float-window click first finishes every player in the
 * stack, then uses that call's result to choose between unwinding back to a player and starting a
 * new one. Opening an article from audio checks whether the screen just below the top is a detail
 * page for the same article id. If it is, backTo backs out of the player on top; otherwise a new
 * detail activity is started.
 */
package com.galnera.component.audiocontroller;

import android.content.Context;
import android.content.Intent;

import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.ui.activity.ArticleDetailActivity;

import java.util.Stack;

public class AudioNavController {
    /**
     * The Context is used only to start the player activity when no existing player is unwound to.
     */
    public void jump4ClickFloatWindow(Context activity) {
        // 关闭栈中所有的播放器
        if (clearAllAudioPlayer()) {
            backToAudioPlayer();
        } else {
            // 跳转到播放器
            ProAudioPlayerActivity.start(activity);
        }
    }
    /**
     * Reuses the detail page under the player only when it is directly below the top, not anywhere
     * deeper in the stack.
     */
    public void jump2ArticleByAudio(Context activity, String articleId) {
            // 判断上一页是否为同一篇文章详情
            if (hasShown(articleId)) {
                backTo(articleId);
            } else {
                Intent intent = new Intent(activity, ArticleDetailActivity.class);
                intent.putExtra("article_id", articleId);
                // The second extra sends a fixed source value of 6 under the arg_from key
                // alongside the article id.
                intent.putExtra("com.galnera.arg_from", 6);
                activity.startActivity(intent);
            }
    }
    /**
     * 回退至文章详情页并销毁播放器
     */
    private void backTo(String articleId) {
        Class<ArticleDetailActivity> detaillClass = ArticleDetailActivity.class;
        Stack<BaseActivity> activityStack = ActivityManager.getInstance().getActivityStack();
        // Only called after hasShown returned true, so the stack holds at least two entries and
        // this second-from-top lookup stays in range.
        BaseActivity baseActivity = activityStack.get(activityStack.size() - 2);
        if (detaillClass.isInstance(baseActivity) && ((ArticleDetailActivity) baseActivity).getArticleId().equals(articleId)) {
            BaseActivity currentActivity = activityStack.get(activityStack.size() - 1);
            // Only a player on top is backed out, through its own onBackPressed, so the detail
            // page below becomes visible again.
            if (ProAudioPlayerActivity.class.isInstance(currentActivity)) {
                ((ProAudioPlayerActivity) currentActivity).onBackPressed();
            }
        }
    }
    /**
     * 如果有播放器，就回退至播放器
     */
    private void backToAudioPlayer() {
        Class<ProAudioPlayerActivity> clz = ProAudioPlayerActivity.class;
        Stack<BaseActivity> activityStack = ActivityManager.getInstance().getActivityStack();
        // Walks from the top down, finishing detail pages until the nearest player is hit; with a
        // stack of Main, Player, Detail A, Detail B, both details are finished and Main and Player
        // stay, while other screen types are never finished.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            BaseActivity baseActivity = activityStack.get(i);
            if (clz.isInstance(baseActivity)) {
                break;
            }
            if (ArticleDetailActivity.class.isInstance(baseActivity)) {
                baseActivity.finish();
            }
        }
    }

    /**
     * True only when the second-from-top activity is a detail page whose article id equals the
     * given one; a deeper match does not count.
     */
    private boolean hasShown(String articleId) {
        Class<ArticleDetailActivity> detaillClass = ArticleDetailActivity.class;
        Stack<BaseActivity> activityStack = ActivityManager.getInstance().getActivityStack();
        // A stack with fewer than two entries has no previous page to compare against.
        if (activityStack.size() < 2) {
            return false;
        }
        BaseActivity baseActivity = activityStack.get(activityStack.size() - 2);
        if (detaillClass.isInstance(baseActivity) && ((ArticleDetailActivity) baseActivity).getArticleId().equals(articleId)) {
            return true;
        }
        return false;
    }
    /**
     * Scans the whole stack and reports whether any player instance exists, at any depth.
     */
    private boolean hasShownAudioPlayer() {
        Class<ProAudioPlayerActivity> clz = ProAudioPlayerActivity.class;
        Stack<BaseActivity> activityStack = ActivityManager.getInstance().getActivityStack();
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            BaseActivity baseActivity = activityStack.get(i);
            if (clz.isInstance(baseActivity)) {
               return true;
            }
        }
       return false;
    }
    /**
     * 清除所有的播放器
     */
    public boolean clearAllAudioPlayer() {
        Class<ProAudioPlayerActivity> clz = ProAudioPlayerActivity.class;
            Stack<BaseActivity> activityStack = ActivityManager.getInstance().getActivityStack();
            // Every player instance in the stack is asked to finish, not just the top one.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                BaseActivity baseActivity = activityStack.get(i);
                if (clz.isInstance(baseActivity)) {
                    baseActivity.finish();
                }
            }
        return false;
    }

}
