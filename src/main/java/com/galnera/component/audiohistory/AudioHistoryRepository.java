package com.galnera.component.audiohistory;

import android.content.Context;

import c.m0_2;

import com.blankj.utilcode.util.o0_2;
import com.galnera.base.App;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.db.base.BaseDbManager;
import com.ralletia.dao.AudioHistoryDao;

import rx.g_2;
import rx.schedulers.c_2;
import subscriber.ClickConsumer;

/**
 * Singleton store for AudioHistory rows. Every write goes through insertOrReplaceInTx.
 */
public class AudioHistoryRepository extends BaseDbManager<AudioHistory, AudioHistoryDao> {

    /**
     * The holder class defers construction until the first getInstance() call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AudioHistoryRepository INSTANCE = new AudioHistoryRepository(App.getInstance());
    }

    public static AudioHistoryRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AudioHistoryRepository(Context context) {
        super(context);
    }

    /**
     * Deletes rows for every uid, not only the current user.
     */
    public void clearAll() {
        getDao().deleteAll();
    }

    /**
     * 获取 AudioHistoryDao
     */
    @Override
    public AudioHistoryDao getDao() {
        // Returns null instead of throwing when there is no session or the lookup fails, so
        // callers must null-check.
        try {
            if (getDaoSession() == null) {
                return null;
            }
            return getDaoSession().getAudioHistoryDao();
        } catch (Exception e) {
            return null;
        }
    }


    public void saveHistory(@m0_2 Mp3Info mp3Info) {
        if (o0_2.l(mp3Info)) return;
        g_2.R2(mp3Info)
                .B5(c_2.e())
                .w5(new ClickConsumer<Mp3Info>() {
                    @Override
                    public void call(Mp3Info mp3Info) {
                        // getDao() can return null, and the write is then dropped silently.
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

    public void saveHistoryWithProgress(@m0_2 Mp3Info mp3Info, int currentPosition) {
        if (o0_2.l(mp3Info)) return;
        g_2.R2(mp3Info)
                .B5(c_2.e())
                .w5(new ClickConsumer<Mp3Info>() {
                    @Override
                    public void call(Mp3Info mp3Info) {
                        if (getDao() == null) {
                            return;
                        }
                        // currentPosition is the value passed to saveHistoryWithProgress, captured
                        // by the callback.
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(mp3Info, currentPosition));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * The row gets no column id, and alreadyPlayed stays false.
     */
    public void saveAudioHistory(@m0_2 String audioId, String audioTitle, int currentPosition, int totalTime) {
        if (o0_2.k(audioId)) return;
        g_2.R2(audioId)
                .B5(c_2.e())
                .w5(new ClickConsumer<String>() {
                    @Override
                    public void call(String audioId) {
                        if (getDao() == null) {
                            return;
                        }
                        getDao().insertOrReplaceInTx(AudioHistory.newInstance(audioId, audioTitle, currentPosition, totalTime));
                    }
                });
    }

    /**
     * Matches on audio_id across all uids. Returns null when nothing matches, or when the query
     * throws, which includes a null DAO and unique() finding more than one row.
     */
    @c.o0_2
    public AudioHistory findByAudioId(@m0_2 String audioId) {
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
