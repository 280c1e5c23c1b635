/*
 * Decides whether a tap on a commenter's nickname can be routed. It rejects a null context or user
 * and any uid that UserManager does not accept. When the uid belongs to the signed-in user, it
 * opens that user's own comment list. Any other accepted uid returns true without navigating.
 */
package com.galnera.module.comment;

import android.content.Context;

import com.galnera.component.net.model.User;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.utils.UserManager;

public class CommentCommon {

    public static boolean nicknameRoute(Context context, String source, User user) {
        if (context == null || user == null) {
            return false;
        }

        if (!UserManager.getInstance().isValidValue(user.uid)) {
            return false;
        }

        if (UserManager.getInstance().isCurrentUser(user.uid)) {
            MyCommentActivity.start(context);
        }

        return true;
    }

    /**
     * Wraps a bare uid in a new User so both overloads go through the same checks.
     */
    public static boolean nicknameRoute(Context context, String source, String uid) {
        User user = new User();
        user.uid = uid;
        return nicknameRoute(context, source, user);
    }
}
