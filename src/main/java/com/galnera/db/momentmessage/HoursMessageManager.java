package com.galnera.db.momentmessage;

import android.content.Context;
import android.text.TextUtils;

import c.m0_2;

import com.blankj.utilcode.util.o0_2;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.db.base.BaseDbManager;
import com.ralletia.dao.HoursMessageDao;

import java.util.ArrayList;
import java.util.List;

import rx.g_2;
import rx.n_2;
import rx.schedulers.c_2;

/**
 * Most methods catch every exception and only print it, including the one from a null DAO.
 */
public class HoursMessageManager extends BaseDbManager<HoursMessage, HoursMessageDao> {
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
     * Uses a plain insert, not insertOrReplace, so a duplicate key throws and is swallowed.
     */
    public void insertMessage(@m0_2 HoursMessage hoursMessage) {
        try {
            getDao().insert(hoursMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in one transaction, so a single failing row rolls back the whole batch.
     */
    public void insertMessages(@m0_2 List<HoursMessage> hoursMessages) {
        try {
            getDao().insertInTx(hoursMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each row on its own. A failing row is skipped and the rest are still saved, unlike
     * insertMessages.
     */
    public void insertMessageList(@m0_2 List<HoursMessage> hoursMessages) {
        try {
            if (!o0_2.m(hoursMessages)) {
                for (HoursMessage message : hoursMessages) {
                    insertMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, not an empty list.
     */
    public List<HoursMessage> getAllMessages() {
        try {
            return getDao().queryBuilder().list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Emits 0 instead of an error when the DAO is unavailable. It always completes after its
     * single value.
     */
    public g_2<Long> countMessages() {
        return g_2.N6(new g_2.a_2<Long>() {
                    @Override
                    public void call(n_2<? super Long> subscriber) {
                        if (getDao() != null && getDao().queryBuilder() != null) {
                            subscriber.v(getDao().queryBuilder().count());
                        } else {
                            subscriber.v(0L);
                        }
                        subscriber.c();
                    }
                })
                .B5(c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /**
     * Newest first by Dateline. Emits an empty list rather than an error when the DAO is
     * unavailable.
     */
    public g_2<List<HoursMessage>> loadMessagesDesc() {
        return g_2.N6(new g_2.a_2<List<HoursMessage>>() {
                    @Override
                    public void call(n_2<? super List<HoursMessage>> subscriber) {
                        if (getDao() != null && getDao().queryBuilder() != null) {
                            subscriber.v(getDao().queryBuilder().orderDesc(HoursMessageDao.Properties.Dateline).list());
                        } else {
                            subscriber.v(new ArrayList<HoursMessage>());
                        }
                        subscriber.c();
                    }
                })
                .B5(c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    public void deleteAllMessages() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows one statement at a time. An exception stops the loop, and rows already deleted
     * stay deleted.
     */
    public void deleteMessages(List<HoursMessage> message) {
        try {
            if (o0_2.m(message)) {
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
     * Matches userId against the Top property. An empty id returns without deleting anything.
     */
    public void deleteByUserId(@m0_2 String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            List<HoursMessage> messages = getDao().queryBuilder().where(HoursMessageDao.Properties.Top.eq(userId)).list();
            if (!o0_2.m(messages)) {
                getDao().deleteInTx(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByMomentId(String momentId) {
        try {
            // "0" is handled like an empty id, and nothing is deleted.
            if (o0_2.k(momentId) || "0".equals(momentId)) {
                return;
            }
            List<HoursMessage> messages = getDao().queryBuilder().where(HoursMessageDao.Properties.MomentId.eq(momentId)).list();
            if (!o0_2.m(messages)) {
                getDao().deleteInTx(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
