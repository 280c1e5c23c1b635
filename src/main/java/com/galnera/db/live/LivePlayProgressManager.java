/*
 * Stores one progress value per live id through a DAO. Saving happens asynchronously on the RxJava
 * io scheduler. Querying and deleting run on the calling thread and return null or print the stack
 * trace on failure.
 */
package com.galnera.db.live;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.LivePlayProgressDao;

import subscriber.ClickConsumer;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LivePlayProgressManager extends BaseDao<LivePlayProgress, LivePlayProgressDao> {
    private LivePlayProgressManager(Context context) {
        super(context);
    }

    /**
     * Builds a new manager on every call rather than reusing one.
     */
    public static LivePlayProgressManager getInstance(){
        return new LivePlayProgressManager(App.getInstance());
    }

    @Override
    public LivePlayProgressDao getDao() {
        // Null when no session is available. saveProgress checks for null, while the other methods
        // rely on try/catch.
        return getDaoSession()==null?null:getDaoSession().getLivePlayProgressDao();
    }

    /**
     * Empty ids are ignored. Because the write happens later on an io thread, a queryProgress made
     * right after this call may not see the new value yet.
     */
    public void saveProgress(String liveId, long progress){
        if(ObjectUtils.isEmpty(liveId)){
            return;
        }
        // The emitted liveId only triggers the work. The body uses the captured liveId and
        // progress parameters.
        Observable.just(liveId).subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String bean) {
                        if(getDao()==null){
                            return;
                        }
                        LivePlayProgress livePlayProgress=new LivePlayProgress();
                        livePlayProgress.liveId=liveId;
                        livePlayProgress.progress=progress;
                        // insertOrReplace lets a repeated save overwrite an existing row that has
                        // the same key.
                        getDao().insertOrReplaceInTx(livePlayProgress);
                    }
                });
    }

    @androidx.annotation.Nullable
    public LivePlayProgress queryProgress(@NonNull String liveId){
        try {
            return getDao().queryBuilder().where(LivePlayProgressDao.Properties.LiveId.eq(liveId)).unique();
        } catch (Exception e){

            return null;
        }
    }

    /**
     * Builds an entity with only liveId set and passes it to delete(). The row removed is
     * therefore chosen by the DAO's key for that entity.
     */
    public void deleteProgress(@NonNull String liveId){
        LivePlayProgress livePlayProgress=new LivePlayProgress();
        livePlayProgress.liveId=liveId;
        try {
            getDao().delete(livePlayProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
