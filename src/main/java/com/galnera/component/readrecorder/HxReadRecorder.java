/*
 * Keeps read history in a greenDAO table through HxReadRecordDao, building on BaseDao. Each
 * operation first calls getDao(), which yields null when there is no session or on error, and in
 * that case it quietly does nothing, returns null, or returns its input unchanged. Inserts are
 * handed to RxJava's io scheduler, while queries and deletes run on the caller's thread, with
 * results ordered by id from highest to lowest. The fill methods load all records of one type once
 * and mark matching feed items or audio entries as read in place. No query filters on uid, so
 * records of every user are read and deleted alike.
 */
package com.galnera.component.readrecorder;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.HxReadRecordDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HxReadRecorder extends BaseDao<HxReadRecord, HxReadRecordDao> {

    private HxReadRecorder(Context context) {
        super(context);
    }

    /**
     * Each call creates a new instance; nothing is cached here.
     */
    public static HxReadRecorder newInstance(Context mContext) {
        return new HxReadRecorder(mContext);
    }

    @Override
    public HxReadRecordDao getDao() {
        HxReadRecordDao dao;
        try {
            if (getDaoSession() == null) {
                return null;
            }
            dao = getDaoSession().getHxReadRecordDao();
        } catch (Exception e) {
            dao = null;
        }
        return dao;
    }

    /**
     * Returns before the write happens, so a query made right after may not see the record yet;
     * write errors are only printed.
     */
    public void insertOrReplaceTx(final HxReadRecord data) {
        if (getDao() == null) {
            return;
        }
        if (data == null) {
            return;
        }
        Observable.just(data).subscribeOn(Schedulers.io()).subscribe(new SubscriberExtension<HxReadRecord>() {
            @Override
            public void onCall(HxReadRecord dbHistory) {
                try {
                    getDao().insertOrReplace(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the whole list in one transaction; a null or empty list is skipped.
     */
    public void insertOrReplaceTx(final List<HxReadRecord> detailList) {
        if (getDao() == null) {
            return;
        }
        if (ObjectUtils.isEmpty(detailList)) {
            return;
        }
        Observable.just(detailList).subscribeOn(Schedulers.io()).subscribe(new SubscriberExtension<List<HxReadRecord>>() {
            @Override
            public void onCall(List<HxReadRecord> dbHistories) {
                try {
                    getDao().insertOrReplaceInTx(detailList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, when the DAO is missing or the query fails, so callers must
     * check for null.
     */
    public List<HxReadRecord> queryAllByObject(int objectType) {
        try {
            if (getDao() == null) {
                return null;
            }
            return getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(objectType))
                    .orderDesc(HxReadRecordDao.Properties.Id)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据扩展类型查询
     */
    public List<HxReadRecord> queryAllByExtendedType(int extendedType) {
        try {
            if (getDao() == null) {
                return null;
            }
            return getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ExtendedType.eq(extendedType))
                    .orderDesc(HxReadRecordDao.Properties.Id)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixes extendedType at 0, so records with any other extended type are left out of these
     * pages.
     */
    public List<HxReadRecord> queryByPage(int objectType, int pageIndex, int pageSize) {
        return queryByPage(objectType, 0, pageIndex, pageSize);
    }

    /**
     * Pages are counted from 0: offset is pageIndex * pageSize, so pageIndex 2 with pageSize 20
     * skips 40 rows and returns rows 41 to 60 in descending id order.
     */
    public List<HxReadRecord> queryByPage(int objectType, int extendedType, int pageIndex, int pageSize) {
        try {
            if (getDao() == null) {
                return null;
            }
            return getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(objectType)
                            , HxReadRecordDao.Properties.ExtendedType.eq(extendedType)
                    )
                    .orderDesc(HxReadRecordDao.Properties.Id)
                    .offset(pageIndex * pageSize)
                    .limit(pageSize)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same paging as queryByPage, but objectType is not filtered.
     */
    public List<HxReadRecord> queryByExtendedType(int extendedType, int pageIndex, int pageSize) {
        try {
            if (getDao() == null) {
                return null;
            }
            return getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ExtendedType.eq(extendedType)

                    )
                    .orderDesc(HxReadRecordDao.Properties.Id)
                    .offset(pageIndex * pageSize)
                    .limit(pageSize)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty or failed page gives null. Entries with a null or empty objectId are skipped, so
     * the list can be shorter than pageSize.
     */
    public List<String> queryIdListByPage(int objectType, int pageIndex, int pageSize) {
        try {
            List<HxReadRecord> historyList = queryByPage(objectType, pageIndex, pageSize);
            if (historyList == null || historyList.size() == 0) {
                return null;
            }
            List<String> idList = new ArrayList<>();
            for (HxReadRecord dbHistory : historyList) {
                if (dbHistory == null) {
                    continue;
                }
                if (dbHistory.objectId == null || dbHistory.objectId.length() <= 0) {
                    continue;
                }
                idList.add(dbHistory.objectId);
            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteByKey(String key, int objectType) {
        if (getDao() == null) {
            return;
        }
        try {
            // greenDAO combines successive where calls with AND, so only rows matching both the id
            // and the type are removed, including any duplicates.
            List<HxReadRecord> list = getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectId.eq(key))
                    .where(HxReadRecordDao.Properties.ObjectType.eq(objectType))
                    .list();
            if (list != null && list.size() > 0) {
                getDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllByExtendedType(int extendedType) {
        try {
            if (getDao() == null) {
                return;
            }
            // A failed lookup returns null and therefore deletes nothing.
            List<HxReadRecord> recordList = queryAllByExtendedType(extendedType);
            if (ObjectUtils.isNotEmpty(recordList)) {
                getDao().deleteInTx(recordList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllByObjectType(int objectType) {
        try {
            if (getDao() == null) {
                return;
            }
            List<HxReadRecord> historyList = queryAllByObject(objectType);
            if (ObjectUtils.isNotEmpty(historyList)) {
                getDao().deleteInTx(historyList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            if (getDao() == null) {
                return;
            }
            // Clears the table for every user and type.
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除浏览记录（对象类型 23 除外）
     */
    public void deleteBrowsingHistory() {
        try {
            if (getDao() == null) {
                return;
            }
            // Deletes every row except those with object type 23.
            List<HxReadRecord> historyList = getDao().queryBuilder().where(HxReadRecordDao.Properties.ObjectType.notEq(23))
                    .orderDesc(HxReadRecordDao.Properties.Id)
                    .list();
            if (ObjectUtils.isNotEmpty(historyList)) {
                getDao().deleteInTx(historyList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAnnouncementBrowseHistory() {
        try {
            if (getDao() == null) {
                return;
            }
            // Deletes only rows with object type 37.
            List<HxReadRecord> historyList = getDao().queryBuilder().where(HxReadRecordDao.Properties.ObjectType.eq(37))
                    .list();
            if (ObjectUtils.isNotEmpty(historyList)) {
                getDao().deleteInTx(historyList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加文章阅读状态
     *
     * @param newItems 待填充的列表
     */
    public List<FeedItem> fillArticleReadStatusSync(final List<FeedItem> newItems) {
        // Marks each item whose article id equals a stored type-1 objectId. It only sets read to
        // true and never clears it, and the check is a nested loop over items and records. A null
        // list or null item throws inside the try, which then returns the input, possibly partly
        // marked.
        try {
            if (getDao() == null) {
                return newItems;
            }
            final List<HxReadRecord> dbArticleReadList = getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(1)).list();
            for (FeedItem feedItem : newItems) {
                if (ObjectUtils.isNotEmpty(dbArticleReadList)) {
                    for (HxReadRecord dbReadRecord : dbArticleReadList) {
                        if (ObjectUtils.isNotEmpty(feedItem.getArticleId()) && ObjectUtils.isNotEmpty(dbReadRecord.getObjectId())) {
                            if (feedItem.getArticleId().equals(dbReadRecord.getObjectId())) {
                                feedItem.read = true;
                            }
                        }
                    }
                }
            }
            return newItems;
        } catch (Exception e) {
            return newItems;
        }
    }

    /**
     * The database query runs at call time on the caller's thread. The marking runs per item when
     * the Observable is subscribed, and toList emits the items as one list in their original
     * order.
     */
    public <T extends FeedItem> Observable<List<T>> fillArticleReadStatus(final List<T> newItems) {
        try {
            if (getDao() == null) {
                return Observable.from(newItems).toList();
            }

            final List<HxReadRecord> dbArticleReadList = getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(1)).list();
            return Observable.from(newItems).map(new Func1<T, T>() {
                @Override
                public T call(T feedItem) {
                    if (ObjectUtils.isNotEmpty(dbArticleReadList)) {
                        for (HxReadRecord dbReadRecord : dbArticleReadList) {
                            if (ObjectUtils.isNotEmpty(feedItem.getArticleId()) && ObjectUtils.isNotEmpty(dbReadRecord.getObjectId())) {
                                if (feedItem.getArticleId().equals(dbReadRecord.getObjectId())) {
                                    feedItem.read = true;
                                }
                            }
                        }
                    }
                    return feedItem;
                }
            }).toList();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.from(newItems).toList();
        }
    }

    /**
     * 添加资讯的音频的阅读状态
     *
     * @param newItems 待填充的列表
     */
    public List<FeedItem> fillFeedAudioReadStatusSync(final List<FeedItem> newItems) {
        // Matches on audio_id against records whose object type and extended type are both 11200.
        // Items with no audio_info or an empty audio_id are skipped, and matches are marked
        // through audio_info.setRead(true).
        try {
            if (getDao() == null) {
                return newItems;
            }
            final List<HxReadRecord> dbArticleReadList = getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(11200))
                    .where(HxReadRecordDao.Properties.ExtendedType.eq(11200))
                    .list();
            for (FeedItem feedItem : newItems) {
                if (feedItem == null) {
                    continue;
                }
                if (feedItem.audio_info == null) {
                    continue;
                }
                if (ObjectUtils.isEmpty(feedItem.audio_info.audio_id)) {
                    continue;
                }
                if (ObjectUtils.isEmpty(dbArticleReadList)) {
                    continue;
                }
                for (HxReadRecord dbReadRecord : dbArticleReadList) {
                    if (ObjectUtils.isEmpty(dbReadRecord.getObjectId())) {
                        continue;
                    }
                    if (feedItem.audio_info.audio_id.equals(dbReadRecord.getObjectId())) {
                        feedItem.audio_info.setRead(true);
                    }

                }

            }

            return newItems;
        } catch (Exception e) {
            return newItems;
        }
    }

    /**
     * Same matching as fillFeedAudioReadStatusSync, applied to Mp3Info entries directly; the list
     * is updated in place and returned as is.
     */
    public List<Mp3Info> fillMp3AudioReadStatusSync(final List<Mp3Info> newItems) {
        try {
            if (getDao() == null) {
                return newItems;
            }
            final List<HxReadRecord> dbArticleReadList = getDao()
                    .queryBuilder()
                    .where(HxReadRecordDao.Properties.ObjectType.eq(11200))
                    .where(HxReadRecordDao.Properties.ExtendedType.eq(11200))
                    .list();
            for (Mp3Info info : newItems) {
                if (info == null) {
                    continue;
                }
                if (ObjectUtils.isEmpty(info.audio_id)) {
                    continue;
                }
                if (ObjectUtils.isEmpty(dbArticleReadList)) {
                    continue;
                }
                for (HxReadRecord dbReadRecord : dbArticleReadList) {
                    if (ObjectUtils.isEmpty(dbReadRecord.getObjectId())) {
                        continue;
                    }
                    if (info.audio_id.equals(dbReadRecord.getObjectId())) {
                        info.setRead(true);
                    }

                }

            }

            return newItems;
        } catch (Exception e) {
            return newItems;
        }
    }

}
