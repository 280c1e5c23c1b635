package com.galnera.component.readtracker;

import bean.ReadRecord;

import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UserManager;

/**
 * Wraps one ReadRecord built at construction. The uid is the account uid when logged in, otherwise
 * the fixed string "local".
 */
public class ReadProxy extends BaseModel {

    private ReadRecord read;

    public ReadProxy(String id, int type) {
        if (UserManager.getInstance().isLoggedIn()) {
            read = new ReadRecord();
            read.setId(id);
            read.setType(type);
            read.setUid(UserManager.getInstance().getUid());
        } else {
            read = new ReadRecord();
            read.setId(id);
            read.setType(type);
            read.setUid("local");
        }
    }

    public ReadRecord getRead() {
        return read;
    }
}
