/*
 * Starts the shared agreement activity with the registration type for a matched link. The URI's
 * path and queries are ignored.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.module.user.agreement.ProtocolType;

/**
 * Registration protocol links open the registration agreement page.
 */
public class RegistrationProtocolRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // No navigation flags are forwarded to this start call.
        CommonProtocolActivity.start(context, ProtocolType.TYPE_REGISTRATION);
    }
}
