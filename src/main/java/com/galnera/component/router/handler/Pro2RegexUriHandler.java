/*
 * Switches to the choice tab. It posts a switch-tab event on the default EventBus, relaunches the
 * main screen at tab 2 with clear-top, and, when the context is an activity, sets its transition
 * to no enter animation and a fade-out exit. The URI and the navigation flags are not used.
 */
package com.galnera.component.router.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.pro.module.main.ProMainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @description 精选
 */
public class Pro2RegexUriHandler extends DefaultRegexUriHandler {
    public Pro2RegexUriHandler() {
    }

    @Override
    public void handleUriInternal(@NonNull final Context context, @NonNull Navigation navigation) {
        EventBus.getDefault().post(new Event("com.galnera.action.switchtotab_choice"));
        ProMainActivity.launchActivityClearTop(context, 2);
        // overridePendingTransition exists only on Activity, so other context types skip the
        // animation change.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, R.anim.alpha_exit);
        }
    }
}
