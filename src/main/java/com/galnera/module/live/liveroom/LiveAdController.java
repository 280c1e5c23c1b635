/*
 * Shows one image ad in a live room from the data given to setAd, and sends exposure and click
 * events to HaUploader with the room's live id. bindViews must run before setAd shows an ad,
 * because showAdImage uses container and adImage directly. A tap on the image opens a WeChat mini
 * program when the ad names one and WeChat supports it, and otherwise opens the link. The close
 * button only hides the container. setHasBottomTab, setLayoutMode, setDisplayMode and setHasTitle
 * store the inputs that updateBottomMargin reads, but only setHasTitle reapplies the margin at
 * once.
 */
package com.galnera.module.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.WechatSDKUtils;

import app.tracking2.EventTracker;
import app.router.WebPageRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间图片广告控制
 */
public class LiveAdController {
    private final Activity activity;

    private String imageUrl;
    private String linkUrl;
    /**
     * Last value given to updateBottomMargin, kept so that setHasTitle can recompute the margin
     * for the same shown or hidden state.
     */
    private boolean visible = true;

    private FrameLayout container;
    private ImageView adImage;
    private ImageView closeButton;
    private boolean hasBottomTab;
    private int layoutMode;
    private int displayMode;
    private LiveRealTime.Ad ad;
    private boolean hasTitle;

    public LiveAdController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clearing both to empty makes the next ad with content compare as changed in setAd, so it is
     * shown again.
     */
    private void resetAdData() {
        imageUrl = "";
        linkUrl = "";
    }

    /**
     * The click is reported only when the host is LiveRoomActivity, since the live id comes from
     * it.
     */
    private void onAdImageClick(View view) {
        EventTracker.trackEvent("moment_live", "视频直播-点击图片广告的次数");
        if (activity instanceof LiveRoomActivity) {
            LiveInfo liveInfo = ((LiveRoomActivity) activity).getLiveInfo();
            reportAdClick(activity, liveInfo);
        }

        // 优先打开小程序，否则打开链接
        if (ad != null && !TextUtils.isEmpty(ad.mini_program_id) && WechatSDKUtils.isInstallAndSupportMiniProgram(view.getContext())) {
            // The return stops the link from also opening when the mini program was launched.
            WechatSDKUtils.gotoWechatMiniProgram(view.getContext(), ad.mini_program_id, ad.mini_program_path);
            return;
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            WebPageRouter.openUrl(activity, linkUrl);
        }
    }

    private void onCloseClick(View view) {
        hideAdView();
        EventTracker.trackEvent("moment_live", "视频直播-关闭图片广告的次数");
    }

    private void hideAdView() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private void showAdImage() {
        // When the activity is gone, nothing is shown and no exposure is reported.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The image is a 70dp square, and the same pixel size is used for the interlaced URL and
        // the Glide override so the loaded bitmap matches the view.
        int imageWidth = ConvertUtils.dp2px(70f);
        String url = ImageUrlBuilder.buildInterlacedUrl(imageUrl, imageWidth, imageWidth);
        GlideHelper.withView(adImage)
                .load(url)
                .error(R.color.pro_standard_black_222429_40_dark)
                .placeholder(R.color.pro_standard_black_222429_40_dark)
                .override(imageWidth, imageWidth)
                .into(adImage);

        // Exposure is reported on every call, which means each time setAd sees a new image or
        // link.
        reportAdExposure();
    }

    private void reportAdExposure() {
        try {
            // Nothing is logged unless the host is LiveRoomActivity and has live info. An
            // analytics exception is only printed, so it cannot break the ad display.
            LiveInfo liveInfo = activity instanceof LiveRoomActivity ? ((LiveRoomActivity) activity).getLiveInfo() : null;
            if (liveInfo == null) {
                return;
            }
            int momentLiveId = liveInfo.moment_live_id;
            int statusInt = liveInfo.status_int;

            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("status_int", String.valueOf(statusInt));
            GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(activity),
                    HaUtils.getActivityPrePage(activity),
                    Param.createPvParams("0", null, "图片广告曝光量", extraMap));
            // Same refer value and live id as the click log in reportAdClick.
            log.refer = 17;
            log.referId = momentLiveId;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBottomMargin(boolean visible) {
        // Stored before the container check, so a later setHasTitle still uses it.
        this.visible = visible;
        if (container == null) {
            return;
        }
        // The cast needs the container's parent to give FrameLayout.LayoutParams, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (visible) {
            int bottomMargin = 0;
            // Worked example: with layoutMode 2, displayMode 2, a bottom tab and a title, the
            // margin is 48 + 116 = 164dp. With no title and no tab it is 65dp.
            if (layoutMode == 2 && displayMode == 2 && hasBottomTab) {
                bottomMargin += 48;
            }
            if (hasTitle) {
                bottomMargin += 50 + 66;
            } else {
                bottomMargin += 65;
            }
            layoutParams.bottomMargin = CommonUtils.dpToPx(bottomMargin);
        } else {
            // When hidden, the margin is 16dp for displayMode 1 and 56dp for any other mode.
            if (displayMode == 1) {
                layoutParams.bottomMargin = CommonUtils.dpToPx(16.0F);
            } else {
                layoutParams.bottomMargin = CommonUtils.dpToPx(56.0F);
            }
        }
        container.setLayoutParams(layoutParams);
    }

    public void setAd(@Nullable LiveRealTime.Ad ad) {
        this.ad = ad;
        // A null ad or empty content hides the view and clears the stored URLs.
        if (ad == null || TextUtils.isEmpty(ad.content)) {
            hideAdView();
            resetAdData();
            return;
        }

        // Null fields become empty so that the equals calls below cannot throw.
        if (imageUrl == null) {
            imageUrl = "";
        }
        if (linkUrl == null) {
            linkUrl = "";
        }
        // A change to either the image or the link counts. For example, the same content with a
        // new url reloads the image and reports exposure again.
        boolean imageChanged = !imageUrl.equals(this.ad.content) || !linkUrl.equals(this.ad.url);
        if (imageChanged) {
            // Set before showAdImage because showAdImage reads the field.
            imageUrl = this.ad.content;
            showAdImage();
        }
        imageUrl = this.ad.content;
        linkUrl = this.ad.url;
    }

    public void setHasBottomTab(boolean hasBottomTab) {
        this.hasBottomTab = hasBottomTab;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void bindViews(FrameLayout container, ImageView adImage, ImageView closeButton) {
        this.container = container;
        this.adImage = adImage;
        this.closeButton = closeButton;

        // A listener is attached only to the views that were passed in.
        if (adImage != null) {
            adImage.setOnClickListener(v -> onAdImageClick(v));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> onCloseClick(v));
        }
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        // Reapplies the margin at once, using the last shown or hidden state.
        updateBottomMargin(visible);
    }

    /**
     * 图片广告点击打点
     */
    public void reportAdClick(Context context, LiveInfo liveInfo) {
        // Returns without logging when there is no live info. Any exception from building or
        // adding the log is only printed.
        if (liveInfo == null) {
            return;
        }
        int momentLiveId = liveInfo.moment_live_id;
        int statusInt = liveInfo.status_int;
        try {
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("status_int", String.valueOf(statusInt));
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams(null, null, "图片广告点击次数", null, extraMap));
            log.refer = 17;
            log.referId = momentLiveId;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
