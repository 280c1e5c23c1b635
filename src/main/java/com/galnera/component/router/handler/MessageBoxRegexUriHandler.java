/*
 * Opens the message box at the tab given by the digits of the last path segment, after a login
 * check. A segment with no digits ends the method without opening anything.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;

/**
 * @description 消息盒子，最后一段path为tab
 * tab是个int类型
 */
public class MessageBoxRegexUriHandler extends DefaultRegexUriHandler {
    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        // A null last segment passes through getRegexId as null, and TextUtils.isEmpty treats it
        // as empty.
        String queryTab = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(queryTab)) {
            return;
        }
        try {
            // Digit strings beyond int range, such as "99999999999", make parseInt throw; the
            // outer catch prints the trace and nothing opens.
            final int tabIndex = Integer.parseInt(queryTab);
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
                LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        // The tab index and flags are captured and used only once login completes.
                        MessageBoxActivity.start(context, tabIndex, navigation.getFlags());
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
