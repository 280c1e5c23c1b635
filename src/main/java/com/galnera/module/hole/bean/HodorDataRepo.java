/*
 * Network gateway for the hole and ranking screens. Each fetch method builds an OkGo POST to a URL
 * from NetworkConstants, adds the common request parameters and its own fields, converts the JSON
 * body into an HttpResponse of the target model and returns an RxJava Observable subscribed on the
 * io scheduler. Most results are delivered on the Android main thread; the rank remind log
 * observes on io, and the two support calls set no observeOn. getHodorCacheData is the only method
 * that subscribes itself: it loads the picture list, refreshes the local image folder and the
 * persisted list, then posts an EventBus event.
 */
package com.galnera.module.hole.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.manager.HolePictureDownloader;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.galnera.db.sp.PersistenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HodorDataRepo extends BaseModel {

    public static final int CARD_TYPE_LIST_HINT = 1;
    public static final int CARD_TYPE_CERTIFICATE = 2;

    public static BCData mBCData;

    private HodorDataRepo() {
    }

    /**
     * Returns a fresh object on each call; the class has no instance fields, so separate instances
     * behave the same.
     */
    public static HodorDataRepo newInstance() {
        return new HodorDataRepo();
    }

    /**
     * Fire-and-forget refresh of the picture cache: the caller gets nothing back and learns of the
     * result only through the preload event.
     */
    public void getHodorCacheData(final Context context) {
        getHodorPicture()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<HodorPicture>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<HodorPicture>> response) {
                        // A missing response, body or data skips everything, including the preload
                        // event, so only a well-formed response touches the cache.
                        boolean isDataNotEmpty = response != null
                                && response.body() != null
                                && response.body().data != null;

                        if (isDataNotEmpty) {
                            List<Picture> pictureList = response.body().data.picture;
                            if (!ObjectUtils.isEmpty(pictureList)) {
                                // Order matters here: savePicToLocal compares against the
                                // previously persisted list, so it must run before
                                // setCacheHolePictureList overwrites that list.
                                savePicToLocal(context, pictureList);
                                PersistenceUtils.setCacheHolePictureList(pictureList);
                            } else {
                                // An empty picture list deletes the whole hole folder and persists
                                // an empty list, so the next comparison starts from nothing.
                                clearHolePicture();
                                PersistenceUtils.setCacheHolePictureList(new ArrayList<Picture>());
                            }

                            // The event is posted for both non-empty and empty lists, while the
                            // downloads or the folder deletion have only been started, not
                            // finished.
                            EventBus.getDefault().post(new Event("com.galnera.actions_second_floor_preload"));
                        }
                    }

                });
    }

    private void clearHolePicture() {
        // Runs the folder deletion on the io scheduler so the file work stays off the main thread.
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            public void call(Subscriber<? super Boolean> subscriber) {
                // This is the same filesDir/hole folder that savePicToLocal scans and prunes.
                String path = App.getInstance().getFilesDir().getAbsolutePath() + File.separator + "hole";
                FileUtils.delete(path);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 将热门图保存到本地,注意这里使用的是持久化存储的上一次图片的列表信息
     *
     * @param context
     * @param currentPictureList
     */
    private void savePicToLocal(final Context context, List<Picture> currentPictureList) {
        // A null context or an empty list returns at once and leaves files and downloads
        // untouched.
        if (context == null || ObjectUtils.isEmpty(currentPictureList)) {
            return;
        }

        // Everything below sits in one try block: any exception is printed and ends the remaining
        // pruning and downloads for this call.
        try {
            // 清除之前可能多余的文件
            List<Picture> cachePictureList = PersistenceUtils.getCacheHolePictureList();

            // Maps each file name in the folder to its File; the initial capacity of 3 is only a
            // sizing hint.
            Map<String, File> file2HashMap = new HashMap<>(3);

            String imgDir = App.getInstance().getFilesDir().getAbsolutePath() + File.separator + "hole" + File.separator;
            File imgDirFile = new File(imgDir);
            if (imgDirFile.exists()) {
                File[] files = imgDirFile.listFiles();
                for (File file : files) {
                    if (file != null && file.exists()) {
                        file2HashMap.put(file.getName(), file);
                    }
                }
            }

            // Prunes stale files: names equal to a current picture's publish_time are dropped from
            // the map, and whatever remains is deleted. For example, files A, B and C with current
            // times B and D delete A and C and keep B.
            if (!ObjectUtils.isEmpty(file2HashMap)) {
                for (int i = 0; i < currentPictureList.size(); i++) {
                    Picture picture = currentPictureList.get(i);

                    if (picture != null) {
                        String publish_time = picture.publish_time;
                        if (!TextUtils.isEmpty(publish_time)) {
                            file2HashMap.remove(publish_time);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(file2HashMap)) {
                    Set<String> keySet = file2HashMap.keySet();

                    for (String key : keySet) {
                        File removeFile = file2HashMap.get(key);
                        if (removeFile != null) {
                            removeFile.delete();
                        }

                    }
                }
            }

            // Second pass decides for each picture whether to download it, skipping null entries
            // and those missing publish_time or image_path.
            for (int i = 0; i < currentPictureList.size(); i++) {

                Picture currentPicture = currentPictureList.get(i);
                if (currentPicture == null) {
                    continue;
                }
                String publish_time = currentPicture.publish_time;
                String currentImagePath = currentPicture.image_path;

                if (TextUtils.isEmpty(publish_time) || TextUtils.isEmpty(currentImagePath)) {
                    continue;
                }

                // 是否下载的标志
                boolean isNeedDownload = true;

                // Looks up the cached entry with the same publish_time: a matching image_path
                // clears the download flag, a different path keeps it set, and no match leaves it
                // true.
                if (!ObjectUtils.isEmpty(cachePictureList)) {

                    for (int j = 0; j < cachePictureList.size(); j++) {

                        Picture cachePicture = cachePictureList.get(j);

                        if (cachePicture == null) {
                            continue;
                        }

                        String cachePublish_time = cachePicture.publish_time;
                        String cachePictureImagePath = cachePicture.image_path;

                        if (publish_time.equals(cachePublish_time)) {

                            if (currentImagePath.equals(cachePictureImagePath)) {
                                // 如果是相同的路径的话，就没必要重新下载
                                isNeedDownload = false;
                            } else {
                                // 如果不是相同的URL，应该事先就缓存的数据
                                isNeedDownload = true;
                            }

                            // Stops at the first cached entry with that publish_time, so later
                            // entries with the same time are not consulted.
                            break;
                        }

                    }

                }

                // The existing file was found only through the older main screen, which this program
                // lacks, so cacheImageFile stays null and the image is always downloaded.
                File cacheImageFile = null;

                // A download is skipped only when the file is present and the cached path still
                // matches; a present but outdated file is deleted below before the new download.
                if (cacheImageFile != null && cacheImageFile.exists() && !isNeedDownload) {
                    continue;
                }

                if (cacheImageFile != null && cacheImageFile.exists()) {
                    cacheImageFile.delete();
                }

                // Asks for the image sized to the device's screen width and height through the CDN
                // spec helper.
                String cdnUrl = CDNImageArguments.getUrlBySpec(currentImagePath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

                HolePictureDownloader downloader = new HolePictureDownloader();
                // publish_time, the value the pruning step matches against file names, is passed
                // to the downloader together with the URL.
                Observable<Response<File>> downloadObservable = downloader.getHoleImageDownloadObservable(cdnUrl, publish_time);
                // Only onNext inspects the result, and it returns early on a null response or
                // body; onError and onCompleted take no action.
                Subscriber<Response<File>> subscriber = new Subscriber<Response<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<File> fileResponse) {
                        if (fileResponse == null || fileResponse.body() == null) {
                            return;
                        }

                        File downloadFile = fileResponse.body();

                    }
                };

                // Each picture gets its own subscription, so the downloads run independently and
                // this method returns before they finish.
                downloadObservable.subscribe(subscriber);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts object_id, object_type and prize_id along with the common params; the converter is
     * built with true, like getHodorPicture and unlike fetchCommentList.
     */
    public Observable<Response<HttpResponse<HodorIndex>>> getHodorIndex(String type, String objectId, String prizeId) {
        // The empty braces create an anonymous subclass, which keeps the full generic type
        // argument in the class's superclass signature.
        Observable<Response<HttpResponse<HodorIndex>>> observable = OkGo.<HttpResponse<HodorIndex>>post(UrlLoader.load(NetworkConstants.getHodorIndex()))
                .params("object_id", objectId)
                .params("object_type", type)
                .params("prize_id", prizeId)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<HodorIndex>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<HodorIndex>>());

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the common params; within this class its result is consumed by getHodorCacheData.
     */
    public Observable<Response<HttpResponse<HodorPicture>>> getHodorPicture() {
        Observable<Response<HttpResponse<HodorPicture>>> observable = OkGo.<HttpResponse<HodorPicture>>post(UrlLoader.load(NetworkConstants.getHodorPicture()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<HodorPicture>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<HodorPicture>>());

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param rankType 1日榜2周榜(动态)
     * @return
     */
    public Observable<Response<HttpResponse<ExcellentCommentWrapper>>> fetchCommentList(int rankType) {
        // rank_type selects the board; ExcellentCommentPreDataRepo calls this only with 1. The
        // converter here is built without the true flag.
        return OkGo.<HttpResponse<ExcellentCommentWrapper>>post(UrlLoader.load(NetworkConstants.getCommentList()))
                .params("rank_type", rankType)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ExcellentCommentWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExcellentCommentWrapper>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取参赛选手信息列表
     *
     * @return
     */
    public Observable<Response<HttpResponse<XiuStarEntityWrapper>>> fetchXiuStarList(int rankId) {
        // rank_id goes as an int next to the common params, and the response data is a
        // XiuStarEntityWrapper.
        return OkGo.<HttpResponse<XiuStarEntityWrapper>>post(UrlLoader.load(NetworkConstants.getXiuStarList()))
                .params(RequestParams.buildCommonParams())
                .params("rank_id", rankId)
                .converter(new JsonConverter<HttpResponse<XiuStarEntityWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<XiuStarEntityWrapper>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 年度文章之星
     * </> 请求首页榜单相关数据
     *
     * @return
     */
    public Observable<Response<HttpResponse<RankRemindWrapper>>> fetchRankRemind() {
        // Sends only the common params and parses the response data into a RankRemindWrapper.
        return OkGo.<HttpResponse<RankRemindWrapper>>post(UrlLoader.load(NetworkConstants.getAuthorRankRemindUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<RankRemindWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<RankRemindWrapper>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 年度文章之星
     * </> 记录曝光与取消相关的数据
     * 1.曝光率日志 2.取消榜单提示类型
     * log_type
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> reportAuthorRankRemindLog(int logType, String rankId, String objectId, String rankRId) {
        // Sends the log type together with the rank id, object id and rank record id; object_ids
        // carries the single objectId string as given. Both subscription and delivery stay on io,
        // so subscribers must not touch views directly.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getAuthorRankRemindLogUrl()))
                .params(RequestParams.buildCommonParams())
                .params("log_type", logType)
                .params("rank_id", rankId)
                .params("object_ids", objectId)
                .params("rank_r_id", rankRId)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 获取标准期数信息列表
     *
     * @return
     */
    public Observable<Response<HttpResponse<List<RankPeriod>>>> fetchXiuStarPeriodList() {
        // The response data is a bare list of RankPeriod, parsed by the converter built with true.
        return OkGo.<HttpResponse<List<RankPeriod>>>post(UrlLoader.load(NetworkConstants.getXiuStarPeriodList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<RankPeriod>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<RankPeriod>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支持（点赞）
     *
     * @param rank_id
     * @param object_id
     * @return
     */
    public Observable<Response<HttpResponse<CommonEntity>>> fetchXiuStarSupport(int rank_id, int object_id,
                                                                                int operate_type) {
        // Builds a one-element JSON array and sends it as a string in objects; operate_type fills
        // both the object_type field and the operate_type parameter. For example, rank 5, object 9
        // and type 2 send objects=[{"object_type":2,"object_id":9}].
        JsonArray objects = new JsonArray();

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("object_type", operate_type);

        jsonObject.addProperty("object_id", object_id);

        objects.add(jsonObject);

        // No observeOn is set, so results arrive on an io thread; callers that update the UI must
        // switch threads themselves.
        return OkGo.<HttpResponse<CommonEntity>>post(UrlLoader.load(NetworkConstants.getXiuStarSupport()))
                .params(RequestParams.buildCommonParams())
                .params("rank_id", rank_id)
                .params("operate_type", operate_type)
                .params("objects", objects.toString())
                .converter(new JsonConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonEntity>>())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Response<HttpResponse<CommonEntity>>> fetchXiuStarSupportCancel(int rank_id, int object_id,
                                                                                      int operate_type) {
        // Same payload as fetchXiuStarSupport, posted to the cancel URL and likewise delivered on
        // the io thread.
        JsonArray objects = new JsonArray();

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("object_type", operate_type);

        jsonObject.addProperty("object_id", object_id);

        objects.add(jsonObject);

        return OkGo.<HttpResponse<CommonEntity>>post(UrlLoader.load(NetworkConstants.getXiuStarSupportCancel()))
                .params(RequestParams.buildCommonParams())
                .params("rank_id", rank_id)
                .params("operate_type", operate_type)
                .params("objects", objects.toString())
                .converter(new JsonConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonEntity>>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取获奖证明图文信息
     *
     * @param rankRId
     * @return
     */
    public Observable<Response<HttpResponse<ArticleStar>>> fetchXiuStarWinningCertificate(String rankRId) {
        // Sends rank_r_id and parses the certificate data into ArticleStar, the share-card model
        // defined in this package.
        return OkGo.<HttpResponse<ArticleStar>>post(UrlLoader.load(NetworkConstants.getXiuStarWinningCertificate()))
                .params(RequestParams.buildCommonParams())
                .params("rank_r_id", rankRId)
                .converter(new JsonConverter<HttpResponse<ArticleStar>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ArticleStar>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
