/*
 * Requests the index settings from the server through MainRepo. Inside an Rx map step, it spreads
 * the returned HomeData into GalneraSpCache, preferences, the article-template content provider,
 * the app-update manager and the welcome-ad cache. requestIndexSetting subscribes to that chain,
 * keeps the data in HomeDataHolder and reports progress to PriorityManager with done calls.
 * scheduleIndexSetting wraps the request as a PriorityManager task whose show step uses the
 * updateManager left by the map step. When a request fails while offline and no data exists yet, a
 * static network listener retries after reconnecting, and the next success unregisters it.
 */
package com.galnera.module.user;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.base.App;
import com.galnera.component.articletemplate.ArticleHtmlLoader;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Advertisement;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.net.model.HomeData;
import com.galnera.component.update.AppUpdateManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.main.MainRepo;
import com.galnera.module.providers.ProviderContracts;
import com.galnera.pro.module.dialog.MessageSubscribeDialog;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.utils.CacheFileUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.PreferenceHelper;
import com.galnera.utils.PreferenceStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityManager2;
import app.route.EventMessage;
import app.http.callback.FileCallback;
import app.http.callback.StringCallback;
import subscriber.HttpSubscriber;

public class IndexSettingChecker {

    /**
     * Used for preference reads and writes and to build AppUpdateManager; the network listener
     * passes the main activity here.
     */
    private Context           context;
    /**
     * Set only by the map step of fetchHomeSetting on this instance, after a response with data;
     * it stays null when the request fails or returns no data, which scheduleIndexSetting's show
     * step checks.
     */
    private AppUpdateManager  updateManager;

    /**
     * Static, so register and unregister calls from any instance refer to the same object. On
     * reconnect it builds a fresh checker for the main activity, so the retry sets updateManager
     * on that new instance, not on the one that scheduled the task.
     */
    private static final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            LogUtils.dTag("checkIndexSetting 网络连接成功啦 onConnected networkType" + networkType.toString());
            ProMainActivity activity = ActivityManager2.getInstance().getMainActivity();
            // Skips the retry when the main activity is null, finishing or destroyed.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                IndexSettingChecker.create(activity).requestIndexSetting();
            }
        }

        @Override
        public void onDisconnected() {
            LogUtils.dTag("checkIndexSetting" + "onDisconnected ");
        }
    };

    /**
     * Private: instances come only from create, and they share no state except the static listener
     * and HomeDataHolder.
     */
    private IndexSettingChecker(Context context) {
        this.context = context;
    }

    public static IndexSettingChecker create(Context context) {
        return new IndexSettingChecker(context);
    }

    /**
     * Replaces the channel-1 row. It deletes every row with channel 1 and inserts one row with the
     * new version and HTML URL but no article_text, then starts the download that later fills the
     * text in. Exceptions thrown while starting the download are printed and dropped, leaving the
     * row without text.
     */
    private void replaceArticleRecord(final CheckUpdate update) {
        ContentResolver resolver = App.getInstance().getContentResolver();
        Uri             uri      = ProviderContracts.DownloadNewModelColumns.CONTENT_URI;
        resolver.delete(uri,
                "channel=?",
                new String[]{Integer.toString(1)});
        List<ContentValues> contentValuesList = new ArrayList<>();
        ContentValues       values            = new ContentValues();
        values.put("article_version", Integer.valueOf(update.article_version));
        values.put("article_url", update.article_html);
        values.put("channel", Integer.valueOf(1));
        contentValuesList.add(values);
        App.getInstance().getContentResolver().bulkInsert(uri, contentValuesList.toArray(new ContentValues[contentValuesList.size()]));
        try {
            downloadArticleHtml(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the PreferenceStore flag before fetching, and only updateArticleText sets it back, so
     * it stays false if the request fails or returns an empty body. The body becomes the
     * ArticleHtmlLoader template before the provider row is updated.
     */
    private void downloadArticleHtml(final CheckUpdate update) {
        PreferenceStore.setLoggedIn(context, false);
        OkGo.<String>get(update.article_html)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String htmlContent = response.body();
                        if (!TextUtils.isEmpty(htmlContent)) {
                            update.article_text = htmlContent;
                            ArticleHtmlLoader.getInstance().setTemplate(htmlContent);
                            updateArticleText(update);
                        }
                    }
                });
    }

    /**
     * Runs fetchHomeSetting and reacts on the main thread; the map step has already written the
     * caches before onSuccess runs.
     */
    public void requestIndexSetting() {
        fetchHomeSetting()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<HomeData>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<HomeData>> response) {
                        // A missing response, body or data ends here without any done call or
                        // listener change.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        HomeDataHolder.homeData = response.body().data;
                        // Releases 141 and 142; done(100) was already called in the map step.
                        PriorityManager.getInstance().done(141);
                        PriorityManager.getInstance().done(142);
                        // Data has arrived, so an earlier offline retry listener is no longer
                        // needed.
                        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
                        LogUtils.dTag("checkIndexSetting", "请求回来啦 " + "homeData= " + HomeDataHolder.homeData);

                        // Shown on the main activity held by ActivityManager2, after the data is
                        // stored.
                        MessageSubscribeDialog.create(ActivityManager2.getInstance().getMainActivity())
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.dTag("checkIndexSetting", "请求回来啦然后走 onError 啦 " + "homeData= " + HomeDataHolder.homeData);
                        // A failed request clears the stored welcome ad, then calls done(30)
                        // directly instead of showing an update dialog.
                        PreferenceHelper.putString(context, "welcome_ad_bean", "");
                        PriorityManager.getInstance().done(30);
                        // 尚无数据且无网络时，监听网络恢复后重新请求
                        if (HomeDataHolder.homeData == null && !NetworkUtils.isConnected()) {
                            try {
                                // Registration can throw; a failure here only loses the automatic
                                // retry.
                                NetworkUtils.registerNetworkStatusChangedListener(networkListener);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Compares the server's article_version with the stored one. A new version replaces the row
     * and downloads; the same version downloads again only when PreferenceStore reports the
     * channel empty; otherwise nothing happens. Example: stored 5 and server 6 replaces; stored 6
     * and server 6 with an empty channel only downloads.
     */
    public void checkArticleUpdate(CheckUpdate update) {
        if (!PreferenceStore.isVersionSame(context, update.article_version)) {
            replaceArticleRecord(update);
        } else if (PreferenceStore.isChannelEmpty(context)) {
            try {
                downloadArticleHtml(update);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the chain; the request runs on the io scheduler, and everything after observeOn runs
     * on the main thread, including every cache and provider write in the map step. A failed
     * request calls done(100) in doOnError, and a response with data calls it in the map step. The
     * map passes the same response object on unchanged.
     */
    public rx.Observable<Response<HttpResponse<HomeData>>> fetchHomeSetting() {
        return
                new MainRepo().reqSetting()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnCompleted(new rx.functions.Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .doOnError(new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                PriorityManager.getInstance().done(100);
                            }
                        })
                        .map(new rx.functions.Func1<Response<HttpResponse<HomeData>>, Response<HttpResponse<HomeData>>>() {
                            @Override
                            public Response<HttpResponse<HomeData>> call(Response<HttpResponse<HomeData>> response) {
                                try {
                                    // A null response, body or data skips every write and returns
                                    // the response as is, without reaching the done(100) calls
                                    // below.
                                    if (response == null
                                            || response.body() == null
                                            || response.body().data == null) {
                                        return response;
                                    }
                                    // An is_show_moment of 1 stores true; any other value stores
                                    // false.
                                    GalneraSpCache.setToggleNewsListShow24(response.body().data.is_show_moment == 1);
                                    GalneraSpCache.setMissHotArticleFlag(response.body().data.hot_article_sign);
                                    GalneraSpCache.setApplyInvoiceUrl(response.body().data.apply_invoice_url);
                                    GalneraSpCache.setProtocolUrl(response.body().data.convention_url);
                                    GalneraSpCache.setUserContributeUrl(response.body().data.contribute_url);
                                    // Serialized to JSON only when present; when the field is
                                    // missing, the previously stored text is left untouched.
                                    if (response.body().data.deleteArticleCommentText != null) {
                                        Gson gson = new Gson();
                                        GalneraSpCache.setDeleteArticleCommentText(gson.toJson(response.body().data.deleteArticleCommentText));
                                    }
                                    if (ObjectUtils.isNotEmpty(response.body().data.deleteCommentReason)) {
                                        GalneraSpCache.saveDeleteCommentReason(response.body().data.deleteCommentReason);
                                    }
                                    GalneraSpCache.setUserGroupKey(response.body().data.deceive_group);
                                    GalneraSpCache.setGuideShowStatus(response.body().data.is_guide);
                                    // This can delete and insert provider rows and start a
                                    // download; see checkArticleUpdate.
                                    if (response.body().data.article != null) {
                                        checkArticleUpdate(response.body().data.article);

                                    }
                                    GalneraSpCache.setNewDeviceIdentification(response.body().data.newDevice);
                                    if (ObjectUtils.isNotEmpty(response.body().data.contentAggregation)) {
                                        GalneraSpCache.setContentAggregationName(response.body().data.contentAggregation);
                                    }
                                    if (ObjectUtils.isNotEmpty(response.body().data.industrial_circle_title)) {
                                        GalneraSpCache.setIndustrialCircleTitle(response.body().data.industrial_circle_title);
                                    }
                                    // done(100) runs whether or not register_guide is present,
                                    // after the fields above are saved; an exception earlier in
                                    // this block skips it.
                                    if (response.body().data.register_guide != null) {
                                        GalneraSpCache.setRegisterGuideExperienceDays(response.body().data.register_guide.experience_days);
                                        GalneraSpCache.setRegisterGuideTitle(response.body().data.register_guide.title);
                                        GalneraSpCache.setRegisterGuideIntroduce(response.body().data.register_guide.introduce);
                                        PriorityManager.getInstance().done(100);
                                    } else {
                                        PriorityManager.getInstance().done(100);
                                    }
                                    try {
                                        // Kept in its own try, so a serialization failure does not
                                        // stop the update check and ad handling below.
                                        SPUtils.getInstance("preferences").put("apk_update_json", new Gson().toJson(response.body().data.update));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Each response creates a new manager that replaces any
                                    // earlier one; scheduleIndexSetting's show step uses it to
                                    // display the dialog.
                                    updateManager = new AppUpdateManager(context);
                                    updateManager.checkUpdate(response.body().data.update);
                                    if (response.body().data.ad != null) {
                                        // A GIF is downloaded first and stored with its local path
                                        // once saved; any other ad is stored right away from
                                        // toString. With no ad, the stored value is cleared so no
                                        // stale ad remains.
                                        if (CommonUtils.isGif(response.body().data.ad.pic_path)) {
                                            cacheWelcomeAd(response.body().data.ad);
                                        } else {
                                            PreferenceHelper.putString(context, "welcome_ad_bean", response.body().data.ad.toString());
                                        }
                                    } else {
                                        PreferenceHelper.putString(context, "welcome_ad_bean", "");
                                    }
                                    if (response.body().data.reportMomentReason != null) {
                                        GalneraSpCache.saveMomentReportReason(response.body().data.reportMomentReason);
                                    }
                                    GalneraSpCache.setKeySwitchReadArticleShareWechatCycle(response.body().data.share_article_switch);
                                    GalneraSpCache.saveVipButtonCopyWriter(response.body().data.vipButton);
                                    GalneraSpCache.setAppDownloadUrl(response.body().data.appDownloadUrl);
                                    if (response.body().data.privacyPolicyConfig != null) {
                                        GalneraSpCache.setPrivacyPolicyConfig(response.body().data.privacyPolicyConfig.toJson());
                                    }
                                    // 处理研报秘书的入口链接
                                    if (response.body().data.reports_helper_url != null) {
                                        // Posts the success event when a URL arrives, or when a
                                        // previously stored URL is removed; if neither is set nor
                                        // stored, no event is posted.
                                        GalneraSpCache.setResearchReportUrl(response.body().data.reports_helper_url);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.actions_index_setting_request_success"));
                                    } else if (ObjectUtils.isNotEmpty(GalneraSpCache.getResearchReportUrl())) {
                                        GalneraSpCache.removeResearchReportUrl();
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.actions_index_setting_request_success"));
                                    }

                                } catch (Exception ex) {
                                    // Any exception stops the remaining writes, but the response
                                    // still flows on to the next map and to the subscriber.
                                    ex.printStackTrace();
                                }
                                return response;
                            }
                        })
                        // The index settings start the MQTT keep-alive stream (live rooms, quotes).
                        .map(new com.galnera.pro.component.keepalive.HomeDataKeepAliveFunc());
    }

    /**
     * Writes the downloaded text into the row whose article_version matches, along with the
     * version, URL and channel. A failed update is printed and ignored, and the PreferenceStore
     * flag is set true either way.
     */
    public void updateArticleText(final CheckUpdate update) {
        ContentValues values = new ContentValues();
        values.put("article_version", Integer.valueOf(update.article_version));
        values.put("article_url", update.article_html);
        values.put("channel", Integer.valueOf(1));
        values.put("article_text", update.article_text);
        try {
            App.getInstance().getContentResolver().update(ProviderContracts.DownloadNewModelColumns.CONTENT_URI,
                    values,
                    "article_version=" + update.article_version,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.setLoggedIn(context, true);
    }

    /**
     * Downloads a GIF welcome ad into the ad cache directory unless the stored ad already matches.
     * The stored bean's sd_path is overwritten with the new ad's before comparing, so a difference
     * only in local path does not force a download.
     */
    public void cacheWelcomeAd(final Advertisement advertisement) {
        String cache = PreferenceHelper.getString(context, "welcome_ad_bean", "");
        Gson   gson  = new Gson();
        Advertisement existBean = gson.fromJson(cache, Advertisement.class);
        if (existBean != null) {
            existBean.sd_path = advertisement.sd_path;
            if (TextUtils.equals(existBean.toString(), advertisement.toString())) {
                return;
            }
        }
        DebugLog.logInfo("adDebug", "开始下载gif");
        String pic_path = advertisement.pic_path;
        // With no picture URL or no cache directory, nothing is downloaded and the stored value is
        // left as is.
        if (TextUtils.isEmpty(pic_path)) {
            return;
        }
        File file = CacheFileUtils.getAdCacheDir();
        if (file == null) {
            return;
        }
        // The file is named by the MD5 hex of the picture URL, so the same URL always maps to the
        // same file.
        OkGo.<File>get(advertisement.pic_path)
                .tag(this)
                .execute(new FileCallback(file.getAbsolutePath(),
                        CommonUtils.md5Hex(pic_path)) {

                    @Override
                    public void onSuccess(Response<File> response) {
                        // A missing or empty file leaves the stored value unchanged.
                        if (response != null
                                && response.body() != null
                                && response.body().length() > 0) {
                            File file = response.body();
                            advertisement.sd_path = file.getAbsolutePath();
                            PreferenceHelper.putString(context, "welcome_ad_bean", advertisement.toString());
                            DebugLog.logInfo("adDebug", "保存gif文件完成 OkGo");
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1, so times 100 logs a percentage; for example,
                        // 0.25 logs 25.0.
                        DebugLog.logInfo("adDebug", "保存gif文件进度 " + progress.fraction * 100);
                    }
                });
    }

    /**
     * Registers the index request with PriorityManager under 30. execute sends the request, and
     * show either displays the update dialog prepared by this instance's map step or, with no
     * manager, calls done(30) itself.
     */
    public void scheduleIndexSetting() {
        PriorityManager.getInstance().register(new BaseTask<Void>(30) {
            @Override
            public void execute() {
                requestIndexSetting();
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void aVoid) {
                // updateManager is null when no response with data has reached the map step on
                // this instance.
                if (updateManager == null) {
                    PriorityManager.getInstance().done(30);
                } else {
                    updateManager.showUpdateDialog();
                }
            }
        });
    }

}
