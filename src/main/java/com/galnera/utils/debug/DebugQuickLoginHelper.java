package com.galnera.utils.debug;

import com.galnera.db.sp.PersistenceUtils;

/**
 * Debug builds only: stores the quick-login test accounts for the older login screen.
 */
public class DebugQuickLoginHelper {

    public static void requestUserListApi() {
        PersistenceUtils.saveDebugQuickLoginUserList(DebugQuickLoginLoader.read());
    }
}
