/*
 * Marks items as read by comparing their id and type with read records stored through the DAO of
 * HxReadRecorder. Each sync method loads the candidate records in one query, then checks every
 * Readable item against every record. Items are only ever set to read and never back to unread. A
 * non-zero extendedType narrows both the query and the in-memory match to that extended type.
 */
package com.galnera.pro.component.readable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.ralletia.dao.HxReadRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ReadableUtils<T> {
    /**
     * Zero means no extended-type filter; any other value must equal a record's extendedType for
     * that record to count.
     */
    private int extendedType;

    public ReadableUtils() {
        this(0);
    }

    public ReadableUtils(int extendedType) {
        this.extendedType = extendedType;
    }

    /**
     * Wraps the single item in a singleton list so that it goes through the list path.
     */
    public void syncReadableStatus(T item, int objectType) {
        syncReadableStatus(Collections.singletonList(item), objectType);
    }

    /**
     * Queries only records of the given objectType. An item still needs its own read type to equal
     * the record's type, so items that report another type are never marked.
     */
    public void syncReadableStatus(List<T> originList, int objectType) {
        if (ObjectUtils.isEmpty(originList))
            return;
        HxReadRecorder recorder = HxReadRecorder.newInstance(App.getInstance());
        // Without a DAO there is nothing to match against, so the items are left as they are.
        if (recorder.getDao() == null)
            return;
        QueryBuilder<HxReadRecord> queryBuilder = recorder.getDao().queryBuilder().where(HxReadRecordDao.Properties.ObjectType.eq(objectType));
        if (extendedType != 0) {
            queryBuilder.where(HxReadRecordDao.Properties.ExtendedType.eq(extendedType));
        }
        final List<HxReadRecord> dbResultList = queryBuilder.list();
        if (ObjectUtils.isEmpty(dbResultList))
            return;

        for (T item : originList) {
            if (item instanceof Readable) {
                String readObjectId = ((Readable) item).getReadObjectId();
                int readObjectType = ((Readable) item).getReadObjectType();
                if (ObjectUtils.isEmpty(readObjectId)) {
                    continue;
                }
                // Every record is checked, with no early exit once a match is found; a duplicate
                // record just sets read again.
                for (HxReadRecord dbRecord : dbResultList) {
                    if (dbRecord == null) {
                        continue;
                    }
                    boolean extendedNum = true;
                    // Example: with extendedType 2, a record whose extendedType is 3 is rejected
                    // even if id and type match. With extendedType 0, the record's extended type
                    // is ignored.
                    if (extendedType != 0 && extendedType != dbRecord.extendedType) {
                        extendedNum = false;
                    }
                    if (readObjectId.equals(dbRecord.objectId) && readObjectType == dbRecord.objectType && extendedNum) {
                        ((Readable) item).setRead(true);
                    }
                }
            }
        }
    }

    /**
     * Takes the object types from the items themselves, so a mixed list queries all its types at
     * once. Unlike the typed overload, this method catches and logs any exception.
     */
    public void syncReadableStatus(List<T> originList) {
        if (ObjectUtils.isEmpty(originList)) {
            return;
        }
        try {
            // A set removes duplicate types, so two articles and one announcement yield two OR
            // conditions.
            Set<Integer> objectTypeList = new HashSet<>();
            for (T item : originList) {
                if (item instanceof Readable) {
                    objectTypeList.add(((Readable) item).getReadObjectType());
                }
            }
            if (ObjectUtils.isEmpty(objectTypeList)) {
                return;
            }
            HxReadRecorder recorder = HxReadRecorder.newInstance(App.getInstance());
            if (recorder.getDao() == null) {
                return;
            }
            List<WhereCondition> conditions = new ArrayList<>();
            for (int numType : objectTypeList) {
                conditions.add(HxReadRecordDao.Properties.ObjectType.eq(numType));
            }
            QueryBuilder<HxReadRecord> queryBuilder = recorder.getDao().queryBuilder();
            // whereOr needs at least two conditions, hence the split: one type uses where, two
            // types pass both conditions, and three or more pass the first two plus the rest as an
            // array.
            if (conditions.size() == 1) {
                queryBuilder.where(conditions.get(0));
            } else if (conditions.size() == 2) {
                queryBuilder.whereOr(conditions.get(0), conditions.get(1));
            } else if (conditions.size() > 2) {
                WhereCondition[] returnList = new WhereCondition[0];
                queryBuilder.whereOr(conditions.get(0), conditions.get(1), conditions.subList(2, conditions.size()).toArray(returnList));
            } else {
                return;
            }
            // Added with where, so it is ANDed onto the type condition or the OR group.
            if (extendedType != 0) {
                queryBuilder.where(HxReadRecordDao.Properties.ExtendedType.eq(extendedType));
            }
            List<HxReadRecord> dbResultList = queryBuilder.list();
            if (ObjectUtils.isEmpty(dbResultList)) {
                return;
            }
            for (T item : originList) {
                if (item instanceof Readable) {
                    String readObjectId = ((Readable) item).getReadObjectId();
                    int readObjectType = ((Readable) item).getReadObjectType();
                    if (ObjectUtils.isEmpty(readObjectId)) {
                        continue;
                    }
                    for (HxReadRecord dbRecord : dbResultList) {
                        if (dbRecord == null) {
                            continue;
                        }
                        boolean extendedNum = true;
                        if (extendedType != 0 && extendedType != dbRecord.extendedType) {
                            extendedNum = false;
                        }
                        if (readObjectId.equals(dbRecord.objectId) && readObjectType == dbRecord.objectType && extendedNum) {
                            ((Readable) item).setRead(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
