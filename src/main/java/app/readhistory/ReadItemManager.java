/*
 * Persists browse-history entries through the DAO from BaseDao's session and scopes rows by user
 * id, mapping an empty id to "anonymous_user". saveReadItem stamps the current user and delegates
 * to insert. find and queryRecentReads filter rows by user, type and time, while the delete
 * methods remove rows by type or remove every row. If getDao returns null, the call inside each
 * try throws and is caught, so the operation is silently skipped.
 */
package app.readhistory;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.galnera.db.base.BaseDao;
import com.galnera.utils.UserManager;
import com.ralletia.dao.HXReadItemDao;

import java.util.List;

public class ReadItemManager extends BaseDao<ReadItem, HXReadItemDao>{

    public static final String ANONYMOUS_USER_ID = "anonymous_user";

    public ReadItemManager(Context context) {
        super(context);
    }

    @Override
    public HXReadItemDao getDao() {
        try {
            return getDaoSession().getHXReadItemDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 插入浏览记录
     */
    public void saveReadItem(@NonNull String itemId, @NonNull String readType, long readTime) {
        try {
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER_ID;
            }
            insert(new ReadItem(itemId, readType, userId, readTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(@NonNull ReadItem readItem) {
        try {
            // If no DAO is available, the resulting exception is printed and the write is lost.
            getDao().insertOrReplace(readItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public @Nullable ReadItem find(@NonNull String itemId, @NonNull String readType, @Nullable String userId , long readTime) {
        try {
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER_ID;
            }
            // The four conditions are combined with AND, and only the first matching row is
            // returned.
            List<ReadItem> readItemList = getDao()
                    .queryBuilder()
                    .where(HXReadItemDao.Properties.Id.eq(itemId))
                    .where(HXReadItemDao.Properties.Type.eq(readType))
                    .where(HXReadItemDao.Properties.Uid.eq(userId))
                    .where(HXReadItemDao.Properties.UpdateTime.eq(readTime))
                    .list();
            if (CollectionUtils.isEmpty(readItemList)) {
                return null;
            }
            return readItemList.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public @Nullable List<ReadItem> queryRecentReads(@Nullable String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                userId = ANONYMOUS_USER_ID;
            }
            // The cutoff is three days back, converted to seconds. For example, now =
            // 1,000,000,000,000 ms minus 259,200,000 gives 999,740,800,000, and dividing by 1000
            // gives 999,740,800. Rows with UpdateTime at or above that value are kept.
            long epoch = (System.currentTimeMillis() - (3 * 86400000l)) / 1000;
            return getDao().queryBuilder()
                    .where(HXReadItemDao.Properties.Uid.eq(userId))
                    .where(HXReadItemDao.Properties.Type.eq(ReadItemType.TYPE_VIDEO))
                    .where(HXReadItemDao.Properties.UpdateTime.ge(epoch))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteByReadType(String readType) {
        try {
            List<ReadItem> readItemList = getDao()
                    .queryBuilder()
                    .where(HXReadItemDao.Properties.Type.eq(readType))
                    .list();
            getDao().deleteInTx(readItemList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll4() {
        try {
            // This removes the rows of every user, not just the current one.
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
