/*
 * Shows a small image ad window on the main screen and keeps it in step with login, VIP and page
 * state. Data is fetched when the view is created, on each resume, and on login, logout or
 * VIP-completion events. The reply supplies one window per user state, FloatingWindowDbManager
 * decides from its stored show and close records whether that window may appear, and onDataBinding
 * then draws it and records the showing. Clicks open the ad's url, closing hides the window and
 * stores the close time, and both send tracking logs.
 */
package com.galnera.pro.module.main.floatingwindow;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.module.main.floatingwindow.data.FloatingWindowDataResponse;
import com.galnera.pro.module.main.floatingwindow.data.FloatingWindowData;
import com.galnera.pro.module.main.floatingwindow.data.DataRepo;
import com.galnera.pro.module.main.floatingwindow.db.FloatingWindowDbManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import app.router.WebPageRouter;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

@SuppressLint("NonConstantResourceId")
public class ProMainFixedFloatingWindowViewBinder extends LifecycleViewBinder<FloatingWindowData> {

    @Bind(R.id.iv_ad)
    ImageView                   mADIv;

    @Bind(R.id.fl_ad_close)
    FrameLayout                 mADCloseFl;

    /**
     * The container of the whole window; this is the view that is hidden or shown, while mADIv
     * only carries the image.
     */
    @Bind(R.id.fl_fixed_floating_window)
    FrameLayout                 mFixedFloatingWindowFl;
    /**
     * 是否展示悬浮窗，有可能隐藏悬浮窗
     */
    private boolean             adVisible = true;

    /**
     * 获取悬浮窗数据
     */
    private void loadFloatingWindowData() {
        // Nothing is requested until shouldSkipPrivacyDialog returns true, so before that the
        // window keeps whatever state it already had.
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        DataRepo.INSTANCE.getObservable().subscribe(new HttpSubscriber<Response<HttpResponse<FloatingWindowDataResponse>>>(true) {
            @Override
            public void onSuccess(Response<HttpResponse<FloatingWindowDataResponse>> responseData) {
                handleFloatingWindowResponse(responseData);

            }
        });
    }

    private void showFloatingWindow(@NonNull FloatingWindowData windowData) {
        // When the stored records forbid showing, the container is hidden and setData is not
        // called, so getData still returns the previous window.
        if (FloatingWindowDbManager.getInstance().shouldShow(windowData)) {
            setData(windowData);
            return;
        }
        mFixedFloatingWindowFl.setVisibility(View.GONE);
    }

    private void handleFloatingWindowResponse(Response<HttpResponse<FloatingWindowDataResponse>> windowDataResponse) {
        // A failed or empty reply changes nothing on screen.
        if (windowDataResponse == null || windowDataResponse.body() == null || windowDataResponse.body().data == null) {
            return;
        }
        // 自动展示悬浮窗
        FloatingWindowData windowData;
        // Priority is loginVip, then login, then logout; for example, a reply with only login and
        // logout set shows login. The window is hidden only when all three are null.
        if (windowDataResponse.body().data.loginVip != null) {
            windowData = windowDataResponse.body().data.loginVip;
        } else if (windowDataResponse.body().data.login != null) {
            windowData = windowDataResponse.body().data.login;
        } else {
            windowData = windowDataResponse.body().data.logout;
        }
        if (windowData == null) {
            mFixedFloatingWindowFl.setVisibility(View.GONE);
            return;
        }
        showFloatingWindow(windowData);
    }

    private void onAdClick(View view) {
        // The url is opened only when present, but the tracking calls below run in either case.
        if (getData() != null && ObjectUtils.isNotEmpty(getData().url)) {
            // 跳转
            WebPageRouter.openUrl(getContext(), getData().url);
        }

        reportNoticeEvent(false);
        // 上报ha
        trackAdClickEvent();
    }

    private void onAdCloseClick(View view) {
        // The window is hidden before the close is recorded, so it disappears even when the
        // database cannot be opened and recordClose writes nothing.
        mFixedFloatingWindowFl.setVisibility(View.GONE);
        // 记录关闭时间，关闭时间间隔数据存储在数据库
        recordCloseInDb(getData());
        reportNoticeEvent(true);
        trackCloseEvent();
    }

    private void bindClickListeners() {
        ViewClickUtils.setDefaultDebouncedClickListener(mADIv, this::onAdClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mADCloseFl, this::onAdCloseClick);
    }

    private void trackAdClickEvent() {
        if(getData()== null) {
            return;
        }
        // Type 1 maps to the member label, 2 to the non-member label, and any other value,
        // including 0, to the logged-out label; trackCloseEvent uses the same mapping.
        String floatingWindowUserType = (1 == getData().floatingWindowUserType
                                            ? "会员"
                                            : (2 == getData().floatingWindowUserType ? "非会员" : "未登录"));
        // Logging errors are caught and printed, so a tracking failure never interrupts the click
        // handling.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tracking_id", "0bdfd8ead7b7789d34d158c34a3540a3")
                    .addParam("page_position", "一级导航小浮窗点击")
                    .addParam("floating_window_user_type", floatingWindowUserType)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackCloseEvent() {
        if(getData()== null) {
            return;
        }
        String floatingWindowUserType = (1 == getData().floatingWindowUserType
                                            ? "会员"
                                            : (2 == getData().floatingWindowUserType ? "非会员" : "未登录"));
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tracking_id", "8ef4a525e8724a46552c609cd1259228")
                    .addParam("page_position", "一级导航小浮窗关闭")
                    .addParam("floating_window_user_type", floatingWindowUserType)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报
     *
     * @param isClose true:点击关闭，false:点击显示
     */
    private void reportNoticeEvent(boolean isClose) {
        if (getData() == null) {
            return;
        }
        // Picks one of six labels from the user type and isClose; for example, type 2 with isClose
        // true gives the non-member close label.
        EventTracker.track("miaotou_guide_notice_window",
                1 == getData().floatingWindowUserType ? (isClose ? "会员用户点击关闭" : "会员用户点击") :
                        (2 == getData().floatingWindowUserType ? (isClose ? "非会员用户点击关闭" : "非会员用户点击") : (isClose ? "未登录用户点击关闭" : "未登录用户点击"))
        );
    }

    private void recordCloseInDb(FloatingWindowData data) {
        if (data == null) {
            return;
        }
        FloatingWindowDbManager.getInstance().recordClose(data);
    }

    private void recordShownInDb(FloatingWindowData data) {
        if (data == null) {
            return;
        }
        FloatingWindowDbManager.getInstance().recordShown(data);
    }

    @Override
    protected void onViewCreated(@NonNull View containerView) {
        // Views are bound before the listeners are attached and before a fetch starts, because
        // both the click setup and the response handling use these fields.
        ButterKnife.bind(this, containerView);
        bindClickListeners();
        // 每次创建ViewBinder 都需要加载一次
        loadFloatingWindowData();
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Login, logout and VIP completion each trigger a new fetch, because the reply chooses its
        // window by user state.
        if ("com.galnera.action.loginsuccess".equals(message.getAction()) ||
                "com.galnera.actions_activation_vip_success_completed".equals(message.getAction()) ||
                "com.galnera.action.logoutsuccess".equals(message.getAction())
        ) {
            loadFloatingWindowData();
            return;
        }

        if ("action_pro_mine_vip_h5_page_status_changed".equals(message.getAction())) {
            // adVisible becomes false while the bundle's expand flag is true. The current data is
            // then run through showFloatingWindow again, so the change takes effect without a new
            // fetch.
            adVisible = !(message.getBundle().getBoolean("com.galnera.arg_expand"));
            FloatingWindowData data = getData();
            if (data != null) {
                showFloatingWindow(data);
            }
        }
    }

    @Override
    protected void onDataBinding(@NonNull View containerView, FloatingWindowData model) {
        // A null model or a false adVisible hides the container and skips recordShownInDb, so a
        // hidden window is never counted as shown.
        if (model == null || !adVisible) {
            mFixedFloatingWindowFl.setVisibility(View.GONE);
            return;
        }
        mFixedFloatingWindowFl.setVisibility(View.VISIBLE);
        // 图片url
        int adLength = ConvertUtils.dp2px(70.0F);
        String coverUrl = ImageUrlBuilder.buildInterlacedUrl(model.imageUrl, adLength, adLength);
        ImageLoader.displayBlurred(mADIv.getContext(), mADIv, coverUrl);
        // 标记这次展示
        recordShownInDb(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches again, so a cooldown that expired while the screen was away can
        // bring the window back.
        loadFloatingWindowData();
    }
}
