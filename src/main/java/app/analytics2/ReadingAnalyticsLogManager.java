/*
 * Stores per-user reading-timing records in a local database table and turns the current user's
 * records into a JSON array. The DAO is fetched from the base class's session on each call. An
 * empty user id is mapped to "local" on save, delete and query, so records without a user share
 * one bucket. Every method catches all exceptions and either prints them or gives up quietly, so
 * callers must cope with a null list from queryByUserId.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galnera.component.analytics.bean.ReadingAnalyticsLog;

import com.galnera.db.base.BaseDao;
import com.galnera.utils.UserManager;
import com.ralletia.dao.ReadingAnalyticsLogDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadingAnalyticsLogManager extends BaseDao<ReadingAnalyticsLog, ReadingAnalyticsLogDao> {

    public static final String LOCAL_USER_ID = "local";

    public ReadingAnalyticsLogManager(Context context) {
        super(context);
    }

    public void save(ReadingAnalyticsLog log) {
        try {
            if (getDao() != null && log != null) {
                if (TextUtils.isEmpty(log.uid)) {
                    // Applying the same empty-to-"local" mapping as the query methods keeps this
                    // record findable by queryByUserId and removable by deleteByUserId.
                    log.uid = LOCAL_USER_ID;
                }
                // insertOrReplace overwrites any row that has the same primary key instead of
                // failing on the duplicate.
                getDao().insertOrReplace(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByUserId(String uid) {
        try {
            if (TextUtils.isEmpty(uid)) {
                uid = LOCAL_USER_ID;
            }
            if (getDao() != null) {
                List<ReadingAnalyticsLog> deleteList = getDao().queryBuilder()
                        .where(ReadingAnalyticsLogDao.Properties.Uid.eq(uid))
                        .list();
                // A delete transaction is only opened when the query actually matched rows.
                if (deleteList != null && deleteList.size() > 0) {
                    getDao().deleteInTx(deleteList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ReadingAnalyticsLog> queryByUserId(String uid) {
        try {
            if (getDao() != null) {
                if (TextUtils.isEmpty(uid)) {
                    uid = LOCAL_USER_ID;
                }
                return getDao().queryBuilder()
                        .where(ReadingAnalyticsLogDao.Properties.Uid.eq(uid))
                        .list();
            }
        } catch (Exception e) {

        }
        // Null is returned both when no DAO is available and when the query threw, because the
        // catch block above swallows the exception without logging it.
        return null;
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        // If the current uid is empty, queryByUserId falls back to "local", so the anonymous
        // records are exported.
        List<ReadingAnalyticsLog> list = queryByUserId(UserManager.getInstance().getUid());
        if (list != null) {
            for (ReadingAnalyticsLog log : list) {
                if (log != null) {
                    jsonArray.put(toJson(log));
                }
            }
        }
        return jsonArray;
    }

    private JSONObject toJson(@NonNull ReadingAnalyticsLog log) {
        JSONObject json = new JSONObject();
        try {
            json.put("aid", log.aid);
            // Long division by 1000 truncates each time value, for example 1999 becomes 1 and 999
            // becomes 0.
            json.put("start_time", log.startTime / 1000l);
            json.put("end_time", log.endTime / 1000l);
            json.put("load_end_time", log.loadEndTime / 1000l);
            json.put("render_end_time", log.renderEndTime / 1000l);
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }

    @Override
    public ReadingAnalyticsLogDao getDao() {
        try {
            // Null stands for an unavailable session, and every method in this class checks for it
            // before using the DAO.
            return getDaoSession().getReadingAnalyticsLogDao();
        } catch (Exception e) {
            return null;
        }
    }
}
