/*
 * Rejects a comment permission check when the context or user is null or the uid fails UserManager
 * validation, and otherwise returns true. As a side effect, a uid that belongs to the current user
 * opens MyCommentActivity.
 */
package com.galnera.module.comment;

import android.content.Context;

import com.galnera.component.net.model.User;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.utils.UserManager;

public class CommentPermissionChecker {
    public static boolean checkPermissionByUid(Context context, String objectId, String uid) {
        // Wraps the bare uid in a fresh User so the same checks apply.
        User user = new User();
        user.uid = uid;
        return checkPermission(context, objectId, user);
    }

    /**
     * check comment permission depends on user
     */
    public static boolean checkPermission(Context context,
                                          String objectId,
                                          User user) {

        if (context == null || user == null || !UserManager.getInstance().isValidValue(user.uid)) {
            return false;
        }

        if (UserManager.getInstance().isCurrentUser(user.uid)) {
            MyCommentActivity.start(context);
        }
        return true;
    }
}
