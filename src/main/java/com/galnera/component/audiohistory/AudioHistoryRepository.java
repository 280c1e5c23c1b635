/*
 * Reads and writes AudioHistory records through the AudioHistoryDao fetched from the inherited DAO
 * session. The save methods build a record with one of the AudioHistory factories and write it
 * with insertOrReplaceInTx on an rx io() scheduler thread, so the caller returns before the write
 * happens. Each path does nothing, or returns null, when no DAO can be obtained. getInstance hands
 * out one shared instance built on the application context.
 */
package com.galnera.component.audiohistory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.AudioHistoryDao;

import rx.Observable;
import rx.schedulers.Schedulers;
import subscriber.ClickConsumer;

public class AudioHistoryRepository extends BaseDao<AudioHistory, AudioHistoryDao> {

    /**
     * Holder class: INSTANCE is created the first time getInstance touches it, and JVM class
     * initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static final AudioHistoryRepository INSTANCE = new AudioHistoryRepository(App.getInstance());
    }

    public static AudioHistoryRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Public, so instances besides the shared one can also be built with any Context.
     */
    public AudioHistoryRepository(Context context) {
        super(context);
    }

    /**
     * Deletes every stored history record; a missing DAO turns the call into a no-op.
     */
    public void clearAll() {
        AudioHistoryDao dao = getDao();
        if (dao == null) {
            return;
        }
        dao.deleteAll();
    }

    /**
     * 获取 AudioHistoryDao
     */
    @Override
    public AudioHistoryDao getDao() {
        // Returns null rather than throwing when there is no session or fetching the DAO fails, so
        // callers must null-check the result.
        try {
            if (getDaoSession() == null) {
                return null;
            }
            return getDaoSession().getAudioHistoryDao();
        } catch (Exception e) {
            return null;
        }
    }


    public void saveHistory(@NonNull Mp3Info mp3Info) {
        if (ObjectUtils.isEmpty(mp3Info)) return;
        Observable.just(mp3Info)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<Mp3Info>() {
                    @Override
                    public void accept(Mp3Info mp3Info) {
                        if (getDao() == null) {
                            return;
                        }
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(mp3Info));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same as saveHistory, except that the stored progress is currentPosition, captured at call
     * time, and alreadyPlayed is copied from mp3Info.
     */
    public void saveHistoryWithProgress(@NonNull Mp3Info mp3Info, int currentPosition) {
        if (ObjectUtils.isEmpty(mp3Info)) return;
        Observable.just(mp3Info)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<Mp3Info>() {
                    @Override
                    public void accept(Mp3Info mp3Info) {
                        if (getDao() == null) {
                            return;
                        }
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(mp3Info, currentPosition));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Writes a record without an Mp3Info; an empty audioId returns before any work. This
     * subscriber does not override onError, so failures go to ClickConsumer's own handling.
     */
    public void saveAudioHistory(@NonNull String audioId, String audioTitle, int currentPosition, int totalTime) {
        if (ObjectUtils.isEmpty(audioId)) return;
        Observable.just(audioId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String audioId) {
                        if (getDao() == null) {
                            return;
                        }
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(audioId, audioTitle, currentPosition, totalTime));
                    }
                });
    }

    /**
     * Returns the record whose audio_id matches, or null when none does; it also returns null when
     * the query throws for any reason, including getDao() returning null.
     */
    @androidx.annotation.Nullable
    public AudioHistory findByAudioId(@NonNull String audioId) {
        try {
            return getDao()
                    .queryBuilder()
                    .where(AudioHistoryDao.Properties.Audio_id.eq(audioId))
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }

}
