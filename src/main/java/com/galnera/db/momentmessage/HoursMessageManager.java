/*
 * Stores HoursMessage rows through a DAO and offers single, batched and per-item inserts, reads
 * and deletes. Synchronous methods catch every exception, print it or return null, and never
 * throw. countMessages and loadMessagesDesc run on the io scheduler and deliver on the Android
 * main thread. When the DAO is missing they emit 0 or an empty list instead of an error.
 */
package com.galnera.db.momentmessage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.HoursMessageDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HoursMessageManager extends BaseDao<HoursMessage, HoursMessageDao> {
    public HoursMessageManager(Context context) {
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

    /**
     * Uses plain insert, not insert-or-replace, so a row whose key already exists fails and the
     * exception is only printed.
     */
    public void insertMessage(@NonNull HoursMessage hoursMessage) {
        try {
            getDao().insert(hoursMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the whole list in one transaction, so a failure partway aborts the batch.
     */
    public void insertMessages(@NonNull List<HoursMessage> hoursMessages) {
        try {
            getDao().insertInTx(hoursMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message is inserted separately, and insertMessage catches its own errors, so one
     * failing row does not stop the rest. Contrast this with insertMessages.
     */
    public void insertMessageList(@NonNull List<HoursMessage> hoursMessages) {
        try {
            if (!ObjectUtils.isEmpty(hoursMessages)) {
                for (HoursMessage message : hoursMessages) {
                    insertMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, while loadMessagesDesc emits an empty list in the same situation.
     */
    public List<HoursMessage> getAllMessages() {
        try {
            return getDao().queryBuilder().list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Emits exactly one count and then completes. A missing DAO or query builder yields 0, not an
     * error.
     */
    public Observable<Long> countMessages() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Long>() {
                    @Override
                    public void call(Subscriber<? super Long> subscriber) {
                        if (getDao() != null && getDao().queryBuilder() != null) {
                            subscriber.onNext(getDao().queryBuilder().count());
                        } else {
                            subscriber.onNext(0L);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Rows are ordered by Dateline, largest value first.
     */
    public Observable<List<HoursMessage>> loadMessagesDesc() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<HoursMessage>>() {
                    @Override
                    public void call(Subscriber<? super List<HoursMessage>> subscriber) {
                        if (getDao() != null && getDao().queryBuilder() != null) {
                            subscriber.onNext(getDao().queryBuilder().orderDesc(HoursMessageDao.Properties.Dateline).list());
                        } else {
                            subscriber.onNext(new ArrayList<HoursMessage>());
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void deleteAllMessages() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes row by row without a transaction. The first failure ends the loop, and any rows
     * before it stay deleted.
     */
    public void deleteMessages(List<HoursMessage> message) {
        try {
            if (ObjectUtils.isEmpty(message)) {
                return;
            }
            for (HoursMessage hoursMessage : message) {
                getDao().delete(hoursMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are selected by comparing the Top property with the given userId.
     */
    public void deleteByUserId(@NonNull String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            List<HoursMessage> messages = getDao().queryBuilder().where(HoursMessageDao.Properties.Top.eq(userId)).list();
            if (!ObjectUtils.isEmpty(messages)) {
                getDao().deleteInTx(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty ids and "0" are skipped, so no query is issued for them.
     */
    public void deleteByMomentId(String momentId) {
        try {
            if (ObjectUtils.isEmpty(momentId) || "0".equals(momentId)) {
                return;
            }
            List<HoursMessage> messages = getDao().queryBuilder().where(HoursMessageDao.Properties.Moment_id.eq(momentId)).list();
            if (!ObjectUtils.isEmpty(messages)) {
                getDao().deleteInTx(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
