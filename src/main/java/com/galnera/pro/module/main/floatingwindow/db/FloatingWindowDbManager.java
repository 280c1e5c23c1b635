/*
 * Decides whether the floating window may appear, and keeps the show and close records that
 * decision reads. recordShown and recordClose update a row found by user type. shouldShow first
 * tests the newest close across all rows against a cooldown, then applies the window's frequency
 * rule to rows that match the current uid, user type and frequency. Each public method returns
 * false or skips its write when getDao cannot open a session.
 */
package com.galnera.pro.module.main.floatingwindow.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.base.App;
import com.galnera.db.base.BaseDao;
import com.galnera.pro.module.main.floatingwindow.data.FloatingWindowData;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.UserManager;
import com.ralletia.dao.FloatingWindowDBDataDao;

public class FloatingWindowDbManager extends BaseDao<FloatingWindowDBData, FloatingWindowDBDataDao> {
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through the holder class, using the application
         * instance as context.
         */
        private static final FloatingWindowDbManager instance = new FloatingWindowDbManager(App.getInstance());
    }
    private FloatingWindowDbManager(Context context) {
        super(context);
    }
    public static FloatingWindowDbManager getInstance() {
        return SingletonHolder.instance;
    }
    // 快照冷却时间 6 * 60 * 60 * 1000毫秒
    private static final long   SIX_HOURS_MILLIS   = 6 * 60 * 60 * 1000;
    // 冷却时间一分钟
    private static final long   ONE_MINUTE_MILLIS   = 60 * 1000;

    /**
     * 查询最近一次关闭快照的记录
     */
    @Nullable
    private FloatingWindowDBData getLatestRecord() {
        // Only rows with a close time count, so rows written only by recordShown are ignored; if
        // no close was ever recorded this returns null and shouldShow allows the window.
        return getDao().queryBuilder()
                       .where(FloatingWindowDBDataDao.Properties.CloseTimeMillis.gt(0))
                       .orderDesc(FloatingWindowDBDataDao.Properties.CloseTimeMillis)
                       .limit(1)
                       .unique();
    }

    /**
     * 计算数据库记录点击关闭按钮之后冷却时间是否已过
     * @param currentTime  当前时间戳
     * @param record 数据库中的记录
     */
    private boolean isCooldownExpired(long currentTime, @NonNull FloatingWindowDBData record) {
        // A close time of 0 never expires. Otherwise the gap must reach one minute when
        // FeatureToggles.isInitialized() is true, and six hours when it is not. For example, a
        // close 30 minutes ago gives 1,800,000 ms, which is past 60,000 but short of 21,600,000.
        if (record.getCloseTimeMillis() == 0) {
            return false;
        }
        // 判断数据库记录点击关闭按钮之后冷却时间是否已过
        return currentTime - record.getCloseTimeMillis() >=
                (FeatureToggles.isInitialized() ? ONE_MINUTE_MILLIS : SIX_HOURS_MILLIS);
    }

    private FloatingWindowDBData findByUserType(int floatingWindowUserType) {
        if(getDao()==null) {
            return null;
        }
        // Matches on user type alone, not uid, so the row found may have been written under
        // another uid; the write methods then overwrite it with the current uid.
        return getDao().queryBuilder()
                .where(FloatingWindowDBDataDao.Properties.FloatingWindowUserType.eq(floatingWindowUserType))
                .limit(1)
                .unique();
    }

    /**
     * 在数据库查询判断是不是同一天点击了关闭按钮
     */
    private boolean isNotClosedToday(@NonNull FloatingWindowData data) {
        if (getDao() == null) {
            return false;
        }
        // A missing uid becomes the empty string, which matches what the write methods store when
        // the uid is empty.
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        FloatingWindowDBData latestRecord = getDao().queryBuilder()
                .where(FloatingWindowDBDataDao.Properties.Uid.eq(uid))
                .where(FloatingWindowDBDataDao.Properties.FloatingWindowUserType.eq(data.floatingWindowUserType))
                .where(FloatingWindowDBDataDao.Properties.Frequency.eq(data.frequency))
                .where(FloatingWindowDBDataDao.Properties.CloseTimeMillis.gt(0))
                .orderDesc(FloatingWindowDBDataDao.Properties.CloseTimeMillis)
                .limit(1)
                .unique();
        if (latestRecord == null) {
            return true;
        }

        // A close on the same calendar day as now, as judged by TimeFormatUtils.isSameDay, keeps
        // the window hidden until a later day.
        return !TimeFormatUtils.isSameDay(latestRecord.getCloseTimeMillis(), System.currentTimeMillis());
    }

    /**
     * 判断这条快照是不是在上次快照点击关闭之后更新的
     */
    private boolean isUpdateDue(@NonNull FloatingWindowData data) {
        if (getDao() == null) {
            return false;
        }
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        FloatingWindowDBData latestRecord = getDao().queryBuilder()
                .where(FloatingWindowDBDataDao.Properties.Uid.eq(uid))
                .where(FloatingWindowDBDataDao.Properties.FloatingWindowUserType.eq(data.floatingWindowUserType))
                .where(FloatingWindowDBDataDao.Properties.Frequency.eq(data.frequency))
                .where(FloatingWindowDBDataDao.Properties.ShownTimeMillis.gt(0))
                .where(FloatingWindowDBDataDao.Properties.CloseTimeMillis.gt(0))
                .orderDesc(FloatingWindowDBDataDao.Properties.CloseTimeMillis)
                .limit(1)
                .unique();
        if (latestRecord == null) {
            return true;
        }
        // updateTime is multiplied by 1000, as in the write methods. For example, a stored
        // 5,000,000 against an updateTime of 6,000 (6,000,000) means the data changed after the
        // last close, so the window shows.
        return latestRecord.getLastUpdateTimeMillis() < data.updateTime * 1000L;
    }

    @Override
    public FloatingWindowDBDataDao getDao() {
        try {
            // Any failure to open the session is swallowed and returned as null; the callers here
            // check for null before they query.
            return getDaoSession().getFloatingWindowDBDataDao();
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 记录快照被点击关闭按钮
     * @param windowData 接口返回的悬浮窗数据
     */
    public void recordClose(FloatingWindowData windowData) {
        if (windowData == null || getDao() == null) {
            return;
        }
        // Reuses the existing row for this user type, or starts a new one, so repeated closes
        // update that row instead of adding rows.
        FloatingWindowDBData dbData = findByUserType(windowData.floatingWindowUserType);
        if(dbData==null) {
            dbData = new FloatingWindowDBData();
        }
        dbData.setFrequency(windowData.frequency);
        dbData.setLastUpdateTimeMillis(windowData.updateTime * 1000L);
        // A close also stamps the shown time, so this row passes the ShownTimeMillis
        // greater-than-0 filter in isUpdateDue.
        dbData.setCloseTimeMillis(System.currentTimeMillis());
        dbData.setFloatingWindowUserType(windowData.floatingWindowUserType);
        dbData.setUid(com.blankj.utilcode.util.ObjectUtils.isEmpty(UserManager.getInstance().getUid()) ? "" : UserManager.getInstance().getUid());
        dbData.setShownTimeMillis(System.currentTimeMillis());
        getDao().insertOrReplace(dbData);
    }

    /**
     * 标记快照出现
     */
    public void recordShown(FloatingWindowData windowData) {
        if (windowData == null || getDao() == null) {
            return;
        }
        FloatingWindowDBData dbData = findByUserType(windowData.floatingWindowUserType);
        if(dbData==null) {
            dbData = new FloatingWindowDBData();
        }
        dbData.setFrequency(windowData.frequency);
        dbData.setLastUpdateTimeMillis(windowData.updateTime * 1000L);
        // The existing close time is kept (0 for a new row), so recording a showing never resets a
        // close cooldown.
        dbData.setCloseTimeMillis(dbData.getCloseTimeMillis());
        dbData.setFloatingWindowUserType(windowData.floatingWindowUserType);
        dbData.setUid(com.blankj.utilcode.util.ObjectUtils.isEmpty(UserManager.getInstance().getUid()) ? "" : UserManager.getInstance().getUid());
        dbData.setShownTimeMillis(System.currentTimeMillis());
        getDao().insertOrReplace(dbData);
    }

    /**
     * 判断快照是否展示
     *
     * @return true 展示
     */
    public boolean shouldShow(@NonNull FloatingWindowData data) {
        if (getDao() == null) {
            return false;
        }
        FloatingWindowDBData latestRecord = getLatestRecord();
        if (latestRecord == null) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // The newest close of any row decides the cooldown, whatever its user type or uid.
        if (isCooldownExpired(currentTime, latestRecord)) {
            // 冷却时间过后即展示
            if (data.frequency == 1) {
                return true;
            }
            // 任意数据更新时才显示
            if (data.frequency == 2) {
                return isUpdateDue(data);
            }
            // 一天一次 每天第一次刷新时显示
            if (data.frequency == 3) {
                return isNotClosedToday(data);
            }
        }
        // Still within the cooldown, or a frequency other than 1, 2 or 3, means the window is not
        // shown.
        return false;
    }

}
