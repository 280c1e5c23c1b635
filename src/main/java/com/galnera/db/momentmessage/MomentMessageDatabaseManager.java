/*
 * Keeps HoursMessage entries in the local database. It can insert them, delete them by entity, by
 * Top value or by moment id, and read them all back. The synchronous methods run on the caller's
 * thread and swallow errors after printing them. The two Observable queries do their read on the
 * io scheduler and deliver on the Android main thread. When no DAO is available, they emit a zero
 * count or an empty list instead.
 */
package com.galnera.db.momentmessage;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.HoursMessageDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentMessageDatabaseManager extends BaseDao<HoursMessage, HoursMessageDao> {

    public MomentMessageDatabaseManager(Context context) {
        super(context);
    }

    @Override
    public HoursMessageDao getDao() {
        try {
            return getDaoSession().getHoursMessageDao();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message is deleted by its own call, outside any shared transaction. An exception ends
     * the loop, and rows deleted before it stay deleted.
     */
    public void delete(List<HoursMessage> list) {
        try {
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            for (HoursMessage hoursMessage : list) {
                getDao().delete(hoursMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部
     *
     * @param top
     */
    public void deleteAllByTop(String top) {
        try {
            // A null or empty top deletes nothing. Otherwise every row whose Top equals it is
            // removed in one transaction.
            if (TextUtils.isEmpty(top)) {
                return;
            }
            QueryBuilder<HoursMessage> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HoursMessageDao.Properties.Top.eq(top));
            List<HoursMessage> list = queryBuilder.list();
            if (!ObjectUtils.isEmpty(list)) {
                getDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllByMomentId(String momentId) {
        try {
            // Null, empty and "0" moment ids return without deleting anything, so rows carrying
            // those ids are never removed here.
            if (ObjectUtils.isEmpty(momentId) || "0".equals(momentId)) {
                return;
            }
            QueryBuilder<HoursMessage> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(HoursMessageDao.Properties.Moment_id.eq(momentId));
            List<HoursMessage> list = queryBuilder.list();
            if (!ObjectUtils.isEmpty(list)) {
                getDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the calling thread and inserts the whole list in one greenDAO transaction, so a
     * failing row leaves none of the list stored. A null list throws, and that exception is only
     * printed.
     */
    public void insertAsync(List<HoursMessage> list) {
        try {
            getDao().insertInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a separate insert per message with no shared transaction. Because insert catches its
     * own errors, a failing message is skipped and the loop carries on with the rest.
     */
    public void insertSync(List<HoursMessage> list) {
        try {
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            for (HoursMessage message : list) {
                insert(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the row clashes with an existing primary key, SQLite rejects the insert. The error is
     * printed and nothing is stored.
     */
    public void insert(HoursMessage hoursMessage) {
        try {
            getDao().insert(hoursMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Observable<Long> queryAllCount() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // getDao returns null instead of throwing when the session is missing. In that
                // case the subscriber gets a count of 0 followed by completion rather than an
                // error.
                if (getDao() != null && getDao().queryBuilder() != null) {
                    subscriber.onNext(getDao().queryBuilder().count());
                } else {
                    subscriber.onNext(0L);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rows come back in the DAO's default order with no sort, unlike queryAllObservable. A null
     * result means the read failed, while an empty list means there are no rows.
     */
    public List<HoursMessage> queryAll() {
        try {
            return getDao().queryBuilder()
                    .list();
        } catch (Exception e) {
            return null;
        }
    }

    public Observable<List<HoursMessage>> queryAllObservable() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<HoursMessage>>() {
            @Override
            public void call(Subscriber<? super List<HoursMessage>> subscriber) {
                // Rows are sorted by Dateline, largest first. A missing DAO yields an empty list,
                // so subscribers always receive a non-null list.
                if (getDao() != null && getDao().queryBuilder() != null) {
                    subscriber.onNext(getDao().queryBuilder()
                            .orderDesc(HoursMessageDao.Properties.Dateline)
                            .list());
                } else {
                    subscriber.onNext(new ArrayList<HoursMessage>());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
