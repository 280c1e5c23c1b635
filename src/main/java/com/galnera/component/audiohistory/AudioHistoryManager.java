/*
 * Stores listening history per audio item (title, progress and total time) through
 * AudioHistoryDao, as one shared instance bound to the application context. Writes are pushed onto
 * RxJava's io scheduler, so callers return before the row is saved. query and deleteAll instead
 * run on the calling thread. getDao yields null when no session is available, and every write and
 * deleteAll check for that and skip the work.
 */
package com.galnera.component.audiohistory;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.AudioHistoryDao;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AudioHistoryManager extends BaseDao<AudioHistory, AudioHistoryDao> {
    public AudioHistoryManager(Context context) {
        super(context);
    }

    /**
     * The holder class creates the instance on the first call, and the JVM's class initialisation
     * makes that creation thread-safe.
     */
    public static AudioHistoryManager get() {
        return AudioHistoryManagerHolder.sInstance;
    }

    @Override
    public AudioHistoryDao getDao() {
        // Any exception while getting the session is swallowed, so null here means storage is
        // unavailable for whatever reason.
        try {
            if (null == getDaoSession()) {
                return null;
            }
            return getDaoSession().getAudioHistoryDao();
        } catch (Exception e) {
        }
        return null;
    }

    private static class AudioHistoryManagerHolder {
        private static final AudioHistoryManager sInstance = new AudioHistoryManager(App.getInstance());
    }

    /**
     * An empty audio id is dropped without saving; otherwise the row replaces any existing row
     * with the same key.
     */
    public void insertOrReplaceTx(final String audio_id, final String title, final int progress_time, final int total_time) {
        if (ObjectUtils.isEmpty(audio_id)) {
            return;
        }
        // The emitted id is not used by onCall; the Observable only serves to move the database
        // write onto an io thread.
        Observable.just(audio_id)
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String s) {
                        if (null == getDao()) return;
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(audio_id, title, progress_time, total_time));
                    }
                });
    }

    /**
     * Same asynchronous write, but the record's fields are taken from the Mp3Info.
     */
    public void insertOrReplaceTx(final Mp3Info info) {
        if (ObjectUtils.isEmpty(info)) {
            return;
        }
        Observable.just(info)
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriberExtension<Mp3Info>() {
                    @Override
                    public void onCall(Mp3Info o) {
                        if (null == getDao()) return;
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(info));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Like the Mp3Info variant, but the saved progress comes from progressTime rather than from
     * the info object.
     */
    public void insertOrReplaceTx(final Mp3Info info, int progressTime) {
        if (ObjectUtils.isEmpty(info)) {
            return;
        }
        Observable.just(info)
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriberExtension<Mp3Info>() {
                    @Override
                    public void onCall(Mp3Info audioInfo) {
                        if (null == getDao()) return;
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(info, progressTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs on the caller's thread. A null dao, a failed query, or more than one matching row all
     * throw inside the try, so null can mean no record or a failure.
     */
    public AudioHistory query(String audioId) {
        try {
            return getDao().queryBuilder().where(AudioHistoryDao.Properties.Audio_id.eq(audioId))
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes synchronously on the calling thread, unlike the inserts.
     */
    public void deleteAll() {
        if (null == getDao()) return;
        getDao().deleteAll();
    }

}
