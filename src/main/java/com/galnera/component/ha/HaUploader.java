/*
 * Keeps analytics logs both in a local database and in the in-memory pendingLogs queue, and
 * uploads them in batches after each successful heartbeat. Logs are filtered by the configured
 * predicate, written to the database on an IO thread, and then appended to pendingLogs on the main
 * thread. init must run first: it stores the Context that every database access needs and reloads
 * the current user's stored logs. startUpload creates one HaInterval whose ticks request a
 * heartbeat. A heartbeat with data updates HaDeviceInfo and triggers an upload of a snapshot of
 * the queue. Uploaded batches are deleted from the database, and failed batches go back to the
 * front of the queue.
 */
package com.galnera.component.ha;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.common.collect.Lists;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.analytics.bean.HeartBeatResult;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.http.GalreNiaUploader;
import com.galnera.component.ha.interval.HaInterval;
import com.galnera.component.ha.utils.HaLogger;
import com.galnera.component.net.HttpResponse;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;

import filter.FilterPredicate;
import subscriber.HttpSubscriber;
import com.galnera.component.ha.db.HaDatabaseManager;
import subscriber.ClickConsumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description 统计日志的数据存储管理器.
 */
public class HaUploader {
    private static final String TAG = "i";
    private static WeakReference<Context> contextRef;
    /**
     * Changed from the main thread and from background upload threads. CopyOnWriteArrayList keeps
     * each add and remove whole and lets uploadIfNeeded copy a consistent snapshot.
     */
    private static CopyOnWriteArrayList<GalreNia> pendingLogs = new CopyOnWriteArrayList<>();
    /**
     * Created on first use by whichever helper needs it. Each helper catches any exception,
     * including the one thrown when init has not stored a Context.
     */
    private static HaDatabaseManager database;
    /**
     * While true, a heartbeat tick adds a boot log. The flag is cleared only when that tick's
     * heartbeat returns data, so failed ticks keep trying.
     */
    private static boolean reportPending;
    private static HaInterval interval;

    private static void resubscribeInterval() {
        if (interval != null) {
            interval.reSubscribe();
        }
    }

    public static void addLog(GalreNia log) {
        if (log == null) {
            return;
        }
        addLogWithFlush(log, false);
    }

    /**
     * Wraps the log in a new list so its null removal cannot touch a caller's list. onConcat
     * becomes the flag that resubscribes the interval once the log is queued.
     */
    public static void addLogWithFlush(@NonNull GalreNia log, boolean onConcat) {
        ArrayList<GalreNia> tmp = new ArrayList<>();
        tmp.add(log);
        saveLogs(tmp, onConcat);
    }

    public static void addLogList(List<GalreNia> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        saveLogs(list, false);
    }

    public static void saveLogs(@NonNull List<GalreNia> logs, boolean flushAfter) {
        filterAndSave(logs, flushAfter);
    }

    /**
     * Order: null removal and filtering on the calling thread, the database write on an IO thread,
     * then tracing and queueing on the main thread. onCompleted resubscribes the interval only
     * after all of these. onError does nothing.
     */
    private static void filterAndSave(List<GalreNia> logs, final boolean flushAfter) {
        List<GalreNia> tmpList = new ArrayList<>();
        // Removes nulls in place from the caller's list.
        logs.removeAll(Collections.singleton(null));
        FilterPredicate predicate = HaConfigHolder.getBuilder().getFilterPredicate();
        if (predicate == null) {
            tmpList.addAll(logs);
        } else {
            for (GalreNia d : logs) {
                if (predicate.accept(d)) {
                    tmpList.add(d);
                }
            }
        }
        final String traceOfCaller = HaLogger.buildCallerTrace();
        Observable.just(tmpList).map(new Func1<List<GalreNia>, List<GalreNia>>() {
            @Override
            public List<GalreNia> call(List<GalreNia> d) {
                return insertToDatabaseSync(d);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<GalreNia>,
                List<GalreNia>>() {
            @Override
            public List<GalreNia> call(List<GalreNia> addedLogs) {
                return logAndStore(logs, traceOfCaller, addedLogs);
            }
        }).subscribe(new Subscriber<List<GalreNia>>() {
            @Override
            public void onCompleted() {
                if (flushAfter) {
                    resubscribeInterval();
                }
            }

            @Override
            public void onNext(List<GalreNia> haLogs) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Returns null instead of throwing. restorePendingLogs then adds nothing.
     */
    private static List<GalreNia> queryLogsByUid(int uid) {
        try {
            if (database == null) {
                database = new HaDatabaseManager(contextRef.get());
            }
            return database.queryLogListByUid(uid);
        } catch (Exception e) {
            HaLogger.debug(TAG, "queryLogListByUid() caught Exception");
            return null;
        }
    }

    /**
     * On an IO thread, checkLargeTable runs first and then the current user's stored logs are
     * loaded. The Boolean only chains the two steps. The loaded logs join pendingLogs on the main
     * thread.
     */
    private static void restorePendingLogs() {
        Observable.just(Boolean.TRUE).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean obj) {
                return checkLargeTableAndPass(obj);
            }
        }).map(new Func1<Boolean, List<GalreNia>>() {
            @Override
            public List<GalreNia> call(Boolean obj) {
                return queryLogsForCurrentUser(obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClickConsumer<List<GalreNia>>() {
            @Override
            public void accept(List<GalreNia> list) {
                // A failed query yields null. The ObjectUtils.isNotEmpty check decides whether anything is added.
                if (ObjectUtils.isNotEmpty(list)) {
                    pendingLogs.addAll(list);
                }
            }
        });
    }

    private static Boolean checkLargeTableAndPass(Boolean obj) {
        checkLargeTable();
        return obj;
    }

    private static List<GalreNia> queryLogsForCurrentUser(Boolean obj) {
        String userToken = UserManager.getInstance().getUid();
        // A null or empty uid queries uid 0. Otherwise the uid string goes through parseIntSafe.
        int uid = TextUtils.isEmpty(userToken) ? 0 : CommonUtils.parseIntSafe(userToken);
        return queryLogsByUid(uid);
    }

    /**
     * concatMap starts each batch only after the previous one completes, and an error ends the
     * chain. For example, 250 logs with a batch size of 100 give batches of 100, 100 and 50. If
     * the second batch fails, the first is deleted from the database and the second goes back to
     * the front of the queue. The third was never removed from pendingLogs, so it stays queued.
     */
    private static void uploadInBatches(@NonNull List<GalreNia> logs) {
        Observable.from(Lists.partition(logs, HaConfigHolder.getBuilder().getBatchSplitCount())).concatMap(new Func1<List<GalreNia>, Observable<List<GalreNia>>>() {
            @Override
            public Observable<List<GalreNia>> call(List<GalreNia> list) {
                return uploadBatchObservable(list);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClickConsumer<List<GalreNia>>() {
            @Override
            public void accept(List<GalreNia> haLogs) {
                deleteFromDatabase(haLogs);
            }
        });
    }

    /**
     * unsafeCreate defers uploadBatch until concatMap subscribes, which keeps the batches one
     * after another.
     */
    private static Observable<List<GalreNia>> uploadBatchObservable(@NonNull final List<GalreNia> logs) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<GalreNia>>() {
            @Override
            public void call(Subscriber<? super List<GalreNia>> subscriber) {
                uploadBatch(logs, subscriber);
            }
        });
    }

    private static void uploadBatch(@NonNull List<GalreNia> logs, Subscriber<? super List<GalreNia>> subscriber) {
        // Removed before the request so a later tick's snapshot does not send them again while
        // this request is in flight.
        pendingLogs.removeAll(logs);
        GalreNiaUploader.create().upload(logs, new GalreNiaUploader.UploadCallback() {
            @Override
            public void onSuccess(@NonNull List<GalreNia> logs) {
                subscriber.onNext(logs);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(Throwable throwable, @NonNull List<GalreNia> logs) {
                pendingLogs.addAll(0, logs);
                subscriber.onError(throwable);
            }
        });
    }


    public static void resume() {
        resubscribeInterval();
    }

    public static void setReportPending(boolean newState) {
        reportPending = newState;
    }

    /**
     * 开始上报
     */
    public static void start() {
        startUpload(false);
    }

    /**
     * Sets the flag and subscribes the interval on every call. The interval is built only on the
     * first call.
     */
    public static void startUpload(boolean inReport) {
        setReportPending(inReport);
        if (interval == null) {
            HaConfiguration.Builder builder = HaConfigHolder.getBuilder();
            interval = new HaInterval(builder.getInitialDelay(), builder.getUploadPeriod(),
                    TimeUnit.MILLISECONDS);
            interval.addOnNextEventListener(() -> heartBeat());
        }
        interval.subscribe();
    }

    private static void heartBeat() {
        combineHeartbeatAndUpload(isReportPending());
    }

    /**
     * 停止上报
     */
    public static void stop() {
        if (interval != null) {
            interval.unSubscribe();
        }
    }

    /**
     * The batches come from a copy, so adds or removals during the upload do not change what is
     * sent.
     */
    private static void uploadIfNeeded() {
        HaLogger.debug("fuckerman", "checkUpload: " + TimeUtils.getNowString());
        if (hasPendingLogs()) {
            final List<GalreNia> snapshot = new CopyOnWriteArrayList<>(pendingLogs);
            uploadInBatches(snapshot);
        }
    }

    private static void checkLargeTable() {
        try {
            if (database == null) {
                database = new HaDatabaseManager(contextRef.get());
            }
            database.checkLargeTableRecord();
        } catch (Exception e) {
            HaLogger.debug(TAG, "checkLargeTableRecord() caught Exception");
        }
    }

    private static boolean hasPendingLogs() {
        return pendingLogs != null && pendingLogs.size() > 0;
    }


    /**
     * Responses without a body are dropped, the result is applied to HaDeviceInfo on the IO
     * thread, and on the main thread a response with data triggers an upload. inReport is fixed
     * when the tick starts, so it is cleared only by a heartbeat that began while the flag was
     * set.
     */
    private static void combineHeartbeatAndUpload(final boolean inReport) {
        HaLogger.debug("fuckerman", "combineHeartBeatAndUploadLog: " + TimeUtils.getNowString());
        AnalyticsReporter.getInstance().requestHeartBeat()
                .filter(new Func1<Response<HttpResponse<HeartBeatResult>>, Boolean>() {
                    @Override
                    public Boolean call(Response<HttpResponse<HeartBeatResult>> response) {
                        return isHeartbeatSuccess(response);
                    }
                }).map(new Func1<Response<HttpResponse<HeartBeatResult>>, Response<HttpResponse<HeartBeatResult>>>() {
            @Override
            public Response<HttpResponse<HeartBeatResult>> call(Response<HttpResponse<HeartBeatResult>> data) {
                return applyHeartbeatResult(inReport, data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<HeartBeatResult>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<HeartBeatResult>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        uploadIfNeeded();
                        if (inReport) {
                            setReportPending(false);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread as uploadInBatches' subscriber. If the delete fails, the logs stay
     * in the database, and restorePendingLogs loads them again on the next init.
     */
    private static void deleteFromDatabase(@NonNull List<GalreNia> logs) {
        try {
            if (database == null) {
                database = new HaDatabaseManager(contextRef.get());
            }
            database.deleteInTx(logs);
        } catch (Exception e) {
            HaLogger.debug(TAG, "deleteFromDatabaseAsync() caught Exception");
        }
    }

    public static void init(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
        restorePendingLogs();
    }

    private static void insertToDatabaseAsync(@NonNull List<GalreNia> logs) {
        try {
            if (database == null) {
                database = new HaDatabaseManager(contextRef.get());
            }
            database.insertOrReplaceTx(logs);
        } catch (Exception e) {
            HaLogger.debug(TAG, "insertToDatabaseAsync() caught Exception");
        }
    }

    /**
     * If insertOrReplace throws, the input list is returned, so the logs still enter pendingLogs
     * without being stored.
     */
    private static List<GalreNia> insertToDatabaseSync(@NonNull List<GalreNia> logs) {
        try {
            if (database == null) {
                database = new HaDatabaseManager(contextRef.get());
            }
            return database.insertOrReplace(logs);
        } catch (Exception e) {
            HaLogger.debug(TAG, "insertToDatabaseSync() caught Exception");
        }
        return logs;
    }

    public static boolean isReportPending() {
        return reportPending;
    }

    @SuppressWarnings("ConstantConditions")
    private static Boolean isHeartbeatSuccess(Response<HttpResponse<HeartBeatResult>> response) {
        return null != response && null != response.body();
    }

    /**
     * With inReport and data present, addLog stores the boot log asynchronously through the same
     * save path.
     */
    @SuppressWarnings("ConstantConditions")
    private static Response<HttpResponse<HeartBeatResult>> applyHeartbeatResult(
            final boolean inReport, Response<HttpResponse<HeartBeatResult>> response) {
        if (null != response && null != response.body() && null != response.body().data) {
            HeartBeatResult heartBeatResult = response.body().data;
            HaDeviceInfo.getInstance().setSessionId(heartBeatResult.session_id);
            HaDeviceInfo.getInstance().setAppVersion(heartBeatResult.start_time);
            if (inReport) {
                // 记录此 session 的一次启动
                addLog(GalreNiaFactory.createBootLog(heartBeatResult.start_time));
            }
        }
        return response;
    }

    /**
     * Traces cover every non-null input log, including those the predicate dropped. Only
     * addedLogs, the result of the database step, is queued. The returned value is the shared
     * queue itself.
     */
    private static List<GalreNia> logAndStore(List<GalreNia> logs, String traceOfCaller, List<GalreNia> addedLogs) {
        if (HaConfigHolder.getBuilder().isLogEnabled()) {
            for (GalreNia d : logs) {
                if (null != d && !ObjectUtils.isEmpty(d.param)) {
                    HaLogger.uploadTrace(d.toJSONObject(), traceOfCaller);
                }
            }
        }
        pendingLogs.addAll(addedLogs);
        return pendingLogs;
    }
}
