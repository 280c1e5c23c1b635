package com.galnera.component.readtracker;


import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UserManager;

/**
 * Wraps one Read built at construction. The uid is the account uid when logged in, otherwise
 * the fixed string "local".
 */
public class ReadProxy extends BaseModel {

    private Read read;

    public ReadProxy(String id, int type) {
        if (UserManager.getInstance().isLoggedIn()) {
            read = new Read();
            read.setId(id);
            read.setType(type);
            read.setUid(UserManager.getInstance().getUid());
        } else {
            read = new Read();
            read.setId(id);
            read.setType(type);
            read.setUid("local");
        }
    }

    public Read getRead() {
        return read;
    }
}
