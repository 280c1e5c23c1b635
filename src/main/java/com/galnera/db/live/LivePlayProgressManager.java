package com.galnera.db.live;

import android.content.Context;

import c.m0_2;

import com.blankj.utilcode.util.o0_2;
import com.galnera.base.App;
import com.galnera.db.base.BaseDbManager;
import com.ralletia.dao.LivePlayProgressDao;

import subscriber.ClickConsumer;
import rx.g_2;
import rx.schedulers.c_2;

public class LivePlayProgressManager extends BaseDbManager<LivePlayProgress, LivePlayProgressDao> {
    private LivePlayProgressManager(Context context) {
        super(context);
    }

    /**
     * Returns a new manager on every call. It is bound to the application context, not to an
     * Activity.
     */
    public static LivePlayProgressManager getInstance(){
        return new LivePlayProgressManager(App.getInstance());
    }

    @Override
    public LivePlayProgressDao getDao() {
        return getDaoSession()==null?null:getDaoSession().getLivePlayProgressDao();
    }

    public void saveProgress(String liveId, long progress){
        if(o0_2.k(liveId)){
            return;
        }
        // The emitted value is ignored. The subscriber writes the captured liveId and progress,
        // and insertOrReplace overwrites any row with the same key.
        g_2.R2(liveId).B5(c_2.e())
                .w5(new ClickConsumer<String>() {
                    @Override
                    public void accept(String bean) {
                        // Re-checked inside the subscriber because the session may be unavailable
                        // when the write runs.
                        if(getDao()==null){
                            return;
                        }
                        LivePlayProgress livePlayProgress=new LivePlayProgress();
                        livePlayProgress.liveId=liveId;
                        livePlayProgress.progress=progress;
                        getDao().insertOrReplaceInTx(livePlayProgress);
                    }
                });
    }

    /**
     * Returns null when no row matches or the query throws. unique() also throws when more than
     * one row matches, so that case returns null too.
     */
    @c.o0_2
    public LivePlayProgress queryProgress(@m0_2 String liveId){
        try {
            LivePlayProgress result= getDao().queryBuilder().where(LivePlayProgressDao.Properties.liveId.eq(liveId)).unique();
            return result;
        } catch (Exception e){

            return null;
        }
    }

    public void deleteProgress(@m0_2 String liveId){
        // Only liveId is filled in before the row is passed to delete. Failures are printed and
        // swallowed.
        LivePlayProgress livePlayProgress=new LivePlayProgress();
        livePlayProgress.liveId=liveId;
        try {
            getDao().delete(livePlayProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
