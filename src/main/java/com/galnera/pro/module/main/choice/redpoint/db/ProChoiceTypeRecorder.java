package com.galnera.pro.module.main.choice.redpoint.db;

import android.text.TextUtils;

import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;

import java.util.List;

/**
 * Records the type list the server sends: stored refresh times are merged in and stored, and the
 * type pinned in the menu (PersistenceUtils.getProChoiceTypeId) is marked pinned.
 */
public class ProChoiceTypeRecorder {

    public static ProChoiceTypeRecorder newInstance() {
        return new ProChoiceTypeRecorder();
    }

    public List<ProChoiceType> handleRemoteData(List<ProChoiceType> remote) {
        List<ProChoiceType> list = ProChoiceTypeDb.create().mergeRefreshTimes(remote);
        if (list == null) {
            return null;
        }
        String pinnedId = PersistenceUtils.getProChoiceTypeId();
        for (ProChoiceType type : list) {
            if (type != null) {
                type.pinned = !TextUtils.isEmpty(pinnedId) && TextUtils.equals(pinnedId, type.typeId);
            }
        }
        return list;
    }
}
