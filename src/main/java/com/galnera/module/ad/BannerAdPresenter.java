/*
 * Decides whether and which promotional banner to show as a dialog, taking turns with other
 * prompts through PriorityManager. scheduleShow registers a priority-50 task; when the manager
 * runs it, loadIfDue checks the last show time, loadPrimaryBanner fetches type 1 banners,
 * pickBanner chooses one, and preloadImage caches its image before calling PriorityManager.show,
 * whose Behavior hands the banner to showDialog. Skipped or failed steps release the slot with
 * done(50) so the manager can move on. Shown banners and request and show times persist in
 * AdBannerPrefs, AdShowTimeTracker and GalneraSpCache across launches.
 */
package com.galnera.module.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.ad.bean.ADBanner;
import com.galnera.module.ad.manager.AdShowTimeTracker;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BannerAdPresenter {

    /**
     * When true, hour-based intervals are measured in minutes, the minimum gap becomes 5 units and
     * the show interval 1, and showDialog does not record the popup time.
     */
    public static final boolean DEBUG = false;
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final long MIN_REQUEST_HOURS = 1;
    private static final long SHOW_INTERVAL_HOURS = 12;
    private static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private static final long REQUEST_INTERVAL_HOURS = 2;
    private static final long DEBUG_MIN_REQUEST_HOURS = 5;
    private static final long HOUR_MILLIS_ALT = ONE_MINUTE_MILLIS * 60;
    private static final long TWO_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(2);
    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;
    /**
     * Stays null when the constructor gets an Activity that is not a BaseActivity; the load
     * methods return early in that case.
     */
    private BaseActivity host;
    /**
     * Kept so a later showDialog call can see that an earlier dialog is still attached.
     */
    private BaseDialogFragment dialogFragment;
    /**
     * Set when the primary request is subscribed and cleared on finish or error, so
     * loadPrimaryBanner does not start a second request while one is in flight.
     */
    private boolean requesting;

    public BannerAdPresenter(@NonNull Activity activity) {
        if (activity instanceof BaseActivity) {
            host = (BaseActivity) activity;
        }
    }

    /**
     * Shows the dialog only if no popup was marked within the last hour (one minute in DEBUG), no
     * earlier dialog is attached and the host is alive; the dismiss listener releases the priority
     * slot, so the slot stays held while the dialog is up.
     */
    private void showDialog(@NonNull ADBanner banner) {
        // 一小时内已展示过其他弹框时不再展示
        if (System.currentTimeMillis() - GalneraSpCache.getFirstGearPopupWindowDone() < getHourMillis()) {
            PriorityManager.getInstance().done(50);
            return;
        }

        // isAdded or isVisible means the previous dialog is still attached; release the slot
        // rather than stacking a second one.
        if (dialogFragment != null && (dialogFragment.isAdded() || dialogFragment.isVisible())) {
            finishPriorityTask();
            return;
        }
        dialogFragment = ADDialogFragment.newInstance(banner);
        dialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                host.hideKeyboard();
                finishPriorityTask();
            }
        });
        if (ActivityUtils.isActivityAlive(host)) {
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, instead of throwing.
            host.getSupportFragmentManager().beginTransaction().add(dialogFragment, "ADDialogFragment").commitAllowingStateLoss();
            if (!DEBUG) {
                // Records this popup's time so the one-hour check at the top of this method holds
                // back the next banner dialog.
                GalneraSpCache.markFirstGearPopupWindowDone();
            }

            // Logging is wrapped so a failure to build or upload the exposure log does not affect
            // the dialog, which is already added.
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(host)
                        .setActionType(8)
                        .setEventName("moduleExposure")
                        .setModuleName("rows")
                        .addCustomParam("page_position", "App弹框")
                        .addCustomParam("item_type", "45")
                        .addCustomParam("element", "item内容")
                        .addCustomParam("item_content", String.valueOf(banner.id))
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Host no longer alive: release the slot so later tasks are not blocked.
            finishPriorityTask();
        }
    }

    /**
     * Caches the image to disk before delivering, so the dialog opens with its image ready.
     * show(50, banner) hands the banner to show, which calls showDialog.
     */
    private void preloadImage(@NonNull ADBanner banner) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        Glide.with(host).asBitmap().load(banner.img_path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                        PriorityManager.getInstance().show(50, banner);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without an image no dialog is shown, and the slot is released instead.
                        finishPriorityTask();
                    }
                });
    }

    /**
     * Minimum whole units (hours, or minutes in DEBUG) between requests and between shows: 1
     * normally, 5 in DEBUG.
     */
    private long getMinElapsedHours() {
        return DEBUG ? 5 : MIN_REQUEST_HOURS;
    }

    /**
     * Posts the banner type together with the common request params; the stream is bound to the
     * host's DESTROY event, so it ends when the activity is destroyed, and it is subscribed on the
     * io scheduler.
     */
    private Observable<Response<HttpResponse<List<ADBanner>>>> requestBanners(int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        return OkGo.<HttpResponse<List<ADBanner>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getProOperationPromotionList()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<List<ADBanner>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<ADBanner>>>())
                .compose(host.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io());
    }

    private long getHourMillis() {
        return DEBUG ? ONE_MINUTE_MILLIS : ONE_HOUR_MILLIS;
    }

    private long getShowIntervalHours() {
        return DEBUG ? 1 : SHOW_INTERVAL_HOURS;
    }

    /**
     * Returns the first non-null banner that was never shown, or that was shown but is not
     * show-once and was last shown at least the show interval ago; returns null for an empty list,
     * when every candidate is filtered out, or on any exception.
     */
    private ADBanner pickBanner(List<ADBanner> banners) {
        try {
            if (ObjectUtils.isEmpty(banners)) {
                return null;
            }
            List<ADBanner> shownBanners = AdBannerPrefs.getShownBanners();
            if (ObjectUtils.isEmpty(shownBanners)) {
                // With no history the first element is returned as is, without the null check that
                // the loop applies.
                return banners.get(0);
            }
            for (ADBanner banner : banners) {
                if (banner == null) {
                    continue;
                }
                // contains and indexOf rely on ADBanner's equals to match a fetched banner to its
                // stored record, whose lastShowDialogTimestamp is written by recordShown.
                if (shownBanners.contains(banner)) {
                    ADBanner shownBanner = shownBanners.get(shownBanners.indexOf(banner));
                    // 仅展现一次
                    if (banner.isShowOnlyOnce() && shownBanner.isShowOnlyOnce()) {
                        continue;
                    }

                    // 每 12 小时展现一次，需要满足间隔条件
                    long interval = System.currentTimeMillis() - shownBanner.lastShowDialogTimestamp;
                    // Whole hours by integer division: shown 11 h 59 min ago gives 11 < 12, so it
                    // is skipped; 12 h 0 min ago gives 12, so the banner is returned.
                    if (interval / getMillisPerHour() < getShowIntervalHours()) {
                        continue;
                    }
                }
                return banner;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    private long getMillisPerHour() {
        return DEBUG ? ONE_MINUTE_MILLIS : ONE_HOUR_MILLIS;
    }

    /**
     * Fetches type 2 banners on demand through showSecondaryBanner rather than through the
     * priority task; the same pick step follows, and the image is preloaded only when the request
     * interval has elapsed.
     */
    private void loadSecondaryBanner() {
        if (host == null) {
            return;
        }
        requestSecondaryBanners()
                .map(new Func1<Response<HttpResponse<List<ADBanner>>>, Response<HttpResponse<List<ADBanner>>>>() {
                    @Override
                    public Response<HttpResponse<List<ADBanner>>> call(Response<HttpResponse<List<ADBanner>>> response) {
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            return response;
                        }
                        for (ADBanner banner : response.body().data) {
                            // Tags each banner as type 2 so recordShown sets the new-register flag
                            // when it is shown.
                            banner.type = TYPE_SECONDARY;
                        }
                        return response;
                    }
                })
                .compose(host.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<HttpResponse<List<ADBanner>>>>() {
                    @Override
                    public void call(Response<HttpResponse<List<ADBanner>>> response) {
                        // Refreshed on every delivered response, even an empty one, so the next
                        // isShownIntervalElapsed check counts from this moment.
                        AdShowTimeTracker.getInstance().updateLastShowTime();
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            finishPriorityTask();
                            return;
                        }
                        List<ADBanner> banners = response.body().data;
                        ADBanner banner = pickBanner(banners);
                        if (banner == null) {
                            finishPriorityTask();
                            return;
                        }

                        // 检查距上次请求的间隔
                        if (isRequestIntervalElapsed()) {
                            preloadImage(banner);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finishPriorityTask();
                    }
                });

    }

    /**
     * Releases priority 50, the value the task is registered with in scheduleShow.
     */
    private void finishPriorityTask() {
        PriorityManager.getInstance().done(50);
    }

    private void loadPrimaryBanner() {
        if (host == null) {
            finishPriorityTask();
            return;
        }

        // A request is already in flight; its own callbacks release or use the slot, so nothing is
        // released here.
        if (requesting) {
            return;
        }

        requestPrimaryBanners()
                .map(new Func1<Response<HttpResponse<List<ADBanner>>>, Response<HttpResponse<List<ADBanner>>>>() {
                    @Override
                    public Response<HttpResponse<List<ADBanner>>> call(Response<HttpResponse<List<ADBanner>>> response) {
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            return response;
                        }
                        for (ADBanner banner : response.body().data) {
                            // Tags type 1; the map runs before observeOn, so the tagging happens
                            // off the main thread.
                            banner.type = TYPE_PRIMARY;
                        }
                        return response;
                    }
                })
                .compose(host.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        requesting = true;
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<ADBanner>>>>(true) {

                    @Override
                    public void onSuccess(Response<HttpResponse<List<ADBanner>>> response) {
                        // Updating the show time before checking the response means loadIfDue will
                        // not request again until the minimum interval has passed from now,
                        // whatever this response holds.
                        AdShowTimeTracker.getInstance().updateLastShowTime();
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            finishPriorityTask();
                            return;
                        }
                        List<ADBanner> banners = response.body().data;
                        ADBanner banner = pickBanner(banners);
                        if (banner == null) {
                            finishPriorityTask();
                            return;
                        }

                        // 检查距上次请求的间隔
                        if (isRequestIntervalElapsed()) {
                            preloadImage(banner);
                        } else {
                            finishPriorityTask();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onError is overridden separately below because it also has to release
                        // the slot.
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requesting = false;
                        finishPriorityTask();
                    }
                });

    }

    /**
     * Whole-unit check like the one in pickBanner: a last show 59 minutes ago gives 0 < 1, so
     * false; 60 minutes ago gives 1, so true.
     */
    private boolean isShownIntervalElapsed() {
        try {
            long shownTime = AdShowTimeTracker.getInstance().getLastShowTime();
            long interval = System.currentTimeMillis() - shownTime;
            if (interval / getMillisPerHour() >= getMinElapsedHours()) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same test against AdBannerPrefs' request time; a never-set time of 0 makes the interval the
     * full epoch time, so it returns true.
     */
    private boolean isRequestIntervalElapsed() {
        try {
            long requestTime = AdBannerPrefs.getLastRequestTime();
            long interval = System.currentTimeMillis() - requestTime;
            if (interval / getMillisPerHour() >= getMinElapsedHours()) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    private Observable<Response<HttpResponse<List<ADBanner>>>> requestSecondaryBanners() {
        return requestBanners(TYPE_SECONDARY);
    }

    private Observable<Response<HttpResponse<List<ADBanner>>>> requestPrimaryBanners() {
        return requestBanners(TYPE_PRIMARY);
    }

    /**
     * Run by the priority task: requests banners only after the minimum interval since the last
     * show, and otherwise frees the slot at once.
     */
    private void loadIfDue() {
        if (isShownIntervalElapsed()) {
            loadPrimaryBanner();
        } else {
            PriorityManager.getInstance().done(50);
        }
    }

    public void start() {
        scheduleShow();
    }

    /**
     * Adds a first-time banner stamped with the current time, or for a known banner updates
     * frequency and timestamp on the stored record matched by a nonzero id, then saves the whole
     * list; if no nonzero id matches, the list is saved unchanged.
     */
    void recordShown(ADBanner banner) {
        List<ADBanner> shown = AdBannerPrefs.getShownBanners();
        // Guards against a null list, which Gson returns when the stored JSON is null.
        if (shown == null) {
            shown = new ArrayList<>();
        }
        if (shown.contains(banner)) {
            int idIndex = -1;
            for (int i = 0; i < shown.size(); i++) {
                ADBanner shownBanner = shown.get(i);
                if (shownBanner.id == banner.id && shownBanner.id != 0) {
                    idIndex = i;
                    break;
                }
            }
            if (idIndex >= 0) {
                ADBanner shownBanner = shown.get(idIndex);
                shownBanner.frequency = banner.frequency;
                shownBanner.lastShowDialogTimestamp = System.currentTimeMillis();
            }
        } else {
            banner.lastShowDialogTimestamp = System.currentTimeMillis();
            shown.add(banner);
        }
        AdBannerPrefs.saveShownBanners(shown);
        // A type 2 banner also sets the flag that isNewRegisterShown reads.
        if (TYPE_SECONDARY == banner.type) {
            AdBannerPrefs.markNewRegisterShown();
        }
    }

    public void showSecondaryBanner() {
        loadSecondaryBanner();
    }

    /**
     * Registers nothing unless shouldSkipPrivacyDialog returns true, so no banner task exists
     * before that point.
     */
    public void scheduleShow() {

        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }

        // Priority 50 matches the done(50) and show(50, banner) calls above; execute starts the
        // load, and show delivers the preloaded banner to showDialog.
        PriorityManager.getInstance().register(new BaseTask<ADBanner>(50) {
            @Override
            public void execute() {
                loadIfDue();
            }
        }, new Behavior<ADBanner>() {

            @Override
            public void show(ADBanner banner) {
                showDialog(banner);
            }
        });
    }
}
