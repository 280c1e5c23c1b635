/*
 * Sets the read flag on choice orders whose item matches a read record stored for the signed-in
 * user.
 */
package com.galnera.component.readtracker;

import android.text.TextUtils;

import com.galnera.base.App;
import com.galnera.db.ReadTrackerDatabaseManager;
import com.galnera.module.choice.bean.ChoiceOrder;
import com.galnera.utils.UserManager;

import java.util.List;

/**
 * Description: 已读跟踪器
 */
public class ReadTracker {

    /**
     * Changes the given list in place and returns that same list. A null or empty list, no
     * signed-in uid, or no stored records all return it untouched.
     */
    public static List<ChoiceOrder> fillReadStatus(List<ChoiceOrder> datas) {
        if (datas == null || datas.size() == 0) {
            return datas;
        }
        String uid = UserManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return datas;
        }
        ReadTrackerDatabaseManager manager = new ReadTrackerDatabaseManager(App.getInstance());
        List<Read> readList = manager.queryAll(uid);
        if (readList == null || readList.size() == 0) {
            return datas;
        }
        for (ChoiceOrder data : datas) {
            for (Read read : readList) {
                // A match needs the same column type, a non-empty item_id equal to the record id,
                // and the record's uid equal to the current one. Matching only sets read to true
                // and never clears it.
                boolean isRead = data.column_type == read.getType() && !TextUtils.isEmpty(data.item_id) && data.item_id.equals(read.getId()) && uid.equals(read.getUid());
                if (isRead) {
                    data.read = true;
                }
            }
        }
        return datas;
    }
}
