/*
 * Process-wide singleton that decides whether to show the splash ad overlay. checkShouldShowSplash
 * requests open-view data from BCManager, and the callback drops expired data. It also skips the
 * ad on a cold boot, when the cached splash image is missing, when the same ad was shown too
 * recently, or when a full-screen player page is on top. Showing the overlay, or calling
 * setSplashImageShown, records the ad and the time, and the next same-ad check measures its
 * interval from that time. incrementBootCount must be called on each start, because only a count
 * above 1 allows an ad.
 */
package com.galnera.module.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.net.model.SplashImage;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.db.baichuan.SplashImageDatabaseManager;
import com.galnera.module.ad.AdOverlayActivity;
import com.galnera.module.news.ad.AdVideoDetailActivity;
import com.galnera.utils.Config;

import java.io.File;

public class SplashManager {

    /**
     * Stays 0 until an ad is recorded; with no previous ad, isSameAd is false, so the interval is
     * never checked for the first ad.
     */
    private long mLastShownTimeMillis = 0;
    private int mBootCount = 0;
    private BCData mLastShownBcData;

    /**
     * Matched with isInstance, so subclasses of these pages also block the ad.
     */
    private static final Class<?>[] NOT_DISPLAY_AD_STACK_TOP_ACTIVITY_CLASS = {
            VideoPlayerFullActivity.class, //全屏播放媒体页面
            VideoPlayer24FullActivity.class, //快讯全屏播放媒体页面
            AdVideoDetailActivity.class //广告视频播放页面
    };

    //同一广告两次显示的最小间隔（秒）
    private static final int INTERVAL_SPLASH_AD_SHOW_SECONDS = 6 * 60 * 60;
    private static final int INTERVAL_SPLASH_AD_SHOW_SECONDS_DEBUG = 5 * 60;

    public static SplashManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SplashManager INSTANCE = new SplashManager();
    }

    public void checkShouldShowSplash(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // The decision and the launch happen in the callback, so last-shown state updates only
            // when an ad is actually launched.
            BCManager.getInstance(activity).getOpenViewData(data -> {
                if (data == null || BcUtils.isExpired(data)) {
                    return;
                }
                // checkStackTopActivityCondition returns true when the top page blocks the ad,
                // hence no negation.
                if (!checkShowSplashCondition(data) || checkStackTopActivityCondition()) {
                    return;
                }

                AdOverlayActivity.launchActivity(activity, data);
                mLastShownBcData = data;
                mLastShownTimeMillis = System.currentTimeMillis();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示启动页广告的条件
    private boolean checkShowSplashCondition(BCData data) {
        try {
            // Counts 0 and 1 are cold; for example, after two increments the count is 2 and ads
            // may show.
            if (isColdBoot()) {
                return false;
            }
            if (data == null) {
                return false;
            }
            //本地没有缓存图片则不显示
            SplashImageDatabaseManager splashImageDatabaseManager = new SplashImageDatabaseManager(App.getInstance());
            SplashImage localSplashImage = splashImageDatabaseManager.query(data.content.fileName);
            if (localSplashImage == null || TextUtils.isEmpty(localSplashImage.getAbsoluteFilePath())) {
                return false;
            }

            if (!new File(localSplashImage.getAbsoluteFilePath()).exists()) {
                // A row whose file is gone is deleted, so later checks fail at the lookup instead.
                splashImageDatabaseManager.deleteByKey(data.content.fileName);
                return false;
            }

            // A different ad shows at once; only a repeat of the last ad must wait out the
            // interval.
            if (!isSameAd(data, mLastShownBcData)) {
                return true;
            }

            //两个相同广告之间的时间间隔
            if (!checkIntervalCondition()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //Activity过滤条件
    private boolean checkStackTopActivityCondition() {
        try {
            BaseActivity stackTopActivity = ActivityManager.getInstance().getStackTopActivity();
            if (stackTopActivity == null) {
                return false;
            }
            for (Class<?> clazz : NOT_DISPLAY_AD_STACK_TOP_ACTIVITY_CLASS) {
                if (clazz.isInstance(stackTopActivity)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    private boolean isSameAd(BCData newData, BCData oldData) {
        if (oldData == null) {
            return false;
        }
        // With no plan id on the new data, it counts as the same ad, so the interval applies.
        if (ObjectUtils.isNotEmpty(newData.planId)) {
            return newData.planId.equals(oldData.planId);
        }

        return true;
    }

    private boolean checkIntervalCondition() {
        // Whole seconds are compared strictly; for example, 21600.9 s elapsed truncates to 21600,
        // which is not greater than 21600, so the six-hour wait needs 21601 seconds.
        return ((System.currentTimeMillis() - mLastShownTimeMillis)/1000) > (Config.isDebugGod() ? INTERVAL_SPLASH_AD_SHOW_SECONDS_DEBUG : INTERVAL_SPLASH_AD_SHOW_SECONDS);
    }

    //是否是热启动
    private boolean isHotBoot() {
        return mBootCount > 1;
    }

    private boolean isColdBoot() {
        return mBootCount <= 1;
    }

    public void incrementBootCount() {
        ++mBootCount;
    }

    /**
     * Records an ad shown elsewhere, so the same-ad interval also counts from that showing.
     */
    public void setSplashImageShown(BCData bcData) {
        mLastShownBcData = bcData;
        mLastShownTimeMillis = System.currentTimeMillis();
    }
}
