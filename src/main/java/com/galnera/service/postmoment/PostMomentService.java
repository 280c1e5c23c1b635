/*
 * Publishes a Moment taken from a queued intent: it saves the moment as a draft, compresses its
 * pending images or video, uploads the media and then sends the publish request, reporting the
 * outcome on EventBus. onHandleWork picks one route: straight to reqPublish, through
 * compressImages, or through compressVideo and uploadVideoToServer. Each route ends in reqPublish
 * when its steps succeed. A failed compression, upload or publish sets publish status 3, rewrites
 * the draft through saveToDrafts and posts the failure event. A publish response with data removes
 * the draft and posts the success event. mLiveId, read from the intent, is shared by reqPublish
 * and saveToDrafts.
 */
package com.galnera.service.postmoment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.LocalMoment;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.rxvideoeditor.RxVideoEditor;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.uploader.ImageUploader;
import com.galnera.service.postmoment.model.STSUploadEntity;
import com.galnera.service.postmoment.model.STSUploadResult;
import com.galnera.utils.FileUtils;
import com.galnera.utils.HXFileUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.videoeditor.CompressResult;
import com.galnera.videoeditor.VideoEditor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class PostMomentService extends JobIntentService {

    /**
     * Job id handed to JobIntentService.enqueueWork on API 26 and up; work for this class is
     * queued under this one id.
     */
    private static final int JOB_SCHEDULE_ID = 1442;

    /**
     * Set on every onHandleWork call and read later by reqPublish and saveToDrafts when their
     * async callbacks run, so they see the value from the most recent intent; -1 when the extra is
     * missing, and only values above 0 are used.
     */
    private int mLiveId;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // On API 26 and up the work goes through the JobIntentService queue; below that the intent
        // is passed to startService, so it must already target this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enqueueWork(context, PostMomentService.class, JOB_SCHEDULE_ID, work);
        } else {
            context.startService(work);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The moment and the live id come from the same extra keys that the success and failure
        // events reuse; without a moment the work ends with no event posted.
        Moment info = (Moment) intent.getSerializableExtra("com.galnera.arg_data");
        mLiveId = intent.getIntExtra("com.galnera.arg_id", -1);
        if (info == null) {
            return;
        }

        // Connectivity is checked only here, once; a drop later on surfaces as an error in the
        // compression, upload or publish callbacks.
        if (NetworkUtils.isConnected()) {
            // The draft is written with status 1 before any media work starts, and each later
            // failure overwrites it with status 3.
            info.setPublishStatus(1);
            saveToDrafts(info);
            // Images take precedence: when both an image list and a video path are set, only the
            // images are compressed and uploaded on this route, and the video path is left
            // unprocessed.
            if (ObjectUtils.isEmpty(info.waitCompressImageList) && ObjectUtils.isEmpty(info.waitCompressVideoPath)) {
                reqPublish(info);
            } else if (!ObjectUtils.isEmpty(info.waitCompressImageList)) {
                compressImages(info);
            } else if (!ObjectUtils.isEmpty(info.waitCompressVideoPath)) {
                compressVideo(info);
            }
        } else {
            // Offline, nothing is compressed or sent; the moment is kept as a draft with status 3
            // and the failure event is posted at once.
            info.setPublishStatus(3);
            saveToDrafts(info);
            sendPublishFailureEvent(info);
        }
    }

    private void compressVideo(@Nonnull final Moment info) {
        // The Observer sends each CompressResult to upload, and an error from compression lands in
        // onError.
        RxVideoEditor.compressVideo(this, info.waitCompressVideoPath)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs VideoEditor.init before compression starts for this
                        // subscription.
                        VideoEditor.init();
                    }
                })
                .subscribe(new Observer<CompressResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors end the publish attempt with the same status 3, draft
                        // rewrite and failure event used on every other failure path.
                        info.setPublishStatus(3);
                        saveToDrafts(info);
                        sendPublishFailureEvent(info);
                    }

                    @Override
                    public void onNext(CompressResult compressResult) {
                        // A cover frame already on the moment is used as is; otherwise a frame is
                        // extracted from the compressed video before the upload can start.
                        if (!TextUtils.isEmpty(info.videoFirstFrame)) {
                            final STSUploadEntity entity = new STSUploadEntity(compressResult.getVideoPath(), info.videoFirstFrame, info.localContent);
                            uploadVideoToServer(info, entity);
                        } else {
                            // Frame extraction is delivered on the main thread; if it fails, the
                            // moment takes the failure path instead of uploading without a cover.
                            RxVideoEditor.getFirstFrameFileByVideo(getApplicationContext(), compressResult.getVideoPath())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String path) {
                                            final STSUploadEntity entity = new STSUploadEntity(compressResult.getVideoPath(), path, info.localContent);
                                            uploadVideoToServer(info, entity);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            info.setPublishStatus(3);
                                            saveToDrafts(info);
                                            sendPublishFailureEvent(info);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Compresses the pending images, uploads them one at a time, keeps only the uploads that came
     * back with a url and uuid, appends those to uploadImageList and then publishes.
     */
    private void compressImages(Moment info) {
        // observeOn(Schedulers.io()) moves Luban's blocking get() and the uploads after it off the
        // calling thread.
        Observable.just(info.waitCompressImageList)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> paths) {
                        try {
                            List<File> files = Luban.with(PostMomentService.this)
                                    .load(paths)
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            int fileMimeType = FileUtils.getImageType(new File(path));
                                            // Files whose FileUtils.getImageType result is 4 or 6
                                            // are excluded by the predicate.
                                            return fileMimeType != 4 && fileMimeType != 6;
                                        }
                                    })
                                    .get();

                            List<String> resultPaths = new ArrayList<>();
                            for (File file : files) {
                                resultPaths.add(file.getAbsolutePath());
                            }

                            return resultPaths;
                        } catch (IOException e) {
                            // On an IOException the original uncompressed paths go on to upload,
                            // so a compression failure does not stop the publish.
                            return info.waitCompressImageList;
                        }
                    }
                })
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> paths) {
                        // The result is written back to the moment, so any later draft save
                        // records the paths that were really uploaded.
                        info.waitCompressImageList = paths;
                        return paths;
                    }
                })
                .concatMap(new Func1<List<String>, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(List<String> paths) {
                        // The path list is split into single paths so that the concatMap below
                        // uploads them in order, one at a time.
                        return Observable.from(paths);
                    }
                })
                .concatMap(new Func1<String, Observable<? extends Response<HttpResponse<UploadImage>>>>() {
                    @Override
                    public Observable<? extends Response<HttpResponse<UploadImage>>> call(String path) {
                        // concatMap waits for each upload to finish before starting the next, so
                        // results keep the order of the paths.
                        return ImageUploader.getUploadImageObservable(new File(path));
                    }
                })
                .map(new Func1<Response<HttpResponse<UploadImage>>, UploadImage>() {
                    @Override
                    public UploadImage call(Response<HttpResponse<UploadImage>> response) {
                        // A response with no data becomes null here and is dropped by the filter
                        // below rather than failing the whole chain.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return null;
                        }

                        return response.body().data;
                    }
                })
                .filter(new Func1<UploadImage, Boolean>() {
                    @Override
                    public Boolean call(UploadImage uploadImage) {
                        // Example: three paths where one upload returns no data and one lacks a
                        // uuid leave one UploadImage to collect; the publish still goes ahead with
                        // that one image.
                        return uploadImage != null && !TextUtils.isEmpty(uploadImage.img_url) && !TextUtils.isEmpty(uploadImage.uuid);
                    }
                })
                .toList()
                .map(new Func1<List<UploadImage>, Moment>() {
                    @Override
                    public Moment call(List<UploadImage> uploadImages) {
                        // toList emits a list even when every upload was dropped, so publishing
                        // continues with whatever uploadImageList already held.
                        if (info.uploadImageList == null) {
                            info.uploadImageList = new ArrayList<>();
                        }

                        info.uploadImageList.addAll(uploadImages);
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Moment>() {
                    @Override
                    public void onNext(Moment o) {
                        reqPublish(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere in the chain, including an upload that throws, skips
                        // reqPublish and takes the failure path.
                        super.onError(e);
                        info.setPublishStatus(3);
                        saveToDrafts(info);
                        sendPublishFailureEvent(info);
                    }
                });
    }

    private void reqPublish(final Moment info) {
        // The media fields come from whichever route ran before: the image helpers read
        // uploadImageList, and video_id and video_cover are set by uploadVideoToServer.
        HttpParams params = new HttpParams();
        params.put("content", info.localContent);
        params.put("uuid", info.getImageUUIDParams());
        params.put("img_url", info.getImageUrlListParams());
        params.put("link", info.localLink);
        params.put("vote_option", info.localVoteOption);
        params.put("video_cover", info.video_cover);
        params.put("video_id", info.video_id);
        // live_id is sent only for a positive id, matching the check in saveToDrafts.
        if (mLiveId > 0) {
            params.put("live_id", mLiveId);
        }

        // The request runs on the IO scheduler and the result comes back on the main thread, where
        // the toast and events are raised.
        new MomentModel().reqPublishMoment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentConfig>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentConfig>> response) {
                        // A response without data is treated as a failure even though the HTTP
                        // call itself succeeded.
                        if (response == null || response.body() == null || response.body().data == null) {
                            info.setPublishStatus(3);
                            saveToDrafts(info);
                            sendPublishFailureEvent(info);
                            return;
                        }
                        MomentConfig config = response.body().data;
                        // Any server message is shown as a toast before the code is checked, in
                        // both branches.
                        if (!TextUtils.isEmpty(config.message)) {
                            Utils.showToastCustom(config.message, true);
                        }

                        // config.code is compared as a string, so the server must send exactly
                        // "1001" for this branch; it posts the success event with no moment and
                        // the flag set to true.
                        if (String.valueOf(1001).equals(config.code)) {
                            Long localId = info.localId;
                            // 移除本地草稿
                            removeDrafts(localId);
                            // 发送发布成功事件
                            sendPublishSuccess(null, localId, true);
                            // 清理发布动态的缓存
                            HXFileUtils.clearCache();
                        } else {
                            // 移除本地草稿
                            removeDrafts(info.localId);
                            // 发送成功的Event
                            Moment moment = config.moment;
                            // The server's moment gets the local draft id so listeners can match
                            // it to the draft being removed.
                            if (moment != null) {
                                moment.localId = info.localId;
                            }
                            sendPublishSuccess(moment, info.localId, false);
                            // 清理发布动态的缓存
                            HXFileUtils.clearCache();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.setPublishStatus(3);
                        saveToDrafts(info);
                        sendPublishFailureEvent(info);
                    }
                });
    }

    /**
     * localId is unboxed by putLong, so it must not be null; the moment extra is left out when
     * moment is null.
     */
    private void sendPublishSuccess(Moment moment, Long localId, boolean isError) {
        Bundle bundle = new Bundle();
        if (moment != null) {
            bundle.putSerializable("com.galnera.arg_data", moment);
        }
        bundle.putLong("com.galnera.arg_id", localId);
        bundle.putBoolean("com.galnera.arg_boolean", isError);
        Event event = new Event("com.galnera.action_moment_published_success", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * The whole moment, with the status just saved, goes out in the event.
     */
    private void sendPublishFailureEvent(Moment moment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", moment);
        Event event = new Event("com.galnera.action.24published_failure", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * The draft is deleted by the moment's localId, the same id saveToDrafts passes to
     * LocalMoment.
     */
    private void removeDrafts(Long id) {
        DraftsDatabaseManager manager = new DraftsDatabaseManager(this);
        manager.deleteByKey(id);
    }

    /**
     * Serialises the whole moment with Gson, including its current publish status, so callers set
     * the status first.
     */
    private void saveToDrafts(Moment info) {
        LocalMoment localMoment;
        boolean hasLiveId = mLiveId > 0;
        if (hasLiveId) {
            // With a positive live id the draft also stores Integer 24 and the live id as a
            // string; otherwise the three-argument constructor is used.
            localMoment = new LocalMoment(info.localId, UserManager.getInstance().getUid(), new Gson().toJson(info), Integer.valueOf(24), String.valueOf(mLiveId));
        } else {
            localMoment = new LocalMoment(info.localId, UserManager.getInstance().getUid(), new Gson().toJson(info));
        }
        DraftsDatabaseManager manager = new DraftsDatabaseManager(this);
        manager.insertOrReplace(localMoment);
    }

    /**
     * On success the returned video id and cover url are copied onto the moment and reqPublish is
     * called from the uploader's callback.
     */
    private void uploadVideoToServer(final Moment info, final STSUploadEntity entity) {
        new ShortVideoUploader(getApplicationContext())
                .upload(entity, new OnUploadShortVideoListener() {
                    @Override
                    public void onUploadSuccess(STSUploadResult result) {
                        info.video_id = result.videoId;
                        info.video_cover = result.imageUrl;
                        reqPublish(info);
                    }

                    @Override
                    public void onUploadFailure(final String code, String message) {
                        // The failure code is emitted only to move the work to the main thread;
                        // its value is ignored and the same failure handling as elsewhere runs
                        // there.
                        Observable.unsafeCreate(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                subscriber.onNext(code);
                                subscriber.onCompleted();
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        info.setPublishStatus(3);
                                        saveToDrafts(info);
                                        sendPublishFailureEvent(info);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }

                    // Progress is reported but not used for publishing.
                    @Override
                    public void onUploadProgressChanged(long uploadedSize, long totalSize) {

                    }
                });
    }
}
