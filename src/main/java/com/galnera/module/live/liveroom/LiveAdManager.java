/*
 * Drives one image ad in a live room: setView wires the ad layout and its click handlers, setData
 * shows or hides the ad based on the latest LiveRealTime.Ad, and setAdLayoutParams positions it
 * from orientation and room state. The status, direction and video setters only store values,
 * which take effect at the next setAdLayoutParams or showReserveDialog call. setView has to come
 * before any setData that shows an image, because showAdImage uses the layout and image view
 * without null checks. The image is reloaded, and an exposure event logged, only when the ad's
 * content or jump URL differs from the stored pair.
 */
package com.galnera.module.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.Utils;
import com.galnera.utils.WechatSDKUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveAdManager {

    private final Activity mActivity;
    private boolean mHasVideo;
    private FrameLayout mLiveAdLayout;
    private ImageView mAdIv;
    private ImageView mAdCloseIv;
    /**
     * Remembered so that showReserveDialog can reapply the layout for the last orientation it was
     * given.
     */
    private boolean mIsPortrait = true;
    private boolean mShowReserveDialog;
    /**
     * mAdUrl and mAdJumpUrl hold the last applied image and jump URL; an empty string means no ad.
     */
    private String mAdUrl;
    private String mAdJumpUrl;
    private LiveRealTime.Ad mAd;
    private int mLiveDirection;
    private int mLiveStatus;

    public LiveAdManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setView(FrameLayout liveAdLayout, ImageView adIv, ImageView adCloseIv) {
        this.mLiveAdLayout = liveAdLayout;
        this.mAdIv = adIv;
        this.mAdCloseIv = adCloseIv;
        if (mAdIv != null) {
            // On click a UM event is always sent, and a HA click log only when the host is a
            // LiveRoomActivity. It then opens the WeChat mini program if the ad has an id and
            // WeChat supports it, otherwise routes to the jump URL, and does nothing when both are
            // missing.
            mAdIv.setOnClickListener(v -> {
                BaseUMTracker.track("moment_live", "视频直播-点击图片广告的次数");
                if (mActivity instanceof LiveRoomActivity) {
                    LiveRoomActivity activity = (LiveRoomActivity) this.mActivity;
                    LiveInfo liveInfo = activity.getLiveInfo();
                    trackOnClickLiveAd(this.mActivity, liveInfo);
                }
                if (mAd != null && !TextUtils.isEmpty(mAd.mini_program_id) && WechatSDKUtils.isInstallAndSupportMiniProgram(v.getContext())) {
                    WechatSDKUtils.gotoWechatMiniProgram(v.getContext(), mAd.mini_program_id, mAd.mini_program_path);
                } else if (!TextUtils.isEmpty(mAdJumpUrl)) {
                    Router.start(mActivity, mAdJumpUrl);
                }
            });
        }

        if (mAdCloseIv != null) {
            // Closing only hides the layout and keeps the stored URLs, so a later setData with the
            // same ad counts as unchanged and does not bring it back.
            mAdCloseIv.setOnClickListener(v -> {
                removeAd();
                BaseUMTracker.track("moment_live", "视频直播-关闭图片广告的次数");
            });
        }
    }

    public void setLiveStatus(int liveStatus) {
        this.mLiveStatus = liveStatus;
    }

    public void setLiveDirection(int liveDirection) {
        this.mLiveDirection = liveDirection;
    }

    public void setHasVideo(boolean hasVideo) {
        this.mHasVideo = hasVideo;
    }

    public void setData(LiveRealTime.Ad ad) {
        this.mAd = ad;
        // A missing ad or empty content hides the layout and empties the stored URLs, so the next
        // non-empty ad counts as changed and is shown.
        if (ad == null || TextUtils.isEmpty(ad.content)) {
            removeAd();
            clearData();
            return;
        }
        // The fields start as null, so they are normalised to "" before equals is called on them.
        if (mAdUrl == null) {
            mAdUrl = "";
        }
        if (mAdJumpUrl == null) {
            mAdJumpUrl = "";
        }
        // For example, stored content "a" with URL "x" against new content "a" with URL "y" counts
        // as changed, so the same image is reloaded and its exposure is logged again.
        boolean isAdChanged = !mAdUrl.equals(mAd.content) || !mAdJumpUrl.equals(mAd.url);
        if (isAdChanged) {
            // Must be assigned before showAdImage, which builds the request from mAdUrl.
            mAdUrl = mAd.content;
            showAdImage();
        }
        mAdUrl = mAd.content;
        // The jump URL is stored whether or not the ad changed, and the click handler reads this
        // field.
        mAdJumpUrl = mAd.url;
    }

    private void showAdImage() {
        // When the activity is no longer alive nothing is shown, yet setData still stores the
        // URLs, so the same ad is not retried later.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        mLiveAdLayout.setVisibility(View.VISIBLE);
        // The same 70 dp pixel size goes both to the CDN URL builder and to Glide's override,
        // giving a square image.
        int radiusSize = ConvertUtils.dp2px(70);
        String url = CDNImageArguments.getUrlBySpec(mAdUrl, radiusSize, radiusSize);
        GlideHelper.withView(mAdIv)
                .load(url)
                .error(R.color.pro_standard_black_222429_40_dark)
                .placeholder(R.color.pro_standard_black_222429_40_dark)
                .override(radiusSize, radiusSize)
                .into(mAdIv);
        // Logged on every load, so each change of content or jump URL counts as a new exposure.
        trackOnExposureAd();
    }

    /**
     * Logs an exposure only when the host is a LiveRoomActivity whose live info is not null; any
     * exception is caught so tracking cannot stop the ad from showing.
     */
    private void trackOnExposureAd() {
        try {
            LiveInfo liveInfo = null;
            if (mActivity instanceof LiveRoomActivity) {
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) mActivity;
                liveInfo = liveRoomActivity.getLiveInfo();
            }
            if (null == liveInfo) {
                return;
            }
            int liveId = liveInfo.moment_live_id;
            int status_int = liveInfo.status_int;
            String eventName = HaUtils.getActivityPageName(mActivity);
            String pageName = HaUtils.getActivityPrePage(mActivity);
            Map<String, String> extras = new HashMap<>();
            extras.put("status_int", String.valueOf(status_int));
            GalreNia galreNia = GalreNiaFactory.createExposureLog(eventName, pageName, Param.createPvParams(String.valueOf(0), null, "图片广告曝光量", extras));
            galreNia.refer = 17;
            galreNia.referId = liveId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The orientation is recorded even when setView has not run, so a later showReserveDialog call
     * uses it.
     */
    public void setAdLayoutParams(boolean isPortrait) {
        this.mIsPortrait = isPortrait;
        if (mLiveAdLayout == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLiveAdLayout.getLayoutParams();
        if (isPortrait) {
            int bottomMargin = 0;
            // Portrait margins add up in dp: for example, direction 2, status 2, video present and
            // the reserve dialog shown give 48 + 51 + 65 = 164; with none of these the margin is
            // 65.
            if (mLiveDirection == 2
                    && mLiveStatus == 2
                    && mHasVideo) {
                bottomMargin += 48;
            }
            if (mShowReserveDialog) {
                bottomMargin += 51 + 65;
            } else {
                bottomMargin += 65;
            }
            layoutParams.bottomMargin = Utils.dip2px(bottomMargin);
        } else {
            // In landscape only the status matters: status 1 gives 16 dp, and any other value
            // gives 56 dp.
            if (mLiveStatus == 1) {
                layoutParams.bottomMargin = Utils.dip2px(16);
            } else {
                layoutParams.bottomMargin = Utils.dip2px(56);
            }
        }
        mLiveAdLayout.setLayoutParams(layoutParams);
    }

    /**
     * Reapplies the layout at once, because the reserve dialog adds 51 dp to the portrait margin.
     */
    public void showReserveDialog(boolean showReserveDialog) {
        this.mShowReserveDialog = showReserveDialog;
        setAdLayoutParams(mIsPortrait);
    }

    private void clearData() {
        mAdUrl = "";
        mAdJumpUrl = "";
    }

    /**
     * Only hides the layout; the stored URLs are cleared by clearData, not here.
     */
    private void removeAd() {
        if (mLiveAdLayout != null) {
            mLiveAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Public so the click handler, or any other caller, can log a click; a null info skips logging
     * and any tracking exception is swallowed.
     */
    public void trackOnClickLiveAd(Context context, LiveInfo info) {
        if (info == null) {
            return;
        }
        int moment_live_id = info.moment_live_id;
        int type = info.type;
        int status_int = info.status_int;
        try {

            String eventName = HaUtils.getActivityPageName(context);
            String pageName = HaUtils.getActivityPrePage(context);
            Map<String, String> extras = new HashMap<>();
            extras.put("status_int", String.valueOf(status_int));
            GalreNia galreNia = GalreNiaFactory.createClickLog(eventName, pageName, Param.createClickParams(null, null, "图片广告点击次数", null, extras));
            galreNia.refer = 17;
            galreNia.referId = moment_live_id;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
