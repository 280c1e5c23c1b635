/*
 * Opens the membership page for any matched URI, passing only the navigation flags along with a
 * null second argument.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.member.MemberPageManager;

/**
 * <p>
 * 付费会员
 */
public class Pro3RegexUriHandler extends DefaultRegexUriHandler {
    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        MemberPageManager.startActivity(context, null, navigation.getFlags());
    }
}
